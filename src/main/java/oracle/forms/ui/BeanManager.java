package oracle.forms.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IndexedPropertyDescriptor;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.beans.VetoableChangeListener;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Vector;

import oracle.forms.beans.ArgumentPM;
import oracle.forms.beans.ArrayEncoder;
import oracle.forms.beans.Encoder;
import oracle.forms.beans.EventEncoder;
import oracle.forms.beans.IndexedPropertyArrayPM;
import oracle.forms.beans.IndexedPropertyPM;
import oracle.forms.beans.ListenerPM;
import oracle.forms.beans.MethodPM;
import oracle.forms.beans.PropertyManager;
import oracle.forms.beans.PropertyPM;
import oracle.forms.beans.StringArrayEncoder;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.DebugMode;
import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyMask;

/**
 * PropertyManager factory.  It is used to create managers 
 * for use by Forms to communicate with Java Beans.
 */
public class BeanManager 
	implements ActionListener, ComponentListener, ContainerListener, FocusListener, 
			   ItemListener, KeyListener, MouseListener, PropertyChangeListener, 
			   TextListener, VetoableChangeListener, WindowListener
{
	//internals
    private Component  mBean;
    private Hashtable  mPMs;          //hashtable containing PropertyManagers
    private Vector     mCustomListeners;

	//development support
    private String   mBeanName = "VBean";
    private IHandler mHandler;
    private int      mDbg     = DebugMode.DEBUG_NONE.toID();
    private boolean  mStopCaching = false;
    private boolean  mDbgModeSet  = false;
    private String   mDbgCache    = "";

    //encoders
    private static Hashtable sET;
    private static Class[]   sTypes;
    private static Class[]   sEncoders;

    //pre-load some encoders and types
    static
    {
      sET = new Hashtable();
      // Each entry loads its class once into a static field and reuses it afterwards; classForName
      // turns a missing class into a NoClassDefFoundError, which aborts loading of this class.
      sTypes    = new Class[]
      {
        BeanManager.actionEventClass==null?actionEventClass         =classForName("java.awt.event.ActionEvent"):BeanManager.actionEventClass,             
        BeanManager.booleanClass==null?booleanClass              =classForName("java.lang.Boolean"):BeanManager.booleanClass,                
        BeanManager.byteClass==null?byteClass                 =classForName("java.lang.Byte"):BeanManager.byteClass,                   
        BeanManager.characterClass==null?characterClass            =classForName("java.lang.Character"):BeanManager.characterClass,              
        BeanManager.colorClass==null?colorClass                 =classForName("java.awt.Color"):BeanManager.colorClass,                      
        BeanManager.componentEventClass==null?componentEventClass        =classForName("java.awt.event.ComponentEvent"):BeanManager.componentEventClass,           
        BeanManager.containerEventClass==null?containerEventClass         =classForName("java.awt.event.ContainerEvent"):BeanManager.containerEventClass,            
        BeanManager.dimensionClass==null?dimensionClass             =classForName("java.awt.Dimension"):BeanManager.dimensionClass,                  
        BeanManager.doubleClass==null?doubleClass                =classForName("java.lang.Double"):BeanManager.doubleClass,                 
        BeanManager.eventObjectClass==null?eventObjectClass          =classForName("java.util.EventObject"):BeanManager.eventObjectClass,              
        BeanManager.floatClass==null?floatClass                 =classForName("java.lang.Float"):BeanManager.floatClass,                  
        BeanManager.focusEventClass==null?focusEventClass            =classForName("java.awt.event.FocusEvent"):BeanManager.focusEventClass,                 
        BeanManager.imageClass==null?imageClass                 =classForName("java.awt.Image"):BeanManager.imageClass,                     
        BeanManager.insetsClass==null?insetsClass                 =classForName("java.awt.Insets"):BeanManager.insetsClass,                        
        BeanManager.integerClass==null?integerClass               =classForName("java.lang.Integer"):BeanManager.integerClass,                  
        BeanManager.itemEventClass==null?itemEventClass            =classForName("java.awt.event.ItemEvent"):BeanManager.itemEventClass,              
        BeanManager.keyEventClass==null?keyEventClass             =classForName("java.awt.event.KeyEvent"):BeanManager.keyEventClass,                
        BeanManager.longClass==null?longClass                  =classForName("java.lang.Long"):BeanManager.longClass,                      
        BeanManager.mouseEventClass==null?mouseEventClass            =classForName("java.awt.event.MouseEvent"):BeanManager.mouseEventClass,  
        BeanManager.pointClass==null?pointClass                 =classForName("java.awt.Point"):BeanManager.pointClass,                    
  		BeanManager.propertyChangeEventClass==null?propertyChangeEventClass =classForName("java.beans.PropertyChangeEvent"):BeanManager.propertyChangeEventClass,  
  		BeanManager.rectangleClass==null?rectangleClass            =classForName("java.awt.Rectangle"):BeanManager.rectangleClass,                      
        BeanManager.shortClass==null?shortClass                 =classForName("java.lang.Short"):BeanManager.shortClass,                  
        BeanManager.textEventClass==null?textEventClass             =classForName("java.awt.event.TextEvent"):BeanManager.textEventClass,                  
		BeanManager.windowEventClass==null?windowEventClass            =classForName("java.awt.event.WindowEvent"):BeanManager.windowEventClass          
      };

      // Every class listed here is instantiated through its no-argument constructor in the loop
      // below, so each encoder class needs one.
      sEncoders = new Class[]
      {
        BeanManager.actionEventEncoderClass==null?actionEventEncoderClass    =classForName("oracle.forms.beans.ActionEventEncoder"):BeanManager.actionEventEncoderClass,             
		BeanManager.booleanEncoderClass==null?booleanEncoderClass        =classForName("oracle.forms.beans.BooleanEncoder"):BeanManager.booleanEncoderClass,                
		BeanManager.byteEncoderClass==null?byteEncoderClass           =classForName("oracle.forms.beans.ByteEncoder"):BeanManager.byteEncoderClass,                  
		BeanManager.characterEncoderClass==null?characterEncoderClass      =classForName("oracle.forms.beans.CharacterEncoder"):BeanManager.characterEncoderClass,           
		BeanManager.colorEncoderClass==null?colorEncoderClass           =classForName("oracle.forms.beans.ColorEncoder"):BeanManager.colorEncoderClass,                     
		BeanManager.componentEventEncoderClass==null?componentEventEncoderClass  =classForName("oracle.forms.beans.ComponentEventEncoder"):BeanManager.componentEventEncoderClass,            
		BeanManager.containerEventEncoderClass==null?containerEventEncoderClass   =classForName("oracle.forms.beans.ContainerEventEncoder"):BeanManager.containerEventEncoderClass,
		BeanManager.dimensionEncoderClass==null?dimensionEncoderClass       =classForName("oracle.forms.beans.DimensionEncoder"):BeanManager.dimensionEncoderClass,              
		BeanManager.doubleEncoderClass==null?doubleEncoderClass          =classForName("oracle.forms.beans.DoubleEncoder"):BeanManager.doubleEncoderClass,               
		BeanManager.eventEncoderClass==null?eventEncoderClass           =classForName("oracle.forms.beans.EventEncoder"):BeanManager.eventEncoderClass,                 
		BeanManager.floatEncoderClass==null?floatEncoderClass           =classForName("oracle.forms.beans.FloatEncoder"):BeanManager.floatEncoderClass,                  
		BeanManager.focusEventEncoderClass==null?focusEventEncoderClass      =classForName("oracle.forms.beans.FocusEventEncoder"):BeanManager.focusEventEncoderClass,                
		BeanManager.imageEncoderClass==null?imageEncoderClass           =classForName("oracle.forms.beans.ImageEncoder"):BeanManager.imageEncoderClass,                 
		BeanManager.insetsEncoderClass==null?insetsEncoderClass           =classForName("oracle.forms.beans.InsetsEncoder"):BeanManager.insetsEncoderClass,                    
		BeanManager.integerEncoderClass==null?integerEncoderClass         =classForName("oracle.forms.beans.IntegerEncoder"):BeanManager.integerEncoderClass,             
		BeanManager.itemEventEncoderClass==null?itemEventEncoderClass        =classForName("oracle.forms.beans.ItemEventEncoder"):BeanManager.itemEventEncoderClass,               
		BeanManager.keyEventEncoderClass==null?keyEventEncoderClass         =classForName("oracle.forms.beans.KeyEventEncoder"):BeanManager.keyEventEncoderClass,                 
		BeanManager.longEncoderClass==null?longEncoderClass             =classForName("oracle.forms.beans.LongEncoder"):BeanManager.longEncoderClass,                 
		BeanManager.mouseEventEncoderClass==null?mouseEventEncoderClass      =classForName("oracle.forms.beans.MouseEventEncoder"):BeanManager.mouseEventEncoderClass,       
		BeanManager.pointEncoderClass==null?pointEncoderClass     =classForName("oracle.forms.beans.PointEncoder"):BeanManager.pointEncoderClass,                        
		BeanManager.propertyChangeEventEncoderClass==null?propertyChangeEventEncoderClass =classForName("oracle.forms.beans.PropertyChangeEventEncoder"):BeanManager.propertyChangeEventEncoderClass,
		BeanManager.rectangleEncoderClass==null?rectangleEncoderClass     =classForName("oracle.forms.beans.RectangleEncoder"):BeanManager.rectangleEncoderClass,                  
		BeanManager.shortEncoderClass==null?shortEncoderClass           =classForName("oracle.forms.beans.ShortEncoder"):BeanManager.shortEncoderClass,                  
		BeanManager.textEventEncoderClass==null?textEventEncoderClass       =classForName("oracle.forms.beans.TextEventEncoder"):BeanManager.textEventEncoderClass,                 
		BeanManager.windowEventEncoderClass==null?windowEventEncoderClass      =classForName("oracle.forms.beans.WindowEventEncoder"):BeanManager.windowEventEncoderClass
      };

      //instantiate the encoders
      try
      {
        // sTypes and sEncoders are parallel arrays: the encoder at index i is registered for the
        // type at index i, so both lists must keep the same length and order when an entry is
        // added or removed.
        for (int i=0; i<sTypes.length; i++)
           sET.put(sTypes[i], sEncoders[i].newInstance());
      }
      catch (Exception e){}
    }

	/**
	 * Default constructor
	 */
	public BeanManager() 
	{ 
      mPMs             = new Hashtable();
      mCustomListeners = new Vector();
    }

    /**
     * Find the encoder for the supplied class
     * @param cls The class to find the encoder for
     * @return The Encoder, or null if not found
     */
    public static Encoder findEncoder(Class cls)
    {
      // Primitive types are mapped to their wrapper class first, since encoders are only
      // registered under wrapper classes; int and Integer therefore share one encoder.
      if (cls.isPrimitive()) cls = convertToObjectType(cls);
      // Returns null when no encoder has been registered for this exact class; a subclass of a
      // registered type does not match.
      return (Encoder)sET.get(cls);
    }

    /**
     * Get the PropertyManager with the given ID
     * @param id The ID to match
     * @return The PropertyManager with given ID or null if not found
     */
	public PropertyManager get(ID id)
	{
      return (PropertyManager)mPMs.get(id);
    }

    /**
     * Get the Java Bean
     * @return The Bean
     */
	public final Component getBean()
	{ return mBean; }

    /**
     * Put the PropertyManager with the given ID
     * @param id The ID
     * @param pm The PropertyManager
     */
	public final void put(ID id, PropertyManager pm)
	{ mPMs.put(id,pm); }

    /**
     * Register an encoder
     * @param e The Encoder
     */
    public static void registerEncoder(Encoder e)
    {
      // Keyed by the encoder's own type, so a later registration for the same type replaces the
      // earlier encoder, including a preloaded one.
      sET.put(e.getType(), e);
    }

    /**
     * Set the bean and its name
     * @param bean The bean
     * @param beanName The name of the Bean
     */
	public final void setBean(Component bean, String beanName)
	{ mBean = bean; mBeanName = beanName; }

    /**
     * Set the Handler
     * @param h The Handler
     */
	public final void setHandler(IHandler h)
	{
	  mHandler = h;
    }

    /**
     * String value of this.
     * @return The String value of this
     */	  
    public String toString()
    {
      // mBean must have been set through setBean before this is called.
      return this.getClass().getName() + " for " + mBean.getClass().getName();
    }

    /**
     * Introspect the specified Bean class
     * @param cls The Bean class
     */	  
    public void introspectBean(Class cls)
    {
      try
      {
        // The first BeanInfo stops at java.awt.Component, so properties and methods inherited from
        // Component and its superclasses are left out and only those the bean class adds are
        // registered.
        BeanInfo componentInfo = Introspector.getBeanInfo(cls,componentClass==null?componentClass =classForName("java.awt.Component"):componentClass);
        // Listeners are taken from the full BeanInfo, including those inherited from Component, so
        // standard AWT events of the bean can be listened for as well.
        BeanInfo beaninfo      = Introspector.getBeanInfo(cls);
        
        //register the properties
        registerProperties(componentInfo);

        //register the methods
        registerMethods(componentInfo);

        //register the events
        registerListeners(beaninfo);
      }
      catch(Exception e)
      {
        // Any failure during introspection is reported through error and does not reach the
        // caller, so a bean may end up with only part of its members registered.
        error("Failed to introspect class: " + cls + " " + e);
      }
    }
/*
*****************************************************************************

D E B U G G I N G   M E T H O D S

*****************************************************************************
*/

    /**
     * Write a debug message
     * @param msg The message
     */	  
    private void debug(String msg)
    {
      //implement the debugging cache
      if (!mDbgCache.equals("") && mDbgModeSet)
      {
         // The first message after a debug mode has been set also flushes everything collected
         // earlier, then empties the collected text so it is printed only once.
         System.out.println(mDbgCache);
         System.out.println("*** " +  mBeanName + " " + msg);
         mDbgCache = "";
      }
      else if (mDbgModeSet)
      {
         System.out.println("*** " +  mBeanName + " " + msg);
      }
      else if (!mDbgModeSet)
      {
         // Until a valid debug mode is set, messages are collected in memory rather than printed,
         // so output from introspection that runs before the mode is known is kept.
         mDbgCache += "\n*** " +  mBeanName + " " + msg;
      }
    }

    /**
     * Write an error message if debugging is on
     * @param msg The message
     */	  
    public void error(String msg)
    {
      // Until stopDebugCaching is called every error is passed on to debug regardless of the debug
      // mode; afterwards only the ERROR and ALL modes let it through.
      if (!mStopCaching || mDbg == DebugMode.DEBUG_ERROR.toID() || mDbg == DebugMode.DEBUG_ALL.toID())
        debug("    " + msg);
    }

    /**
     * Return the String rep of the debug mode.
     * @return The String rep of the debug mode
     */	  
    public String getDebugMode()
    {
      return DebugMode.toString(mDbg);
    }

    /**
     * Write a log message if debugging is on
     * @param msg The message
     */	  
    public void log(String msg)
    {
      // Same rule as error: before caching stops, every log message is passed on; afterwards only
      // the LOG and ALL modes pass it.
      if (!mStopCaching || mDbg == DebugMode.DEBUG_LOG.toID() || mDbg == DebugMode.DEBUG_ALL.toID())
        debug(msg);
    }

    /**
     * Get the String rep of the type
     * @param c The Class
     * @return The String rep of the type
     */	  
    public String printType(Class c)
    {
      // Array types are shown as their component type in brackets, e.g. "[java.lang.String]".
      if (c.isArray()) 
        return "[" + c.getComponentType().getName() + "]";
      else
		return c.getName();
	}

    /**
     * Set the debug mode
     * @param mode The String rep of the mode
     */
    public void setDebugMode(String mode)
    {
      mDbg = DebugMode.fromString(mode);
      if (DebugMode.isValid(mDbg))
      {
        // Only a mode that DebugMode accepts turns printing on; an unknown string resets the mode
        // to none and leaves messages being collected.
        mDbgModeSet = true;
        log("Setting debugMode to " + mode);
      }
      else
        mDbg = DebugMode.DEBUG_NONE.toID();
    }

    /**
     * Stop caching of messages and begin writing them
     */
    public void stopDebugCaching()
    {
      mStopCaching = true;
    }

    /**
     * Write a table log message if debugging is on
     * @param msg The message
     */	  
    public void tablog(String msg)
    {
      log("    " + msg);
    }

    /**
     * Write a warning message if debugging is on
     * @param msg The message
     */	  
    public void warning(String msg)
    {
      // Same rule as error: before caching stops, every warning is passed on; afterwards only the
      // WARNING and ALL modes pass it.
      if (!mStopCaching || mDbg == DebugMode.DEBUG_WARNING.toID() || mDbg == DebugMode.DEBUG_ALL.toID())
        debug(msg);
    }

/*
*****************************************************************************

E V E N T   N O T I F I C A T I O N   M E T H O D S

*****************************************************************************
*/

    /**
     * Add a CustomListener
     * @param l The CustomListener
     */
    public void addCustomListener(CustomListener l)
    {
      // Adding and removing listeners lock on the Vector so that both never run at the same time.
      synchronized (mCustomListeners)
      {
        mCustomListeners.addElement(l);
      }
    }

    /**
     * Dispatch a CustomEvent
     * @param event The CustomEvent
     */
    public void dispatchCustomEvent(CustomEvent event)
    {
      // Listeners are walked in the order they were added; the enumeration is taken outside the
      // lock used by add and remove.
      Enumeration e = mCustomListeners.elements();

      log("Dispatching " + event.getName());

      while(e.hasMoreElements())
        ((CustomListener)e.nextElement()).customActionPerformed(event);
    }

    /**
     * Dispatch an EventObject
     * @param event The EventObject
     * @see CustomEvent
     */
    public void dispatchEvent(EventObject event)
    {
      // The lookup uses the runtime class of the event, so only event classes that have an encoder
      // of their own are dispatched.
      Encoder encoder = findEncoder(event.getClass());

      if (encoder != null)
      {
        String name = encoder.toString(event);

        // Only event encoders supply parameters; the parameters are stored in the handler's DATA
        // property before listeners are told, so a listener reading DATA sees this event's values.
        if (encoder instanceof EventEncoder)
        {
          //put the event parameters into the DATA property
          ID id = ID.registerProperty("DATA");

          try
          {
            mHandler.setProperty(id, ((EventEncoder)encoder).getParameters(event));
          }
          catch (Exception e) {}
        }

        // Listeners are told the name produced by the encoder, with the handler as source.
        dispatchCustomEvent(new CustomEvent(mHandler, name));
      }
      else
      {
        // Events without an encoder are not dispatched; only a warning is written.
        warning("Null Encoder for " + printType(event.getClass()));
      }
    }

	/**
	 * Remove a CustomListener
	 * @param l The CustomListener
	 */
    public void removeCustomListener(CustomListener l)
    {
      synchronized (mCustomListeners)
      {
        mCustomListeners.removeElement(l);
      }
    }

/*
*****************************************************************************

L I S T E N E R   I M P L E M E N T A T I O N S

*****************************************************************************
*/

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The ActionEvent
     */
	public void actionPerformed(ActionEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The ComponentEvent
     */
	public void componentHidden(ComponentEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The ComponentEvent
     */
	public void componentMoved(ComponentEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The ComponentEvent
     */
	public void componentResized(ComponentEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The ComponentEvent
     */
	public void componentShown(ComponentEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The ContainerEvent
     */
	public void componentAdded(ContainerEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The ContainerEvent
     */
	public void componentRemoved(ContainerEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The FocusEvent
     */
	public void focusGained(FocusEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The FocusEvent
     */
	public void focusLost(FocusEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The ItemEvent
     */
	public void itemStateChanged(ItemEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The KeyEvent
     */
	public void keyTyped(KeyEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The KeyEvent
     */
	public void keyPressed(KeyEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The KeyEvent
     */     
	public void keyReleased(KeyEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The MouseEvent
     */
	public void mouseClicked(MouseEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The MouseEvent
     */
	public void mouseEntered(MouseEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The MouseEvent
     */
	public void mouseExited(MouseEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The MouseEvent
     */
	public void mousePressed(MouseEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The MouseEvent
     */
	public void mouseReleased(MouseEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The PropertyChangeEvent
     */
	public void propertyChange(PropertyChangeEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The TextEvent
     */
	public void textValueChanged(TextEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The PropertyChangeEvent
     */
	public void vetoableChange(PropertyChangeEvent evt) 
	{
      dispatchEvent(evt);
	}

	/**
	 * Listen for events and send them as CustomEvents
	 * @param evt The WindowEvent
     */
	public void windowActivated(WindowEvent evt) 
	{
      dispatchEvent(evt);
	}

	/**
	 * Listen for events and send them as CustomEvents
	 * @param evt The WindowEvent
     */
	public void windowClosed(WindowEvent evt) 
	{
      dispatchEvent(evt);
	}

	/**
	 * Listen for events and send them as CustomEvents
	 * @param evt The WindowEvent
     */
	public void windowClosing(WindowEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The WindowEvent
     */     
	public void windowDeactivated(WindowEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The WindowEvent
     */     
	public void windowDeiconified(WindowEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The WindowEvent
     */
	public void windowIconified(WindowEvent evt) 
	{
      dispatchEvent(evt);
	}

    /**
     * Listen for events and send them as CustomEvents
     * @param evt The WindowEvent
     */  
	public void windowOpened(WindowEvent evt) 
	{
      dispatchEvent(evt);
	}

/*
*****************************************************************************

I N T R O S P E C T I O N   H E L P E R   M E T H O D S

*****************************************************************************
*/
    /*
     * Converts a type to its Array counterpart
     * Thus java.lang.Integer becomes java.lang.Integer[] 
     * @param type                   The class to convert
     * @return                       The array class corresponding to type            
     */
    private Class convertToArrayType(Class type)
    {
      // A zero-length array is created only to obtain its class, for example Integer[] from
      // Integer.
      return Array.newInstance(type, 0).getClass();
    }

    /*
     * Helper method to return a name made of a prefix and the base name with an uppercased initial.
     * @param name The base name of the method or listener
     * @param prefix The prefix
     * @return String A composite string with uppercased initial and a prefix
     */
    private String getPrefixedName(String name, String prefix)
    {
      // The first character of name is upper-cased, so name must hold at least one character;
      // "size" with prefix "p" gives "pSize".
      return prefix + name.substring(0,1).toUpperCase() + name.substring(1);
    }
  
    /*
     * Returns a name of the type [l]Name
     * @param name The base name of the listener
     * @return String The prefix followed by name
     */
    private String getUniqueListenerName(String name)
    {
      return getPrefixedName(name, "l");
    }
  
    /*
     * Returns a unique name of the type [m]Name
     * @param name The base name of the method
     * @return String The prefix followed by name
     */
    private String getUniqueMethodName(String name)
    {
      // The "m" prefix keeps method IDs apart from property IDs ("p") and listener IDs ("l") that
      // are built from the same bean name.
      String mid   = getPrefixedName(name, "m");
      String fqn = mid;
      int    i     = 0;
  
      // A method name is made unique by appending a counter while the name is already bound to a
      // manager, so overloads do not replace each other: the first overload of "foo" gets "mFoo",
      // the next "mFoo_0", then "mFoo_1".
      while (get(ID.registerProperty(fqn))!=null)
        fqn = mid + "_" + i++;
  
      return fqn;
    }

	/*
	 * Returns a name of the type [p]Name
	 * @param name The base name of the property
	 * @return String The prefix followed by name
	 */
	private String getUniquePropName(String name)
	{
	  return getPrefixedName(name, "p");
	}
  
    /*
     * Registers an array encoder for the given array class
     * @param cls The array class
     */
    private void registerArrayEncoder(Class cls)
    {
      //get the component type as an object
      Class comp = convertToObjectType(cls.getComponentType());
  
      //check against strings
      if (comp == (stringClass==null?stringClass = classForName("java.lang.String"):stringClass) || comp == (characterClass==null?characterClass = classForName("java.lang.Character"):characterClass) || comp == Character.TYPE)
      {
        //create a string encoder
        registerEncoder(new StringArrayEncoder(cls, ","));
      }
      else
      {
        //find the encoder for component type
        Encoder encoder = findEncoder(comp);
		
        //register array encoder for component
        if (encoder!=null)
          registerEncoder(new ArrayEncoder(cls, encoder,","));
      }
    }
    
    /*
     * Registers an indexed property.
     * The process works like this:
     * 1. Create a PropertyManager for the "index" property
     * 2. Wrap it in an IndexedPropertyPM for the indexed methods
     * 3. Create an IndexedPropertyArrayPM for the array property if it can be read and written
     * @param name The name of property
     * @param ip   The IndexedPropertyDescriptor
     * @return PropertyManager The manager for the property
     */
    private PropertyManager registerIndexedProperty(String name, IndexedPropertyDescriptor ip)
    {
      IndexedPropertyPM index = null;
      // The indexed element type is mapped to its wrapper class so that an int element becomes
      // Integer and the array class below becomes Integer[].
      Class             type  = convertToObjectType(ip.getIndexedPropertyType());
  
      //create an array of the indexed property type, i.e. if type is java.lang.Integer, create java.lang.Integer[]
      Class array = convertToArrayType(type);
  
      //create the property manager for index
      PropertyManager indexpm = new PropertyManager(this, integerClass==null?integerClass = classForName("java.lang.Integer"):integerClass);
  
      //wrap the manager around an IndexedPropertyPM
      index = new IndexedPropertyPM(this, ip, indexpm, type);
  
      //create and register the index PM
      ID indexID = ID.registerProperty(name + "Index");
      tablog("int " + name + "Index");
      put(indexID, indexpm);
  
      //register an array property manager if present
      if (ip.getWriteMethod()!=null && ip.getReadMethod()!=null)
      {
        IndexedPropertyArrayPM pm   = new IndexedPropertyArrayPM(this, ip, array);
        ID                     id   = ID.registerProperty(name + "[]");
        tablog(printType(array) + " " + name + "[]");
        put(id, pm);
      }
  
      //return index class reference
      return index;
    }

    /*
     * Registers any listeners
     * @param ml   The BeanInfo
     */
    private void registerListeners(BeanInfo ml)
    {
      log("Registering listeners");
	  
      EventSetDescriptor[] events = ml.getEventSetDescriptors();
  
      for (int i=0;i<events.length;i++)
      {
        // The listener ID is built from the simple class name of the listener interface, so
        // java.awt.event.ActionListener becomes "lActionListener".
        String name      = events[i].getListenerType().getName();
        String m         = getUniqueListenerName(name.substring(name.lastIndexOf(".")+1));
        tablog(m);
        ID     id        = ID.registerProperty(m);
        Method addm      = events[i].getAddListenerMethod();
        Method rem       = events[i].getRemoveListenerMethod();
        // Each ListenerPM keeps the add and remove methods of its event set so the listener can be
        // attached and detached later.
        ListenerPM pm    = new ListenerPM(this, addm, rem);
        put(id, pm);
      }
    }
  
    /*
     * Registers any methods found with BeanInfo class
     * @param ml   The BeanInfo
     */
    private void registerMethods(BeanInfo ml)
    { 
      log("Registering methods");
      //get the MethodDescriptors
      MethodDescriptor []md = ml.getMethodDescriptors();
  
      //register any methods
      for (int c=0;c<md.length;c++)
      {
        //get the method
        Method m = md[c].getMethod();
  
        //temp for arguments
        int               i=0;
  
        //get the argument types
        Class             argClasses[] = m.getParameterTypes();
        int               argLen       = argClasses.length;
        // One PropertyManager per parameter, in parameter order; a method with no parameters gets
        // an empty array, never null.
        PropertyManager []args         = new PropertyManager[argLen];
        String            mid          = getUniqueMethodName(m.getName());
  
        //debugging
        tablog(printType(m.getReturnType()) + " " + mid + ((argLen==0)?"()":"("));
  
        //register the argument types
        for (i=0;i<argLen;i++)
        {
          //construct name
          ID id = ID.registerProperty(mid + "$" + (i+1));
  
          //if array, then register an ArrayEncoder
          if (argClasses[i].isArray())
            registerArrayEncoder(argClasses[i]);
		  
          tablog("    " + printType(argClasses[i]) + "    " + id + ((argLen==1 || argLen-1==i)?")":","));
  
          //create a PropertyManager for the argument
          args[i]  = new PropertyManager(this, argClasses[i]);
  
          //register the manager
          put(id, args[i]);
        }
  
        //if array, then register an ArrayEncoder
        if (m.getReturnType().isArray())
          registerArrayEncoder(m.getReturnType());
  
        //register the method
        put(ID.registerProperty(mid), new MethodPM(this, m, args));
        // This entry is registered after the method itself and shares the same args array as the
        // MethodPM, so values set through "mid$1".."mid$n" are the ones the method sees.
        put(ID.registerProperty(mid + "$0"),  new ArgumentPM(this, args));
      }
    }
  
    /*
     * Registers any properties found with BeanInfo class
     * @param pd   The BeanInfo
     */
   	private void registerProperties(BeanInfo pd)
    {
      log("Registering properties");
      PropertyDescriptor [] properties = pd.getPropertyDescriptors();
  
      //as processing occurs, add to the MemberManager
      for (int c=0;c<properties.length;c++)
      {
        String name = properties[c].getName();
        // Property IDs use the "p" prefix plus the capitalised name: "text" becomes "pText".
        String fqn  = getUniquePropName(name);
  
        PropertyMask         mask = PropertyMask.GETTABLE;
        PropertyManager      pm   = null;
        Class                cls  = properties[c].getPropertyType();
  
		// Non-indexed properties whose type is null are skipped and get no manager.
		if (cls==null && !(properties[c] instanceof IndexedPropertyDescriptor))
        {
          tablog("Null type for property " + fqn);
          continue;
        }
  
        //get the property type, create the manager, and register the property
        if (properties[c] instanceof IndexedPropertyDescriptor)
        {
          //Properties with indexed JavaBeans Design Patterns are implemented by any of the following methods:
          //  <T>   get<PropertyName>(int);
          //  void  set<PropertyName>(int, <T>);
          //  <T>[] get<PropertyName>();
          //  void  set<PropertyName>(<T>[]);
  
          //debugging
          if (cls!=null && cls.getComponentType()!=null)
            tablog(printType((cls.getComponentType())) + " " + fqn);
  
          IndexedPropertyDescriptor ip  = (IndexedPropertyDescriptor)properties[c];
          ip.getIndexedPropertyType();
          pm = registerIndexedProperty(fqn, ip);
        }
        else
        {
          //if array, then register an ArrayEncoder
          if (cls.isArray())
          {
            // Array-typed properties need an encoder for the array class before values can be
            // exchanged.
            registerArrayEncoder(cls);
            pm = new PropertyPM(this, properties[c]);
    		
            //debugging
            tablog(printType(cls) + " " + fqn);
          }
          else
          {
           pm = new PropertyPM(this, properties[c]);
          
            //debugging
            tablog(printType(cls) + " " + fqn);
          }
  		}
  
        //check setting
        if (properties[c].getWriteMethod()!=null)
          PropertyMask.addMasks(mask,PropertyMask.SETTABLE);
  
        //put the property into the PM collection
        if (name!=null)
          put(ID.registerProperty(fqn), pm);
      }        
    }
  
    /*
     * Converts a primitive type to its Object counterpart
     * Thus primitive int becomes java.lang.Integer 
     * @param type   The primitive class to convert
     * @return       The class
     */
    private static Class convertToObjectType(Class type)
    {
      // Non-primitive types are returned unchanged; void is primitive but has no branch, so it is
      // returned as it is.
      if (type.isPrimitive())
      {
        if (type==Boolean.TYPE)
          return booleanClass==null?booleanClass=classForName("java.lang.Boolean"):booleanClass;
        else if (type==Byte.TYPE)
          return byteClass==null?byteClass=classForName("java.lang.Byte"):byteClass;
        else if (type==Character.TYPE)
          return characterClass==null?characterClass=classForName("java.lang.Character"):characterClass;
        else if (type==Short.TYPE)
          return shortClass==null?shortClass=classForName("java.lang.Short"):shortClass;
        else if (type==Integer.TYPE)
          return integerClass==null?integerClass=classForName("java.lang.Integer"):integerClass;
        else if (type==Long.TYPE)
          return longClass==null?longClass=classForName("java.lang.Long"):longClass;
        else if (type==Float.TYPE)
          return floatClass==null?floatClass=classForName("java.lang.Float"):floatClass;
        else if (type==Double.TYPE)
          return doubleClass==null?doubleClass=classForName("java.lang.Double"):doubleClass;
      }
  
      return type;
    }

	/**
	 * A missing class is reported as NoClassDefFoundError, an Error, so callers are not forced to
	 * handle a checked exception.
	 */
	static Class classForName(String className){
		try{
			return Class.forName(className);
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class actionEventClass;
	static Class booleanClass;
	static Class byteClass;
	static Class characterClass;
	static Class colorClass;
	static Class componentEventClass;
	static Class containerEventClass;
	static Class dimensionClass;
	static Class doubleClass;
	static Class eventObjectClass;
	static Class floatClass;
	static Class focusEventClass;
	static Class imageClass;
	static Class insetsClass;
	static Class integerClass;
	static Class itemEventClass;
	static Class keyEventClass;
	static Class longClass;
	static Class mouseEventClass;
	static Class pointClass;
	static Class propertyChangeEventClass;
	static Class rectangleClass;
	static Class shortClass;
	static Class textEventClass;
	static Class windowEventClass;
	static Class actionEventEncoderClass;
	static Class booleanEncoderClass;
	static Class byteEncoderClass;
	static Class characterEncoderClass;
	static Class colorEncoderClass;
	static Class componentEventEncoderClass;
	static Class containerEventEncoderClass;
	static Class dimensionEncoderClass;
	static Class doubleEncoderClass;
	static Class eventEncoderClass;
	static Class floatEncoderClass;
	static Class focusEventEncoderClass;
	static Class imageEncoderClass;
	static Class insetsEncoderClass;
	static Class integerEncoderClass;
	static Class itemEventEncoderClass;
	static Class keyEventEncoderClass;
	static Class longEncoderClass;
	static Class mouseEventEncoderClass;
	static Class pointEncoderClass;
	static Class propertyChangeEventEncoderClass;
	static Class rectangleEncoderClass;
	static Class shortEncoderClass;
	static Class textEventEncoderClass;
	static Class windowEventEncoderClass;
	static Class componentClass;
	static Class stringClass;

}
