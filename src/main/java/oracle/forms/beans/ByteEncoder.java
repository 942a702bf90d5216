package oracle.forms.beans;

/**
 * Encodes a java.lang.Byte as its decimal text, for example "-12".
 */
public class ByteEncoder extends NumberEncoder
{
  public ByteEncoder()
  {
    super(Byte.class);
  }

  protected Object parse(String value)
  {
    // Text out of range, such as "300", throws NumberFormatException, which NumberEncoder turns
    // into null.
    return Byte.valueOf(value);
  }
}
