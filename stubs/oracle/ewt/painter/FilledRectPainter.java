/*
 * Stand-in for oracle.ewt.painter.FilledRectPainter, outside code that no package registry serves:
 * fills the rectangle with the paint foreground colour.
 */
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class FilledRectPainter implements Painter
{
  protected FilledRectPainter()
  {
  }

  public static FilledRectPainter getPainter()
  {
    return _sInstance;
  }

  public Dimension getPreferredSize(PaintContext paintContext)
  {
    return new Dimension(0, 0);
  }

  public Dimension getMinimumSize(PaintContext paintContext)
  {
    return new Dimension(0, 0);
  }

  public void paint(PaintContext paintContext, Graphics g,
                    int x, int y, int width, int height)
  {
    Color color = paintContext.getPaintForeground();
    if (color == null)
      return;

    Color old = g.getColor();
    g.setColor(color);
    g.fillRect(x, y, width, height);
    g.setColor(old);
  }

  public int getRepaintFlags(PaintContext paintContext)
  {
    return PaintContext.FOREGROUND_CHANGED;
  }

  public boolean isTransparent(PaintContext paintContext)
  {
    return paintContext.getPaintForeground() == null;
  }

  private static final FilledRectPainter _sInstance = new FilledRectPainter();
}
