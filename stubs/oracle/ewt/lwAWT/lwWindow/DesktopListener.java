/*
 * Stand-in for oracle.ewt.lwAWT.lwWindow.DesktopListener, outside code that no package registry serves:
 * told when windows are added to or removed from a desktop, and when the desktop itself is
 * added to or removed from a displayed hierarchy.
 */
package oracle.ewt.lwAWT.lwWindow;

import java.util.EventListener;

public interface DesktopListener extends EventListener
{
  public void desktopAdded(DesktopEvent event);

  public void desktopRemoved(DesktopEvent event);

  public void windowAdded(DesktopEvent event);

  public void windowRemoved(DesktopEvent event);
}
