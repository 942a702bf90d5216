package oracle.forms.handler;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.io.PrintStream;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.forms.engine.Message;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.forms.engine.Runform;
import oracle.forms.registry.MessageManager;
import oracle.forms.ui.GenericBorderPainter;
import oracle.forms.ui.OracleBorderPainter;
import oracle.forms.ui.VTextField;

///////////////////////////////////////////////////////////
//
// Forms Logon Dialog
//
// Shows three labelled entry fields and a button bar with
// either a Connect or an OK button plus a Cancel button.
// Connect sends the logon data, OK sends a password change
// after checking that the two new password fields match.
//
// Layout uses the GridBag layout manager: each row holds a
// label and its field, followed by the button bar.
//
///////////////////////////////////////////////////////////
public class LogonDialog extends CommonDialog implements ActionListener, FocusListener {
	/**
	 * Shared by all instances, so the last registered class id applies to every logon dialog.
	 */
	private static int sHandlerClassId=0;
	private LWLabel		mLabel1;
	private LWLabel		mLabel2;
	private LWLabel		mLabel3;
	private VTextField	mField1;
	private VTextField	mField2;
	private VTextField	mField3;
	private PushButton	mConnectButton;
	private PushButton	mOKButton;
	private PushButton	mCancelButton;
	private PushButton mButton;
	/** 
	* This flag is used to force focus to the username field.
	*/
	private boolean mForceUsernameFocus = true;
	
	// PRIVATE CONSTANTS
	// Applies to the margins on the outside of the dialog controls
	private static final int LOGON_MARGIN = 10;
	// Applies to spacing between controls inside the margins
	private static final int LOGON_FIELD_SPACING = 4;
	// Applies to the number of columns in each field
	private static final int LOGON_FIELD_LENGTH = 25;
	/**
	* The default name for the logon dialog<br>
	*/
	public static final String DEFAULT_LOGON_DLG_NAME = "Forms_Logon_Dialog";
	public LogonDialog() {
		super();
		setHandler(this);
	}
	public synchronized void onRegister(int classId) {
		sHandlerClassId = classId;
	}
	
