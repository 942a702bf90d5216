/*
 * Stand-in for oracle.ewt.painter.AbstractBorderPainter, outside code that no package registry serves:
 * a border around an optional wrapped Painter; subclasses give its own insets and draw it.
 */
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

public abstract class AbstractBorderPainter extends BorderPainter
{
  public AbstractBorderPainter()
  {
    this(null);
  }

  public AbstractBorderPainter(Painter wrappedPainter)
  {
    _wrapped = wrappedPainter;
  }

  protected abstract ImmInsets getOwnInsets(PaintContext paintContext);

  protected abstract void paintBorder(PaintContext paintContext, Graphics g,
                                      int x, int y, int width, int height);

  protected abstract boolean isBorderTransparent(PaintContext paintContext);

  // Own insets plus those of a wrapped border.
  public ImmInsets getInsets(PaintContext paintContext)
  {
    ImmInsets own = getOwnInsets(paintContext);
    if (_wrapped instanceof BorderPainter)
    {
      ImmInsets in = ((BorderPainter)_wrapped).getInsets(paintContext);
      return new ImmInsets(own.top + in.top, own.left + in.left,
                           own.bottom + in.bottom, own.right + in.right);
    }
    return own;
  }

  public Dimension getPreferredSize(PaintContext paintContext)
  {
    Dimension d = (_wrapped != null) ? _wrapped.getPreferredSize(paintContext)
                                     : new Dimension();
    return _addOwnInsets(paintContext, d);
  }

  public Dimension getMinimumSize(PaintContext paintContext)
  {
    Dimension d = (_wrapped != null) ? _wrapped.getMinimumSize(paintContext)
                                     : new Dimension();
    return _addOwnInsets(paintContext, d);
  }

  // Draws the border over the whole rectangle, then the wrapped painter inside the own insets.
  public void paint(PaintContext paintContext, Graphics g,
                    int x, int y, int width, int height)
  {
    paintBorder(paintContext, g, x, y, width, height);

    if (_wrapped != null)
    {
      ImmInsets i = getOwnInsets(paintContext);
      _wrapped.paint(paintContext, g, x + i.left, y + i.top,
                     width - i.left - i.right, height - i.top - i.bottom);
    }
  }

  public int getRepaintFlags(PaintContext paintContext)
  {
    int flags = PaintContext.SIZE_CHANGED;
    if (_wrapped != null)
      flags |= _wrapped.getRepaintFlags(paintContext);
    return flags;
  }

  public boolean isTransparent(PaintContext paintContext)
  {
    return isBorderTransparent(paintContext) ||
           (_wrapped == null) || _wrapped.isTransparent(paintContext);
  }

  private Dimension _addOwnInsets(PaintContext paintContext, Dimension d)
  {
    ImmInsets i = getOwnInsets(paintContext);
    d.width  = Math.max(0, d.width + i.left + i.right);
    d.height = Math.max(0, d.height + i.top + i.bottom);
    return d;
  }

  private final Painter _wrapped;
}
