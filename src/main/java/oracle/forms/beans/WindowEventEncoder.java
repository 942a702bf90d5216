package oracle.forms.beans;

import java.awt.event.WindowEvent;

/**
 * <P>
 * The  WindowEventEncoder  class decodes the java.awt.event.WindowEvent  class.
 * It interprets the event ID to decode the events name.
 * </P>
 */
public class WindowEventEncoder extends EventEncoder
{

  //-----------------------------------------------------------------------------
  //    MEMBER VARIABLES : Statics
  //-----------------------------------------------------------------------------
  static Class windowEventClass = null; 

  //-----------------------------------------------------------------------------
  //    CONSTRUCTOR : Public
  //-----------------------------------------------------------------------------
  /**
   * Create a new WindowEventEncoder and assign java.awt.event.WindowEvent 
   * to an instance variable.
   */
  public WindowEventEncoder()
  {
    // Resolves and caches the WindowEvent class on first construction; later instances reuse the
    // cached Class.
    super(windowEventClass == null ? windowEventClass = classForName("java.awt.event.WindowEvent")
                                   : windowEventClass);
  }

  //-----------------------------------------------------------------------------
  //    PUBLIC METHODS
  //-----------------------------------------------------------------------------
  /**
   * Decode the event type and return an appropriate name.
   * @param o Object
   * @return String
   */
  public String toString(Object o)
  {
    String t = "WINDOW_EVENT";
    // Casting before the null check is fine because a null casts to null; a non-WindowEvent
    // argument throws ClassCastException.
    WindowEvent e = (WindowEvent)o;
    if (e != null)
    {
      // The IDs are the AWT WindowEvent constants: 200 opened, 201 closing, 202 closed, 203
      // iconified, 204 deiconified, 205 activated, 206 deactivated.
      if (e.getID() == 205)
        t = "WINDOW_ACTIVATED";
      else if (e.getID() == 202)
        t = "WINDOW_CLOSED";
      else if (e.getID() == 201)
        t = "WINDOW_CLOSING";
      else if (e.getID() == 206)
        t = "WINDOW_DEACTIVATED";
      else if (e.getID() == 204)
        t = "WINDOW_DEICONIFIED";
      else if (e.getID() == 203)
        t = "WINDOW_ICONIFIED";
      else if (e.getID() == 200)
        t = "WINDOW_OPENED";
    }    
    // Any ID outside 200 to 206, for example focus or state changes, falls back to "WINDOW_EVENT".
    return t;
  }

  /**
   * Get parameters of the event. 
   * @param o Object
   * @return java.lang.String
  **/                     
  public String getParameters(Object o)
  {
    // A null event gives an empty string rather than null.
    String s = "";
    if (o !=  null)
    {
      WindowEvent e = (WindowEvent)o;
      // Returns the component name of the source window, which may itself be null if no name was
      // set.
      s = e.getWindow().getName();
    }
    return s;
  }
  
  //-----------------------------------------------------------------------------
  //    PACKAGE METHODS
  //-----------------------------------------------------------------------------
  /**
   * Retrieves the instance of the java.lang.Class class with the 
   * specified name.
   * @param className String
   * @return Class
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Reports a missing class as an Error with the original message, so the constructor can call
      // this without catching.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }    
}
