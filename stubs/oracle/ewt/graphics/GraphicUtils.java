/*
 * Stand-in for oracle.ewt.graphics.GraphicUtils, outside code that no package registry serves:
 * drawing helpers on java.awt.Graphics.
 */
package oracle.ewt.graphics;

import java.awt.Graphics;

public class GraphicUtils
{
  private GraphicUtils()
  {
  }

  // Draws every other pixel from (x1,y1) to (x2,y2), both ends included, in the current colour.
  public static void drawDottedLine(Graphics g, int x1, int y1, int x2, int y2)
  {
    int dx = x2 - x1;
    int dy = y2 - y1;
    int steps = Math.max(Math.abs(dx), Math.abs(dy));

    if (steps == 0)
    {
      g.drawLine(x1, y1, x1, y1);
      return;
    }

    for (int i = 0; i <= steps; i += 2)
    {
      int x = x1 + Math.round((float)dx * i / steps);
      int y = y1 + Math.round((float)dy * i / steps);
      g.drawLine(x, y, x, y);
    }
  }
}
