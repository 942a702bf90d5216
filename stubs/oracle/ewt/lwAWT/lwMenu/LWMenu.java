/*
 * Stand-in for oracle.ewt.lwAWT.lwMenu.LWMenu, outside code that no package registry serves:
 * a menu item that opens a submenu (an LWPopupMenu): below it in a menu bar, beside it in a menu.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Color;
import java.awt.Graphics;

public class LWMenu extends LWMenuItem
{
  public LWMenu(String label)
  {
    this(label, null);
  }

  public LWMenu(String label, LWPopupMenu subMenu)
  {
    super(label);
    _subMenu = subMenu;
  }

  public LWPopupMenu getSubMenu()
  {
    return _subMenu;
  }

  public void setSubMenu(LWPopupMenu subMenu)
  {
    _subMenu = subMenu;
  }

  /**
   * Choosing a menu opens its submenu instead of firing an action.
   */
  protected void activate()
  {
    LWPopupMenu.openSubMenu(this);
  }

  protected void paintArrow(Graphics g, Color color, int x, int y, int width, int height)
  {
    g.setColor(color);
    int cx = x + width / 2 - 1;
    int cy = y + height / 2;
    for (int i = 0; i < 4; i++)
      g.drawLine(cx + i, cy - 3 + i, cx + i, cy + 3 - i);
  }

  private LWPopupMenu _subMenu;
}
