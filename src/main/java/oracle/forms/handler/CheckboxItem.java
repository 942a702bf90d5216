/*
 * Connects a checkbox view to the forms engine. onCreate has the base class build the view,
 * attaches this handler as focus, item, key, mouse and mouse-motion listener, then passes the
 * message to onUpdate. onDestroy removes the same five listeners before the base teardown. Engine
 * updates set the label or checked value on the view, and user toggles return through
 * itemStateChanged as a value message to the dispatcher. Left and right arrow keys are withheld
 * from the superclass, and accessibility exposes the inner lightweight checkbox when the view is a
 * VCheckbox.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.PrintStream;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.ID;
import oracle.forms.ui.VCheckbox;

 public class CheckboxItem extends ComponentItem
 {
   /**
    * Static, so every CheckboxItem shares the id set by onRegister; it reads 0 before
    * registration.
    */
   private static int sHandlerClassId = 0;
 
   public CheckboxItem()
   {
     setHandler(this);
   }
 
   public synchronized void onRegister(int handlerClassId)
   {
     sHandlerClassId = handlerClassId;
   }
 
   public synchronized void onCreate(Runform runform, Message message)
   {
     super.onCreate(runform, message);
     setComponent((Component)getView());
     // Each listener Class is resolved once and cached in its static field; if lookup fails,
     // NoClassDefFoundError is thrown.
     getView().addListener(focusListenerClass == null ? (focusListenerClass = classForName("java.awt.event.FocusListener")) : focusListenerClass, this);
     getView().addListener(itemListenerClass == null ? (itemListenerClass = classForName("java.awt.event.ItemListener")) : itemListenerClass, this);
     getView().addListener(keyListenerClass == null ? (keyListenerClass = classForName("java.awt.event.KeyListener")) : keyListenerClass, this);
     getView().addListener(mouseListenerClass == null ? (mouseListenerClass = classForName("java.awt.event.MouseListener")) : mouseListenerClass, this);
     getView().addListener(mouseMotionListenerClass == null ? (mouseMotionListenerClass = classForName("java.awt.event.MouseMotionListener")) : mouseMotionListenerClass, this);
 
     onUpdate(message);
   }
 
   public synchronized boolean onUpdate(int propertyKey, Object value)
   {
     Object absolutePropertyCount = null;
 
     boolean ret = true;
 
     switch (propertyKey) {
     // Key 131 sets the checked state here and is also the key itemStateChanged sends, so one key
     // carries the value in both directions.
     case 116:
       getView().setProperty(ID.LABEL, (String)value);
       break;
     case 131:
       getView().setProperty(ID.VALUE, (Boolean)value);
       break;
     default:
       ret = super.onUpdate(propertyKey, value);
     }
     return ret;
   }
 
   public synchronized void onDestroy()
   {
     // A null view skips listener removal, but the base teardown still runs.
     if (getView() != null)
     {
       getView().removeListener(focusListenerClass == null ? (focusListenerClass = classForName("java.awt.event.FocusListener")) : focusListenerClass, this);
       getView().removeListener(itemListenerClass == null ? (itemListenerClass = classForName("java.awt.event.ItemListener")) : itemListenerClass, this);
       getView().removeListener(keyListenerClass == null ? (keyListenerClass = classForName("java.awt.event.KeyListener")) : keyListenerClass, this);
       getView().removeListener(mouseListenerClass == null ? (mouseListenerClass = classForName("java.awt.event.MouseListener")) : mouseListenerClass, this);
       getView().removeListener(mouseMotionListenerClass == null ? (mouseMotionListenerClass = classForName("java.awt.event.MouseMotionListener")) : mouseMotionListenerClass, this);
     }
     super.onDestroy();
   }
 
   public int getHandlerClassId() {
     return sHandlerClassId;
   }
  
   /**
    * Sends the view's current VALUE, not the event's state, as key 131. With no dispatcher the
    * change is not reported.
    */
   public void itemStateChanged(ItemEvent h) {
     if (getDispatcher() == null) {
       return;
     }
     Boolean value = (Boolean)getView().getProperty(ID.VALUE);
     Message message = new Message(this, 131, value);
     getDispatcher().onMessage(message, 0);
   }
 
   public void keyPressedImpl(KeyEvent h)
   {
     // Codes 37 and 39 are the Left and Right arrows (KeyEvent.VK_LEFT, VK_RIGHT); as action keys
     // they return before the superclass sees them. All other keys pass through.
     if ((h.isActionKey()) && ((
       (h.getKeyCode() == 37) || (h.getKeyCode() == 39))))
     {
       return;
     }
 
     super.keyPressedImpl(h);
   }
 
   public void listProperties(PrintStream out, String indent)
   {
   }
 
   /**
    * When the component is a VCheckbox, its inner lightweight checkbox is exposed; otherwise the
    * superclass chooses the component.
    */
   public Component getAccessibleComponent() {
     Component component = null;
     if ((getComponent() instanceof VCheckbox))
       component = ((VCheckbox)getComponent()).getLWCheckBox();
     else {
       component = super.getAccessibleComponent();
     }
 
     return component;
   }
 
   protected Class getDefaultClass() {
     return vCheckboxClass == null ? (vCheckboxClass = classForName("oracle.forms.ui.VCheckbox")) : vCheckboxClass;
   }
 
   static Class itemListenerClass;
   static Class focusListenerClass;
   static Class keyListenerClass;
   static Class mouseListenerClass;
   static Class mouseMotionListenerClass;
   static Class vCheckboxClass;
 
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
