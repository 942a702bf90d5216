package oracle.forms.beans;

/**
 * Encodes a java.lang.Long as its decimal text, for example "4294967296".
 */
public class LongEncoder extends NumberEncoder
{
  public LongEncoder()
  {
    super(Long.class);
  }

  protected Object parse(String value)
  {
    // Only an optional sign and decimal digits are read; "1.0" or "1L" give null.
    return Long.valueOf(value);
  }
}
