/*
 * Stand-in for oracle.ewt.lwAWT.lwText.BIDIFilter, outside code that no package registry serves:
 * display filter for text holding right-to-left characters. The string keeps its logical order,
 * since Java2D reorders bidirectional text itself when drawing it; the filter tracks where the
 * first right-to-left character is.
 */
package oracle.ewt.lwAWT.lwText;

import java.util.Locale;

import oracle.ewt.lwAWT.lwText.displayFilter.IdentityDisplayFilter;

public class BIDIFilter extends IdentityDisplayFilter
{
  public BIDIFilter(int readingDirection, Locale locale)
  {
    _readingDirection = readingDirection;
    _locale = locale;
  }

  public String convertString(String value)
  {
    _firstR2L = -1;
    if (value != null)
    {
      for (int i = 0; i < value.length(); i++)
      {
        byte dir = Character.getDirectionality(value.charAt(i));
        if ((dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT) ||
            (dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC))
        {
          _firstR2L = i;
          break;
        }
      }
    }
    return value;
  }

  public String toString()
  {
    return "BIDIFilter[" + _readingDirection + ", " + _locale + "]";
  }

  /**
   * Returns, for the string last converted, two more than the index of its first right-to-left
   * character (the caller steps back over two to put the caret before it), or -1 if it has none.
   */
  int __getFirstR2LChar()
  {
    return (_firstR2L < 0) ? -1 : _firstR2L + 2;
  }

  private final int _readingDirection;
  private final Locale _locale;
  private int _firstR2L = -1;
}
