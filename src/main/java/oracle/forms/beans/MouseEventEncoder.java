/*
 * Encodes mouse events for transport as an event name from toString and a parameter string from
 * getParameters. Decoding is inherited from EventEncoder, whose fromString returns null.
 */
package oracle.forms.beans;

import java.awt.event.MouseEvent;

/**
 * MouseEventEncoder writes out an event as string <event id> <event parameters>.
 *
 */
public class MouseEventEncoder extends EventEncoder {

  static Class mouseEventClass;

  public MouseEventEncoder() {
    // The event class is loaded by name on the first construction and reused from the static field
    // afterwards.
    super(mouseEventClass==null?(mouseEventClass=loadClass("java.awt.event.MouseEvent")):mouseEventClass);
  }


  /**
   * Convert into a string <event id> from MouseEvent class.
   */
  public String toString(Object val) {
   	MouseEvent event = (MouseEvent) val;
 	String eventName = "MOUSE_EVENT";
 	// Checks run in this order and the first matching ID wins; a null event or an ID that matches
 	// none keeps the default MOUSE_EVENT.
 	if (event != null) {
 		if(event.getID() == java.awt.event.MouseEvent.MOUSE_CLICKED) {
 			eventName = "MOUSE_CLICKED";
 		} else if(event.getID() == java.awt.event.MouseEvent.MOUSE_DRAGGED) {
 			eventName = "MOUSE_DRAGGED";
 		} else if(event.getID() == java.awt.event.MouseEvent.MOUSE_ENTERED) {
 			eventName = "MOUSE_ENTERED";
 		} else if(event.getID() == java.awt.event.MouseEvent.MOUSE_EXITED) {
 			eventName = "MOUSE_EXITED";
 		} else if(event.getID() == 500) {
 			eventName = "MOUSE_FIRST";
 		} else if(event.getID() == 506) {
 			eventName = "MOUSE_LAST";
 		} else if(event.getID() == java.awt.event.MouseEvent.MOUSE_MOVED) {
 			eventName = "MOUSE_MOVED";
 		} else if(event.getID() == java.awt.event.MouseEvent.MOUSE_PRESSED) {
 			eventName = "MOUSE_PRESSED";
 		} else if(event.getID() == java.awt.event.MouseEvent.MOUSE_RELEASED) {
 			eventName = "MOUSE_RELEASED";
 		}
 	}
 	return eventName;
  }
  /**
   * Convert into a string <event parameters>.
   */
  public String getParameters(Object val) {
   	MouseEvent event = (MouseEvent) val;
 	String params = "";
 	if(event != null) {
 		// Position is space-separated and the click count follows a comma, e.g. x=10, y=20 and two
 		// clicks give "10 20,2"; a null event gives an empty string.
 		params = (new StringBuffer().append(event.getX()).append(" ").append(event.getY()).
                  append(",").append(event.getClickCount())).toString();
 	}

    return params;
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
