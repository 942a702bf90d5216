package oracle.forms.beans;

import java.beans.PropertyChangeEvent;

/**
 * PropertyChangeEventEncoder writes out an event as string <event id> <event parameters>.
 *
 */
public class PropertyChangeEventEncoder extends EventEncoder {

  static Class propertyChangeEventClass;
  public PropertyChangeEventEncoder() {
    super(propertyChangeEventClass==null?(propertyChangeEventClass=loadClass("java.beans.PropertyChangeEvent")):propertyChangeEventClass);
  }


  /**
   * Convert into a string <event id>. the event class is java.beans.PropertyChangeEvent,
   * which provides a getPropertyName() method.
   */
  public String toString(Object val) {
 	// All property changes share one id; the property name goes into the parameters.
 	return "PROPERTY_CHANGE_EVENT";
  }

  /**
   * Convert into a string <event name>. Here, the event name is the name of the property.
   */
  public String getParameters(Object val) {
  	PropertyChangeEvent event = (PropertyChangeEvent) val;
 	String eventType = "";
 	if (event != null) {
 		// May be null when the event names no single property.
 		eventType = event.getPropertyName();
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
