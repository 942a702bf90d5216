/*
 * Shows a modal error dialog with a SQL statement and its error text in two read-only,
 * word-wrapped areas and an OK button, driven by CommonDialog's message protocol. onCreate builds
 * and lays out the window, applies the creating message through onUpdate before the components are
 * added, then shows it and focuses OK. Later updates set the title, labels, text areas or OK label
 * by property code and pass unknown codes to the superclass. Pressing OK disposes the dialog and
 * sends a message with code 171 through the handler's dispatcher.
 */
package oracle.forms.handler;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintStream;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;

/**
 * This class is used to display an error message dialog-box
 * showing the SQL statement in error and the error text.
 */
public class DisplayErrorDialog extends CommonDialog 
  implements ActionListener {

  /**
   * Column width of both text areas, plus the margin and spacing used for GridBag insets.
   */
  private static final int DISPERR_COLS 	= 50;
  private static final int DISPERR_MARGIN = 10;
  private static final int DISPERR_SPACING = 4;

  /**
   * Id stored at registration; it is static, so every instance shares and reports the same value.
   */
  private static int sHandlerClassId = 0;
    
  private LWLabel 	mErrorMesgLabel;
  private LWLabel 	mErrorTextLabel;
  private LWTextArea 	mErrorMesgField;
  private LWTextArea 	mErrorTextField;
  private PushButton 	mOKButton;
  private ButtonBar 	mButtonPanel;

  public static final String DEFAULT_DISP_ERR_DLG_NAME = 
    "Forms_Display_Error_Dialog";

        
  public DisplayErrorDialog() {
    setHandler(this);
  }
    
  public synchronized void onCreate(Runform dispatcher, Message mesg) {
    super.onCreate(dispatcher, mesg);

    mDialog = createDialog(dispatcher.getFrame(), true);

    GridBagLayout      gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    
    mDialog.setTitle("Display Error");
    getContent().setLayout(gridbag);
    setComponent(mDialog);

    mErrorMesgLabel = new LWLabel("SQL statement in error:",
			         1);
    mErrorMesgField = new LWTextArea("", 4, DISPERR_COLS);
    mErrorMesgField.addKeyListener(this);
    mErrorMesgField.setEditable(false);
    mErrorMesgField.setTextWrapper(WordWrapper.getTextWrapper());

    mErrorTextLabel = new LWLabel("Error:", 1);
    mErrorTextField = new LWTextArea("", 6, DISPERR_COLS);
    mErrorTextField.addKeyListener(this);
    mErrorTextField.setEditable(false);
    mErrorTextField.setTextWrapper(WordWrapper.getTextWrapper());

    mOKButton = new PushButton("OK");
    mOKButton.addActionListener(this);
    mOKButton.addKeyListener(this);

    // Most (top) component: Message label
    c.insets.right  = DISPERR_MARGIN;
    // One GridBagConstraints is reused for every component and each block changes only some
    // fields. Values such as gridwidth REMAINDER, one component per row, and the right inset
    // therefore carry over to all later rows.
    c.weightx       = 1.0;
    c.anchor        = GridBagConstraints.WEST;
    c.gridwidth     = GridBagConstraints.REMAINDER;
    c.insets.top    = DISPERR_SPACING;
    c.insets.left   = 0;
    c.fill          = GridBagConstraints.HORIZONTAL;
    c.weighty       = 0.0;
    gridbag.setConstraints(mErrorMesgLabel, c);

    c.insets.top  = 0;
    c.insets.left = DISPERR_MARGIN;
    // The text areas get vertical weight 1 and fill both ways so extra height goes to them; the
    // labels keep weight 0.
    c.weighty     = 1.0;
    c.fill        = GridBagConstraints.BOTH;   
    gridbag.setConstraints(mErrorMesgField, c);

    c.insets.top    = DISPERR_SPACING;
    c.insets.left   = 0;
    c.weighty       = 0.0;
    gridbag.setConstraints(mErrorTextLabel, c);

    c.insets.top  = 0;
    c.insets.left = DISPERR_MARGIN;
    c.weighty     = 1.0;
    gridbag.setConstraints(mErrorTextField, c);

    c.insets.top    = DISPERR_MARGIN;
    c.insets.bottom = DISPERR_MARGIN;
    // The button bar keeps its preferred size in the lower-right corner, with a margin above and
    // below.
    c.fill          = GridBagConstraints.NONE;
    c.anchor        = GridBagConstraints.SOUTHEAST;
    c.weighty       = 0.0;  
    mButtonPanel = new ButtonBar();
    gridbag.setConstraints(mButtonPanel, c);
        
    // Properties from the creating message are applied before the components are added to the
    // content.
    onUpdate(mesg);
        
    getContent().add(mErrorMesgLabel);
    getContent().add(mErrorMesgField);
    getContent().add(mErrorTextLabel);
    getContent().add(mErrorTextField);

    mButtonPanel.add(mOKButton);
    getContent().add(mButtonPanel);

    // OK is both the default and the cancel button, so either action goes through the OK button.
    mOKButton.setDefault(true);
    setCancelButton(mOKButton);

    setResizable(true);
    setAutoSize(true);

    mDialog.doLayout();
    mDialog.pack();
    show();
    mOKButton.requestFocus();
  }

  public void actionPerformed(ActionEvent aEvent) {
    // Events are ignored when no dispatcher is set.
    if (getDispatcher() == null) {
      return;
    }
    if (aEvent.getSource() == mOKButton) {
      // Disposes the dialog before notifying, then sends code 171 with no value through the
      // handler's dispatcher.
      disposeDialog();
      Message mesg = new Message(getHandler(), 171,
                                 null);
      getHandler().getDispatcher().onMessage(mesg, 0);
    }
  }

  public synchronized void onRegister(int handlerId) {
    sHandlerClassId = handlerId;
  }

  /**
   * Code 129 sets the window title and, when the dispatcher records names, also passes the default
   * dialog name to the superclass under 539. Codes 119 and 442 to 445 set the OK label, the two
   * labels and the two text areas. Those codes return true; any other code returns the superclass
   * result.
   */
  public synchronized boolean onUpdate(int msgType, Object value) {
    boolean mActive = true;
        
    String mesg = null;
        
    if (msgType == 129) {
      mDialog.setTitle((String) value);
      if (getDispatcher().getRecordNames()) {
	super.onUpdate(539, DEFAULT_DISP_ERR_DLG_NAME);
      }
    } else {
      switch (msgType) {
      case 119:
        mesg = (String) value;
        // The OK label passes through processLabel together with the button before it is set.
        mesg = processLabel(mesg, mOKButton);
        mOKButton.setLabel(mesg);
        break;
                
      case 442:
        mErrorMesgLabel.setText((String) value);
        break;
        
      case 443:
        mErrorTextLabel.setText((String) value);
        break;
        
      case 444:
        mErrorMesgField.setText((String) value);
        break;
        
      case 445:
        mErrorTextField.setText((String) value);
        break;
        
      default:
        mActive = super.onUpdate(msgType, value);
      } // end switch
    }		
        
    return mActive;
  }
    
  public synchronized void onDestroy() {
    super.onDestroy();
        
    mErrorTextLabel = null;
    mErrorMesgLabel = null;
    mErrorTextField = null;
    mErrorMesgField = null;
    mOKButton = null;
  }
    
  public int getHandlerClassId() {
    return sHandlerClassId;
  }

  public void listProperties(PrintStream printStream, String mgs) {
  }

}
