/*
 * Serves event dispatch as a property: setProperty passes the value, which must be an EventObject,
 * to the owning manager's dispatchEvent, while reading returns null. The event class is looked up
 * by name once and cached in a static field.
 */
package oracle.forms.beans;

import java.util.EventObject;

import oracle.forms.ui.BeanManager;

/**
 * This is a PropertyManager for event methods
 */
public class EventPM extends PropertyManager {
  static Class eventObjectClass;
  public EventPM(BeanManager mgr) {
    super(mgr,eventObjectClass==null?(eventObjectClass=loadClass("java.util.EventObject")):eventObjectClass );
  }


  public Object getProperty() {
    return null; // Getting events isn't supported
  }

  public boolean setProperty(Object val) {
    // A value that is not an EventObject fails this cast before anything is dispatched.
    getManager().dispatchEvent((EventObject) val);
    return true;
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
