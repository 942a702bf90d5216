package oracle.forms.beans;

import oracle.forms.ui.BeanManager;

/**
 * Manages one named member of a bean for its BeanManager. This base class only holds a value of
 * its type (a method argument or an index); subclasses read and write the bean itself.
 */
public class PropertyManager
{
  private BeanManager mManager;
  private Class mType;
  private Object mValue;

  public PropertyManager(BeanManager manager, Class type)
  {
    mManager = manager;
    mType = type;
  }

  public final BeanManager getManager()
  {
    return mManager;
  }

  public final Class getType()
  {
    return mType;
  }

  public Object getProperty()
  {
    return mValue;
  }

  public boolean setProperty(Object value)
  {
    // Any value is stored without a check against getType(), and the call always reports success.
    mValue = value;
    return true;
  }
}
