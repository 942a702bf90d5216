/*
 * Stand-in for oracle.ewt.laf.generic.GenericHeaderItemPainter, outside code that no package registry serves:
 * the raised two-ring bevel of a column header cell in the generic look.
 */
package oracle.ewt.laf.generic;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

public class GenericHeaderItemPainter extends AbstractBorderPainter
{
  public GenericHeaderItemPainter()
  {
  }

  protected ImmInsets getOwnInsets(PaintContext paintContext)
  {
    return _INSETS;
  }

  // Light top/left and dark bottom/right outer ring, softer inner ring.
  protected void paintBorder(PaintContext paintContext, Graphics g,
                             int x, int y, int width, int height)
  {
    UIDefaults defaults = paintContext.getPaintUIDefaults();
    Color outerLight = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
    Color innerLight = defaults.getColor(LookAndFeel.CONTROL_HIGHLIGHT);
    Color innerDark  = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
    Color outerDark  = defaults.getColor(LookAndFeel.CONTROL_DK_SHADOW);

    Color old = g.getColor();
    _ring(g, x, y, x + width - 1, y + height - 1, outerLight, outerDark);
    _ring(g, x + 1, y + 1, x + width - 2, y + height - 2, innerLight, innerDark);
    g.setColor(old);
  }

  protected boolean isBorderTransparent(PaintContext paintContext)
  {
    return true;
  }

  private static void _ring(Graphics g, int left, int top, int right, int bottom,
                            Color light, Color dark)
  {
    g.setColor(light);
    g.drawLine(left, top, right - 1, top);
    g.drawLine(left, top, left, bottom - 1);
    g.setColor(dark);
    g.drawLine(left, bottom, right, bottom);
    g.drawLine(right, top, right, bottom);
  }

  private static final ImmInsets _INSETS = new ImmInsets(2, 2, 2, 2);
}
