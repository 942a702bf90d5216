/*
 * Stand-in for oracle.ewt.graphics.ColorUtils, outside code that no package registry serves:
 * colour arithmetic on java.awt.Color.
 */
package oracle.ewt.graphics;

import java.awt.Color;

public class ColorUtils
{
  private ColorUtils()
  {
  }

  // Perceived brightness 0..255, weighting red 30%, green 59%, blue 11%.
  public static int getApproximateLuminance(Color color)
  {
    return (color.getRed() * 30 + color.getGreen() * 59 + color.getBlue() * 11) / 100;
  }
}
