package oracle.forms.beans;

import java.awt.event.TextEvent;

/**
 * Names an AWT TextEvent for tracing; only one event ID gets its own name, every other ID falls
 * back to the generic label.
 */
public class TextEventEncoder extends EventEncoder
{

  //-----------------------------------------------------------------------------
  //    MEMBER VARIABLES : Statics
  //-----------------------------------------------------------------------------
  static Class textEventClass = null;

  //-----------------------------------------------------------------------------
  //    CONSTRUCTOR : Public
  //-----------------------------------------------------------------------------
  /**
   * Create a new TextEventEncoder and assign the class to 
   * an instance variable.
   */
  public TextEventEncoder()
  {
    // The Class object is looked up once and cached in the static field, so later instances reuse
    // it without another reflective lookup.
    super(textEventClass == null ? textEventClass = classForName("java.awt.event.TextEvent")
                                 : textEventClass);
  }

  //-----------------------------------------------------------------------------
  //    PUBLIC METHODS
  //-----------------------------------------------------------------------------
  /**
   * Decode the event type and return an appropriate name.
   * @param type Object
   * @return String
   */
  public String toString(Object type)
  {
    String t = "TEXT_EVENT";
    // A non-null argument of another type fails here with ClassCastException; only null is
    // tolerated.
    TextEvent e = (TextEvent)type;
    if (e != null)
    {
      // 900 is the AWT value of TextEvent.TEXT_VALUE_CHANGED.
      if (e.getID() == 900)
        t = "TEXT_VALUE_CHANGED";
    }
    // A null event or any unrecognised ID yields "TEXT_EVENT".
    return t;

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
      // Turns a missing class into an Error, so callers need no checked-exception handling.
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }         
}
