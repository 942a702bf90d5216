package oracle.forms.engine;

import java.awt.Button;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.forms.properties.FormAction;

/**
 * Keeps one class-wide table mapping each FormAction to a single KeyEvent or, once a second
 * binding arrives, to a Vector of KeyEvents. Every access to the table goes through a synchronized
 * static method.
 */
public class KeyBinder
{    
  private static Hashtable sHashtable = null;
  /**
   * Shared source component for every stored KeyEvent, since an AWT event needs a non-null source;
   * getKeySequence casts that source back to Button.
   */
  private static Component sButton = new Button();

  private KeyBinder(){}

  public synchronized static void downloadKeyBindings()
  {
  }
  
  /**
   * Returns a copy of the dynamically created key binding table.
   *
   * @return a copy of the key binding table or null if there
   * is no key binding information.
   */
  public synchronized static Hashtable getKeyBindings()
  {
    if ( sHashtable == null )
    {
      return null;
    }
    // The clone is shallow: the caller gets its own table but shares the Vector and KeyEvent
    // values with it.
    return (Hashtable)sHashtable.clone();
  }
  
  /**
   * Determines whether the key binding table has been created or not.
   *
   * @return true if the key binding table exists, otherwise false.
   */
  public synchronized static boolean isKeyBindingsAvailable()
  {
    return (sHashtable != null) ? true : false;
  }
  
  
  /**
   * Find out which keystrokes are mapped to the given FormAction.
   *
   * @param formAction the FormAction whose keystroke mappings the caller 
   *        wishes to find out.  If this is null, or is not found in the
   *        key binding table then returns null.
   * @return the keystroke binding for the given FormAction
   */
  public synchronized static Vector getKeySequences(FormAction formAction)
  {
    if ( (sHashtable == null) || (formAction == null) )
    {
      return null;
    }
    
    
    Object value = sHashtable.get(formAction);
    if ( value == null )
    {
      return null;
    }
    
    // A single binding is wrapped in a new Vector; a multiple binding returns the stored Vector
    // itself, so changes to it alter the table.
    if ( !(value instanceof Vector) )
    {
      // return a Vector anyway;
      Vector rv = new Vector();
      rv.addElement(value);
      return rv;
    }
    
    return (Vector)value;
  }
  
  /**
   * Find out which keystroke is mapped to the given FormAction.  If multiple
   * keystrokes are mapped to the specified FormAction, then only the first
   * keystroke is returned.
   *
   * @param formAction the FormAction whose keystroke mapping the caller
   *        wishes to find out.  If this is null, or is not found in the
   *        key binding table then returns null.
   * @return one of the keystroke bindings for the given FormAction
   */
  public synchronized static KeyEvent getKeySequence(FormAction formAction)
  {
    if ( (sHashtable == null) || (formAction == null) )
    {
      return null;
    }
    
    
    Object value = sHashtable.get(formAction);
    if ( value == null )
    {
      return null;
    }
    
    KeyEvent result;
    
    if ( value instanceof Vector )
    {
      Vector vector = (Vector)value;
      // A stored Vector always holds at least two events, because doKeyBinding creates it from two
      // bindings.
      result = (KeyEvent)vector.elementAt(0);
    }
    else
    {
      result = (KeyEvent)value;
    }
    
    // Hands out a new event with id 0 and time 0 in place of the stored one; only the source,
    // modifiers and key code are carried over.
    return new KeyEvent((Button)result.getSource(),
                        0,0L,
                        result.getModifiers(), 
                        result.getKeyCode());
  }
  
  /**
   * Looks up the FormAction associated with the given KeyEvent
   *
   * @param keyEvent the keystroke whose FormAction the caller
   *        wishes to find out.  If this is null, or is not found in the
   *        key binding table then returns null.
   * @return the FormAction bound to the keystroke of the given KeyEvent.
   */
  public synchronized static FormAction getFormAction(KeyEvent keyEvent)
  {
    if ( (sHashtable == null) || (keyEvent == null) )
    {
      return null;
    }
    
    int inputMask1 = keyEvent.getModifiers();
    int keySequence1 = keyEvent.getKeyCode();
    
    // The pairing below relies on keys() and elements() of the same Hashtable visiting entries in
    // the same order; the method lock keeps the table unchanged meanwhile.
    Enumeration keys = sHashtable.keys();
    Enumeration values = sHashtable.elements();
    
    KeyEvent tmp;
    
    while ( keys.hasMoreElements() && values.hasMoreElements() )
    {
      FormAction action = (FormAction)keys.nextElement();
      Object o = values.nextElement();
      
      if ( o instanceof Vector )
      {
        Vector vector = (Vector)o;
        for ( int i = 0; i < vector.size(); i++ )
        {
          tmp = (KeyEvent)vector.elementAt(i);
          if ( (tmp.getModifiers() == inputMask1) && 
               (tmp.getKeyCode() == keySequence1) )
          {
            // The first match in table order wins, so a keystroke bound to several actions yields
            // whichever one hashes first.
            return action;
          }
        
        }
      }
      else
      {
        tmp = (KeyEvent)o;
        if ( (tmp.getModifiers() == inputMask1) && 
            (tmp.getKeyCode() == keySequence1) )
        {
          return action;
        }
      
      }
    }
    
    return null;
  }
    
  /**
   * Entry 0 of the message is skipped. Each later entry is a String array of key code, modifier
   * mask and action id as decimal text. Non-numeric text throws NumberFormatException, and the
   * entries already added stay.
   */
  static synchronized void  doKeyBinding(Message msg)
  {
    int nSize = msg.size();
    
    // The table is created on the first non-empty message and only grows afterwards; nothing here
    // removes a binding.
    if ( nSize > 0 && sHashtable == null )
    {
      sHashtable = new Hashtable();
    }
    
    for (int index = 1; index < nSize; index++)
    {
      msg.getPropertyAt(index);
      String[] values = (String[])msg.getValueAt(index);
      
      int keySequence = Integer.valueOf(values[0]).intValue();
      int inputMask   = Integer.valueOf(values[1]).intValue();
      int formAction  = Integer.valueOf(values[2]).intValue();
      FormAction action = null;
      
      action = FormAction.getInstance(formAction);
      if (action == null) // workaround for events which are not constants
      {
        action = new FormAction(formAction);
      }
      
      KeyEvent keyEvent = new KeyEvent(sButton,
                                       0, 0, inputMask,
                                       keySequence);
      
      if (sHashtable.containsKey(action) )
      {
        Object prevValue = sHashtable.get(action);
        if ( prevValue instanceof Vector )
        {
          if ( !((Vector)prevValue).contains(keyEvent))
          {
            ((Vector)prevValue).addElement(keyEvent);
            sHashtable.put(action, prevValue);
          }
        }
        else
        {
          // A second binding turns the single event into a Vector holding the old event first and
          // the new one second.
          Vector newValue = new Vector();
          newValue.addElement(prevValue);
          newValue.addElement(keyEvent);
          sHashtable.put(action, newValue);
        }
      }
      else
      {
        sHashtable.put(action, keyEvent);
      }
    }
  }
  
  static KeyBinder getKeyBinder()
  {
    return new KeyBinder();
  }    
}
