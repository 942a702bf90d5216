package oracle.forms.beans;

/**
 * Encodes a java.lang.Float as its decimal text, for example "2.5";
 * text that is not a number gives null.
 */
public class FloatEncoder extends FormsEncoder
{
  static Class floatClass;

  public FloatEncoder()
  {
    super(floatClass == null ? (floatClass = loadClass("java.lang.Float")) : floatClass);
  }

  public Object fromString(String value)
  {
    if (value == null)
      return null;
    try
    {
      return Float.valueOf(value.trim());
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
