package oracle.forms.handler;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwText.displayFilter.DisplayStringFilter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarTextItem;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;

/**
 * Built from a stream of onUpdate messages. Message 473 must come first to size the arrays, then
 * each parameter's attributes (117, 197, 199, 471, 472) must arrive before its 122, because they
 * are stored at index mNumRows and 122 advances it.
 */
public class MenuParametersDialog extends CommonDialog implements ActionListener, TextListener {
  private final static int PARAM_MARGIN = 10;

  private final static byte CASE_UPPER = 1;
  private final static byte CASE_LOWER = 2;
  private final static byte CASE_ANY = 3;
  private final static byte NO_TARGET = -1;

  private static int sHandlerClassId = 0;

  private int mNumRows = 0;
  private boolean[] mRequired;
  private boolean[] mMustFill;
  private byte[] mCaseFold;
  private int[] mMaxlen;
  private LWLabel[] mLabels;
  private LWTextField[] mValues;
  private boolean[] mSecure; // Whether or not a value is sensitive (e.g. a password)

  private java.util.Vector mTabList;

  private PushButton mOKButton = null;
  private PushButton mCancelButton = null;

  private LWContainer mPanel = null;
  private ScrollBox mScroller = null;

  private StatusBarTextItem mErrorField = null;

  private String mErrorRequired = null;
  private String mErrorMustFill = null;

  public final static String DEFAULT_MNU_PARAM_NAME = "Forms_Menu_Parameter_Dialog";

  /***************************************************************************
   * Constructors
   **************************************************************************/
  public MenuParametersDialog() {
    super();
    this.setHandler(this);
  }


  /***************************************************************************
   * Create this dialog
   **************************************************************************/
  public synchronized void onCreate(Runform runform, Message message) {

    GridBagLayout bag = new GridBagLayout();
    GridBagConstraints bagCon = new GridBagConstraints();
    ButtonBar mButtonBar = new ButtonBar();
    LWContainer mStatusPanel = new LWContainer();
    StatusBar mStatusBar = new StatusBar();

    super.onCreate(runform, message);

    // onCreate must run after the 473 message has sized the arrays, because the listener loop
    // below reads mValues.length.
    mDialog = createDialog(runform.getFrame(), true);
    mDialog.setTitle("Enter Parameter Value(s)");
    getContent().setLayout(bag);
    setResizable(true);
    setAutoSize(false);
    setAutoCenter(false);
    setComponent(mDialog);

    mPanel = new LWContainer();
    mPanel.setLayout(new GridBagLayout());
    mScroller = new ScrollBox(mPanel);

    bagCon.gridx = 0;
    bagCon.gridy = 0;
    bagCon.gridwidth = 1;
    bagCon.gridheight = 1;
    bagCon.insets.top = PARAM_MARGIN;
    bagCon.insets.bottom = PARAM_MARGIN;
    bagCon.insets.left = PARAM_MARGIN;
    bagCon.insets.right = PARAM_MARGIN;
    bagCon.fill = GridBagConstraints.BOTH;
    bagCon.anchor = GridBagConstraints.NORTH;
    bagCon.weightx = 1.0;
    bagCon.weighty = 1.0;
    bag.setConstraints(mScroller, bagCon);

    mOKButton = new PushButton("OK");
    mOKButton.addActionListener(this);
    mOKButton.addKeyListener(this);

    mCancelButton = new PushButton("Cancel");
    mCancelButton.addActionListener(this);
    mCancelButton.addKeyListener(this);

    mButtonBar.add(mOKButton);
    mButtonBar.add(mCancelButton);

    bagCon.gridx = 0;
    bagCon.gridy = 1;
    bagCon.fill = GridBagConstraints.NONE;
    bagCon.anchor = GridBagConstraints.SOUTHEAST;
    bagCon.weighty = 0.0;
    bag.setConstraints(mButtonBar, bagCon);

    mStatusPanel.setLayout(new GridLayout(1, 1, 16, 0));
    mStatusBar.setEnabled(false);
    mStatusPanel.add(mStatusBar);
    mStatusBar.addItem(new StatusBarTextItem("", -1, true));
    mErrorField = (StatusBarTextItem)mStatusBar.getItem(0);
	    
    bagCon.gridx = 0;
    bagCon.gridy = 2;
    bagCon.fill = GridBagConstraints.HORIZONTAL;
    bagCon.anchor = GridBagConstraints.WEST;
    bagCon.weighty = 0.0;
    bag.setConstraints(mStatusPanel, bagCon);

    /*
     *  Do the initial onUpdate of the message that may have 
	 *	caused our constructor, this can then be processed
	 * 	and if applicable the values set appropriately
     *  prior to the popup purely to prevent flicker.
     *  To do this use the onUpdate so the handling
     *  method decides which messages it wishs to process
     */
    onUpdate(message);

    getContent().add(mScroller);
    getContent().add(mButtonBar);
    getContent().add(mStatusPanel);

    // Make OK the default button for Return.
    mOKButton.setDefault(true);
    setCancelButton(mCancelButton);

    // handle KBD traversal
    for (int i = 0; i < mValues.length; i++) {
      mValues[i].addKeyListener(this);
      mValues[i].addTextListener(this);
    }
    for (int i = 0; i < mNumRows; i++) {
      setNextTab(mValues[i]);
    }
    setNextTab(mOKButton);
    setNextTab(mCancelButton);

    show();

    // With no parameter rows there is no text field to take focus, so Cancel takes it instead.
    if (mNumRows == 0) {
      mCancelButton.requestFocus();
    }
  }

