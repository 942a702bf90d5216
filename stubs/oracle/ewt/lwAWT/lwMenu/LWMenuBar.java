/*
 * Stand-in for oracle.ewt.lwAWT.lwMenu.LWMenuBar, outside code that no package registry serves:
 * a lightweight AWT menu bar: a row of LWMenus (and plain items) whose menus open on a click or
 * Alt+mnemonic, and whose items' accelerators work while it shows.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.SystemColor;

import oracle.ewt.lwAWT.LWComponent;

public class LWMenuBar extends LWComponent
{
  public LWMenuBar()
  {
    setLayout(null);
    setFocusable(false);
  }

  public Dimension getPreferredSize()
  {
    int w = 0;
    int h = 0;
    Component[] items = getComponents();
    for (int i = 0; i < items.length; i++)
    {
      if (items[i].isVisible())
      {
        Dimension d = items[i].getPreferredSize();
        w += d.width;
        h = Math.max(h, d.height);
      }
    }
    if (h == 0)
      h = new LWMenuItem(" ").getPreferredSize().height;
    return new Dimension(w + 4, h + 2);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public void doLayout()
  {
    int h = getHeight() - 2;
    Component[] items = getComponents();
    boolean rtl = (getActualReadingDirection() == 2);
    int x = rtl ? getWidth() - 2 : 2;
    for (int i = 0; i < items.length; i++)
    {
      if (!items[i].isVisible())
        continue;
      int w = items[i].getPreferredSize().width;
      if (rtl)
        x -= w;
      items[i].setBounds(x, 1, w, h);
      if (!rtl)
        x += w;
    }
  }

  public void paint(Graphics g)
  {
    Color bg = getBackground();
    g.setColor((bg != null) ? bg : SystemColor.menu);
    g.fillRect(0, 0, getWidth(), getHeight());
    super.paint(g);
  }

  public void addNotify()
  {
    super.addNotify();
    LWPopupMenu.barShown(this);
  }

  public void removeNotify()
  {
    LWPopupMenu.barHidden(this);
    super.removeNotify();
  }
}
