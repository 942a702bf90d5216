/*
 * Stand-in for oracle.ewt.laf.oracle.OracleHeaderItemPainter, outside code that no package registry serves:
 * a column header cell border in the Oracle look: a raised one-pixel bevel or, when not raised,
 * flat separator lines at the bottom and right; pressed swaps light and dark, dark outlines the
 * bottom and right with the dark shadow.
 */
package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

public class OracleHeaderItemPainter extends AbstractBorderPainter
{
  public OracleHeaderItemPainter(boolean raised, boolean pressed, boolean dark)
  {
    _raised = raised;
    _pressed = pressed;
    _dark = dark;
  }

  protected ImmInsets getOwnInsets(PaintContext paintContext)
  {
    return _INSETS;
  }

  protected void paintBorder(PaintContext paintContext, Graphics g,
                             int x, int y, int width, int height)
  {
    UIDefaults defaults = paintContext.getPaintUIDefaults();
    Color light = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
    Color shadow = defaults.getColor(_dark ? LookAndFeel.CONTROL_DK_SHADOW
                                           : LookAndFeel.CONTROL_SHADOW);
    if (_pressed)
    {
      Color temp = light;
      light = shadow;
      shadow = temp;
    }

    int right = x + width - 1;
    int bottom = y + height - 1;
    Color old = g.getColor();

    if (_raised)
    {
      g.setColor(light);
      g.drawLine(x, y, right - 1, y);
      g.drawLine(x, y, x, bottom - 1);
    }

    g.setColor(shadow);
    g.drawLine(x, bottom, right, bottom);
    g.drawLine(right, y, right, bottom);

    g.setColor(old);
  }

  protected boolean isBorderTransparent(PaintContext paintContext)
  {
    return true;
  }

  private static final ImmInsets _INSETS = new ImmInsets(1, 1, 1, 1);

  private final boolean _raised;
  private final boolean _pressed;
  private final boolean _dark;
}
