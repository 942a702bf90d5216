package oracle.forms.beans;

/**
 * Encodes a java.lang.Character as a one-character string; reading takes the first character, and
 * an empty string gives null.
 */
public class CharacterEncoder extends FormsEncoder
{
  static Class characterClass;

  public CharacterEncoder()
  {
    super(characterClass == null ? (characterClass = loadClass("java.lang.Character")) : characterClass);
  }

  public Object fromString(String value)
  {
    if (value == null || value.length() == 0)
      return null;
    return Character.valueOf(value.charAt(0));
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
