/*
 * Builds a dialog with a message label and a single default Cancel button, and reports a press
 * back to the engine. onCreate reads the creation message into the button label, title, colours
 * and message text, then lays out the label and button. Only after that does it apply any
 * visibility value, because showing needs the button. Later visibility updates show or hide the
 * dialog, and hiding also disposes it. Pressing the button disposes the dialog and sends a cancel
 * event.
 */
package oracle.forms.handler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.PrintStream;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;

 public class CancelQueryDialog extends CommonDialog
      implements ActionListener
 {
 // constants
   public static final String DEFAULT_CANCEL_QUERY_DLG_NAME = "Forms_Cancel_Query_Dialog";
 // data members
   private static int sHandlerClassId = 0;
   /**
    * This is the default label, replaced by key 106 of the creation message. It is read only once,
    * when the button is built, so later changes to the field have no effect.
    */
   private String mCancelBtnLabel = "Cancel";
   private LWLabel mMessage;
   private ButtonBar mButtonPanel;
   private PushButton mCancelBtn;
 // constructors
   public CancelQueryDialog()
   {
     setHandler(this);
   }

   public synchronized void onRegister(int handlerClassId)
   {
     sHandlerClassId = handlerClassId;
   }

   public synchronized void onCreate(Runform runform, Message message)
   {
     Object explicitPositions = null;
     int isSerialize = 0;
     Object isSplash = null;
     Object isHelpDialog = null;
     Object absolutePropertyCount = null;
     Object value = null;
     Object visible = null;
     super.onCreate(runform, message);
     mDialog = createDialog(runform.getFrame(), true);
     setComponent(mDialog);
     mMessage = new LWLabel();
     // Walks every property of the creation message once; keys not listed in the switch are
     // ignored.
     int propertyCount = message.size();
     for (int i = 0; i < propertyCount; i++)
     {
       int key = message.getPropertyAt(i);
       value = message.getValueAt(i);
       switch (key)
       {
       case 106:
          mCancelBtnLabel = (String)value;
          break;
       case 129:
         mDialog.setTitle((String)value);
         break;
       case 146:
         // The Integer is taken as a combined RGB value by the Color(int) constructor; the
         // background at key 147 is handled the same way.
         Color fg = new Color(((Integer)value).intValue());
         mDialog.setForeground(fg);
         break;
       case 147:
         Color bg = new Color(((Integer)value).intValue());
         mDialog.setBackground(bg);
         break;
       case 172:
         mMessage.setText((String)value);
         break;
       case 173:
         // Kept until the button is built below; showing now would hit a null mCancelBtn.
         visible = value;
       }
     }
     // The dialog gets a fixed name only when the dispatcher asks for recorded names.
     if (getDispatcher().getRecordNames())
     {
       mDialog.setName("Forms_Cancel_Query_Dialog");
     }
     getContent().setLayout(new BorderLayout());
     mMessage.setAlignment(3);
     getContent().add("Center", mMessage);
     mButtonPanel = new ButtonBar();
     getContent().add("South", mButtonPanel);
     mCancelBtn = new PushButton(mCancelBtnLabel);
     mCancelBtn.addActionListener(this);
     mCancelBtn.addKeyListener(this);
     // Widens the button to one and a half times its preferred width, since w >> 1 is half of w.
     // For example, a preferred width of 60 gives 90, and the height is left unchanged.
     int w = mCancelBtn.getPreferredSize().width;
     mCancelBtn.setSize(w + (w >> 1), mCancelBtn.getPreferredSize().height);
     mCancelBtn.setDefault(true);
     mButtonPanel.add(mCancelBtn);
     // Layout and pack run after both children are added, so the dialog sizes itself to the label
     // and the button.
     mDialog.doLayout();
     mDialog.pack();
     setResizable(false);
     // If no key 173 arrived, the dialog stays as created and is neither shown nor hidden here.
     if (visible != null)
       doShowComponent(((Boolean)visible).booleanValue());
   }

   public synchronized boolean onUpdate(int propertyKey, Object value)
   {
     Boolean explicitPositions = null;
     Object absolutePropertyCount = null;
 
     boolean ret = true;
 
     switch (propertyKey) {
     case 173:
       // Hiding is followed by disposeDialog, while showing leaves the dialog in place.
       doShowComponent(((Boolean)value).booleanValue());
       if (!((Boolean)value).booleanValue()) disposeDialog();
       break;
     default:
       ret = super.onUpdate(propertyKey, value);
     }
     return ret;
   }

   public void actionPerformed(ActionEvent h)
   {
     Object authorization = null;
     if (getHandler() == null) {
       return;
     }
 
     // The dialog is disposed first, and then the engine is told the user cancelled.
     disposeDialog();
     sendCancelDialogEvent();
   }
 
   public synchronized void onDestroy()
   {
     super.onDestroy();
     // The button is cleared after base teardown, so doShowComponent must not be asked to show
     // after destruction.
     mCancelBtn = null;
   }
 
   public int getHandlerClassId()
   {
     return sHandlerClassId;
   }
 
   public void doShowComponent(boolean b) {
     if (b)
     {
       show();
       // Keyboard focus goes to the only button once the dialog is shown.
       mCancelBtn.requestFocus();
       // A pending mouse-released event stored in UICommon is redispatched if its source is a
       // LWComponent. The stored event is cleared whatever its source, so it is delivered at most
       // once.
       MouseEvent me = UICommon.getNeedScrollbarMouseReleasedEvent();
       if (me != null) {
         Object source = me.getSource();
         if ((source instanceof LWComponent)) {
           ((LWComponent)source).redispatchEvent(me);
         }UICommon.setNeedScrollbarMouseReleasedEvent(null);
       }
     }
     else
     {
       mDialog.setVisible(false);
     }
   }
   public void listProperties(PrintStream out, String indent) {
   }
 }
