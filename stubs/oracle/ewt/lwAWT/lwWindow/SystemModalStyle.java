/*
 * Stand-in for oracle.ewt.lwAWT.lwWindow.SystemModalStyle, outside code that no package registry serves:
 * the stricter modal rule: everything in the window's top-level window outside the modal window
 * and the windows it leads is kept from the mouse, not only the desktop.
 */
package oracle.ewt.lwAWT.lwWindow;

import java.awt.event.MouseEvent;

public class SystemModalStyle extends DesktopModalStyle
{
  public SystemModalStyle()
  {
  }

  public boolean grabMouseEvent(LWWindow window, MouseEvent event)
  {
    return isOutsideModalWindow(window, event.getComponent());
  }
}
