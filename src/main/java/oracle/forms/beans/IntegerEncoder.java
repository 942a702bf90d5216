package oracle.forms.beans;

/**
 * Encodes a java.lang.Integer as its decimal text, for example "65536";
 * text that is not a number gives null.
 */
public class IntegerEncoder extends FormsEncoder
{
  static Class integerClass;

  public IntegerEncoder()
  {
    super(integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass);
  }

  public Object fromString(String value)
  {
    if (value == null)
      return null;
    try
    {
      return Integer.valueOf(value.trim());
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
