/*
 * Stand-in for oracle.ewt.statusBar.StatusBarTextItem, outside code that no package registry serves:
 * a piece of a StatusBar showing one line of text in the item frame of the bar's StatusBarUI. It is as wide as its
 * text, as a given number of pixels, or as a sample text; a stretching item takes the room the
 * bar has left.
 */
package oracle.ewt.statusBar;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.SystemColor;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.plaf.StatusBarUI;
import oracle.ewt.util.ImmInsets;

public class StatusBarTextItem extends LWComponent
{
  public StatusBarTextItem(String text)
  {
    this(text, -1, false);
  }

  /**
   * @param width   the width in pixels, or -1 to fit the text
   * @param stretch whether the item takes the bar's spare room
   */
  public StatusBarTextItem(String text, int width, boolean stretch)
  {
    _text = (text != null) ? text : "";
    _width = width;
    _stretch = stretch;
    setFocusable(false);
  }

  /**
   * @param sizeText a sample text whose width the item keeps
   */
  public StatusBarTextItem(String text, String sizeText, boolean stretch)
  {
    this(text, -1, stretch);
    _sizeText = sizeText;
  }

  /**
   * Null shows nothing.
   */
  public void setText(String text)
  {
    String t = (text != null) ? text : "";
    if (t.equals(_text))
      return;
    _text = t;
    if ((_width < 0) && (_sizeText == null))
    {
      invalidate();
      if (getParent() != null)
        getParent().validate();
    }
    repaint();
  }

  boolean isStretchable()
  {
    return _stretch;
  }

  public Dimension getPreferredSize()
  {
    FontMetrics fm = getFontMetrics(_getFont());
    ImmInsets in = getBorderInsets();
    int w;
    if (_width >= 0)
      w = _width;
    else if (_sizeText != null)
      w = fm.stringWidth(_sizeText) + 2 * _PAD + in.left + in.right;
    else
      w = fm.stringWidth(_text) + 2 * _PAD + in.left + in.right;
    return new Dimension(w, fm.getHeight() + 2 + in.top + in.bottom);
  }

  public Dimension getMinimumSize()
  {
    Dimension d = getPreferredSize();
    return new Dimension(_stretch ? 2 * _PAD : d.width, d.height);
  }

  /**
   * Items of a status bar take the bar's item frame.
   */
  public BorderPainter getDefaultBorderPainter()
  {
    Container parent = getParent();
    if (parent instanceof StatusBar)
    {
      StatusBar bar = (StatusBar)parent;
      return ((StatusBarUI)bar.getUI()).getItemBorderPainter(bar);
    }
    return super.getDefaultBorderPainter();
  }

  public void paintInterior(Graphics g)
  {
    int w = getInnerWidth();
    int h = getInnerHeight();
    Color bg = getBackground();
    g.setColor((bg != null) ? bg : SystemColor.control);
    g.fillRect(0, 0, w, h);

    g.setFont(_getFont());
    FontMetrics fm = g.getFontMetrics();
    Color fg = getForeground();
    g.setColor((fg != null) ? fg : SystemColor.controlText);
    int x = (getActualReadingDirection() != 2) ? _PAD : w - _PAD - fm.stringWidth(_text);
    g.drawString(_text, x, (h - fm.getHeight()) / 2 + fm.getAscent());
  }

  private Font _getFont()
  {
    Font f = getFont();
    return (f != null) ? f : _DEFAULT_FONT;
  }

  private static final int _PAD = 4;
  private static final Font _DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 12);

  private String _text;
  private String _sizeText;
  private final int _width;
  private final boolean _stretch;
}
