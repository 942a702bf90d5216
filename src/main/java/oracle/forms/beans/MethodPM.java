package oracle.forms.beans;

import java.lang.reflect.Method;

import oracle.forms.ui.BeanManager;

/**
 * MethodPM is a MethodHelperPM which invokes a method with the values
 * of its argument property managers
 */
public class MethodPM extends MethodHelperPM {

  private Method mMethod=null;
  /**
   * One manager per method argument, read in parameter order.
   */
  private PropertyManager[] mArgPMs;
  private Object[] mParams;

  public MethodPM(BeanManager owner, Method method,PropertyManager[] encoders) {
    super(owner,method.getReturnType());
    mArgPMs=encoders;
    mMethod = method;
    // The argument array is reused across calls, so each call overwrites the last.
    mParams=new Object[mArgPMs.length];
  }

  public Object getProperty() {
    // Returns the result of the last invocation, not a fresh call.
    return getResult();
  }

  public boolean setProperty(Object val) {

      // The incoming val is ignored; arguments come only from the argument managers.
      for (int i = 0; i < mArgPMs.length;i++){
        mParams[i]=mArgPMs[i].getProperty();
      }
      return invokeMethod(mMethod, mParams);
  }
}
