package oracle.forms.handler;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.PrintStream;
import java.util.Locale;

import javax.accessibility.AccessibleContext;

import oracle.ewt.lwAWT.LWComponent;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.ID;
import oracle.forms.registry.MessageManager;
import oracle.forms.ui.VTextArea;

/**
 *   This class provides an associated handler for a text area item within
 *   the application engine. 
 *   <P>
 *   This handler will manage the default text area component (oracle.forms.ui.VTextArea).
 *   <P>
 *   A text area item handler currently supports the following property ID's
 *   <UL>
 *   <LI> ID.BORDER_BEVEL  - BorderBevel property
 *                          <BR>This property is reset to none at creation.
 *
 *   <LI> ID.VALUE - String property
 *                  <BR>Current text
 *   <LI> ID.VSBARPOLICY - vertical scrollbar policy of the text area
 *   </UL>
 */
public class TextAreaItem extends TextComponentItem
{
   /**
    * The id for this handler, provided to us from handler registry.. 
   */
   private static int sHandlerClassId = 0;
   /**
    * Set when a ctrl-tab press has been replaced by a redispatched plain tab pair; cleared by the
    * matching typed tab in keyTypedImpl. Static, so it is shared by every text area handler.
    */
   private static boolean sTabRedispatched = false;
   private String mAccessibleDesc = null;
   /**
    * Listener interface classes are resolved lazily by name and cached here, so addListener and
    * removeListener in onCreate and onDestroy get the same Class object.
    */
   static Class focusListenerClass;
   static Class keyListenerClass;
   static Class mouseListenerClass;
   static Class textListenerClass;
   static Class selectionListenerClass;
   static Class mouseMotionListenerClass;
   static Class vTextAreaClass;

   /**
    * Constructor.  Handler is hooked to interact 
    * with handler registry 
    */
   public TextAreaItem()
   {
      // The handler is registered on itself so getHandler() is non-null; focusGained and the mouse
      // handlers return early while it is null.
      super();
      setHandler(this);
   }

   /**
    * Sets up a static Handler Class Identifier, used to register the handler within the
    * list of handlers supported by this application engine implementation.  The
    * registry will issue this function call with the specific ID it will use for this
    * class.
    *
    * @param pClassId The id selected by the registry for this handler
   */
   public synchronized void onRegister(int pClassId)
   {
      sHandlerClassId = pClassId;
   }

   /**
    * This method is called from the handler registry upon the initial creation request
    * for this handler class.  The handler registers its listeners on the view and
    * applies the creation message.
    *
    * @param pDispatcher The dispatcher which owns this item handle.
    * @param pMessage The creation envelope of the form item this handler is managing.
   */
   public synchronized void onCreate(Runform pDispatcher, Message pMessage)
   {
      super.onCreate(pDispatcher, pMessage);
      // The view must exist before listeners are attached, so super.onCreate has to run first.
      setComponent((Component) getView());
      getView().addListener((focusListenerClass == null) ? (focusListenerClass=loadClass("java.awt.event.FocusListener")) : focusListenerClass, this);
      getView().addListener((keyListenerClass == null) ? (keyListenerClass=loadClass("java.awt.event.KeyListener")) : keyListenerClass, this);
      getView().addListener((mouseListenerClass == null) ? (mouseListenerClass=loadClass("java.awt.event.MouseListener")) : mouseListenerClass, this);
      getView().addListener((textListenerClass == null) ? (textListenerClass=loadClass("java.awt.event.TextListener")) : textListenerClass, this);
      getView().addListener((selectionListenerClass == null) ? (selectionListenerClass=loadClass("oracle.ewt.lwAWT.lwText.SelectionListener")) : selectionListenerClass, this);
      // reset the borderbevel
      getView().setProperty(ID.BORDER_BEVEL, BorderBevel.NONE);

      // The creation message is applied last, after the bevel reset, so a bevel sent by the server
      // overrides the reset to none.
      onUpdate(pMessage);
   }

