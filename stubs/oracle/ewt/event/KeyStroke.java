/*
 * Stand-in for oracle.ewt.event.KeyStroke, outside code that no package registry serves:
 * a key code with modifiers (java.awt.event.InputEvent masks), such as a menu accelerator.
 */
package oracle.ewt.event;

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

  private final int _keyCode;
  private final int _modifiers;
}
