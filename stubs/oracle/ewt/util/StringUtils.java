/*
 * Stand-in for oracle.ewt.util.StringUtils, outside code that no package registry serves:
 * mnemonic markers ('&') in labels and display forms of strings, on java.text and java.awt.font.
 */
package oracle.ewt.util;

import java.awt.event.KeyEvent;
import java.awt.font.NumericShaper;
import java.text.Bidi;
import java.util.Locale;

import oracle.ewt.painter.PaintContext;

public final class StringUtils
{
  /**
   * The character that stands for "no character".
   */
  public static final char CHAR_UNDEFINED = KeyEvent.CHAR_UNDEFINED;

  private StringUtils()
  {
  }

  /**
   * Returns the index, in the label without its markers, of the character
   * that follows the first single '&amp;', or -1 when there is none.
   * "&amp;&amp;" stands for a literal '&amp;'.
   */
  public static int getMnemonicIndex(String label)
  {
    if (label == null)
      return -1;

    int stripped = 0;
    int length = label.length();

    for (int i = 0; i < length; i++)
    {
      char c = label.charAt(i);
      if ((c == '&') && (i + 1 < length))
      {
        if (label.charAt(i + 1) != '&')
          return stripped;

        // "&&": one literal '&'
        i++;
      }
      stripped++;
    }

    return -1;
  }

  /**
   * Returns the label with the mnemonic marker removed and each "&amp;&amp;"
   * turned into '&amp;'.
   */
  public static String stripMnemonic(String label)
  {
    if ((label == null) || (label.indexOf('&') < 0))
      return label;

    int length = label.length();
    StringBuilder buffer = new StringBuilder(length);
    boolean markerSeen = false;

    for (int i = 0; i < length; i++)
    {
      char c = label.charAt(i);
      if ((c == '&') && (i + 1 < length))
      {
        if (label.charAt(i + 1) == '&')
        {
          buffer.append('&');
          i++;
          continue;
        }
        if (!markerSeen)
        {
          markerSeen = true;
          continue;
        }
      }
      buffer.append(c);
    }

    return buffer.toString();
  }

  /**
   * Tells whether the string holds right-to-left characters.
   */
  public static boolean containsRightToLeft(String s)
  {
    if ((s == null) || (s.length() == 0))
      return false;

    char[] chars = s.toCharArray();
    return Bidi.requiresBidi(chars, 0, chars.length);
  }

  /**
   * Returns the string as it is shown: its digits are shaped as the
   * BIDIText digit substitution asks (national digits of an Arabic client
   * locale, or digits following the text before them, the reading
   * direction of the paint context deciding for leading digits).
   */
  public static String getDisplayString(String s, PaintContext pc)
  {
    if (s == null)
      return "";

    int substitution = BIDIText.getDigitSubstitution();
    Locale locale = BIDIText.getBIDIClientLocale();

    if ((substitution == BIDIText.DIGIT_SUBSTITUTION_NONE) || (locale == null) ||
        !"ar".equals(locale.getLanguage()))
      return s;

    NumericShaper shaper;
    if (substitution == BIDIText.DIGIT_SUBSTITUTION_NATIONAL)
    {
      shaper = NumericShaper.getShaper(NumericShaper.ARABIC);
    }
    else
    {
      boolean rightToLeft = (pc != null) && (pc.getReadingDirection() == 2);
      shaper = NumericShaper.getContextualShaper(NumericShaper.ARABIC,
                                                 rightToLeft ? NumericShaper.ARABIC
                                                             : NumericShaper.EUROPEAN);
    }

    char[] chars = s.toCharArray();
    shaper.shape(chars, 0, chars.length);
    return new String(chars);
  }
}
