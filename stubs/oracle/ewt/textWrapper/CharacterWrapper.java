/*
 * Stand-in for oracle.ewt.textWrapper.CharacterWrapper, outside code that no package registry serves:
 * breaks a too long line after the last character that fits.
 */
package oracle.ewt.textWrapper;

import java.awt.FontMetrics;

public class CharacterWrapper extends TextWrapper
{
  private CharacterWrapper()
  {
  }

  public static TextWrapper getTextWrapper()
  {
    return _sInstance;
  }

  protected int getBreak(String text, int start, int end, FontMetrics fm, int width)
  {
    return getFittingEnd(text, start, end, fm, width);
  }

  private static final CharacterWrapper _sInstance = new CharacterWrapper();
}
