package oracle.forms.beans;

import java.awt.event.KeyEvent;

/**
 * KeyEventEncoder writes out an event as string <event id> <event parameters>.
 *
 */
public class KeyEventEncoder extends EventEncoder {

  public KeyEventEncoder() {
    super(KeyEvent.class);
  }

  /**
   * Convert into a string <event id>. Event ids come from the KeyEvent class; other ids keep
   * "KEY_EVENT".
   */
  public String toString(Object val) {
    KeyEvent event = (KeyEvent) val;
    // Kept for a null event, or for any id other than pressed, released or typed.
    String eventName = "KEY_EVENT";
    if (event != null) {
      if (event.getID() == KeyEvent.KEY_PRESSED) {
        eventName = "KEY_PRESSED";
      } else if (event.getID() == KeyEvent.KEY_RELEASED) {
        eventName = "KEY_RELEASED";
      } else if (event.getID() == KeyEvent.KEY_TYPED) {
        eventName = "KEY_TYPED";
      }
    }
    return eventName;
  }

  /**
   * Convert into a string <event parameters>: "keyCode,keyChar,modifiers". For example Shift+A
   * pressed gives "65,A,1"; a key with no character leaves the middle part empty, as in "112,,0"
   * for F1.
   */
  public String getParameters(Object val) {
    KeyEvent event = (KeyEvent) val;
    String params = "";
    if (event != null) {
      char c = event.getKeyChar();
      // CHAR_UNDEFINED is written as an empty middle field, so the text always has three
      // comma-separated parts. The modifiers are the old mask bits, where Shift is 1.
      params = new StringBuffer().append(event.getKeyCode()).append(",")
                 .append(c == KeyEvent.CHAR_UNDEFINED ? "" : String.valueOf(c)).append(",")
                 .append(event.getModifiers()).toString();
    }
    return params;
  }
}
