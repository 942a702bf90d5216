/*
 * Hosts one AWT component, created by reflection from the class name given through the BEAN_NAME
 * property, and routes property reads and writes either to that component's introspected
 * properties or to a VBeanDelegate. Both init and a BEAN_NAME write try the instantiation. A
 * BEAN_NAME write is refused once a bean exists. One BeanManager is shared by all methods: it
 * holds the handler, the bean, debug logging and the per-property managers, and it finds Encoders
 * that convert values to and from strings. Once the bean is displayable, a non-lightweight bean
 * gets a HeavyBeanManager, and an Applet bean gets the handler as its stub and is then started.
 */
package oracle.forms.ui;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.util.EventListener;
import java.util.EventObject;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.util.FocusUtils;
import oracle.forms.beans.Encoder;
import oracle.forms.beans.PropertyManager;
import oracle.forms.handler.HeavyBeanManager;
import oracle.forms.handler.IHandler;
import oracle.forms.handler.JavaContainer;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VBeanDelegate;

/**
 * Manages an enclosed bean (an instance of <code>java.awt.Component</code>)
 */
public class VBean
  extends LWContainer
  implements IView
{

  /**
   * Receives the property, listener and repaint calls that this class does not answer itself.
   */
  private IView mDelegate;

  /**
   * Null until instantiateBean assigns it; once it is set, further BEAN_NAME writes return false.
   */
  private Component mBean;
  
  private IHandler mHandler;

  private String mBeanName;
  
  /**
   * Becomes true the first time addManager finds the bean displayable, so heavyweight and applet
   * setup runs at most once.
   */
  private boolean mHasPeer;

  private BeanManager mManager;
  

  /**
   * The property id for the fully qualified bean name
   */
  public static final ID BEAN_NAME = ID.registerProperty("beanName");
  
  /**
   * The property id for the debug mode
   */
  public static final ID DEBUG_MODE = ID.registerProperty("debugMode");
  
  /**
   * The property id  for delivering an event
   */
  public static final ID DELIVER_EVENT = ID.registerProperty("deliverEvent");
  
  /**
   * The id of the focus event
   */
  public static final ID FOCUS_EVENT = ID.registerProperty("FOCUS_EVENT");
  
  /**
   * The id of the key event
   */
  public static final ID KEY_EVENT = ID.registerProperty("KEY_EVENT");
  


  /**
   * Constructs the VBean
   */
  public VBean()
  {
    // add(mBean) passes no constraint, so BorderLayout puts the bean in the center and it fills
    // this container.
    setLayout(new BorderLayout());
    
    mManager = new BeanManager();
    mDelegate = new VBeanDelegate(this);
  }
  
  /**
   * Returns the enclosed bean
   */
  public final Component getBean()
  {
    return mBean;
  }
  

  /**
   * Gets the associated handler
   */
  public final IHandler getHandler()
  {
    return mHandler;
  }
  
  
  public void addNotify()
  {
    // The superclass call comes first so the child bean can become displayable before addManager
    // checks isDisplayable.
    super.addNotify();
    
    // Covers a bean that was added while this container was not yet displayable; instantiateBean
    // makes the same call for the reverse order.
    addManager();
  }

  public void init(IHandler handler)
  {
    mDelegate.init(handler);
    // The handler must be stored before instantiateBean, because addManager hands getHandler() to
    // an applet bean as its stub.
    mHandler = handler;
    mManager.setHandler(handler);
    
    instantiateBean();
  }
  
  public void destroy()
  {
    // Only an Applet bean is torn down, by stop then destroy; any other bean is left untouched.
    if (getBean() instanceof Applet)
    {
      Applet app = (Applet) getBean();
      app.stop();
      app.destroy();
    }
  }
  
  public Object getProperty(ID propertyID)
  {
    // Return bean name instead of bean
    if (propertyID == BEAN_NAME)
    {
      return mBeanName;
    }  
    // Return debug mode 
    else if (propertyID == DEBUG_MODE)
    {
      return mManager.getDebugMode();
    }
    else if (propertyID != ID.ALL_PROPERTIES && propertyID != ID.ALL_LISTENERS)
    {      
      // IDs that are registered by name go to the bean's own properties as strings; unregistered
      // IDs fall through to the delegate.
      if (ID.isRegistered(propertyID.toString()))
      {
        return getBeanProperty(propertyID);
      }
      else
      {
        return mDelegate.getProperty(propertyID);
      }      
    }
    else
    {
      // ALL_PROPERTIES and ALL_LISTENERS are answered only by the delegate, as an array.
      return (Object[]) mDelegate.getProperty(propertyID);
    }    
  }
  
  public boolean setProperty(ID propertyID, Object value)
  {
    boolean result = false;    
    if (propertyID == BEAN_NAME) 
    {
      // beanName can be set only once
      if (getBean() != null)
      {
        // A second BEAN_NAME write returns false and keeps the existing bean.
        return result;
      }
      mBeanName = (String)value;
      mManager.log("Setting beanName to " + value);      
      instantiateBean();
      return true;
    }
    else if (propertyID == DEBUG_MODE)
    {
      // Set debug mode
      mManager.setDebugMode((String)value);
      return true;
    }    
    else if (ID.isRegistered(propertyID.toString()))
    {      
      if (propertyID == DELIVER_EVENT)
      {
        // The value must be an EventObject, otherwise the cast throws; the event is dispatched
        // before it is logged.
        mManager.dispatchEvent((EventObject)value);
        mManager.log("Setting deliverEvent to " + 
           ((EventObject)value).toString());
        return true;
      }
      result = setBeanProperty(propertyID, value);
    }    
    // The delegate is consulted only when no bean property accepted the value, and always for
    // unregistered IDs.
    return (result ? result : mDelegate.setProperty(propertyID, value));
  }


  public void addListener(Class  listener, EventListener ihandler)
  {
    mDelegate.addListener(listener, ihandler);
  }
  

  public void removeListener(Class  listener, EventListener ihandler)
  {
    mDelegate.removeListener(listener, ihandler);
  }
  

  public void repaint(Rectangle bounds)
  {
    mDelegate.repaint(bounds);  
  }

  /**
   * The IView container operations are ignored; the bean added in instantiateBean is the only
   * child.
   */
  public void add(Object constraints, int index) 
  {
  }

  public void remove(Object constraints) 
  {
  }

  public void removeAll() 
  {
  }
  
  public void dispatchCustomEvent(CustomEvent event)
  {
    mManager.dispatchCustomEvent(event);
  }
  

  public void addCustomListener(CustomListener listener)
  {
    mManager.addCustomListener(listener);
  }
  

  public void removeCustomListener(CustomListener listener)
  {
    mManager.removeCustomListener(listener);
  }

  /**
   * Subclass hook, called after the bean has been added and addManager has run.
   */
  protected void initializeBean()
  {
  }
  
  private void addManager()
  {
    // If the bean is not yet displayable, mHasPeer stays false and the next addManager call checks
    // again.
    if (!mHasPeer && (getBean() != null))
    {
      mHasPeer = getBean().isDisplayable();

      if (mHasPeer)
      {
		/** Heavyweight bean support. */
        if (!getBean().isLightweight())
        {
          new HeavyBeanManager(getBean(), mManager);
          mManager.log("Heavyweight bean " + mBeanName);
        }
		/** Applet support. */
        if (getBean() instanceof Applet)
        {
          Applet app = (Applet) getBean();
          mManager.log("Applet bean " + mBeanName);
          // The stub is set before init and start, as the applet lifecycle requires.
          app.setStub(getHandler());
          app.init();
          app.start();
        }
      }
    }
  }

  /**
   * Instantiates the enclosed bean
   */
  private void instantiateBean()
  {
    // Reads through getProperty, which returns mBeanName for BEAN_NAME.
    String beanName = (String)getProperty(BEAN_NAME);
    if (beanName != null)
    {	
      try 
      {
        /**
         * Get the class from the bean name and instantiate the
         * bean (a view).
         */
        Class beanClass = Class.forName(beanName);
        // The class needs a public no-argument constructor and must be a Component; a failure here
        // is caught and logged, and mBean stays null.
        mBean = (Component) beanClass.newInstance();
        mManager.setBean(mBean, beanName);
        mManager.introspectBean(beanClass);     
        add(mBean);
        addManager();
        initializeBean();
      } 
      catch (Exception e)
      {
        mManager.error("Failed to instantiate class: " 
          + beanName + " " + e);
      }  
      // Runs after the try/catch, so debug caching stops whether or not instantiation succeeded.
      mManager.stopDebugCaching();   
    }
  }
  

  /**
   * A String or null value is returned unchanged. Any other value is turned into a string by the
   * Encoder for the property's type. If there is no Encoder, an error is logged and null is
   * returned.
   */
  private Object getBeanProperty(ID id)
  {
    Object value = null;
    
    if (mManager != null)
    {
      PropertyManager pm = mManager.get(id);
      if (pm != null)
      {
        value = pm.getProperty();
        /**
         * If  value from the bean is not a string then
         * get the converter of this property and convert
         * it.
         */
        if (value != null && 
           value.getClass() != (stringClass==null? 
           (stringClass = loadClass("java.lang.String")):stringClass))
        {
          Encoder pconv = BeanManager.findEncoder(pm.getType());
          if (pconv == null)
          {
            mManager.error("null Encoder found for type = "
              + mManager.printType(pm.getType()));
              return null;
          }
          value = pconv.toString(value);
        }
      }
      else
      {
        mManager.warning("null PropertyManager for id = " + id);
      }
      mManager.log("Got " + id + " = " + value);
      
    }
    return value;
  }
  

  /**
   * A String value aimed at a property of another type is decoded with Encoder.fromString; any
   * other value is passed on as is. The method returns false when there is no PropertyManager or
   * no Encoder.
   */
  private boolean setBeanProperty(ID id, Object value)
  {
    boolean succeeded = false;
    Object origValue = value; // save the value
    
    if (mManager != null)
    {
      PropertyManager pm = mManager.get(id);
      if (pm != null)
      {
        mManager.log("Setting " + id + " to " + value);
        if (value != null && 
           value.getClass() == (stringClass==null? 
           (stringClass = loadClass("java.lang.String")):stringClass) && 
           value.getClass() != pm.getType())
        {
          Encoder pconv = BeanManager.findEncoder(pm.getType());
          if (pconv != null)
          {
            mManager.tablog("found " + pconv.getClass().getName() +
              " for " + mManager.printType(pm.getType()));
                             
            value =
            pconv.fromString((String)value);
            succeeded = pm.setProperty(value);
          }
          else
          {
            mManager.error("null Encoder found for type = "
              + mManager.printType(pm.getType()));
          }
        }
        else
        {
          succeeded = pm.setProperty(origValue);
        }

      }
    }
    
    return succeeded;
  }
  
  public boolean isFocusTraversable()
  {
    // The handler is cast to JavaContainer, so this assumes init has been called with such a
    // handler.
    if ((((JavaContainer)mHandler).isServerFocusRequest()  ||
       (isVisible() && isActive()))
       && FocusUtils.areNewFocusAPIsAvailable())
    {
      return true;
    }
    else
    {
      return super.isFocusTraversable();
    } 
  }
  
  /**
   * Returns the runtime representation of the type 
   * identified by <code>name</code>. 
   * 
   * @param name The name of the type.
   */
  static Class loadClass(String name)
  {
    // Turns the checked ClassNotFoundException into a NoClassDefFoundError.
    try
    {	
      return Class.forName(name);
    }
    catch(ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  /**
   * Filled lazily on the first String comparison in getBeanProperty or setBeanProperty, and shared
   * by all instances.
   */
  static Class stringClass;

	}
