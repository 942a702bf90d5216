/*
 * Exposes one bean property through the getter and setter taken from its PropertyDescriptor, both
 * called reflectively by the inherited invokeMethod. The descriptor's property type becomes this
 * manager's type.
 */
package oracle.forms.beans;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

import oracle.forms.ui.BeanManager;

/**
 * PropertyManager for a bean property's getter and setter
 **
 */


public class PropertyPM extends MethodHelperPM {

  private Method mRead = null;
  private Method mWrite = null;

  public PropertyPM(BeanManager owner, PropertyDescriptor desc) {
    super(owner,desc.getPropertyType());
    mRead = desc.getReadMethod();
    mWrite = desc.getWriteMethod();
  }

  /**
   * Get the value for the property.
   **
   */
  public Object getProperty() {
    // Null stands both for a failed getter call and for a property whose value is null.
    if (invokeMethod(mRead, null)) {
      return getResult();
    } else {
      return null;
    }
  }

  public boolean setProperty(Object val) {
    Object args[] = new Object[1];
    args[0] = val;
    return invokeMethod(mWrite, args);
  }
}
