/*
 * Stand-in for oracle.ewt.painter.PainterTiler, outside code that no package registry serves:
 * repeats a painter at its preferred size across the whole rectangle.
 */
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Shape;

public class PainterTiler implements Painter
{
  public PainterTiler(Painter tile)
  {
    _tile = tile;
  }

  public Dimension getPreferredSize(PaintContext paintContext)
  {
    return _tile.getPreferredSize(paintContext);
  }

  public Dimension getMinimumSize(PaintContext paintContext)
  {
    return new Dimension(0, 0);
  }

  public void paint(PaintContext paintContext, Graphics g,
                    int x, int y, int width, int height)
  {
    Dimension tile = _tile.getPreferredSize(paintContext);
    if ((tile.width <= 0) || (tile.height <= 0))
      return;

    Shape oldClip = g.getClip();
    g.clipRect(x, y, width, height);
    try
    {
      for (int ty = y; ty < y + height; ty += tile.height)
      {
        for (int tx = x; tx < x + width; tx += tile.width)
        {
          if (g.hitClip(tx, ty, tile.width, tile.height))
            _tile.paint(paintContext, g, tx, ty, tile.width, tile.height);
        }
      }
    }
    finally
    {
      g.setClip(oldClip);
    }
  }

  public int getRepaintFlags(PaintContext paintContext)
  {
    return _tile.getRepaintFlags(paintContext);
  }

  public boolean isTransparent(PaintContext paintContext)
  {
    return _tile.isTransparent(paintContext);
  }

  private final Painter _tile;
}
