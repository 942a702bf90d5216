package oracle.forms.beans;

import java.awt.event.ItemEvent;

/**
 * ItemEventEncoder writes out an event as string <event id> <event parameters>.
 *
 */
public class ItemEventEncoder extends EventEncoder {

  static Class itemEventClass;

  public ItemEventEncoder() {
    super(itemEventClass==null?(itemEventClass=loadClass("java.awt.event.ItemEvent")):itemEventClass);
  }


  /**
   * Convert into a string <event id>. Event Ids come from ItemEvent class
   */
  public String toString(Object val) {
   	ItemEvent event = (ItemEvent) val;
 	String eventName = "ITEM_EVENT";
 	if (event != null) {
 		 // Compares against the literal id 701 rather than a named constant; other ids keep
 		 // "ITEM_EVENT".
 		 if(event.getID() == 701) {
 			eventName = "ITEM_STATE_CHANGED";
 		}
 	}
 	return eventName;
  }

  /**
   * Convert into a string <event parameters>. The parameter is the type of item event
   */
  public String getParameters(Object val) {
  	ItemEvent event = (ItemEvent) val;
 	String eventType = "";
 	if (event != null) {
 		if (event.getID() == 701) {
 			// Any state other than SELECTED is reported as DESELECTED.
 			if (event.getStateChange() == event.SELECTED) {
 				eventType = "SELECTED";
 			} else {
 				eventType = "DESELECTED";
 			}
 		}
 	}
 	return eventType;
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
