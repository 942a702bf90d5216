/*
 * Stand-in for oracle.ewt.painter.SeparatorBorderPainter, outside code that no package registry serves:
 * separator lines along chosen sides (bit mask TOP|LEFT|BOTTOM|RIGHT), etched (shadow plus
 * highlight) or single sunken lines (shadow top/left, highlight bottom/right), plus a padding.
 */
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.util.ImmInsets;

public class SeparatorBorderPainter extends AbstractBorderPainter
{
  public static final int TOP    = 1;
  public static final int LEFT   = 2;
  public static final int BOTTOM = 4;
  public static final int RIGHT  = 8;

  public SeparatorBorderPainter(int sides, boolean etched, int padding)
  {
    _sides = sides;
    _etched = etched;

    int line = etched ? 2 : 1;
    _insets = new ImmInsets(_width(TOP, line, padding), _width(LEFT, line, padding),
                            _width(BOTTOM, line, padding), _width(RIGHT, line, padding));
  }

  protected ImmInsets getOwnInsets(PaintContext paintContext)
  {
    return _insets;
  }

  protected void paintBorder(PaintContext paintContext, Graphics g,
                             int x, int y, int width, int height)
  {
    UIDefaults defaults = paintContext.getPaintUIDefaults();
    Color shadow = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
    Color light  = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
    Color old = g.getColor();

    int right = x + width - 1;
    int bottom = y + height - 1;

    if ((_sides & TOP) != 0)
    {
      g.setColor(shadow);
      g.drawLine(x, y, right, y);
      if (_etched)
      {
        g.setColor(light);
        g.drawLine(x, y + 1, right, y + 1);
      }
    }

    if ((_sides & LEFT) != 0)
    {
      g.setColor(shadow);
      g.drawLine(x, y, x, bottom);
      if (_etched)
      {
        g.setColor(light);
        g.drawLine(x + 1, y, x + 1, bottom);
      }
    }

    if ((_sides & BOTTOM) != 0)
    {
      if (_etched)
      {
        g.setColor(shadow);
        g.drawLine(x, bottom - 1, right, bottom - 1);
      }
      g.setColor(light);
      g.drawLine(x, bottom, right, bottom);
    }

    if ((_sides & RIGHT) != 0)
    {
      if (_etched)
      {
        g.setColor(shadow);
        g.drawLine(right - 1, y, right - 1, bottom);
      }
      g.setColor(light);
      g.drawLine(right, y, right, bottom);
    }

    g.setColor(old);
  }

  protected boolean isBorderTransparent(PaintContext paintContext)
  {
    return true;
  }

  private int _width(int side, int line, int padding)
  {
    return ((_sides & side) != 0) ? line + padding : 0;
  }

  private final int       _sides;
  private final boolean   _etched;
  private final ImmInsets _insets;
}