   /**
    * Handles property changes from the server.  This is neccisary for the server to be
    * able to change position or other properties of the view components
    *
    * @param pKey The property that is changing
    * @param pValue The new value for the property.  The exact type of this object is
    *        dependent on the ID.
    * @return false if the property was not allowed to be changed (this is for protocol
    *         violations), true if the property value was set successfully
    * @see ID
   */
   public synchronized boolean onUpdate(int pKey, Object pValue)
   {
      boolean handled = true;
      Object objectToIgnore = null;

      switch(pKey)
      {
         // The accessible description is stored first and then re-applied with the multi-line
         // suffix, so it must come after super.onUpdate has applied the plain value.
         case 514:
            handled = super.onUpdate(pKey, pValue);
            mAccessibleDesc = (String)pValue;
            appendAccessibilityDesc();
         break;

         // A Boolean scrollbar policy is forwarded to the view as is; any other value type fails
         // the cast.
         case 209:
            getView().setProperty(ID.VSBARPOLICY, (Boolean)pValue);
         break;

         default:
            handled = super.onUpdate(pKey, pValue);
         break;
      }//end of switch

      return handled;
   }


   /**
    *  Overrides super.
    *
    * @see ComponentItem#onDestroy
    */
   public synchronized void onDestroy()
   {
      // Listeners are removed with the same Class objects used in onCreate; the mouse motion
      // listener is only removed when mouse move events are enabled, matching setEventMask, which
      // only adds it then.
      if (getView() != null)
      {
         getView().removeListener((focusListenerClass == null) ? (focusListenerClass=loadClass("java.awt.event.FocusListener")) : focusListenerClass, this);
         getView().removeListener((keyListenerClass == null) ? (keyListenerClass=loadClass("java.awt.event.KeyListener")) : keyListenerClass, this);
         getView().removeListener((mouseListenerClass == null) ? (mouseListenerClass=loadClass("java.awt.event.MouseListener")) : mouseListenerClass, this);
         getView().removeListener((textListenerClass == null) ? (textListenerClass=loadClass("java.awt.event.TextListener")) : textListenerClass, this);
         getView().removeListener((selectionListenerClass == null) ? (selectionListenerClass=loadClass("oracle.ewt.lwAWT.lwText.SelectionListener")) : selectionListenerClass, this);
         if(isMouseMoveEnabled())
            getView().removeListener((mouseMotionListenerClass == null) ? (mouseMotionListenerClass=loadClass("java.awt.event.MouseMotionListener")) : mouseMotionListenerClass, this);
           
      }
      // The super call runs after removal so the view is still reachable while the listeners are
      // detached.
      super.onDestroy();
   }

   /**
    * (provided for debugging purposes), lists properties that this item maintains.
    *
    * @param pOut  the outputstream to dump this list upon
    * @param pPrefix An identifier to prefix every output line with
   */
   public void listProperties(PrintStream pOut, String pPrefix)
   {
   }

   /**
    * returns the static class id which was associated with this class when the
    * properties were created.
    * @return The client defined class ID for this Handler
   */
   public int getHandlerClassId() {
      return sHandlerClassId;
   }

