/*
 * Stand-in for oracle.ewt.lwAWT.lwText.displayFilter.CharEchoFilter, outside code that no package registry serves:
 * shows every character of the value as one echo character (for passwords).
 */
package oracle.ewt.lwAWT.lwText.displayFilter;

public class CharEchoFilter extends IdentityDisplayFilter
{
  public CharEchoFilter(char echoChar)
  {
    _echoChar = echoChar;
  }

  public char getEchoChar()
  {
    return _echoChar;
  }

  public String convertString(String value)
  {
    if (value == null)
      return null;

    char[] chars = new char[value.length()];
    java.util.Arrays.fill(chars, _echoChar);
    return new String(chars);
  }

  public String toString()
  {
    return "CharEchoFilter[" + _echoChar + "]";
  }

  private final char _echoChar;
}
