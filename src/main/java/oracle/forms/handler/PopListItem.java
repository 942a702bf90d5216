package oracle.forms.handler;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.io.PrintStream;

import oracle.ewt.comboBox.ComboBox;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.ID;
import oracle.forms.ui.DropDownEvent;
import oracle.forms.ui.DropDownListener;

/**
 * Handler for a pop list item (VPopList), and base of the list items TListItem and ComboBoxItem.
 * The server fills the list and sets the value; the user's choice goes back as 131 Integer
 * index. Properties besides those of ComponentItem:
 * <UL>
 * <LI> 131 Integer index of the current element, -1 for none (get: the selected index)
 * <LI> 327 Integer position for the next 328 (one use; without it 328 appends)
 * <LI> 328 String label of an element to add
 * <LI> 329 Integer index of an element to remove
 * <LI> 330 (any value) removes every element
 * <LI> 333 get only: the element count
 * </UL>
 * While the drop down of a pop list is open the selection is not sent; the last one is sent
 * when it closes.
 */
public class PopListItem extends ComponentItem implements DropDownListener
{
  /**
   * Static, so one class id is shared by every instance; onRegister sets it before the first one
   * is created.
   */
  private static int sHandlerClassId = 0;

  /**
   * -1 means no position, so the next label is appended. A value from 327 applies to one 328 only.
   */
  private int mInsertIndex = -1;
  private boolean mDropDownShown = false;
  /**
   * Set when a choice arrives while the drop down is open; the choice is sent when it closes.
   */
  private boolean mSelectionPending = false;

  /**
   * Listener and view classes are looked up by name once and then shared by all instances.
   */
  static Class focusListenerClass;
  static Class itemListenerClass;
  static Class keyListenerClass;
  static Class mouseListenerClass;
  static Class dropDownListenerClass;
  static Class vPopListClass;

  public PopListItem()
  {
    setHandler(this);
  }

  public synchronized void onRegister(int handlerClassId)
  {
    sHandlerClassId = handlerClassId;
  }

  public int getHandlerClassId()
  {
    return sHandlerClassId;
  }

  public synchronized void onCreate(Runform runform, Message message)
  {
    super.onCreate(runform, message);
    // The view must be an AWT Component, or this cast throws ClassCastException.
    setComponent((Component)getView());
    getView().addListener(focusListenerClass == null ? (focusListenerClass = classForName("java.awt.event.FocusListener")) : focusListenerClass, this);
    getView().addListener(keyListenerClass == null ? (keyListenerClass = classForName("java.awt.event.KeyListener")) : keyListenerClass, this);
    getView().addListener(mouseListenerClass == null ? (mouseListenerClass = classForName("java.awt.event.MouseListener")) : mouseListenerClass, this);
    getView().addListener(dropDownListenerClass == null ? (dropDownListenerClass = classForName("oracle.forms.ui.DropDownListener")) : dropDownListenerClass, this);
    // A combo box reports the user's choice through its text, not through item events.
    if (!(getView() instanceof ComboBox))
      getView().addListener(itemListenerClass == null ? (itemListenerClass = classForName("java.awt.event.ItemListener")) : itemListenerClass, this);
    // The properties of the create message are applied only after the view and its listeners are
    // in place.
    onUpdate(message);
  }

  public synchronized void onDestroy()
  {
    if (getView() != null)
    {
      // Mirrors onCreate, including skipping the item listener for a combo box.
      getView().removeListener(focusListenerClass, this);
      getView().removeListener(keyListenerClass, this);
      getView().removeListener(mouseListenerClass, this);
      getView().removeListener(dropDownListenerClass, this);
      if (!(getView() instanceof ComboBox))
        getView().removeListener(itemListenerClass, this);
    }
    super.onDestroy();
  }

  public synchronized boolean onUpdate(int property, Object value)
  {
    boolean handled = true;
    switch (property)
    {
    case 131:
      // A value that is not an Integer throws ClassCastException; -1 selects nothing.
      doListValue((Integer)value);
      break;
    case 327:
      // Kept only until the next 328 uses it.
      mInsertIndex = ((Integer)value).intValue();
      break;
    case 328:
      getView().add((String)value, mInsertIndex);
      // Reset so that later labels append again.
      mInsertIndex = -1;
      break;
    case 329:
    {
      int index = ((Integer)value).intValue();
      getView().remove(Integer.valueOf(index));
      // Lets a subclass adjust any index it tracks after the removal.
      updateIndex(index);
      break;
    }
    case 330:
      getView().removeAll();
      // -1 tells a subclass that the list is now empty.
      updateIndex(-1);
      break;
    default:
      // Any other id goes to ComponentItem, whose result says whether it was handled.
      handled = super.onUpdate(property, value);
    }
    return handled;
  }

  public synchronized Object onGet(int property)
  {
    switch (property)
    {
    case 131:
      // Reads the live selection from the view, not the last value the server set.
      return getView().getProperty(ID.SELECTEDINDEX);
    case 333:
      return getView().getProperty(ID.COUNT);
    default:
      return super.onGet(property);
    }
  }

  /**
   * Shows the value the server set: the element at the index is selected.
   */
  protected void doListValue(Integer index)
  {
    selectValue(index);
  }

  protected void selectValue(Integer index)
  {
    getView().setProperty(ID.SELECT, index);
  }

  /**
   * Called after the element at the index was removed, or with -1 after the list was cleared,
   * for subclasses that track an index.
   */
  protected void updateIndex(int index)
  {
  }

  public void itemStateChanged(ItemEvent event)
  {
    // Without a dispatcher there is nowhere to send, and only SELECTED events send a value.
    if (getDispatcher() == null || event.getStateChange() == ItemEvent.DESELECTED)
      return;
    // While the drop down is open only a flag is set; the index is read from the view when it
    // closes, so only the last choice is sent.
    if (mDropDownShown)
      mSelectionPending = true;
    else
      sendValue();
  }

  public void dropDownShown(DropDownEvent event)
  {
    mDropDownShown = true;
  }

  public void dropDownHidden(DropDownEvent event)
  {
    mDropDownShown = false;
    // Sends at most once per close, with the selection the view has at that moment.
    if (mSelectionPending && getDispatcher() != null)
      sendValue();
    // Cleared even when nothing could be sent, so an old choice is not sent at a later close.
    mSelectionPending = false;
  }

  private void sendValue()
  {
    // Cleared first, so a direct send also cancels any pending one.
    mSelectionPending = false;
    // Sends the index read from the view now, which may differ from the one in the event.
    Message message = new Message(this, 131, getView().getProperty(ID.SELECTEDINDEX));
    getDispatcher().onMessage(message, 0);
  }

  public void listProperties(PrintStream out, String indent)
  {
  }

  protected Class getDefaultClass()
  {
    // The default view class, looked up once and cached.
    return vPopListClass == null ? (vPopListClass = classForName("oracle.forms.ui.VPopList")) : vPopListClass;
  }

  static Class classForName(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      // A missing class becomes an Error, so callers need not handle a checked exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
