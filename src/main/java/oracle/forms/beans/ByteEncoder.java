package oracle.forms.beans;

/**
 * Encodes a java.lang.Byte as its decimal text, for example "-12";
 * text that is not a number gives null.
 */
public class ByteEncoder extends FormsEncoder
{
  static Class byteClass;

  public ByteEncoder()
  {
    super(byteClass == null ? (byteClass = loadClass("java.lang.Byte")) : byteClass);
  }

  public Object fromString(String value)
  {
    if (value == null)
      return null;
    try
    {
      return Byte.valueOf(value.trim());
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
