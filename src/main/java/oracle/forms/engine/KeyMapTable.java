/*
 * Keeps a per-instance table from FormAction to the keystrokes bound to it, filled from server
 * messages by doKeyBinding and searched in reverse by getFormAction. Each table value is either
 * one KeyEvent or a Vector of KeyEvents. Both methods are synchronized on the instance, so a
 * lookup never walks the table while bindings are being added. destroyKeyMapTable drops the table,
 * and lookups then return null until the next non-empty doKeyBinding.
 */
package oracle.forms.engine;

import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.forms.properties.FormAction;

public class KeyMapTable
{
 
  /**
   * Stays null until the first non-empty binding message, so lookups before that return null.
   */
  private Hashtable mHashtable ;
  private Runform mDispatcher;

  KeyMapTable( Runform runform )
  {
    mHashtable = null;
    mDispatcher = runform;
  }

  public synchronized FormAction getFormAction(KeyEvent keyEvent)
  {
    if ( (mHashtable == null) || (keyEvent == null) )
    {
      return null;
    }
    
    int inputMask1 = keyEvent.getModifiers();
    int keySequence1 = keyEvent.getKeyCode();
    
    Enumeration keys = mHashtable.keys();
    Enumeration values = mHashtable.elements();
    
    KeyEvent tmp;
    
    // Pairs the key and value enumerations step by step and returns the first action whose stored
    // modifiers and key code both equal the event's. Source, id and time are not compared, so an
    // event built with any source matches.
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
    
  public synchronized void  doKeyBinding(Message msg)
  {
    int nSize = msg.size();
    
    if ( nSize > 0 && mHashtable == null )
    {
      mHashtable = new Hashtable();
    }
    
    // Entry 0 is not read as a binding. Each later entry is a String[] of key code, modifier mask
    // and action code in decimal, and a non-numeric string makes Integer.valueOf throw
    // NumberFormatException.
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
      
      KeyEvent keyEvent = new KeyEvent(mDispatcher.getApplet(),
                                       0, 0,
                                       inputMask, keySequence);
      
      // The first binding for an action is stored bare and a second turns the value into a Vector
      // of both. Later ones are appended even when the same keystroke is already listed.
      if (mHashtable.containsKey(action) )
      {
        Object prevValue = mHashtable.get(action);
        if ( prevValue instanceof Vector )
        {
          ((Vector)prevValue).addElement(keyEvent);
          mHashtable.put(action, prevValue);
        }
        else
        {
          Vector newValue = new Vector();
          newValue.addElement(prevValue);
          newValue.addElement(keyEvent);
          mHashtable.put(action, newValue);
        }
      }
      else
      {
        mHashtable.put(action, keyEvent);
      }
    }
  }
  
  public void destroyKeyMapTable()
  {
    if ( mHashtable != null )
    {
      mHashtable.clear();
      mHashtable = null;
    }
  }
}
