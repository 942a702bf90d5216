/*
 * Stand-in for oracle.ewt.painter.FGBGColorChange, outside code that no package registry serves:
 * runs a painter with the background colour as its foreground (and, if asked, the foreground
 * as its background), so e.g. FilledRectPainter fills with the background colour.
 */
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.ImageObserver;

import oracle.ewt.UIDefaults;

public class FGBGColorChange implements Painter
{
  public FGBGColorChange(Painter wrappedPainter, boolean swapBoth)
  {
    _wrapped = wrappedPainter;
    _swapBoth = swapBoth;
  }

  public Dimension getPreferredSize(PaintContext paintContext)
  {
    return _wrapped.getPreferredSize(new Changed(paintContext));
  }

  public Dimension getMinimumSize(PaintContext paintContext)
  {
    return _wrapped.getMinimumSize(new Changed(paintContext));
  }

  public void paint(PaintContext paintContext, Graphics g,
                    int x, int y, int width, int height)
  {
    _wrapped.paint(new Changed(paintContext), g, x, y, width, height);
  }

  // The wrapped painter's colour flags refer to the swapped colours.
  public int getRepaintFlags(PaintContext paintContext)
  {
    int flags = _wrapped.getRepaintFlags(new Changed(paintContext));
    int result = flags & ~(PaintContext.FOREGROUND_CHANGED | PaintContext.BACKGROUND_CHANGED);
    if ((flags & PaintContext.FOREGROUND_CHANGED) != 0)
      result |= PaintContext.BACKGROUND_CHANGED;
    if ((flags & PaintContext.BACKGROUND_CHANGED) != 0)
      result |= _swapBoth ? PaintContext.FOREGROUND_CHANGED
                          : PaintContext.BACKGROUND_CHANGED;
    return result;
  }

  public boolean isTransparent(PaintContext paintContext)
  {
    return _wrapped.isTransparent(new Changed(paintContext));
  }

  private class Changed implements PaintContext
  {
    Changed(PaintContext context)
    {
      _context = context;
    }

    public int getPaintState()
    {
      return _context.getPaintState();
    }

    public Color getPaintForeground()
    {
      return _context.getPaintBackground();
    }

    public Color getPaintBackground()
    {
      return _swapBoth ? _context.getPaintForeground() : _context.getPaintBackground();
    }

    public Font getPaintFont()
    {
      return _context.getPaintFont();
    }

    public FontMetrics getFontMetrics(Font font)
    {
      return _context.getFontMetrics(font);
    }

    public UIDefaults getPaintUIDefaults()
    {
      return _context.getPaintUIDefaults();
    }

    public int getReadingDirection()
    {
      return _context.getReadingDirection();
    }

    public Object getPaintData(Object key)
    {
      return _context.getPaintData(key);
    }

    public ImageObserver getImageObserver()
    {
      return _context.getImageObserver();
    }

    private final PaintContext _context;
  }

  private final Painter _wrapped;
  private final boolean _swapBoth;
}
