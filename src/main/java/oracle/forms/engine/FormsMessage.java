package oracle.forms.engine;

import java.util.Vector;

/**
 * The form in which a FormsMessageListener sees and sends messages: either a terminal
 * (type TERMINAL, with its response code) or an ordinary message (type MESSAGE, with action
 * code, handler ids and (property id, value) pairs; nested messages are FormsMessages too).
 */
public class FormsMessage
{
  public static final int MESSAGE  = 0;
  public static final int TERMINAL = 7;
  /** Ignored by FormsDispatcher.dispatch. */
  public static final int END      = 10;

  /**
   * Set only by the constructor: a TERMINAL carries only a response code, a MESSAGE only the
   * action code and handler ids.
   */
  private int mMessageType;
  private int mResponseCode;
  private int mActionCode;
  private int mHandlerId;
  private int mHandlerClassId;
  /**
   * Parallel vectors: the property at index i pairs with the value at index i. They grow together
   * only through add.
   */
  private Vector mProperties = new Vector();
  private Vector mValues = new Vector();

  /** A terminal with this response code. */
  public FormsMessage(int responseCode)
  {
    mMessageType = TERMINAL;
    mResponseCode = responseCode;
  }

  /** An ordinary message (action 1 create, 2 update, 3 destroy, 4 get, 7 client-get-return). */
  public FormsMessage(int actionCode, int handlerId, int handlerClassId)
  {
    mMessageType = MESSAGE;
    mActionCode = actionCode;
    mHandlerId = handlerId;
    mHandlerClassId = handlerClassId;
  }

  public int getMessageType()
  {
    return mMessageType;
  }

  public int getResponseCode()
  {
    return mResponseCode;
  }

  public int getActionCode()
  {
    return mActionCode;
  }

  public int getHandlerId()
  {
    return mHandlerId;
  }

  public int getHandlerClassId()
  {
    return mHandlerClassId;
  }

  public void add(int property, Object value)
  {
    // Boxed because a Vector holds objects; the same property may be added more than once.
    mProperties.addElement(Integer.valueOf(property));
    mValues.addElement(value);
  }

  public int size()
  {
    return mProperties.size();
  }

  public int getPropertyAt(int index)
  {
    // An index outside 0..size()-1 makes the Vector throw ArrayIndexOutOfBoundsException.
    return ((Integer)mProperties.elementAt(index)).intValue();
  }

  public Object getValueAt(int index)
  {
    return mValues.elementAt(index);
  }
}
