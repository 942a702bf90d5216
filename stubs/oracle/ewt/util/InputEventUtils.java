/*
 * Stand-in for oracle.ewt.util.InputEventUtils, outside code that no package registry serves:
 * reads buttons and modifier keys off java.awt input events.
 */
package oracle.ewt.util;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public final class InputEventUtils
{
  private InputEventUtils()
  {
  }

  /**
   * Returns the modifier keys held during the event, as the InputEvent
   * SHIFT_MASK, CTRL_MASK, META_MASK and ALT_MASK bits (the form that
   * Toolkit.getMenuShortcutKeyMask() answers); mouse buttons are left out.
   */
  public static int getMods(InputEvent e)
  {
    int ex = e.getModifiersEx();
    int mods = 0;

    if ((ex & InputEvent.SHIFT_DOWN_MASK) != 0)
      mods |= InputEvent.SHIFT_MASK;
    if ((ex & InputEvent.CTRL_DOWN_MASK) != 0)
      mods |= InputEvent.CTRL_MASK;
    if ((ex & InputEvent.META_DOWN_MASK) != 0)
      mods |= InputEvent.META_MASK;
    if ((ex & InputEvent.ALT_DOWN_MASK) != 0)
      mods |= InputEvent.ALT_MASK;

    return mods;
  }

  public static boolean isLeftMouseButton(MouseEvent e)
  {
    return SwingUtilities.isLeftMouseButton(e);
  }

  public static boolean isMiddleMouseButton(MouseEvent e)
  {
    return SwingUtilities.isMiddleMouseButton(e);
  }
}
