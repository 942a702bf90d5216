package oracle.forms.beans;

import java.lang.reflect.Method;

import oracle.forms.ui.BeanManager;

/**
 * PropertyManager for one event set of the bean: setting it to true registers the BeanManager as
 * the listener (through the bean's add method), so the bean's events reach the server as custom
 * events; false removes it again.
 */
public class ListenerPM extends MethodHelperPM
{
  static Class booleanClass;

  private Method mAdd;
  private Method mRemove;
  private boolean mListening = false;

  public ListenerPM(BeanManager owner, Method add, Method remove)
  {
    // The Boolean class is looked up only once and kept in a static field shared by all instances.
    super(owner, booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass);
    mAdd = add;
    mRemove = remove;
  }

  public Object getProperty()
  {
    return mListening ? Boolean.TRUE : Boolean.FALSE;
  }

  public boolean setProperty(Object value)
  {
    boolean listen = Boolean.TRUE.equals(value);
    // Setting the current state again succeeds without calling the bean.
    if (listen == mListening)
      return true;
    Method method = listen ? mAdd : mRemove;
    // With no add or remove method for this direction the call fails, and the state stays as it
    // was.
    if (method == null)
      return false;
    // The BeanManager implements every listener interface the bean can take.
    if (!invokeMethod(method, new Object[] { getManager() }))
      return false;
    // The state changes only after the bean call succeeded, so a failed call leaves it unchanged
    // and can be tried again.
    mListening = listen;
    return true;
  }

  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
