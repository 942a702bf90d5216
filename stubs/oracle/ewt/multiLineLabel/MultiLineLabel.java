/*
 * Stand-in for oracle.ewt.multiLineLabel.MultiLineLabel, outside code that no package registry serves:
 * an EwtComponent that draws text in lines broken by a TextWrapper. It wraps to its own width,
 * to a locked wrap width, or, for its preferred size, to a width giving the preferred
 * width/height aspect ratio (0 = break only at newlines).
 */
package oracle.ewt.multiLineLabel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.EwtComponent;
import oracle.ewt.textWrapper.TextWrapper;
import oracle.ewt.util.ImmInsets;

public class MultiLineLabel extends EwtComponent
{
  public MultiLineLabel(TextWrapper wrapper, String text)
  {
    _wrapper = wrapper;
    _text = (text == null) ? "" : text;
  }

  public void setPreferredAspectRatio(float ratio)
  {
    _ratio = ratio;
    invalidate();
  }

  // While locked, lines break at the wrap width whatever the size of the label.
  public void setWrappingLocked(boolean locked)
  {
    _locked = locked;
    invalidate();
    repaint();
  }

  // Width of the whole label, border included, that the text is wrapped to while locked.
  public void setWrapWidth(int width)
  {
    _wrapWidth = width;
    invalidate();
    repaint();
  }

  public Dimension getPreferredSize()
  {
    ImmInsets i = getBorderInsets();
    Dimension d = new Dimension(i.left + i.right, i.top + i.bottom);
    Font font = getFont();
    if (font == null)
      return d;

    FontMetrics fm = getFontMetrics(font);
    int width;
    if (_isLockedWidth())
      width = _wrapWidth - i.left - i.right;
    else if (_ratio > 0)
      width = _getWidthForRatio(fm);
    else
      width = Integer.MAX_VALUE;

    String[] lines = _wrapper.getLines(_text, fm, width);
    d.width += _getWidestLine(lines, fm);
    d.height += lines.length * fm.getHeight();
    return d;
  }

  protected void paintCanvasInterior(Graphics g)
  {
    Font font = getFont();
    if (font == null)
      return;

    FontMetrics fm = getFontMetrics(font);
    int width;
    if (_isLockedWidth())
    {
      ImmInsets i = getBorderInsets();
      width = _wrapWidth - i.left - i.right;
    }
    else
      width = getInnerSize().width;

    g.setFont(font);
    g.setColor(getForeground());
    int y = fm.getAscent();
    String[] lines = _wrapper.getLines(_text, fm, width);
    for (int n = 0; n < lines.length; n++)
    {
      g.drawString(lines[n], 0, y);
      y += fm.getHeight();
    }
  }

  private boolean _isLockedWidth()
  {
    return _locked && (_wrapWidth > 0);
  }

  // The narrowest wrap width whose lines are at least ratio times as wide as they are high.
  private int _getWidthForRatio(FontMetrics fm)
  {
    int low = 1;
    int high = Math.max(1, _getWidestLine(_wrapper.getLines(_text, fm, Integer.MAX_VALUE), fm));
    while (low < high)
    {
      int mid = (low + high) / 2;
      int lines = _wrapper.getLines(_text, fm, mid).length;
      if (mid >= _ratio * lines * fm.getHeight())
        high = mid;
      else
        low = mid + 1;
    }
    return low;
  }

  private static int _getWidestLine(String[] lines, FontMetrics fm)
  {
    int widest = 0;
    for (int n = 0; n < lines.length; n++)
      widest = Math.max(widest, fm.stringWidth(lines[n]));
    return widest;
  }

  private final TextWrapper _wrapper;
  private final String      _text;
  private float             _ratio;
  private boolean           _locked;
  private int               _wrapWidth;
}