  private void setNextTab(Component comp) {
    if (mTabList == null) {
      mTabList = new java.util.Vector();
    }
    mTabList.addElement(comp);
  }

  private void moveFocus(Component comp) {
    Dimension mViewPortSize;
    Dimension mContentSize;
    Point mScrollPosition;
    Rectangle mBounds = comp.getBounds();
    Rectangle mViewPort;

    mViewPortSize = mScroller.getViewPortSize();
    mScrollPosition = mScroller.getScrollPosition();
    mViewPort =
      new Rectangle(mScrollPosition.x, mScrollPosition.y, mViewPortSize.width, mViewPortSize.height);

    // The bounds and scroll position above are read before this check, so mScroller must already
    // be set even when focus is not moved.
    if (this.getDispatcher() == null) {
      return;
    }

    // Check to see if we need to scroll to find the field
    if ((comp instanceof LWTextField) && mViewPort.intersection(mBounds).isEmpty()) {
      mContentSize = mScroller.getContentSize();
      int mScrollLeft = mBounds.x;
      int mScrollTop = mBounds.y;
      // Clamps the target so the viewport never scrolls past the end of the content, and never
      // below 0. For example, content 300 wide, viewport 200 and field x 250 gives a scroll x of
      // 100.
      if (mScrollLeft > (mContentSize.width - mViewPortSize.width)) {
        mScrollLeft = mContentSize.width - mViewPortSize.width;
        if (mScrollLeft < 0) {
          mScrollLeft = 0;
        }
      }
      if (mScrollTop > (mContentSize.height - mViewPortSize.height)) {
        mScrollTop = mContentSize.height - mViewPortSize.height;
        if (mScrollTop < 0) {
          mScrollTop = 0;
        }
      }
      mScroller.setScrollPosition(mScrollLeft, mScrollTop);
    }

    comp.requestFocus();
  }

  private void nextTab(Component comp) {
    int i;

    // If comp is not in the list, indexOf returns -1 and the increment lands on the first entry.
    // Tab wraps from Cancel back to the first field.
    i = mTabList.indexOf(comp);
    i++;
    if (i == mTabList.size()) {
      i = 0;
    }
    moveFocus((Component)mTabList.elementAt(i));
  }

  private void previousTab(Component comp) {
    int i;

    i = mTabList.indexOf(comp);
    // Shift-Tab from the first entry wraps to Cancel, the last entry. An unlisted comp also wraps
    // to Cancel.
    if (--i < 0) {
      i = mTabList.size() - 1;
    }
    moveFocus((Component)mTabList.elementAt(i));
  }

  public void keyPressedImpl(java.awt.event.KeyEvent kvent) {
    // Enter in a text field acts as OK. On a button it falls through to the default handling so
    // that button itself fires.
    if ((kvent.getKeyCode() == KeyEvent.VK_ENTER) && !(kvent.getSource() instanceof PushButton)) {
      retargetKeyEvent(mOKButton);
    } else {
      switch (kvent.getKeyCode()) {
        case KeyEvent.VK_TAB:
          if (kvent.isShiftDown()) {
            previousTab(kvent.getComponent());
          } else {
            nextTab(kvent.getComponent());
          }
          kvent.consume();
          return;
      }
    }
    super.keyPressedImpl(kvent);
  }

