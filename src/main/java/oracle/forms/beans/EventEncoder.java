package oracle.forms.beans;

import java.util.EventObject;

/**
 * EventEncoder writes out an event as string <event id> <event parameters>.
 * The subclass must implement these functions for the particular class.
 * The EventEncoder is written to support the subclasses
 *
 */
public class EventEncoder extends FormsEncoder {

  /**
   * Cached class object, filled on first construction.
   */
  static Class eventObjectClass;

  public EventEncoder() {
    super(eventObjectClass==null?(eventObjectClass=loadClass("java.util.EventObject")):eventObjectClass);
  }

  /**
   * Create a EventEncoder for the given class.
   */
  public EventEncoder(Class eventType) {
    super(eventType);
  }

  /**
   * Events are only sent outward, so decoding always yields null.
   */
  public Object fromString(String id) {
    return null;
  }

  /**
   * Convert into a string <event id>
   * This function is overidden by the subcasses for specific events.
   */
  public String toString(Object val) {
    // Throws ClassCastException if val is not an EventObject and NullPointerException on null.
    return ((EventObject) val).toString();
  }

  /**
   * Convert into sting containing the parameters for the event
   * Subclasses must override this method
   **
   */
  public String getParameters(Object val) {
    // The base event has no parameters; subclasses append their own, such as coordinates or a
    // state.
    return "";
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
