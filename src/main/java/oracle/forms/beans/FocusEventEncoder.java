package oracle.forms.beans;

import java.awt.event.FocusEvent;

/**
 * FocusEventEncoder writes out an event as string <event id> <event parameters>.
 *
 */
public class FocusEventEncoder extends EventEncoder {

  static Class focusEventClass;
  public FocusEventEncoder() {
    super(focusEventClass==null?(focusEventClass=loadClass("java.awt.event.FocusEvent")):focusEventClass);
  }


  /**
   * Convert into a string <event id>. The event IDs for focus events are
   * obtained from FocusEvent class.
   */
  public String toString(Object val) {
    // A null value is allowed and yields the generic name.
    FocusEvent event = (FocusEvent) val;
 	String eventName = "FOCUS_EVENT";
 	if (event != null) {
 		// Only gained and lost are named; any other id keeps "FOCUS_EVENT".
 		if (event.getID() == java.awt.event.FocusEvent.FOCUS_GAINED) {
 			eventName = "FOCUS_GAINED";
 		} else if (event.getID() == java.awt.event.FocusEvent.FOCUS_LOST) {
 			eventName = "FOCUS_LOST";
 		}
 	}
 	return eventName;
  }
  static Class loadClass(String name) {
        Class c = null;
        try {
            c = Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
        return c;
    }
}
