/*
 * Reads and writes a whole array-valued indexed bean property through the descriptor's plain read
 * and write methods. invokeMethod makes the reflective calls and reports errors.
 */
package oracle.forms.beans;

import java.beans.IndexedPropertyDescriptor;
import java.lang.reflect.Method;

import oracle.forms.ui.BeanManager;

/**
 * IndexedPropertyArrayPM is a MethodHelperPM, but which is an array
 */
public class IndexedPropertyArrayPM extends MethodHelperPM {

  private Method mRead = null;
  private Method mWrite = null;

  public IndexedPropertyArrayPM(BeanManager owner, IndexedPropertyDescriptor desc,Class propClass) {
    super(owner,propClass);
    mRead = desc.getReadMethod();
    mWrite = desc.getWriteMethod();
  }

  public Object getProperty() {
    // Null is returned both when the getter fails and when the property itself is null.
    if (invokeMethod(mRead, null)) {
      return getResult();
    } else {
      return null;
    }
  }

  public boolean setProperty(Object val) {
    // The whole array is the write method's only argument; the return value is invokeMethod's
    // success flag.
    final int argc=1;
    Object args[] = new Object[argc];
    args[0] = val;
    return invokeMethod(mWrite, args);
  }
}
