package oracle.forms.beans;

/**
 * Encodes a number as its decimal text; text that is not a number gives null. Subclasses parse
 * their own type.
 */
public abstract class NumberEncoder extends FormsEncoder
{
  protected NumberEncoder(Class type)
  {
    super(type);
  }

  public Object fromString(String value)
  {
    if (value == null)
      return null;
    try
    {
      // Blanks are trimmed first, so " 42 " parses; any NumberFormatException from a subclass's
      // parse gives null.
      return parse(value.trim());
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  protected abstract Object parse(String value);
}
