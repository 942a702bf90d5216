/*
 * Stand-in for oracle.ewt.plaf.TextUI, outside code that no package registry serves:
 * the look of text components: a sunken border, a text background (lighter while editable),
 * and the I-beam mouse cursor while the text can take the focus. The text, caret and selection
 * themselves are drawn by the components.
 */
package oracle.ewt.plaf;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

public class TextUI extends ComponentUI
{
  /**
   * Paint data key: a text component answers Boolean.TRUE while it is editable.
   */
  public static final Object TEXT_IS_EDITABLE_KEY = "textIsEditable";

  public TextUI()
  {
  }

  public void installUI(LWComponent c)
  {
    if (c instanceof LWTextComponent)
      c.setCursor(getCursor((LWTextComponent)c));

    // A fill set by the application stays.
    if (c.getFill() == null)
      c.setFill(new TextFill(c));
  }

  public void uninstallUI(LWComponent c)
  {
    if (c.getFill() instanceof TextFill)
      c.setFill(null);
  }

  /**
   * Returns the mouse cursor for the component: the text cursor while it can take the focus.
   */
  public Cursor getCursor(LWTextComponent c)
  {
    return Cursor.getPredefinedCursor(c.isFocusable() ? Cursor.TEXT_CURSOR
                                                      : Cursor.DEFAULT_CURSOR);
  }

  public BorderPainter getDefaultBorderPainter(LWComponent c)
  {
    return _sBorder;
  }

  /**
   * Fills with the component's own background if it has one, else with the text colour of the
   * look while the text is editable and enabled, and with the control colour otherwise.
   */
  private static class TextFill implements Painter
  {
    TextFill(LWComponent c)
    {
      _component = c;
    }

    public Dimension getPreferredSize(PaintContext pc)
    {
      return new Dimension(0, 0);
    }

    public Dimension getMinimumSize(PaintContext pc)
    {
      return new Dimension(0, 0);
    }

    public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
    {
      Color color;
      if (_component.isBackgroundSet())
      {
        color = _component.getBackground();
      }
      else
      {
        boolean editable = Boolean.TRUE.equals(pc.getPaintData(TEXT_IS_EDITABLE_KEY));
        boolean disabled = (pc.getPaintState() & PaintContext.STATE_DISABLED) != 0;
        UIDefaults defaults = pc.getPaintUIDefaults();
        color = defaults.getColor((editable && !disabled) ? LookAndFeel.TEXT
                                                          : LookAndFeel.CONTROL);
      }

      if (color != null)
      {
        Color old = g.getColor();
        g.setColor(color);
        g.fillRect(x, y, width, height);
        g.setColor(old);
      }
    }

    public int getRepaintFlags(PaintContext pc)
    {
      return PaintContext.STATE_DISABLED | PaintContext.BACKGROUND_CHANGED;
    }

    public boolean isTransparent(PaintContext pc)
    {
      return false;
    }

    private final LWComponent _component;
  }

  /**
   * Two-pixel sunken bevel: shadows along the top and left, highlights along the bottom and
   * right.
   */
  private static class SunkenBorder extends AbstractBorderPainter
  {
    protected ImmInsets getOwnInsets(PaintContext pc)
    {
      return _INSETS;
    }

    protected void paintBorder(PaintContext pc, Graphics g, int x, int y, int width, int height)
    {
      UIDefaults d = pc.getPaintUIDefaults();
      int right = x + width - 1;
      int bottom = y + height - 1;
      Color old = g.getColor();

      _lines(g, d.getColor(LookAndFeel.CONTROL_SHADOW), d.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT),
             x, y, right, bottom);
      _lines(g, d.getColor(LookAndFeel.CONTROL_DK_SHADOW), d.getColor(LookAndFeel.CONTROL),
             x + 1, y + 1, right - 1, bottom - 1);

      g.setColor(old);
    }

    protected boolean isBorderTransparent(PaintContext pc)
    {
      return false;
    }

    private static void _lines(Graphics g, Color topLeft, Color bottomRight,
                               int x1, int y1, int x2, int y2)
    {
      if (topLeft != null)
      {
        g.setColor(topLeft);
        g.drawLine(x1, y1, x2, y1);
        g.drawLine(x1, y1, x1, y2);
      }
      if (bottomRight != null)
      {
        g.setColor(bottomRight);
        g.drawLine(x1 + 1, y2, x2, y2);
        g.drawLine(x2, y1 + 1, x2, y2);
      }
    }

    private static final ImmInsets _INSETS = new ImmInsets(2, 2, 2, 2);
  }

  private static final BorderPainter _sBorder = new SunkenBorder();
}
