/*
 * Shared base for property managers that act on the bean through reflection: a subclass calls
 * invokeMethod with a method and its arguments, then reads the outcome through getResult. Each
 * call overwrites the single stored result, so getResult must follow the matching invoke.
 */
package oracle.forms.beans;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.forms.ui.BeanManager;

/**
 * PropertyManager helper that invokes methods on the managed bean
 **
 */


public class MethodHelperPM extends PropertyManager {

  private Object mResult = null;

  public MethodHelperPM(BeanManager owner,Class propertyType) {
    super(owner,propertyType);
  }

  /**
   * Invoke the method on the bean and keep its result.
   **
   */
  public boolean invokeMethod(Method method, Object args[]) {
    // Every exception, including one thrown inside the bean method, is caught and logged instead
    // of propagated.
    try {
      getManager().tablog("Invoking " + method.getName());
      mResult = method.invoke(getManager().getBean(), args);
      return true;
    }
    catch (Exception e) {
      getManager().error("Method invocation failed for " + method.getName() +
                         ": " + e);
      if (e instanceof InvocationTargetException) {
        getManager().error(((InvocationTargetException) e).getTargetException().
                           toString());
      }
    }
    // Clearing the result here makes getResult return null after any false return.
    mResult = null;
    return false;
  }

  public Object getResult() {
    return mResult;
  }
}
