/*
 * Stand-in for oracle.ewt.graphics.FontUtils, outside code that no package registry serves:
 * font measurements taken from AWT FontMetrics.
 */
package oracle.ewt.graphics;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;

public class FontUtils
{
  private FontUtils()
  {
  }

  public static int getAverageWidth(Font font)
  {
    return getAverageWidth(Toolkit.getDefaultToolkit().getFontMetrics(font));
  }

  // Mean advance of the Latin letters, rounded up so that n columns always fit n letters.
  public static int getAverageWidth(FontMetrics fm)
  {
    int width = fm.stringWidth(_SAMPLE);
    return Math.max(1, (width + _SAMPLE.length() - 1) / _SAMPLE.length());
  }

  private static final String _SAMPLE =
    "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
}
