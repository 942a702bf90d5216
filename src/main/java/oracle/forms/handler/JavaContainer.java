/*
 * Hosts a bean item whose default view class is VBean, listening for its custom and focus events.
 * Calls to setProperty either forward focus and key events into the ComponentItem handlers or
 * collect string key/value pairs in mArgTable. When the bean raises a custom event,
 * customActionPerformed packs the event name and every collected pair into message 398 and empties
 * the table. The message goes straight to the dispatcher on the AWT event thread; other threads
 * post it as a TimerEvent. The table exists only between onCreate and onDestroy.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.ID;
import oracle.forms.ui.CustomEvent;
import oracle.forms.ui.CustomListener;
import oracle.forms.ui.TimerEvent;
import oracle.forms.ui.VBean;

public class JavaContainer extends ComponentItem
  implements CustomListener, Contained
{
  /**
   * Static id shared by all JavaContainer instances, set at registration.
   */
  private static int sHandlerClassId = 0;
  /**
   * Keyed by id.toString(), so a second value for the same id replaces the first.
   */
  private Hashtable mArgTable;
  static Class customListenerClass;
  static Class focusListenerClass;
  static Class vBeanClass;

  public JavaContainer()
  {
    setHandler(this);
  }

  public synchronized void onRegister(int classId)
  {
    sHandlerClassId = classId;
  }

  public synchronized void onCreate(Runform runform, Message message)
  {
    super.onCreate(runform, message);
    setComponent((Component)getView());

    getView().addListener(customListenerClass == null ? (customListenerClass = classForName("oracle.forms.ui.CustomListener")) : customListenerClass, this);
    getView().addListener(focusListenerClass == null ? (focusListenerClass = classForName("java.awt.event.FocusListener")) : focusListenerClass, this);

    // setProperty and customActionPerformed depend on this table, so both need onCreate to have
    // run.
    this.mArgTable = new Hashtable();

    onUpdate(message);
  }

  public synchronized boolean onUpdate(int property, Object value)
  {
    boolean handled = true;
    switch (property)
    {
    default:
      // No codes of its own; every update goes to the superclass.
      handled = super.onUpdate(property, value);
    }

    return handled;
  }

  public synchronized void onDestroy()
  {
    getView().destroy();
    this.mArgTable.clear();
    // Drops the table; a new onCreate is needed before args can be collected again.
    this.mArgTable = null;
    super.onDestroy();
  }

  public int getHandlerClassId()
  {
    return sHandlerClassId;
  }

  /**
   * Item value is not kept; getItemValue returns null.
   */
  public void setItemValue(String itemValue)
  {
  }

  public String getItemValue()
  {
    return null;
  }

  public void setProperty(ID id, Object value)
  {
    // A null id or value is ignored without effect.
    if ((id == null) || (value == null)) {
      return;
    }

    if (id == VBean.FOCUS_EVENT) {
      // Rebuilds the focus event with the view as source and the original event id.
      super.focusGained(new FocusEvent((Component)getView(), ((FocusEvent)value).getID()));
    }
    else if (id == VBean.KEY_EVENT) {
      // Rebuilds the key event with the view as source and handles it as a key press, then
      // consumes the original.
      super.keyPressed(new KeyEvent((Component)getView(), ((KeyEvent)value).getID(), ((KeyEvent)value).getWhen(), ((KeyEvent)value).getModifiers(), ((KeyEvent)value).getKeyCode()));

      ((KeyEvent)value).consume();
    }
    else
    {
      // Example: an id with value 42 is stored as its id string mapped to "42".
      this.mArgTable.put(id.toString(), value.toString());
    }
  }

  public void customActionPerformed(CustomEvent event)
  {
    Message argsMessage = new Message(this);
    // The argument message rides inside event message 398.
    Message eventMessage = new Message(this, 398, argsMessage);

    argsMessage.add(399, event.getName().toString());
    if (!this.mArgTable.isEmpty()) {
      Enumeration keys = this.mArgTable.keys();
      Enumeration values = this.mArgTable.elements();
      // Pairs keys with values by walking both Hashtable enumerations, which visit entries in the
      // same order.
      while ((keys.hasMoreElements()) && (values.hasMoreElements())) {
        String key = (String)keys.nextElement();
        String value = (String)values.nextElement();

        // Each pair adds 400 then 401, so two entries give 399, 400, 401, 400, 401.
        argsMessage.add(400, key);
        argsMessage.add(401, value);
      }
      // Emptied so each collected argument is sent with one event only.
      this.mArgTable.clear();
    }

    // Off the AWT event thread the message is posted to the event queue instead of dispatched directly.
    if (!Thread.currentThread().getName().startsWith("AWT-EventQueue-")) {
      try {
        Component desktopComponent = getDispatcher().getApplet().getDesktop().getDesktopComponent();
        // Wraps the message in a TimerEvent aimed at the desktop component.
        TimerEvent timerEvent = new TimerEvent(desktopComponent, 2029, eventMessage);

        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(timerEvent);
      }
      catch (Exception exception) {
        // If posting fails, the exception is printed and the message is dispatched on the current
        // thread.
        System.out.println(exception);
        getDispatcher().onMessage(eventMessage, 0);
      }
    }
    else {
      getDispatcher().onMessage(eventMessage, 0);
    }
  }

  public void listProperties(PrintStream stream, String prefix)
  {
  }

  protected Class getDefaultClass()
  {
    // VBean is the view class when none is configured.
    return vBeanClass == null ? (vBeanClass = classForName("oracle.forms.ui.VBean")) : vBeanClass;
  }

  /**
   * Same lookup as ImageItem, turning ClassNotFoundException into NoClassDefFoundError.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }
}
