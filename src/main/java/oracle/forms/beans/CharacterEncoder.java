package oracle.forms.beans;

/**
 * Encodes a java.lang.Character as a one-character string; reading takes the first character, and
 * an empty string gives null.
 */
public class CharacterEncoder extends FormsEncoder
{
  public CharacterEncoder()
  {
    super(Character.class);
  }

  public Object fromString(String value)
  {
    if (value == null || value.length() == 0)
      return null;
    // Only the first character is kept and blanks are not trimmed: "abc" reads as 'a'.
    return Character.valueOf(value.charAt(0));
  }
}