  /***************************************************************************
   * Handle text changes in the value fields
   **************************************************************************/
  public void textValueChanged(TextEvent tvent) {
    // Events from fields beyond mNumRows, or from any other source, are ignored.
    int target = NO_TARGET;
    int max = 0;
    byte cases = CASE_ANY;
    String newStr;
    boolean updated = false;

    mErrorField.setText("");

    for (int i = 0; i < mNumRows; i++) {
      if (tvent.getSource() == mValues[i]) {
        target = i;
        max = mMaxlen[target];
        cases = mCaseFold[target];
        break;
      }
    }

    if (target == NO_TARGET) {
      return;
    }

    // check case...
    newStr = mValues[target].getText();
    // Case folding happens before truncation, so the length check applies to the folded text.
    if (cases == CASE_UPPER) {
      newStr = newStr.toUpperCase();
      if (!newStr.equals(mValues[target].getText())) {
        updated = true;
      }
    } else if (cases == CASE_LOWER) {
      newStr = newStr.toLowerCase();
      if (!newStr.equals(mValues[target].getText())) {
        updated = true;
      }
    }
    // check length constraint...
    if (newStr.length() > max) {
      newStr = newStr.substring(0, max);
      updated = true;
      java.awt.Toolkit.getDefaultToolkit().beep();
    }
    // update field if necessary, then adjust the insertion point
    if (updated) {
      // The caret is captured before setText and clamped to the new length so it stays in range
      // after truncation.
      int insertionPt = mValues[target].getCaretPosition();
      if (insertionPt > newStr.length()) {
        insertionPt = newStr.length();
      }
      mValues[target].setText(newStr);
      mValues[target].setCaretPosition(insertionPt);
    }
  }


  /***************************************************************************
   * Handle action events in this dialog (button selection).
   **************************************************************************/
  public void actionPerformed(ActionEvent aevent) {
    if (this.getDispatcher() == null) {
      return;
    }

    // check for Cancel...
    if (aevent.getSource() == mCancelButton) {
      disposeDialog();
      Message message = new Message(this, 105, null);
      getHandler().getDispatcher().onMessage(message, 0);
      return;
    }

    // check for OK...
    if (aevent.getSource() == mOKButton) {
      String[] values = new String[mNumRows];

      // check required fields are filled in etc...
      for (int i = 0; i < mNumRows; i++) {
        values[i] = new String(mValues[i].getText());
        if ((mRequired[i])  && (values[i].length() == 0)) {
          if (mErrorRequired != null) {
            mErrorField.setText(mErrorRequired);
          }
          moveFocus(mValues[i]);
          return; // don't dispose dialog...
        }
        // A non-empty must-fill value passes only when its length equals the maximum exactly; an
        // empty optional must-fill field is allowed.
        if ((mMustFill[i]) && (values[i].length() != 0) && (mMaxlen[i] != values[i].length())) {
          if (mErrorMustFill != null) {
            mErrorField.setText(mErrorMustFill);
          }
          moveFocus(mValues[i]);
          return; // don't dispose dialog...
        }
      }

      disposeDialog();
      // submit the entered values
      Message message = new Message(this.getHandler(), 171, values);
      this.getHandler().getDispatcher().onMessage(message, 0);
      return;
    }
  }


  /***************************************************************************
   * Set the Handler ClassId for this Handler. This is a default implementation that stores it
   * against this Handler Class but the value of sHandlerClassId will be controlled by the
   * derived class and could be anything they wished
   **************************************************************************/
  public synchronized void onRegister(int handlerClassId) {
    // The field is static, so the last registration applies to every instance.
    sHandlerClassId = handlerClassId;
  }

