/*
 * Paints a rectangular beveled border, one or two pixels thick, around an optional inner painter.
 * The constructors fix the bevel value and the small flag, and getOwnInsets reserves as many
 * pixels per side as paintBorder draws rings. paintBorder reads four colors from the paint
 * defaults, rearranges them by bevel value, draws an outer ring and, unless small, an inner ring,
 * then restores the caller's color.
 */
package oracle.forms.ui;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

public class GenericBorderPainter extends AbstractBorderPainter
{
  public GenericBorderPainter()
  {
    this( null, 2, false );
  }

  public GenericBorderPainter(int bevel)
  {
    this( null, bevel, false );
  }

  public GenericBorderPainter(Painter component, int bevel, boolean small)
  {
    super(component);

    // A bevel value of 3 forces the small flag on below, whatever the caller passed.
    _bevel   = bevel;
    _isSmall = small;

    // a flat bevel is always drawn small
    if (_bevel == 3)
      _isSmall = true;
  }

  protected ImmInsets getOwnInsets(PaintContext paintContext)
  {
    // Small borders draw one ring, so one pixel per side; others draw two rings.
    if (_isSmall)
      return _SMALL_INSETS;

    return _NORMAL_INSETS;
  }

  protected void paintBorder(PaintContext paintContext,
                             Graphics g,
                             int x,
                             int y,
                             int width,
                             int height)
  {
    UIDefaults defaults = paintContext.getPaintUIDefaults();

    Color color = g.getColor();

    // Inclusive last pixel coordinates: x=0, width=10 gives right=9.
    int right = x + width - 1;
    int bottom = y + height - 1;

    Color bgColorLight  = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
    Color bgColorDark   = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
    Color bgColorLight2 = defaults.getColor(LookAndFeel.CONTROL_HIGHLIGHT);
    Color bgColorDark2  = defaults.getColor(LookAndFeel.CONTROL_DK_SHADOW);

    if (_bevel == 1)
    {
      // With bevel value 1 the light and dark roles swap, so the bottom/right and top/left edges
      // trade colors.
      if (_isSmall)
      {
        Color temp = bgColorLight;
        bgColorLight = bgColorDark;
        bgColorDark = temp;
      }
      else
      {
        Color temp = bgColorLight;
        bgColorLight = bgColorDark2;
        bgColorDark2 = temp;

        Color temp2 = bgColorDark;
        bgColorDark = bgColorLight2;
        bgColorLight2 = temp2;
      }
    }

    // flat bevel: draw the outline in darkShadow instead of just shadow
    // bgColorDark2 is DK_Shadow, bgColorDark is shadow
    else if (_bevel == 3)
      bgColorLight = bgColorDark = bgColorDark2;

    // Bevel around the edge
    g.setColor(bgColorLight);
    g.drawLine(x, bottom, right, bottom);
    g.drawLine(right, y, right, bottom);

    // Shrinking here stops the top and left lines one pixel short, leaving the bottom/right corner
    // pixels in the first color.
    bottom--;
    right--;

    g.setColor(bgColorDark);
    g.drawLine(x, y, right, y);
    g.drawLine(x, y, x, bottom);

    // Draw the dual lines for the end.
    if (_isSmall == false)
    {
      // Steps one pixel inward for the second ring.
      x++;
      y++;

      g.setColor(bgColorLight2);
      g.drawLine(x, bottom, right, bottom);
      g.drawLine(right, y, right, bottom);

      right--;
      bottom--;

      g.setColor(bgColorDark2);
      g.drawLine(x, y, right, y);
      g.drawLine(x, y, x, bottom);
    }

    // Restores the caller's color.
    g.setColor(color);
  }


  protected boolean isBorderTransparent(PaintContext paintContext)
  {
    return false;
  }

  private static final ImmInsets _SMALL_INSETS =
    new ImmInsets(1, 1, 1, 1);

  private static final ImmInsets _NORMAL_INSETS =
    new ImmInsets(2, 2, 2, 2);

  private boolean          _isSmall;
  private int        _bevel;

  public int getRepaintFlags(PaintContext pc)
  {
    return super.getRepaintFlags(pc) |
      1 |
      0x80;
  }
}