   /**
    * When always-home is set, the caret is moved to position 0 before the super call, which
    * records the current value and clears the last cursor position.
    */
   public void focusGained(FocusEvent p_evt){
       if(getHandler() != null){
           if (getTextAlwaysHome()){
                // move the caret to the start of the text
                getView().setProperty(ID.CURSOR_POSITION,new Integer(0));
           }
       }else{ 
           // handler to item is null, there is no further handling required 
           return;
       }
       super.focusGained(p_evt);
   }
   /**
    * Enter and ctrl-tab take the else branch; every other key goes to the super class unless it is
    * a navigation key or an already redispatched tab.
    */
   public void keyPressedImpl(KeyEvent p_evt){
        // ctrl-tab is redispatched as a plain tab press and typed event pair
        if(p_evt.getKeyCode() != KeyEvent.VK_ENTER && 
           ! (p_evt.getKeyCode() == KeyEvent.VK_TAB && p_evt.isControlDown())){
           // Arrow, Home and End keys return here without reaching the super class, so the text
           // area moves the caret inside its multi-line content.
           if(p_evt.isActionKey() &&
              (p_evt.getKeyCode() == KeyEvent.VK_UP ||
               p_evt.getKeyCode() == KeyEvent.VK_DOWN ||
               p_evt.getKeyCode() == KeyEvent.VK_HOME ||
               p_evt.getKeyCode() == KeyEvent.VK_END || 
               p_evt.getKeyCode() == KeyEvent.VK_LEFT||
               p_evt.getKeyCode() == KeyEvent.VK_RIGHT)){
                   // navigation keys are left to the text area
                   return;
           }
           // The redispatched plain tab press arrives here with the flag set and is not passed on,
           // so the ctrl-tab does not cause navigation.
           if(p_evt.getKeyCode() == KeyEvent.VK_TAB && sTabRedispatched){
               // already handled
               return;
           }else{
               super.keyPressedImpl(p_evt);
               return;
           }
        }else{
            // Only LWComponent sources can redispatch; for any other source the ctrl-tab and Enter
            // are simply dropped here.
            if( p_evt.getKeyCode() == KeyEvent.VK_TAB && p_evt.getSource() instanceof LWComponent){
                // The new press event has modifiers 0, so it re-enters this method as a plain tab
                // and is stopped by the flag check above.
                KeyEvent pressEvent = new KeyEvent((Component)p_evt.getSource(), KeyEvent.KEY_PRESSED, p_evt.getWhen(), 0, p_evt.getKeyCode(), p_evt.getKeyChar());
                KeyEvent typedEvent = new KeyEvent((Component)p_evt.getSource(), KeyEvent.KEY_TYPED, p_evt.getWhen(), 0, KeyEvent.VK_UNDEFINED, '\t');
                // The flag is set before redispatching, because the redispatched events come back
                // into these handlers.
                sTabRedispatched = true;
                p_evt.consume();
                ((LWComponent)p_evt.getSource()).redispatchEvent(pressEvent);   
                ((LWComponent)p_evt.getSource()).redispatchEvent(typedEvent);    
            }
        }
    }
   /**
    * The typed tab from the redispatched pair clears the flag and is not passed on, which ends the
    * ctrl-tab sequence.
    */
   public void keyTypedImpl(KeyEvent p_evt){
       if(p_evt.getKeyChar() == KeyEvent.VK_TAB && sTabRedispatched){
           sTabRedispatched = false;
           return;
       }else{
           super.keyTypedImpl(p_evt);
       }
   }
   
   /**
    * For a VTextArea the inner content component, not the wrapper, carries the accessible context.
    */
   public Component getAccessibleComponent()
   {
       Component acc = null;
       if (getComponent() instanceof VTextArea)
       {
            acc = ((VTextArea) getComponent()).getContent();
       }
       else
            acc = super.getAccessibleComponent();
       return acc;
   }
   
    protected Class getDefaultClass()
    {
        return (vTextAreaClass == null) ? (vTextAreaClass=loadClass("oracle.forms.ui.VTextArea")) : vTextAreaClass;
    }

   /**
    * Both the accessible name and description receive the stored description, plus the "MULTILINE"
    * bundle text when the view is editable; a null description becomes the text "null".
    */
   private void appendAccessibilityDesc()
   {
           String accName = mAccessibleDesc;
            Component c = getAccessibleComponent();
            Locale locale = Locale.getDefault();
            MessageManager msgMgr = new MessageManager("oracle.forms.engine.RunformBundle");
            // append the multi-line description for editable text areas
            if (((Boolean)getView().getProperty(ID.EDITABLE)).booleanValue())
                accName = accName + msgMgr.getMessage("MULTILINE", locale);

            // Nothing is set when the accessible component is not an LWComponent.
            if(c instanceof LWComponent)
            {
                AccessibleContext ac = ((LWComponent)c).getAccessibleContext();
                ac.setAccessibleDescription(accName);
                ac.setAccessibleName(accName);
            }
   }
   
   /**
    * A missing class is turned into an Error, not a checked exception, so callers need no catch.
    */
   static Class loadClass( String p_name ) {
       try {
           return Class.forName( p_name );
       } catch ( ClassNotFoundException p_e ) {
           throw new NoClassDefFoundError( p_e.getMessage() );
       }
   }
}