  /***************************************************************************
   * Handle messages for the dialog.
   * @param key the message ID
   * @param msg the message data (if any)
   * @return true if the message was handled
   **************************************************************************/
  public synchronized boolean onUpdate(int key, Object msg) {
    boolean  status  = true;
    String   str     = null;

    switch (key) {
    case 106: // cancel button label
        str = (String)msg;
        str = processLabel(str, mCancelButton);
        mCancelButton.setLabel(str);
        break;
    case 117: // maximum length of the next value
        // The maximum length attaches to the row that the next 122 message will create.
        mMaxlen[mNumRows] = ((Integer)msg).intValue();
        break;
    case 119: // OK button label
        str = (String)msg;
        str = processLabel(str, mOKButton);
        mOKButton.setLabel(str);
        break;
    case 122: // prompt and initial value of the next parameter
        {
        // create a new prompt/value pair
        String[] labelValue = (String[])msg;
        GridBagConstraints bagCon = new GridBagConstraints();
        GridBagLayout bag = (GridBagLayout)mPanel.getLayout();

        mLabels[mNumRows] = new LWLabel(labelValue[0]);
        // The field is created with the current row's maxlen, so 117 must precede 122. Otherwise
        // the width is 0 and every keystroke is truncated to an empty value.
        mValues[mNumRows] = new LWTextField(labelValue[1], mMaxlen[mNumRows]);

        // SET THE FILTER TO BE A PASSWORD FILTER IF REQUIRED
        if(this.mSecure[mNumRows] == true) {
            DisplayStringFilter f = UICommon.getPasswordFilter();
            mValues[mNumRows].setDisplayStringFilter(f);
        }

        bagCon.insets.top = PARAM_MARGIN;
        bagCon.insets.bottom = PARAM_MARGIN;
        bagCon.insets.left = PARAM_MARGIN;
        bagCon.insets.right = PARAM_MARGIN;
        bagCon.anchor = GridBagConstraints.WEST;
        bag.setConstraints(mLabels[mNumRows], bagCon);
        bagCon.insets.left = 0;
        // The value field ends the grid row, so each label and value pair sits on its own line.
        bagCon.gridwidth = GridBagConstraints.REMAINDER;
        bag.setConstraints(mValues[mNumRows], bagCon);

        mPanel.add(mLabels[mNumRows]);
        mPanel.add(mValues[mNumRows]);

        mNumRows++;
        break;
        }
    case 129: // dialog title
        mDialog.setTitle((String)msg);
        if (this.getDispatcher().getRecordNames()) {
          super.onUpdate(539, DEFAULT_MNU_PARAM_NAME);
        }
        break;
    case 197: // value is secure
        this.mSecure[mNumRows] = ((Boolean)msg).booleanValue();
        break;
    case 199: // case folding of the value
        this.mCaseFold[mNumRows] = ((Byte)msg).byteValue();
        break;
    case 471: // value must be filled to its maximum length
        {
        this.mMustFill[mNumRows] = ((Boolean)msg).booleanValue();
        break;
        }
    case 472: // value is required
        this.mRequired[mNumRows] = ((Boolean)msg).booleanValue();
        break;
    case 473: // number of parameters
        {
        // Replaces all per-row arrays without resetting mNumRows, so this is meant to arrive once,
        // before any row messages. Case folding defaults to CASE_ANY, and the other attributes
        // default to false or 0.
        int numParms = ((Integer)msg).intValue();
        this.mRequired = new boolean[numParms];
        this.mMustFill = new boolean[numParms];
        this.mCaseFold = new byte[numParms];
        this.mMaxlen = new int[numParms];
        this.mLabels = new LWLabel[numParms];
        this.mValues = new LWTextField[numParms];
        this.mSecure = new boolean[numParms];
        for (int i = 0; i < numParms; i++) {
          mCaseFold[i] = CASE_ANY;
        }
        break;
        }
    case 474: // error text for a missing required value
        mErrorRequired = (String)msg;
        break;
    case 475: // error text for a value not filled to its length
        mErrorMustFill = (String)msg;
        break;
    default:
        if (!super.onUpdate(key, msg)) {
          status = false;
        }
    }

    return status;
  }

  
  /***************************************************************************
   * Clean up the dialog members.
   **************************************************************************/
  public synchronized void onDestroy() {
    super.onDestroy();

    mScroller = null;
    mPanel = null;
    mCancelButton = null;
    mOKButton = null;

    mErrorRequired = null;
    mErrorMustFill = null;

    mRequired = null;
    mMustFill = null;
    mSecure = null;
    mCaseFold = null;
    mMaxlen = null;
    mLabels = null;
    mValues = null;
  }


  /***************************************************************************
   * Specify the Handler ClassId for this Handler
   **************************************************************************/
  public int getHandlerClassId() {
    return sHandlerClassId;
  }

  public void listProperties(java.io.PrintStream ps, String title) {
  }

}
