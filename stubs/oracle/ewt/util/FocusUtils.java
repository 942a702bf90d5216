/*
 * Stand-in for oracle.ewt.util.FocusUtils, outside code that no package registry serves:
 * focus traversal set up through java.awt.KeyboardFocusManager.
 */
package oracle.ewt.util;

import java.awt.AWTKeyStroke;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class FocusUtils
{
  private FocusUtils()
  {
  }

  /**
   * The java.awt.KeyboardFocusManager focus APIs exist on every runtime
   * this code runs on.
   */
  public static boolean areNewFocusAPIsAvailable()
  {
    return true;
  }

  /**
   * Takes Tab and Shift+Tab away from AWT focus traversal, so they reach
   * the components as key events (the application moves the focus itself).
   */
  public static void disableDefaultKeyboardNavigation()
  {
    KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    Set<AWTKeyStroke> none = Collections.emptySet();

    kfm.setDefaultFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, none);
    kfm.setDefaultFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, none);
  }

  /**
   * Gives the container the usual Tab / Shift+Tab (and Ctrl variants)
   * focus traversal, whatever the global default is.
   */
  public static void setDefaultFocusTraversalKeys(Container container)
  {
    Set<AWTKeyStroke> forward = new HashSet<AWTKeyStroke>();
    forward.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, 0));
    forward.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, InputEvent.CTRL_DOWN_MASK));

    Set<AWTKeyStroke> backward = new HashSet<AWTKeyStroke>();
    backward.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK));
    backward.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB,
                                              InputEvent.SHIFT_DOWN_MASK |
                                              InputEvent.CTRL_DOWN_MASK));

    container.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forward);
    container.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backward);
  }

  /**
   * Makes the container a focus cycle root using the focus manager's
   * default traversal policy.
   */
  public static void setDefaultFocusTraversalPolicy(Container container)
  {
    if (container == null)
      return;

    container.setFocusCycleRoot(true);
    container.setFocusTraversalPolicy(
      KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy());
  }
}
