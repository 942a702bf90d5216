/*
 * Stand-in for oracle.ewt.painter.Painter, outside code that no package registry serves:
 * something that paints into a rectangle of a Graphics from the state in a PaintContext.
 */
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

public interface Painter
{
  public Dimension getPreferredSize(PaintContext paintContext);

  public Dimension getMinimumSize(PaintContext paintContext);

  public void paint(PaintContext paintContext, Graphics g,
                    int x, int y, int width, int height);

  // Which PaintContext changes (PaintContext state bits and *_CHANGED flags) need a repaint.
  public int getRepaintFlags(PaintContext paintContext);

  // True when paint() may leave pixels of its rectangle untouched.
  public boolean isTransparent(PaintContext paintContext);
}
