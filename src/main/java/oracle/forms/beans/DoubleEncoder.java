package oracle.forms.beans;

/**
 * Encodes a java.lang.Double as its decimal text, for example "0.125".
 */
public class DoubleEncoder extends NumberEncoder
{
  public DoubleEncoder()
  {
    super(Double.class);
  }

  protected Object parse(String value)
  {
    // Double.valueOf also accepts forms such as "1e3", "NaN" and "Infinity".
    return Double.valueOf(value);
  }
}
