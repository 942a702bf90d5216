/*
 * Stand-in for oracle.ewt.lwAWT.lwMenu.LWMenuSeparator, outside code that no package registry serves:
 * an etched line between menu items.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.SystemColor;

import oracle.ewt.lwAWT.LWComponent;

public class LWMenuSeparator extends LWComponent
{
  public LWMenuSeparator()
  {
    setFocusable(false);
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(8, 8);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public void paint(Graphics g)
  {
    Color bg = getBackground();
    g.setColor((bg != null) ? bg : SystemColor.menu);
    g.fillRect(0, 0, getWidth(), getHeight());
    int y = getHeight() / 2 - 1;
    g.setColor(SystemColor.controlShadow);
    g.drawLine(2, y, getWidth() - 3, y);
    g.setColor(SystemColor.controlLtHighlight);
    g.drawLine(2, y + 1, getWidth() - 3, y + 1);
  }
}
