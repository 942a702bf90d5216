/*
 * Stand-in for oracle.ewt.lwAWT.lwWindow.Desktop, outside code that no package registry serves:
 * a surface holding LWWindows (the MDI desktop); DesktopContainer is the AWT one.
 */
package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;
import java.util.Enumeration;

public interface Desktop
{
  /**
   * The component the windows are children of.
   */
  public Component getDesktopComponent();

  public void addWindow(LWWindow window);

  public void removeWindow(LWWindow window);

  /**
   * The windows from front to back.
   */
  public Enumeration getWindows();

  public int getWindowCount();

  /**
   * The window at the given position from the front (0 is the front window).
   */
  public LWWindow getWindow(int index);

  public void addDesktopListener(DesktopListener listener);
}
