package oracle.forms.handler;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import javax.accessibility.AccessibleContext;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwText.SelectionEvent;
import oracle.ewt.lwAWT.lwText.SelectionListener;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.properties.Alignment;
import oracle.forms.properties.CaseRestriction;
import oracle.forms.properties.ID;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.ui.StatusBarInterface;
import oracle.forms.ui.VTextArea;

/**
 * This abstract class provides an associated handler for a text item within
 * the application engine. It tracks the value, selection and cursor position
 * of the text view and sends the changes to the server.
 * <P>
 * Besides the properties of its super class, it handles the following property ID's.
 * <UL>
 * <LI> ID.ALIGNMENT - Alignment property (get only)
 * <LI> ID.CASE_FOLD - CaseRestriction property (get only)
 * <LI> ID.MAX_LENGTH - Integer property
 * <LI> ID.VALUE - String property
 * <LI> ID.CURSOR_POSITION - Integer property
 * <LI> ID.SELECTION - Point property
 * <LI> ID.EDITABLE - Boolean property
 * <LI> ID.CAN_TAKE_FOCUS - Boolean property
 * </UL>
 */

public abstract class TextComponentItem extends ComponentItem
   implements TextListener, SelectionListener{

   /**
    * mDirty marks a local value not yet sent; mLock is only true while sendKeyEvent runs inside
    * setDirty.
    */
   private boolean mDirty = false;
   private boolean mLock = false;
   private boolean mRowLockRequired = true;
   private boolean mTextInSync = true;
   private boolean mHandleTextValueChangedEvent=true;
   /**
    * mLastValue, mLastSelection and mLastCursorpos hold what was last sent or received, and
    * getFinalMessage compares the view against them to decide what to send.
    */
   private String mLastValue = "";
   private Point mLastSelection = null;
   private boolean mSelectionEmpty = true;
   private Integer mLastCursorpos = null;
   private static final Point BOGUS_KEY_STROKE = new Point(97,0);
   private boolean mAutoSkip = false;
   private boolean mAlwaysHome = true;
   private boolean mMaxLengthIsBytes = false;
   /**
    * mPreviousValue is the last value that fit the byte max length; textValueChanged restores it
    * when a change overflows.
    */
   private static final DataOutputStream sConvertStream = new DataOutputStream(new ByteArrayOutputStream());
   private String mPreviousValue = "";
   /**
    * Set when a scroll key press is dropped because a release is already queued; cleared on every
    * key release.
    */
   private boolean isScrollKeyReleased = false;
   static Class mouseMotionListenerClass;
   /**
    * An empty constructor to allow extending classes to complete in constructor.
    * This should only be called from the extending class and never user called.
   */
   public TextComponentItem()
   {}

   /**
    * Constructor.  Handler is hooked to interact 
    * with handler registry 
    */
   public TextComponentItem(MessageHandler handler)
   {
      super(handler);
   }

   /**
    * Handles a when new property change messages come in for this object.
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
         case 117:
            getView().setProperty(ID.MAX_LENGTH, (Integer)pValue);
            break;

         // A server-set value goes through setTextValue so the change does not mark the item
         // dirty; when this item has focus, the status bar shows the accessible description
         // followed by the new value.
         case 131:
            setTextValue((String) pValue);
            ComponentItem focusOwner = getDispatcher().getFocusOwner();
            StatusBarInterface statusBar = getDispatcher().getCurrentStatusBar();
            if(focusOwner == this && statusBar != null){
                AccessibleContext ac = ((LWComponent)getAccessibleComponent()).getAccessibleContext();
                statusBar.setStatusBarProperty(11,ac.getAccessibleDescription() + (String)pValue);
                scheduleAccessibilityTask(this);
            }
            break;

         case 193:
            // The cursor position is recorded as already known, so getFinalMessage does not echo
            // it back.
            mLastCursorpos = (Integer) pValue;
            getView().setProperty(ID.CURSOR_POSITION, (Integer) pValue);
            break;

         case 194:
            getView().setProperty(ID.EDITABLE, (Boolean) pValue);
            break;

         case 195:
            // The selection is recorded as known for the same reason.
            mLastSelection = (Point) pValue;
            getView().setProperty(ID.SELECTION, pValue);
            break;

         case 196:
            setTextAlwaysHome(((Boolean) pValue).booleanValue());
            break;

         case 198:
            setTextAutoSkip(((Boolean) pValue).booleanValue());
            break;

         case 202:
            getView().setProperty(ID.CAN_TAKE_FOCUS, (Boolean)pValue);
            break;

         case 192:
         case 200:
         case 201:
         case 205:
         break;

         case 204:
            // Entries are keyed by the handler id, so adding and removing use the same Integer
            // value.
            if(getDispatcher().useRequiredFieldVA()) {
                if ((Boolean) pValue) {
                    // the required attribute is set, add this field to the list
                    getDispatcher().addElementToVAList(new Integer(getHandlerId()));
                } else {
                    // the required attribute is reset, remove this from the required list
                    getDispatcher().removeElementFromVAList(new Integer(getHandlerId()));
                }
            }
            break;
         case 206:
            setDirty(false);
            break;

         case 528:
            mMaxLengthIsBytes = ((Boolean)pValue).booleanValue();
            break;
            
         // The selection ends arrive separately; only the second end, 533, pushes the combined
         // Point to the view.
         case 532:
            if (mLastSelection==null)
                mLastSelection = new Point();
            mLastSelection.x = ((Integer)pValue).intValue();
            break;
         case 533:
            if (mLastSelection==null)
                mLastSelection = new Point();
            mLastSelection.y = ((Integer)pValue).intValue();
            getView().setProperty(ID.SELECTION, mLastSelection);
            break;
         case 537:
            setRowLockRequired(pValue);
            break;
         

         default:
            handled = super.onUpdate(pKey, pValue);
         break;
      }//end of switch

      return handled;
   }
   
   /**
    * Retrieves the associated property.
    *
    * @see ID
    * @see ComponentItem#onGet
   */
   public synchronized Object onGet(int pKey)
   {
      Object retObj = null;

      switch(pKey)
      {
         case 115:
          Alignment alignment = (Alignment) getView().getProperty(ID.ALIGNMENT);

          retObj = new Byte((byte) alignment.toID());
         break;

         case 131:
            retObj = getView().getProperty(ID.VALUE);
         break;

         case 199:
            CaseRestriction cr= (CaseRestriction) getView().getProperty(ID.CASE_FOLD);

            retObj = new Byte((byte) cr.toID());
            break;

         case 117:
            retObj = getView().getProperty(ID.MAX_LENGTH);
         break;

         case 193:
            retObj = getView().getProperty(ID.CURSOR_POSITION);
         break;

         case 195:
            retObj = getView().getProperty(ID.SELECTION);
         break;

         case 198:
            retObj = getTextAutoSkip() ? Boolean.TRUE : Boolean.FALSE;
         break;

         case 196:
            retObj = getTextAlwaysHome() ? Boolean.TRUE : Boolean.FALSE;
         break;
         case 528:
            retObj = new Boolean(mMaxLengthIsBytes);
            break;

         default:
            retObj = super.onGet(pKey);
         break;
      }//end of switch

      return retObj;
   }

    /**
     *  Overrides super.
     *
     * @see ComponentItem#onDestroy
    */
    public synchronized void onDestroy() {
        super.onDestroy();
    }

    public void setEventMask(Object pObj) {
        super.setEventMask(pObj);
        // listen for mouse move events when they are enabled
        
        if (isMouseMoveEnabled())
          getView().addListener((mouseMotionListenerClass == null) ? (mouseMotionListenerClass=loadClass("java.awt.event.MouseMotionListener")) : mouseMotionListenerClass, this);                
        
    }

   /**
    * Sets flags indicating that this item value in model is different from that of
    * server (a delta is to be corrected for).  When an editable item becomes dirty
    * and a row lock is required, a key event is sent to the dispatcher.
   */
   public void setDirty(boolean b)
   {
      // The editable property is read before the null check on the view, so a null view fails
      // here.
      Boolean editable = (Boolean)getView().getProperty(ID.EDITABLE);
      Boolean retVal = null;
      boolean wasDirty = mDirty;

      mDirty = b;

      // A key event is sent only on a clean-to-dirty change of an editable item that needs a row
      // lock; repeated setDirty(true) calls send nothing.
      if((getView() != null) && b && !wasDirty && isRowLockRequired() &&
         editable.booleanValue()){
         getDispatcher().setObserver(getHandler());
         // While mLock is true, isLocked() makes getFinalMessage send the value even if it has not
         // changed.
         mLock = true;
         sendKeyEvent();
         mLock = false;

      }//end if
   }//end setDirty

   /**
    * Returns a flag that indicates that this item value in the model has changed since
    * changes have been communicated to server.
   */
   public boolean isDirty()
   {
      return mDirty;
   }

   public boolean isRowLockRequired()
   {
   	return mRowLockRequired;
   }

   public void setRowLockRequired(Object pValue)
   {
   	mRowLockRequired = ((Boolean)pValue).booleanValue();
   }

   /**
    * Returns whether the item is locked, which is the case while the key event
    * for a row lock is being sent.
   */
   public boolean isLocked()
   {
      return mLock;
   }

   /**
    * A special delta protected set text value that is used rather than setting the
    * View directly.  Only wanted to allow dirty events when the user has actually
    * changed the text value.
   */
   public void setTextValue(String pValue)
   {
      // Change events are suppressed during the programmatic set, so textValueChanged does not
      // mark the item dirty.
      mHandleTextValueChangedEvent = false;
      getView().setProperty(ID.VALUE, pValue);
      setDirty(false);
      mHandleTextValueChangedEvent = true;
      // The value is read back from the view rather than using pValue, so mLastValue matches what
      // the view holds.
      mLastValue = (String) getView().getProperty(ID.VALUE);
	  if(getDispatcher().getFocusOwner() == this)
	  {
		  mPreviousValue = mLastValue;
	  }
   } // setTextValue

   /**
    * Sets whether the item will autoskip upon complete value.
   */
   public void setTextAutoSkip(boolean pValue)
   {
      mAutoSkip = pValue;
   }

   /**
    * retrieves whether the item will autoskip upon complete value
   */
   public boolean getTextAutoSkip()
   {
      return mAutoSkip;
   }


    /**
     *  sets whether the caret will always be returned to home position
     *  when the item gains focus
    */
    public void setTextAlwaysHome(boolean pValue) {
        mAlwaysHome = pValue;
    }

   /**
    *  retrieves whether the caret will always be returned to home position
    *  when the item gains focus
    */
    public boolean getTextAlwaysHome() {
        return mAlwaysHome;
    }

   /**
    * Sends a placeholder key stroke message to the dispatcher.
   */
   protected void sendKeyEvent()
   {
      // Message 175 carries the fixed Point (97,0) as a placeholder key stroke.
      Message tmpMess = new Message(this, 175, BOGUS_KEY_STROKE);

      getDispatcher().onMessage(tmpMess, 0);
   }

   /**
    * Assembles the changed value, selection and cursor position of this item
    * into a Message.
    * @return The message, or null if nothing has changed
   */
   public Message getFinalMessage()
   {
      if(getView() == null)
         return null;
      // Priority is value, then selection, then cursor; a value message also carries selection and
      // cursor and updates all three baselines.
      String tempValue = (String) getView().getProperty(ID.VALUE);
      Point tempSelection = null;
      Integer tempCursorpos = (Integer) getView().getProperty(ID.CURSOR_POSITION);

      tempSelection = (Point) getView().getProperty(ID.SELECTION);

      boolean sendTextChanged = getDispatcher().getApplet().isSendTextChanged();
      // the value is sent when the item is locked, the text has changed, or
      // send_text_changed is set and the item is dirty

      if(isLocked() || hasTextChanged(mLastValue, tempValue) || (sendTextChanged && isDirty()))
      {
         Message result = new Message(this, 131, tempValue);

         result.add(195, tempSelection);
         mLastSelection = tempSelection;
         result.add(193, tempCursorpos);
         mLastCursorpos = tempCursorpos;
         mLastValue = tempValue;
         setDirty(false);
         return result;
      }

      if(hasSelectionChanged(mLastSelection, tempSelection))
      {
         Message retMesg = new Message(this, 195, tempSelection);

         mLastSelection = tempSelection;

         if(hasCursorposChanged(mLastCursorpos, tempCursorpos))
         {
            retMesg.add(193, tempCursorpos);
            mLastCursorpos = tempCursorpos;
         }
         return retMesg;
      }

      if(hasCursorposChanged(mLastCursorpos, tempCursorpos))
      {
         Message retMesg = new Message(this, 193, tempCursorpos);
         mLastCursorpos = tempCursorpos;
         return retMesg;
      }

      return null;
   }

   // ===========================================listeners and abstract required listeners by super

   public void keyPressedImpl(KeyEvent p_e)
   {
      // clipboard and selection shortcuts are left to the text component
      if(p_e.isShiftDown() && (p_e.getKeyCode() == KeyEvent.VK_INSERT ||
         p_e.getKeyCode() == KeyEvent.VK_DELETE ||
         p_e.getKeyCode() == KeyEvent.VK_END))
         return;

      if(p_e.isControlDown() && (p_e.getKeyCode() == KeyEvent.VK_INSERT ||
         p_e.getKeyCode() == KeyEvent.VK_C ||
         p_e.getKeyCode() == KeyEvent.VK_V ||
         p_e.getKeyCode() == KeyEvent.VK_X))
         return;
       // With scroll control on, up and down presses are dropped while a release is already
       // queued, which limits auto-repeat scrolling.
       if(getDispatcher().getScrollControl()){
           
           int keyCode = p_e.getKeyCode();
           // swallow scroll key presses once a key release is already queued
           if(keyCode == KeyEvent.VK_DOWN ||
              keyCode == KeyEvent.VK_UP){
                 if(isScrollKeyReleased)
                     return;
                 EventQueue eventQueue = getApplet().getToolkit().getSystemEventQueue();
                 java.awt.AWTEvent evt = eventQueue.peekEvent(KeyEvent.KEY_RELEASED);
                 if(evt != null){
                     isScrollKeyReleased = true;
                     return;
                 }
           }
       }
       super.keyPressedImpl(p_e);
   }
   
    public void keyReleasedImpl(KeyEvent p_e)
    {
        super.keyReleasedImpl(p_e);         
        isScrollKeyReleased = false;
    }
   /**
    * The only condition which is enforced thru this listener is that an key is
    * consumed if there is any modifier pressed with the exception of the
    * control-alt combination.
   */
   public void keyTypedImpl(KeyEvent p_e)
   {
      // Example: ctrl+a is consumed, ctrl+alt+a is not, since that combination can produce
      // characters on some keyboards.
      if((p_e.isControlDown() || p_e.isAltDown() ||
        p_e.isMetaDown()) && !(p_e.isControlDown() && p_e.isAltDown()))
         p_e.consume();

      Boolean editable = (Boolean)getView().getProperty(ID.EDITABLE);
      // A plain typed key on a non-editable item still sends a placeholder key stroke.
      if((p_e.getKeyChar() != KeyEvent.VK_TAB) && !p_e.isControlDown() && !editable.booleanValue()){
         sendKeyEvent();
      }

      super.keyTypedImpl(p_e);
   }

   public void mousePressed(MouseEvent p_e)
   {
        if (getHandler()==null || !getEventComponent().isEnabled()) return;
        
        // With no click or popup events enabled, the press is turned into a key event instead of a
        // mouse event.
        if (isMouseClickEnabled() || isPopupMenuEnabled())
          super.mousePressed(p_e);   
        else
          retargetKeyEvent(this);
   }

   /**
    * Passes the release on only when mouse click or popup menu events are enabled.
   */
   public void mouseReleased(MouseEvent p_e)
   {
        if (getHandler()==null || !getEventComponent().isEnabled()) return;

        if (isMouseClickEnabled() || isPopupMenuEnabled())
          super.mouseReleased(p_e);       
   }
   
   
   /**
    * This is the TextListener interface method, used to identify if the value within
    * the text view has been changed by the user.  If so, the the item is marked dirty.
    * <P>
    * A boolean variable prohibits this code from triggering when the setTextValue()
    * call is made to change the text to a programatic desired state.
    * <P>
    * Additionally is AutoSkip mode is enabled this code will check if the editing area
    * if exact length has been met and if so fires a send event to the dispatcher to
    * send the recently changed data up to the server.
   */
   public void textValueChanged(TextEvent p_e)
   {
      if(mHandleTextValueChangedEvent){
         setDirty(true);

         // Example with byte length: max 4 bytes, UTF-8, value "ab" plus a two-byte character
         // gives 4 bytes and reaches the limit; one more character overflows, so the previous
         // value is restored and the caret moves back one.
         String tmpText = (String) getView().getProperty(ID.VALUE);
         Integer tmpMaxLength = (Integer)getView().getProperty(ID.MAX_LENGTH);
         // only need to worry about byte length if different from character length
         String charset = getDispatcher().getServerCharset();
         boolean reachedByteMaxLength = false;
         // The byte check is skipped when the max length counts characters or when the server
         // charset is unknown.
         if(mMaxLengthIsBytes && charset != null){
             try {
             int byteLength = tmpText.getBytes(charset).length;
                if(byteLength > tmpMaxLength.intValue()){
                    Integer cursorPos = (Integer)getView().getProperty(ID.CURSOR_POSITION);
                    // the input overflowed the max length:
                    // reset the value to last and decrease the cursor pos
                    getView().setProperty(ID.VALUE,mPreviousValue); 
                    getView().setProperty(ID.CURSOR_POSITION,new Integer(cursorPos.intValue() - 1
                    )); 
                    reachedByteMaxLength = true;
                }else{
                    if(byteLength == tmpMaxLength.intValue() )
                        reachedByteMaxLength = true;
                    mPreviousValue = tmpText;
                }
             }catch (UnsupportedEncodingException e) {
                // unsupported charset, the byte length is not checked
             }
         }
         
         // Auto skip fires when the character count equals the max length or the byte limit is
         // reached, and sends the value straight away.
         if(getTextAutoSkip() && 
                (tmpText.length() == tmpMaxLength.intValue() || 
                reachedByteMaxLength)){
            setDirty(false);
            sendFinalMessage(true);
         }
      }
   }

   private static boolean hasSelectionChanged(Point a, Point b)
   {
      // don't sentSelection unless selection really happens.
      boolean result = false;

      // Example: with no known selection, a selection of (0,0) is not a change; any other
      // selection is.
      if(a == null)
      {
         if (b != null)
         {
             result = (b.x == 0 && b.y == 0) ? false : true;
         }
          else
         {
            result = false;
         }
      }
      else{
         result = a.equals(b) ? false : true;
      }

      return result;
   }

   private static boolean hasCursorposChanged(Integer a, Integer b)
   {
      return (a == null) ? (b != null) : a.equals(b) ? false : true;
   }

   private static boolean hasTextChanged(String a, String b)
   {
      return (a == null) ? (b != null) : a.equals(b) ? false : true;
   }

   public void selectionChanged(SelectionEvent pE)
   {
      // events from other threads are reposted to the AWT event queue
      if((! (Thread.currentThread().getName()).startsWith("AWT-EventQueue"))){
          try{
            Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(pE);
            return;
          }catch(Exception nse){
          }
      }    

      // Only changes between an empty and a non-empty selection update the Copy menu state, and
      // only while this item has focus.
      if(pE.isSelectionEmpty() != mSelectionEmpty)
      {
         mSelectionEmpty = !mSelectionEmpty;

         if(getDispatcher().getFocusOwner() == this)
         {

            FormMenu menu = ((ExtendedFrame)getParentWindow()).getHandler().getMenu();

            if(menu != null && menu.getMenuInfo() != null && getView() instanceof LWComponent)
            {
               LWTextComponent txtArea = null;

               // A text area reaches its LWTextArea through the VTextArea content; other items
               // take the view itself as an LWTextField.
               if(this instanceof TextAreaItem)
                  txtArea = (LWTextArea)((VTextArea)getView()).getContent();
               else
                  txtArea = (LWTextField)getView();

               menu.getMenuInfo().doEnableCopy(! mSelectionEmpty, txtArea.isEditable());
            }
         }
      }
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

    public void focusGained(FocusEvent p_e)
    {
        super.focusGained(p_e);
		// The baselines are reset on focus, so the next getFinalMessage sends any non-empty
		// selection and any cursor position.
		mPreviousValue = (String) getView().getProperty(ID.VALUE);
        mLastSelection = null;
        mLastCursorpos = null;
    }


   static Class loadClass( String p_name ) {
       try {
           return Class.forName( p_name );
       } catch ( ClassNotFoundException p_e ) {
           throw new NoClassDefFoundError( p_e.getMessage() );
       }
   }

}
