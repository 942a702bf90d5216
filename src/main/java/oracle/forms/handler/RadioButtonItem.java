/*
 * Connects a radio-button view to the forms dispatcher. onCreate builds the component and wires
 * the listeners. onUpdate pushes server property values into the view, and the AWT callbacks send
 * user selections back as messages. A selection goes out as a property-131 message carrying TRUE,
 * the same property id that onUpdate writes to ID.VALUE, so both directions share one value
 * channel. On focus the status bar gets a text giving the button's place in its group, and
 * focusLost clears it again.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.PrintStream;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.ID;
import oracle.forms.ui.StatusBarInterface;
import oracle.forms.ui.VRadioButton;
import oracle.forms.ui.VRadioGroup;

public class RadioButtonItem extends ComponentItem
{
  /**
   * Static, so every instance shares the id given by the last onRegister call; it stays 0 until
   * then.
   */
  private static int sHandlerClassId = 0;

  public RadioButtonItem()
  {
    setHandler(this);
  }

  public synchronized void onRegister(int handlerClassId)
  {
    sHandlerClassId = handlerClassId;
  }

  public synchronized void onCreate(Runform runform, Message msg)
  {
    super.onCreate(runform, msg);
    // The view is cast to Component, so onCreate throws ClassCastException if the view is not one.
    setComponent((Component) getView());
    // Each listener interface is resolved once through classForName and cached in a static field
    // that later instances reuse; this item registers itself for focus, item, key, mouse and
    // mouse-motion events.
    getView().addListener((focusListenerClass == null
    ? focusListenerClass = classForName("java.awt.event.FocusListener")
    : focusListenerClass), this);
    getView().addListener((itemListenerClass == null
    ? itemListenerClass = classForName("java.awt.event.ItemListener")
    : itemListenerClass), this);
    getView().addListener((keyListenerClass == null
    ? keyListenerClass = classForName("java.awt.event.KeyListener")
    : keyListenerClass), this);
    getView().addListener((mouseListenerClass == null
    ? mouseListenerClass = classForName("java.awt.event.MouseListener")
    : mouseListenerClass), this);
    getView().addListener((mouseMotionListenerClass == null
    ? mouseMotionListenerClass = classForName("java.awt.event.MouseMotionListener")
    : mouseMotionListenerClass), this);
    // The creation message's properties are applied only after the component is set and the
    // listeners are attached.
    onUpdate(msg);
  }

  public synchronized boolean onUpdate(int prop, Object val)
  {
    boolean code = true;

    // Handled cases return true; any other property returns whatever the superclass returns.
    switch (prop)
    {
      case 116:
        getView().setProperty(ID.LABEL, (String) val);
        break;
      case 131:
        getView().setProperty(ID.VALUE, (Boolean) val);
        break;
      case 143:
        getView().setProperty(ID.GROUPLEADER, (Boolean) val);
        break;
      // Property 343 is accepted and dropped, returning true without touching the view or the
      // superclass.
      case 343:
        break;
      default:
        code = super.onUpdate(prop, val);
        break;
    }

    return code;
  }

  public synchronized void onDestroy()
  {
    super.onDestroy();
  }

  public int getHandlerClassId()
  {
    return sHandlerClassId;
  }

  public void listProperties(PrintStream ps, String s)
  {
  }

  public void itemStateChanged(ItemEvent itemevent)
  {
    if (getDispatcher() == null)
      return;
    // ItemEvent state 2 is DESELECTED, so a button being switched off sends nothing; only becoming
    // selected is reported.
    if (itemevent.getStateChange() == 2)
      return;
    // If the view reports LOCALSTATE as Boolean.TRUE, the event stops here and no message is sent.
    if ((Boolean) getView().getProperty(ID.LOCALSTATE) == Boolean.TRUE)
      return;
    // The view is marked selected first, and then the dispatcher receives the same TRUE value as
    // property 131.
    getView().setProperty(ID.VALUE, Boolean.TRUE);
    Message msg = new Message(this, 131, Boolean.TRUE);
    getDispatcher().onMessage(msg, 0);
  }

  public void keyPressedImpl(KeyEvent keyevent)
  {
    // Key codes 37 and 39 are the left and right arrow keys; they stop here, while every other key
    // reaches the superclass handling.
    if (keyevent.isActionKey() && (keyevent.getKeyCode() == 37 || keyevent.getKeyCode() == 39))
      return;
    else
      super.keyPressedImpl(keyevent);
  }

  public void focusGained(FocusEvent e)
  {
    Component c = getComponent();
    Object obj = getView().getProperty(ID.RADIOGROUP);

    if ((c instanceof VRadioButton) && (obj instanceof VRadioGroup))
    {
      VRadioButton button = (VRadioButton) c;
      VRadioGroup group = (VRadioGroup) obj;
      // One is added to the group index, so index 1 in a group of 3 gives pos 2 and total 3; these
      // fill the RBACCTXT bundle message in the applet's locale.
      int pos = group.getIndexOf(button) + 1;
      int total = group.getGroupSize();
      String message = getDispatcher().getMessageFromBundle("RBACCTXT",
                            getDispatcher().getApplet().getLocale(),
                            new Integer(pos), new Integer(total),
                            null);
      StatusBarInterface statusBar = getDispatcher().getCurrentStatusBar();

      // The text is posted and the accessibility task scheduled only when a current status bar
      // exists; the superclass sees the focus event either way.
      if (statusBar != null)
      {
        statusBar.setStatusBarProperty(11, message);
        ComponentItem.scheduleAccessibilityTask(this);
      }
    }

    super.focusGained(e);
  }

  public void focusLost(FocusEvent e)
  {
    StatusBarInterface statusBar = getDispatcher().getCurrentStatusBar();

    if (statusBar != null)
    {
      // Clears the status-bar entry that focusGained wrote.
      statusBar.setStatusBarProperty(11, (String) null);
    }

    super.focusLost(e);
  }

  public Component getAccessibleComponent()
  {
    Component checkBox = null;

    // For a VRadioButton the check box inside it is handed to accessibility; other components use
    // the superclass result.
    if (getComponent() instanceof VRadioButton)
    {
      checkBox = ((VRadioButton) getComponent()).getCheckBox();
    }
    else
    {
      checkBox = super.getAccessibleComponent();
    }

    return checkBox;
  }

  protected Class getDefaultClass()
  {
    // The default view class is resolved lazily and cached, the same way as the listener classes.
    return vRadioButtonClass == null
           ? vRadioButtonClass = classForName("oracle.forms.ui.VRadioButton")
           : vRadioButtonClass;
  }

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError so callers need no checked-exception
   * handling.
   */
  static Class classForName(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  static Class focusListenerClass;
  static Class itemListenerClass;
  static Class keyListenerClass;
  static Class mouseListenerClass;
  static Class mouseMotionListenerClass;
  static Class vRadioButtonClass;
}
