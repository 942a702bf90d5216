/*
 * Stand-in for oracle.ewt.lwAWT.lwWindow.DesktopModalStyle, outside code that no package registry serves:
 * the rule a modal LWWindow uses to keep the mouse away from the rest of its desktop; the
 * window, the windows it leads and everything outside the desktop stay usable.
 */
package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;

public class DesktopModalStyle
{
  protected DesktopModalStyle()
  {
  }

  public static DesktopModalStyle getDesktopModalStyle()
  {
    return _sInstance;
  }

  /**
   * Returns true when the event must not reach its component while the window is modal.
   */
  public boolean grabMouseEvent(LWWindow window, MouseEvent event)
  {
    Component target = event.getComponent();
    if (!isOutsideModalWindow(window, target))
      return false;

    Desktop desktop = window.getDesktop();
    Component desktopComp = (desktop != null) ? desktop.getDesktopComponent() : null;
    return (desktopComp != null) && isInside(target, desktopComp);
  }

  /**
   * True when the component lies outside the modal window and outside every window the modal
   * window leads, but in the same top-level window (popups and other frames are left alone).
   */
  protected boolean isOutsideModalWindow(LWWindow window, Component target)
  {
    if (target == null)
      return false;

    if (_getTopLevel(target) != _getTopLevel(window))
      return false;

    for (Component c = target; c != null; c = c.getParent())
    {
      if (c instanceof LWWindow)
      {
        for (LWWindow w = (LWWindow)c; w != null; w = w.getLeader())
        {
          if (w == window)
            return false;
        }
      }
    }
    return true;
  }

  protected static boolean isInside(Component c, Component ancestor)
  {
    for (; c != null; c = c.getParent())
    {
      if (c == ancestor)
        return true;
    }
    return false;
  }

  private static Container _getTopLevel(Component c)
  {
    Container last = null;
    for (; c != null; c = c.getParent())
    {
      if (c instanceof Window)
        return (Window)c;
      if (c instanceof Container)
        last = (Container)c;
    }
    return last;
  }

  private static final DesktopModalStyle _sInstance = new DesktopModalStyle();
}
