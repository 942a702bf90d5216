/*
 * Stand-in for oracle.ewt.lwAWT.lwWindow.DesktopEvent, outside code that no package registry serves:
 * the event a Desktop sends its DesktopListeners; the source is the desktop.
 */
package oracle.ewt.lwAWT.lwWindow;

import java.util.EventObject;

public class DesktopEvent extends EventObject
{
  public static final int DESKTOP_ADDED = 0;
  public static final int DESKTOP_REMOVED = 1;
  public static final int WINDOW_ADDED = 2;
  public static final int WINDOW_REMOVED = 3;

  public DesktopEvent(Desktop source, int id, LWWindow window)
  {
    super(source);
    _id = id;
    _window = window;
  }

  public int getID()
  {
    return _id;
  }

  public Desktop getDesktop()
  {
    return (Desktop)getSource();
  }

  /**
   * The window added or removed; null for the desktop events.
   */
  public LWWindow getWindow()
  {
    return _window;
  }

  private final int _id;
  private final LWWindow _window;
}
