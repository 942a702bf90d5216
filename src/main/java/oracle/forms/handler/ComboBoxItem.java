/*
 * Adds free-text entry to the pop-list item by also listening for text and selection changes on
 * the view. Typed text is kept in mUserItem and reported at once to the dispatcher as key 131,
 * carrying the view's selected index. Key 338 lets the engine set or read that text. While this
 * item has focus, selection changes switch Copy on or off in the form menu. A mouse release in the
 * text field sends key 332, and selecting index -1 puts the stored text back in the view.
 */
package oracle.forms.handler;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.PrintStream;

import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.SelectionEvent;
import oracle.ewt.lwAWT.lwText.SelectionListener;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.ID;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.ui.IView;

 public class ComboBoxItem extends PopListItem
    implements TextListener, SelectionListener
 {
   private static int sHandlerClassId = 0;
   private boolean mDirty = false;
   /**
    * Holds text typed by the user or set through key 338. It starts empty, so selecting index -1
    * before any input puts an empty string in the view.
    */
   private String mUserItem = "";
   /**
    * Holds the last known empty state of the selection, so selectionChanged acts only when it
    * flips; it starts true, meaning no selection.
    */
   private boolean mSelectionEmpty = true;
 
   public synchronized void onCreate(Runform runform, Message message) {
     super.onCreate(runform, message);
 
     // Registered after super.onCreate, so the view already exists.
     getView().addListener(textListenerClass == null ? (textListenerClass = classForName("java.awt.event.TextListener")) : textListenerClass, this);
 
     getView().addListener(selectionListenerClass == null ? (selectionListenerClass = classForName("oracle.ewt.lwAWT.lwText.SelectionListener")) : selectionListenerClass, this);
   }
 
   public synchronized void onDestroy()
   {
     if (getView() != null)
     {
       getView().removeListener(textListenerClass == null ? (textListenerClass = classForName("java.awt.event.TextListener")) : textListenerClass, this);
 
       getView().removeListener(selectionListenerClass == null ? (selectionListenerClass = classForName("oracle.ewt.lwAWT.lwText.SelectionListener")) : selectionListenerClass, this);
     }
 
     super.onDestroy();
   }
 
   public synchronized void onRegister(int handlerClassId) {
     sHandlerClassId = handlerClassId;
   }
 
   public synchronized boolean onUpdate(int propertyKey, Object value)
   {
     boolean ret = true;
 
     Object absolutePropertyCount = null;
     switch (propertyKey) {
     case 338:
       // Engine-supplied text replaces the stored text, and setDirty(false) sends no message, so
       // this value is not echoed back.
       mUserItem = (String)value;
       setDirty(false);
       break;
     case 117:
       getView().setProperty(ID.MAX_LENGTH, (Integer)value);
       break;
     default:
       ret = super.onUpdate(propertyKey, value);
     }
     return ret;
   }
 
   public int getHandlerClassId()
   {
     return sHandlerClassId;
   }
 
   /**
    * Key 338 is answered from the stored text, not from the view; all other keys go to the
    * superclass.
    */
   public synchronized Object onGet(int propertyKey)
   {
     switch (propertyKey)
     {
     case 338:
       return mUserItem;
     }
     return super.onGet(propertyKey);
   }
 
   public void listProperties(PrintStream out, String indent)
   {
   }
 
   public void setDirty(boolean dirty)
   {
     // Only true has any effect: it sends key 131 with the view's SELECTEDINDEX to the dispatcher.
     // False leaves everything as it is, including mDirty.
     if (dirty)
     {
       Message message = new Message(this, 131, getView().getProperty(ID.SELECTEDINDEX));
       getDispatcher().onMessage(message, 0);
       mDirty = dirty;
     }
   }
 
   public void keyPressedImpl(KeyEvent h)
   {
     if (h.isShiftDown())
     {
       // With Shift, the keys Insert (155), Delete (127) and End (35) return here. With Ctrl,
       // Insert, C (67), V (86) and X (88) do the same. These KeyEvent codes never reach the
       // superclass key handling.
       if ((h.getKeyCode() == 155) || (h.getKeyCode() == 127) || (h.getKeyCode() == 35))
       {
         return;
       }
     }
 
     if (h.isControlDown())
     {
       if ((h.getKeyCode() == 155) || (h.getKeyCode() == 67) || (h.getKeyCode() == 86) || (h.getKeyCode() == 88))
       {
         return;
       }
     }
 
     super.keyPressedImpl(h);
   }
 
   public void keyReleasedImpl(KeyEvent h)
   {
     super.keyReleasedImpl(h);
   }
 
   public void keyTypedImpl(KeyEvent h)
   {
     // Mask 0xE covers CTRL_MASK, META_MASK and ALT_MASK but not SHIFT_MASK. A typed key with any
     // of those is consumed, yet it is still handed to the superclass.
     if ((h.getModifiers() & 0xE) != 0)
     {
       h.consume();
     }
     super.keyTypedImpl(h);
   }
 
   public void textValueChanged(TextEvent h)
   {
     // Only text changes from this item's own view count; each one copies the text and reports the
     // current selected index at once.
     if (h.getSource() == getView())
     {
       mUserItem = ((String)getView().getProperty(ID.USERTEXT));
 
       setDirty(true);
     }
   }
 
   public void selectionChanged(SelectionEvent e) {
     // For example, if the stored flag is true and the event reports a non-empty selection, the
     // flag flips to false and, when this item has focus, Copy is enabled.
     if (e.isSelectionEmpty() != mSelectionEmpty) {
       mSelectionEmpty = (!mSelectionEmpty);
 
       if (getDispatcher().getFocusOwner() == this)
       {
         // The casts expect the parent window to be an ExtendedFrame. The menu update needs a
         // menu, its menu info and a lightweight view.
         FormMenu menu = ((ExtendedFrame)getParentWindow()).getHandler().getMenu();
 
         if ((menu != null) && (menu.getMenuInfo() != null) && ((getView() instanceof LWComponent)))
         {
           Object info = null;
           LWTextComponent text = ((ComboBox)getView()).getLWTextField();
           // Copy is enabled exactly when the selection is non-empty, and the text field's
           // editable state is passed alongside.
           menu.getMenuInfo().doEnableCopy(!mSelectionEmpty, text.isEditable());
         }
       }
     }
   }
 
   public void mouseReleased(MouseEvent h)
   {
     IView view = getView();
     if ((view instanceof ComboBox))
     {
       ComboBox cbox = (ComboBox)view;
       // Only releases inside the text field send key 332 with no value; every release still
       // reaches the superclass.
       if (h.getSource() == cbox.getLWTextField()) {
         Message message = new Message(this, 332, null);
         getDispatcher().onMessage(message, 0);
       }
     }
     super.mouseReleased(h);
   }
 
   protected Class getDefaultClass() {
     return vComboBoxClass == null ? (vComboBoxClass = classForName("oracle.forms.ui.VComboBox")) : vComboBoxClass;
   }
 
   protected void selectValue(Integer selectIndex)
   {
     // For -1 the view selects the stored user text; any other index is passed to the view as is.
     if (selectIndex.intValue() == -1)
       getView().setProperty(ID.SELECT, mUserItem);
     else {
       getView().setProperty(ID.SELECT, selectIndex);
     }
     setDirty(false);
   }
 
   static Class textListenerClass;
   static Class selectionListenerClass;
   static Class vComboBoxClass;
 
   /**
    * Turns a missing class into an Error, so the inline lookups need no checked-exception
    * handling.
    */
   static Class classForName(String str)
   {
     try
     {
       return Class.forName(str);
     } catch (ClassNotFoundException classNotFoundException) {
       throw new NoClassDefFoundError(classNotFoundException.getMessage());
     }
   }
 }
