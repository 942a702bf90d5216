/*
 * Stand-in for oracle.ewt.painter.FixedBorderPainter, outside code that no package registry serves:
 * an invisible border of fixed insets (negative insets shrink the room of the wrapped painter).
 */
package oracle.ewt.painter;

import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

public class FixedBorderPainter extends AbstractBorderPainter
{
  public FixedBorderPainter(int top, int left, int bottom, int right)
  {
    this(null, top, left, bottom, right);
  }

  public FixedBorderPainter(Painter wrappedPainter,
                            int top, int left, int bottom, int right)
  {
    super(wrappedPainter);
    _insets = new ImmInsets(top, left, bottom, right);
  }

  protected ImmInsets getOwnInsets(PaintContext paintContext)
  {
    return _insets;
  }

  protected void paintBorder(PaintContext paintContext, Graphics g,
                             int x, int y, int width, int height)
  {
  }

  protected boolean isBorderTransparent(PaintContext paintContext)
  {
    return true;
  }

  private final ImmInsets _insets;
}