	public synchronized void onCreate(Runform formsEngine, Message message) {
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		Container buttonPanel = new ButtonBar();
		
		//////////////////////////////////////////////////////////////
		//
		// Create the dialog window
		//
		//////////////////////////////////////////////////////////////
		super.onCreate(formsEngine, message);
		// The dialog must exist before onUpdate runs, because the title message (129) sets the
		// title on mDialog.
		mDialog = createDialog(formsEngine.getFrame(), true);
		
		setComponent(mDialog);
		getContent().setLayout(layout);
		
		//////////////////////////////////////////////////////////////
		//
		// Build the interior of the dialog.
		// The labels, entry fields buttons, and
		// button panel are created here.
		//
		//////////////////////////////////////////////////////////////
		constraints.fill = GridBagConstraints.HORIZONTAL;
		
		mLabel1 = new LWLabel();
		mField1 = new VTextField();
		mField1.setText("");
		mField1.setColumns(LOGON_FIELD_LENGTH);
		mField1.addKeyListener(this);
		mLabel1.setLabelFor(mField1);
		
		mLabel2 = new LWLabel();
		mField2 = new VTextField();
		mField2.setText("");
		mField2.setColumns(LOGON_FIELD_LENGTH);
		mField2.addKeyListener(this);
		mField2.setTextSecure(true);
		mLabel2.setLabelFor(mField2);
		
		mLabel3 = new LWLabel();
		mField3 = new VTextField();
		mField3.setText("");
		mField3.setColumns(LOGON_FIELD_LENGTH);
		mField3.addKeyListener(this);
		mLabel3.setLabelFor(mField3);
		
		AbstractBorderPainter bdrPainter = formsEngine.getApplet().hasOracleLF()
				? new OracleBorderPainter() : new GenericBorderPainter();
		mField1.setBorderPainter(bdrPainter);
		mField2.setBorderPainter(bdrPainter);
		mField3.setBorderPainter(bdrPainter);
		
		// button panel
		mCancelButton = new PushButton("Cancel");
		mCancelButton.addActionListener(this);
		mCancelButton.addKeyListener(this);
		
		///////////////////////////////////////////////////////////
		//
		// Validate the passed message
		// Position labels, entry widgets, and buttons
		// in the dialog
		//
		///////////////////////////////////////////////////////////
		onUpdate(message);
		// Direction 2 builds the rows as field first, then label, with mirrored insets. It also
		// sets reading direction 2 on the labels and both buttons.
		byte direction = getDirection();
		// 2 is right-to-left reading direction
		if (direction == 2) {
			// field1
			constraints.insets = new Insets(LOGON_MARGIN, LOGON_MARGIN, LOGON_FIELD_SPACING, LOGON_FIELD_SPACING);
			layout.setConstraints(mField1, constraints);
			// field2
			constraints.insets.top = 0;
			layout.setConstraints(mField2, constraints);
			// field3
			layout.setConstraints(mField3, constraints);
			// label1
			constraints.insets.top = LOGON_MARGIN;
			constraints.insets.bottom = LOGON_FIELD_SPACING;
			constraints.insets.left = LOGON_MARGIN;
			constraints.insets.right = 0;
			constraints.weightx = 1.0;
			// REMAINDER ends the grid row. The last component added in each row must get these
			// constraints, so the add order further down has to match.
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			layout.setConstraints(mLabel1, constraints);
			// label2
			constraints.insets.top = 0;
			layout.setConstraints(mLabel2, constraints);
			// label3
			layout.setConstraints(mLabel3, constraints);
			
			int readingDirection = 2;
			
			mLabel1.setReadingDirection(readingDirection);
			mLabel2.setReadingDirection(readingDirection);
			mLabel3.setReadingDirection(readingDirection);
			mButton.setReadingDirection(readingDirection);
			mCancelButton.setReadingDirection(readingDirection);
		} else {
			// label1
			constraints.insets = new Insets(LOGON_MARGIN, LOGON_MARGIN, LOGON_FIELD_SPACING, LOGON_FIELD_SPACING);
			layout.setConstraints(mLabel1, constraints);
			// label2
			constraints.insets.top = 0;
			layout.setConstraints(mLabel2, constraints);
			// label3
			layout.setConstraints(mLabel3, constraints);
			// field1
			constraints.insets.top = LOGON_MARGIN;
			constraints.insets.bottom = LOGON_FIELD_SPACING;
			constraints.insets.left = 0;
			constraints.insets.right = LOGON_MARGIN;
			constraints.weightx = 1.0;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			layout.setConstraints(mField1, constraints);
			// field2
			constraints.insets.top = 0;
			layout.setConstraints(mField2, constraints);
			// field3
			layout.setConstraints(mField3, constraints);
		}
		// button bar
		constraints.insets.top = LOGON_MARGIN;
		constraints.insets.bottom = LOGON_MARGIN;
		constraints.insets.left = LOGON_MARGIN;
		constraints.insets.right = LOGON_MARGIN;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		layout.setConstraints(buttonPanel, constraints);
		
		constraints.insets.top = 0;
		constraints.insets.bottom = 0;
		constraints.insets.left = 0;
		constraints.insets.right = 0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridwidth = 1;
		// The Cancel button comes first in right-to-left layouts and last otherwise. The add order
		// puts each label beside its field as the grid rows expect.
		if (direction == 2) {
			buttonPanel.add(mCancelButton);
			buttonPanel.add(mButton);
			getContent().add(mField1);
			getContent().add(mLabel1);
			getContent().add(mField2);
			getContent().add(mLabel2);
			getContent().add(mField3);
			getContent().add(mLabel3);
			getContent().add(buttonPanel);
		} else {
			buttonPanel.add(mButton);
			buttonPanel.add(mCancelButton);
			getContent().add(mLabel1);
			getContent().add(mField1);
			getContent().add(mLabel2);
			getContent().add(mField2);
			getContent().add(mLabel3);
			getContent().add(mField3);
			getContent().add(buttonPanel);
		}
		// Set field alignments to match label alignments
		mField1.setAlignment(mLabel1.getAlignment());
		mField2.setAlignment(mLabel2.getAlignment());
		mField3.setAlignment(mLabel3.getAlignment());
		// set default button behavior
		mButton.setDefault(true);
		// set cancel button behavior
		setCancelButton(mCancelButton);
		// set the dialog to be non-resizable
		setResizable(false);
		mDialog.addFocusListener(this);
		mField1.addFocusListener(this);
		mField2.addFocusListener(this);
		mField3.addFocusListener(this);
		mCancelButton.addFocusListener(this);
		mButton.addFocusListener(this);
		show();
	}
	public synchronized boolean onUpdate(int type, Object message) {
		boolean ok = true;
		Object previousTypeData = null;
		switch (type) {
			
			case 106:
				mCancelButton.setLabel((String)message);
				break;
			
			// Connect mode. On submit, the three field values are sent as 433, 434 and 435.
			case 110:
				{
					mConnectButton = new PushButton();
					mConnectButton.addActionListener(this);
					mConnectButton.addKeyListener(this);
					String connect = (String)message;
					connect = processLabel(connect, mConnectButton);
					mConnectButton.setLabel(connect);
					mButton = mConnectButton;
					break;
				}
			
			// Password-change mode. On submit, the field values are sent as 439, 440 and 441. The
			// first and third fields are masked as well, which together with the second field
			// gives all three fields hidden input.
			case 119:
				{
					mOKButton = new PushButton();
					mOKButton.addActionListener(this);
					mOKButton.addKeyListener(this);
					String ok_ = (String)message;
					ok_ = processLabel(ok_, mOKButton);
					mOKButton.setLabel(ok_);
					mButton = mOKButton;
					mField1.setTextSecure(true);
					mField3.setTextSecure(true);
					break;
				}
			
			case 129:
				mDialog.setTitle((String)message);
				
				// The default dialog name is recorded through message 539 only when the dispatcher
				// asks for record names.
				if (getDispatcher().getRecordNames()) {
					super.onUpdate(539, LogonDialog.DEFAULT_LOGON_DLG_NAME);
				}
				break;
			
			// Each label and field accepts both the logon code and the password-change code.
			case 430:
			case 436:
				mLabel1.setText((String)message);
				break;
			
			case 431:
			case 437:
				mLabel2.setText((String)message);
				break;
			
			case 432:
			case 438:
				mLabel3.setText((String)message);
				break;
			
			case 433:
			case 439:
				mField1.setText((String)message);
				break;
			
			case 434:
			case 440:
				mField2.setText((String)message);
				break;
			
			case 435:
			case 441:
				mField3.setText((String)message);
				break;
			
			default:
				ok = super.onUpdate(type, message);
				break;
		}
		return ok;
	}
	// handle button events
	public void actionPerformed(ActionEvent action) {
		// stop forcing focus to the username field
		mForceUsernameFocus = false;
		if (getDispatcher() == null) {
			return;
		}
		// The dialog is disposed before the message is sent, so the fields are read after disposal
		// and no later input can change the values being sent.
		if (action.getSource() == mConnectButton) {
			// close the dialog and cleanup
			disposeDialog();
			// send the message
			Message mess = new Message(getHandler(),433,mField1.getText());
			mess.add(434,mField2.getText());
			mess.add(435,mField3.getText());
			getHandler().getDispatcher().onMessage( mess, 0);
		} else if (action.getSource() == mOKButton) {
			// On a mismatch both new-password fields are emptied and the dialog stays open. The
			// error flag is reset so the alert does not count as an engine error.
			if (!mField2.getText().equals(mField3.getText())) {
				// passwords don't match
				MessageManager mgr = new MessageManager("oracle.forms.engine.RunformBundle");
				String token = "PWDMISMATCH";
				
				String message = mgr.getMessage(token, getDispatcher().getApplet().getLocale());
				getDispatcher().showAlert(message, null);
				getDispatcher().setErrorOccured(false);
				mField3.setText("");
				mField2.setText("");
				mField2.requestFocus();
			} else {
				// close the dialog and cleanup
				disposeDialog();
				// send the message
				Message mess = new Message(getHandler(),439,mField1.getText());
				mess.add(440,mField2.getText());
				mess.add(441,mField3.getText());
				getHandler().getDispatcher().onMessage( mess, 0);
			}
		} else if (action.getSource() == mCancelButton) {
			// close the dialog
			disposeDialog();
			sendCancelDialogEvent();
		}
	}
	
