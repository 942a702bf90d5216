/*
 * Stand-in for oracle.ewt.textWrapper.WordWrapper, outside code that no package registry serves:
 * breaks a too long line after the blanks that follow its last fitting word; a word wider than
 * the line is broken by character.
 */
package oracle.ewt.textWrapper;

import java.awt.FontMetrics;

public class WordWrapper extends TextWrapper
{
  private WordWrapper()
  {
  }

  public static TextWrapper getTextWrapper()
  {
    return _sInstance;
  }

  protected int getBreak(String text, int start, int end, FontMetrics fm, int width)
  {
    int fit = getFittingEnd(text, start, end, fm, width);
    if (fit >= end)
      return end;

    // Blanks at the break may hang past the width; the next line starts at the next word.
    if (Character.isWhitespace(text.charAt(fit)))
    {
      while ((fit < end) && Character.isWhitespace(text.charAt(fit)))
        fit++;
      return fit;
    }

    // Otherwise break after the last blank inside the fitting part.
    int blank = fit;
    while ((blank > start) && !Character.isWhitespace(text.charAt(blank - 1)))
      blank--;

    return (blank > start) ? blank : fit;
  }

  private static final WordWrapper _sInstance = new WordWrapper();
}
