package oracle.forms.beans;

/**
 * Encodes a java.lang.Short as its decimal text, for example "1024";
 * text that is not a number gives null.
 */
public class ShortEncoder extends FormsEncoder
{
  static Class shortClass;

  public ShortEncoder()
  {
    super(shortClass == null ? (shortClass = loadClass("java.lang.Short")) : shortClass);
  }

  public Object fromString(String value)
  {
    if (value == null)
      return null;
    try
    {
      return Short.valueOf(value.trim());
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