	// KEYLISTENER HANDLERS
	public void keyPressedImpl(KeyEvent keys) {
		// stop forcing focus to the username field
		mForceUsernameFocus = false;
		// look for the <Return> key
		if (keys.getKeyCode() == KeyEvent.VK_ENTER && !(keys.getSource() instanceof PushButton)) {
			retargetKeyEvent(mButton);
		} else if (keys.getKeyCode() == KeyEvent.VK_ESCAPE) {
			// close the dialog and cleanup
			disposeDialog();
			sendCancelDialogEvent();
		}
	}
	
	// destroy
	public synchronized void onDestroy() {
		super.onDestroy();
		mDialog=null;
		mLabel3 = null;
		mLabel2 = null;
		mLabel1 = null;
		mField3 = null;
		mField2 = null;
		mField1 = null;
		mButton = null;
		mOKButton = null;
		mConnectButton = null;
		mCancelButton = null;
	}
	
	// returns the Handler class id
	public int getHandlerClassId() {
		return sHandlerClassId;
	}
	
	public void listProperties(PrintStream out, String indent) {
	}
	
	/**
	 * While the flag is set, focus going anywhere else is pulled back to the username field. Once
	 * the flag is cleared, the next focus event detaches this listener from every component, so
	 * the check costs nothing afterwards.
	 */
	public void focusGained(FocusEvent e) {
		if (mForceUsernameFocus) {
			if (e.getComponent() != mField1) {
				mField1.requestFocus();
			}
		} else {
			mDialog.removeFocusListener(this);
			mField1.removeFocusListener(this);
			mField2.removeFocusListener(this);
			mField3.removeFocusListener(this);
			mButton.removeFocusListener(this);
			mCancelButton.removeFocusListener(this);
		}
	}
	
	public void focusLost(FocusEvent e) {
		// Leaving the username field once pulls focus back and clears the flag. After that, later
		// focus moves are left alone.
		if (mForceUsernameFocus) {
			if (e.getComponent() == mField1) {
				mField1.requestFocus();
				mForceUsernameFocus = false;
			}
		} else {
			mDialog.removeFocusListener(this);
			mField1.removeFocusListener(this);
			mField2.removeFocusListener(this);
			mField3.removeFocusListener(this);
			mButton.removeFocusListener(this);
			mCancelButton.removeFocusListener(this);
		}
	}
}
