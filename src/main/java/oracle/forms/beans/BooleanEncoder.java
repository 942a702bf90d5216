package oracle.forms.beans;

/**
 * Encodes a java.lang.Boolean as "true" or "false"; reading ignores case and surrounding blanks,
 * and any other text gives null.
 */
public class BooleanEncoder extends FormsEncoder
{
  static Class booleanClass;

  public BooleanEncoder()
  {
    super(booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass);
  }

  public Object fromString(String value)
  {
    if (value == null)
      return null;
    value = value.trim();
    if (value.equalsIgnoreCase("true"))
      return Boolean.TRUE;
    if (value.equalsIgnoreCase("false"))
      return Boolean.FALSE;
    return null;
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
