package oracle.forms.beans;

/**
 * Encodes a java.lang.Boolean as "true" or "false"; reading ignores case and surrounding blanks,
 * and any other text gives null.
 */
public class BooleanEncoder extends FormsEncoder
{
  public BooleanEncoder()
  {
    super(Boolean.class);
  }

  /**
   * Blanks are trimmed before comparing, so " TRUE " reads as true, while "yes" or "1" give null.
   */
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
}
