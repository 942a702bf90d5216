/*
 * Stand-in for oracle.ewt.lwAWT.lwMenu.LWPopupMenuListener, outside code that no package registry serves:
 * told before a popup menu shows (its items may still change), once it shows and once it closes.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.util.EventListener;

public interface LWPopupMenuListener extends EventListener
{
  public void menuPoppingUp(LWPopupMenuEvent event);

  public void menuPoppedUp(LWPopupMenuEvent event);

  public void menuPoppedDown(LWPopupMenuEvent event);
}
