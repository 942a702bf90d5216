/*
 * Stand-in for oracle.ewt.painter.BorderPainter, outside code that no package registry serves:
 * a Painter that draws a border and reports the insets it takes.
 */
package oracle.ewt.painter;

import java.awt.Dimension;

import oracle.ewt.util.ImmInsets;

public abstract class BorderPainter implements Painter
{
  public abstract ImmInsets getInsets(PaintContext paintContext);

  public Dimension getPreferredSize(PaintContext paintContext)
  {
    ImmInsets i = getInsets(paintContext);
    return new Dimension(i.left + i.right, i.top + i.bottom);
  }

  public Dimension getMinimumSize(PaintContext paintContext)
  {
    return getPreferredSize(paintContext);
  }

  public int getRepaintFlags(PaintContext paintContext)
  {
    return PaintContext.SIZE_CHANGED;
  }

  public boolean isTransparent(PaintContext paintContext)
  {
    return true;
  }
}
