/*
 * Stand-in for oracle.ewt.textWrapper.TextWrapper, outside code that no package registry serves:
 * splits text into lines that fit a pixel width, measured with AWT FontMetrics. Newlines always
 * end a line; subclasses choose where a too long line breaks.
 */
package oracle.ewt.textWrapper;

import java.awt.FontMetrics;
import java.util.ArrayList;

public abstract class TextWrapper
{
  protected TextWrapper()
  {
  }

  /**
   * Returns the offset of the first character of each line. Line i holds the characters from
   * starts[i] up to starts[i + 1] (or the end), including the newline or the blanks it broke on.
   */
  public int[] getLineStarts(String text, FontMetrics fm, int width)
  {
    ArrayList<Integer> starts = new ArrayList<Integer>();
    int length = text.length();
    int start = 0;

    do
    {
      int newline = text.indexOf('\n', start);
      int end = (newline < 0) ? length : newline;

      starts.add(start);
      int next = start;
      while ((next = getBreak(text, next, end, fm, width)) < end)
        starts.add(next);

      start = end + 1;
    }
    while (start <= length);

    int[] result = new int[starts.size()];
    for (int i = 0; i < result.length; i++)
      result[i] = starts.get(i);
    return result;
  }

  /**
   * The lines to draw: the text of each line without its newline and without the trailing
   * blanks it broke on.
   */
  public String[] getLines(String text, FontMetrics fm, int width)
  {
    int[] starts = getLineStarts(text, fm, width);
    String[] lines = new String[starts.length];

    for (int i = 0; i < starts.length; i++)
    {
      int end = (i + 1 < starts.length) ? starts[i + 1] : text.length();
      while ((end > starts[i]) && Character.isWhitespace(text.charAt(end - 1)))
        end--;
      lines[i] = text.substring(starts[i], end);
    }
    return lines;
  }

  /**
   * Where the next line starts when a line begins at start in the newline-free run
   * text[start, end): end if the rest fits in width, otherwise a position after start.
   */
  protected abstract int getBreak(String text, int start, int end,
                                  FontMetrics fm, int width);

  // How many characters from start fit in width; at least one so wrapping always advances.
  protected static int getFittingEnd(String text, int start, int end,
                                     FontMetrics fm, int width)
  {
    int used = 0;
    int i = start;
    while (i < end)
    {
      used += fm.charWidth(text.charAt(i));
      if (used > width)
        break;
      i++;
    }
    return Math.max(i, start + 1);
  }
}
