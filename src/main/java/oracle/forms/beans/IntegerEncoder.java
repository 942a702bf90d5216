package oracle.forms.beans;

/**
 * Encodes a java.lang.Integer as its decimal text, for example "65536".
 */
public class IntegerEncoder extends NumberEncoder
{
  public IntegerEncoder()
  {
    super(Integer.class);
  }

  protected Object parse(String value)
  {
    // Text outside int range, such as "2147483648", gives null through NumberEncoder.
    return Integer.valueOf(value);
  }
}
