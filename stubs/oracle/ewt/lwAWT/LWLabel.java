/*
 * Stand-in for oracle.ewt.lwAWT.LWLabel, outside code that no package registry serves:
 * a lightweight AWT component that paints one line of text (with its mnemonic underlined),
 * aligned within its interior.
 */
package oracle.ewt.lwAWT;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.SystemColor;

/**
 * The alignment is the component's: 0 follows the reading direction, 1 left, 2 right, 3 center
 * (the values of the text field's alignments, so a field can take its label's).
 */
public class LWLabel extends LWComponent
{
  private static final int _MARGIN = 2;

  private String _text;
  private Component _labelFor;

  public LWLabel()
  {
    this(null, 0);
  }

  public LWLabel(String text)
  {
    this(text, 0);
  }

  public LWLabel(String text, int alignment)
  {
    _text = text;
    setAlignment(alignment);
    setFocusable(false);
  }

  public String getText()
  {
    return _text;
  }

  public void setText(String text)
  {
    if ((text == null) ? (_text != null) : !text.equals(_text))
    {
      _text = text;
      invalidate();
      repaint();
    }
  }

  /**
   * The component this label names; its mnemonic gives that component the focus.
   */
  public void setLabelFor(Component c)
  {
    _labelFor = c;
  }

  public Component getLabelFor()
  {
    return _labelFor;
  }

  public Dimension getPreferredSize()
  {
    FontMetrics fm = getFontMetrics(_font());
    int w = (_text == null) ? 0 : fm.stringWidth(_text);
    return convertInnerToOuterSize(w + 2 * _MARGIN, fm.getHeight() + 2 * _MARGIN);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public void paintInterior(Graphics g)
  {
    if (_text == null || _text.length() == 0)
      return;

    Dimension size = getInnerSize();
    Font font = _font();
    FontMetrics fm = g.getFontMetrics(font);
    g.setFont(font);
    int w = fm.stringWidth(_text);
    int x;
    switch (getActualAlignment())
    {
      case 2:
        x = size.width - _MARGIN - w;
        break;
      case 3:
        x = (size.width - w) / 2;
        break;
      default:
        x = _MARGIN;
        break;
    }
    int y = (size.height - fm.getHeight()) / 2 + fm.getAscent();
    if (!isEnabled())
    {
      g.setColor(SystemColor.controlLtHighlight);
      g.drawString(_text, x + 1, y + 1);
      g.setColor(SystemColor.controlShadow);
    }
    else
    {
      g.setColor(getPaintContext().getPaintForeground());
    }
    g.drawString(_text, x, y);

    int mi = getMnemonicIndex();
    if (mi >= 0 && mi < _text.length())
    {
      int ux = x + fm.stringWidth(_text.substring(0, mi));
      g.drawLine(ux, y + 1, ux + fm.charWidth(_text.charAt(mi)) - 1, y + 1);
    }
  }

  private Font _font()
  {
    Font f = getFont();
    return (f != null) ? f : DEFAULT_FONT;
  }
}
