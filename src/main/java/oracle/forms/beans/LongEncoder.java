package oracle.forms.beans;

/**
 * Encodes a java.lang.Long as its decimal text, for example "4294967296";
 * text that is not a number gives null.
 */
public class LongEncoder extends FormsEncoder
{
  static Class longClass;

  public LongEncoder()
  {
    super(longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass);
  }

  public Object fromString(String value)
  {
    if (value == null)
      return null;
    try
    {
      return Long.valueOf(value.trim());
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
