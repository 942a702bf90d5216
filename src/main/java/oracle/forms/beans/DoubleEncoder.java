package oracle.forms.beans;

/**
 * Encodes a java.lang.Double as its decimal text, for example "0.125";
 * text that is not a number gives null.
 */
public class DoubleEncoder extends FormsEncoder
{
  static Class doubleClass;

  public DoubleEncoder()
  {
    super(doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass);
  }

  public Object fromString(String value)
  {
    if (value == null)
      return null;
    try
    {
      return Double.valueOf(value.trim());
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
