package oracle.forms.beans;

/**
 * Encodes a java.lang.Short as its decimal text, for example "1024".
 */
public class ShortEncoder extends NumberEncoder
{
  public ShortEncoder()
  {
    super(Short.class);
  }

  protected Object parse(String value)
  {
    // Values outside -32768..32767, such as "40000", give null through NumberEncoder.
    return Short.valueOf(value);
  }
}
