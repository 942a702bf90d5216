/*
 * Stand-in for oracle.ewt.lwAWT.lwWindow.DesktopEvent, outside code that no package registry serves:
 * the event a Desktop sends its DesktopListeners; the source is the desktop.
 */
package oracle.ewt.lwAWT.lwWindow;

import java.util.EventObject;

public class DesktopEvent extends EventObject
{
  public DesktopEvent(Desktop source, LWWindow window)
  {
    super(source);
    _window = window;
  }

  /**
   * The window added or removed; null when the desktop itself was added or removed.
   */
  public LWWindow getWindow()
  {
    return _window;
  }

  private final LWWindow _window;
}
