/*
 * Stand-in for oracle.ewt.util.BIDIText, outside code that no package registry serves:
 * holds the bidirectional text settings of the client.
 */
package oracle.ewt.util;

import java.util.Locale;

public final class BIDIText
{
  /** Digits are shown as they are. */
  public static final int DIGIT_SUBSTITUTION_NONE = 0;

  /** Digits are shown as the national digits of the client locale. */
  public static final int DIGIT_SUBSTITUTION_NATIONAL = 1;

  /** Digits take the shape of the text before them. */
  public static final int DIGIT_SUBSTITUTION_CONTEXT = 2;

  private BIDIText()
  {
  }

  public static void setBIDIClientLocale(Locale locale)
  {
    _sClientLocale = locale;
  }

  public static Locale getBIDIClientLocale()
  {
    return _sClientLocale;
  }

  public static void setAlwaysInsertVisualControlChar(boolean always)
  {
    _sAlwaysInsertVisualControlChar = always;
  }

  public static boolean isAlwaysInsertVisualControlChar()
  {
    return _sAlwaysInsertVisualControlChar;
  }

  public static void setDigitSubstitution(int substitution)
  {
    _sDigitSubstitution = substitution;
  }

  public static int getDigitSubstitution()
  {
    return _sDigitSubstitution;
  }

  private static volatile Locale _sClientLocale;
  private static volatile boolean _sAlwaysInsertVisualControlChar;
  private static volatile int _sDigitSubstitution = DIGIT_SUBSTITUTION_NONE;
}
