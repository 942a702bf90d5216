package oracle.forms.beans;

/**
 * Encodes a java.lang.Float as its decimal text, for example "2.5".
 */
public class FloatEncoder extends NumberEncoder
{
  public FloatEncoder()
  {
    super(Float.class);
  }

  protected Object parse(String value)
  {
    // Text beyond float range, such as "1e50", parses to infinity rather than failing.
    return Float.valueOf(value);
  }
}
