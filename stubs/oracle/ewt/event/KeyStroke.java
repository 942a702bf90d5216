/*
 * Stand-in for oracle.ewt.event.KeyStroke, outside code that no package registry serves:
 * a key code with modifiers (java.awt.event.InputEvent masks), such as a menu accelerator.
 */
package oracle.ewt.event;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public class KeyStroke
{
  public KeyStroke(int keyCode, int modifiers)
  {
    _keyCode = keyCode;
    _modifiers = modifiers;
  }

  public int getKeyCode()
  {
    return _keyCode;
  }

  public int getModifiers()
  {
    return _modifiers;
  }

  /**
   * The text a menu shows for the accelerator, such as "Ctrl+Shift+P".
   */
  public String toString()
  {
    String[] names = { "Ctrl+", "Alt+", "Shift+", "Meta+" };
    int[] masks = { InputEvent.CTRL_MASK, InputEvent.ALT_MASK, InputEvent.SHIFT_MASK,
                    InputEvent.META_MASK };
    StringBuffer text = new StringBuffer();
    for (int i = 0; i < masks.length; i++)
      if ((_modifiers & masks[i]) != 0)
        text.append(names[i]);
    return text.append(KeyEvent.getKeyText(_keyCode)).toString();
  }

  private final int _keyCode;
  private final int _modifiers;
}
