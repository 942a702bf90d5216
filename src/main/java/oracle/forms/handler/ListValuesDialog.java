package oracle.forms.handler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import javax.accessibility.AccessibleContext;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.InputEventUtils;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.ID;
import oracle.forms.registry.MessageManager;
import oracle.forms.ui.IView;
import oracle.forms.ui.ListView;

public class ListValuesDialog extends CommonDialog
  implements ActionListener, ComponentListener, TextListener
{

  private static final int UNDEFINED     = -1;
  private static int       sHandlerClassId = 0;
  private GridBagLayout    mDialogLayout = new GridBagLayout();
  private LWContainer      mLongListPanel;
  private LongLabel        mLongLabel;
  private String           mLongListLabelString;
  private LWLabel          mFindLabel;
  private LWTextField      mFindField;
  private ListView         mTable;
  private ScrollBox        mTableScroller;
  private PushButton       mFindButton;
  private PushButton       mOKButton;
  private PushButton       mCancelButton;
  private MessageManager   mMsgMgr;
  private boolean          mAutosizeCols = false;
  private boolean          mLongList = false;
  private int              mUpdateRowStart;
  private int              mUpdateRowNumRows = 0;
  private int              mWaitonInteger = 0;
  private FontMetrics      mFontMetrics = null;
  private ListValuesData     mListData;
  private boolean          mAutoPosition = true;
  private boolean          mSelectionSent;
  private boolean          mFocusSet;
  private boolean          mFindButtonPressed = false;
  private boolean          mCancelLllMode = false;
  private String           mFindButtonString;
  private String           mStopQueryString;
  
  public final static String DEFAULT_LOV_DLG_NAME = "Forms_LOV_Dialog";

  public ListValuesDialog()
  {
    super();
    setHandler(this);
    mListData = new ListValuesData(this); 
  }

  public void actionPerformed(ActionEvent event)
  {
    if ( getDispatcher() == null)
      return;

    // the find button runs the LOV query or stops a running lll query
    if (event.getSource() == mFindButton) 
    {
      if (mFindButton.isEnabled()) 
      {
        // While a long list query runs, the find button acts as a stop button. Cancelling the
        // query here leaves the dialog open.
        if (isCancelLllMode())  // handle possible lll query 
        {
          mListData.setQueryCanceled(true);
          setCancelLllMode(false);
          // stop the lll query
          Message msg = new Message(this, 105, null);
          getDispatcher().onMessage(msg, 0);
          return;
        }
        
        if (!mFindButtonPressed) 
        {
          mFindButtonPressed = true;
          appendAccessibilityDesc(mFindField);
        }

        doLOVFind();
      }
    } 
    // the cancel button cancels the LOV dialog or a running lll query
    else if (event.getSource() == mCancelButton) 
    {
      if (isCancelLllMode())  // handle possible lll query 
      {
        mListData.setQueryCanceled(true);
        mOKButton.setEnabled(true);
        setCancelLllMode(false);
        // stop the lll query
        Message msg = new Message(this, 105, null);
        getDispatcher().onMessage(msg, 0);
        return;
      }

      // Fetching stops before the dialog is disposed, so no rows arrive for a dialog that is gone.
      mListData.stopFetching(true);

      // hide dialog
      disposeDialog();
      sendCancelDialogEvent();
    }
    else if (event.getSource() == mOKButton) 
    {
      // OK does nothing while the long list warning is shown.
      if (! isLongList()) 
      {
      	doLOVSelect();
      } 
    }
  }  // actionPerformed()

  // retarget the event to the target object
  public void keyPressedImpl(KeyEvent event)
  {

    int keyCode = event.getKeyCode();
    Object eventSource = event.getSource();

    // trap & convert Enter key to OK button & invoke the button when
    // the cursor is not in the find field
    if (keyCode == KeyEvent.VK_ENTER) 
    {
      // if user enters a new value in the find field, perform the find
      if (eventSource == mFindField) 
      {
        if (isLongList() && ! mFindButtonPressed) 
        {
          mFindButtonPressed = true;
          appendAccessibilityDesc(mFindField);
        }

        if (mFindButton.isEnabled()) 
        {
          doLOVFind();
        }
        event.consume();
      } 
      // if enter is pressed while cursor is in List or user presses OK button
      else if (!(eventSource instanceof PushButton)) 
      {
      	// Enter anywhere other than the find field or a button acts as the OK button.
      	retargetKeyEvent(mOKButton);
      }
    } 
    // Special handling for key locking and querying that require non-blocking UI
    else if (eventSource == getTable()) 
    {
      // Backspace and Delete on a short list are sent straight away. The working message stays in
      // the title only while the synchronous dispatch runs.
      if ( !isLongList() && ((keyCode == KeyEvent.VK_BACK_SPACE) || (keyCode == KeyEvent.VK_DELETE)) ) 
      {
        String oldTitle = mDialog.getTitle();
        mDialog.setTitle(oldTitle + " (" + getDispatcher().getWorkingMsg() + ")");
        // lock the record
        Message msg = new Message(this, 453, null);
        getDispatcher().onMessage(msg, 0);
        mDialog.setTitle(oldTitle);
      } else if (
             event.getKeyChar() != KeyEvent.VK_TAB
          && event.getKeyChar() != KeyEvent.VK_ENTER
          && event.getKeyChar() != '\r'
          && ! event.isAltDown()
          && keyCode != KeyEvent.VK_LEFT
          && keyCode != KeyEvent.VK_RIGHT
          && keyCode != KeyEvent.VK_UP
          && keyCode != KeyEvent.VK_DOWN
          && keyCode != KeyEvent.VK_HOME
          && keyCode != KeyEvent.VK_END
          && keyCode != KeyEvent.VK_PAGE_DOWN
          && keyCode != KeyEvent.VK_PAGE_UP ) 
      {

        // swallow every key on the list except the navigation keys
        event.consume();
      }
    }

    super.keyPressedImpl(event);
  }
    
  public void keyTypedImpl(KeyEvent event)
  {
    // Special handling for querying that require non-blocking UI
    if (event.getKeyChar() != KeyEvent.VK_TAB
        && event.getKeyChar() != KeyEvent.VK_BACK_SPACE
        && event.getKeyChar() != KeyEvent.VK_ENTER
        && event.getKeyChar() != '\r'
        && !isLongList()
        && event.getSource() == getTable()) 
    {
      String oldTitle = mDialog.getTitle();
      mDialog.setTitle(oldTitle + " (" + getDispatcher().getWorkingMsg() + ")");

      int ch;
      int jchar = 0;
      String encoding = getDispatcher().getServerCharset();
      if (null != encoding) 
      {
        try 
        {
          // Encodes the typed character in the server charset and packs its bytes big-endian into
          // one int, reading each byte as unsigned. For a two-byte encoding of 0x82 0xA0 this
          // gives (0x82 << 8) + 0xA0 = 33440. Only the last four bytes survive the shifts. If the
          // charset is null or unsupported, jchar stays 0 and the raw key char is sent instead.
          byte myArray[] = (((new Character (event.getKeyChar())).toString()).getBytes(encoding));
          for (int i = 0; i < myArray.length; i++) 
          {
            ch = (int)(myArray[i]);
            // Java bytes are signed, so adding 256 maps -126 back to 130 before it is packed.
            if (ch < 0) 
              jchar = (jchar << 8) + (256 + ch);
            else 
              jchar = (jchar << 8) + ch;
          }
        } catch (UnsupportedEncodingException e) {}
      }

      // find the row starting with the typed character
      Message msg = new Message(this, 452, 
                                new Point( (jchar != 0) ? jchar : (int)event.getKeyChar(),
                                           InputEventUtils.getMods(event) ));
      // This dispatch runs synchronously and may destroy the dialog, so mDialog is checked again
      // before the title is restored.
      getDispatcher().onMessage(msg, 0);

      if (null == mDialog)  // destroyed ?
        return;

      mDialog.setTitle(oldTitle);
    }
  }

  public void mouseClicked(MouseEvent event)
  {
    if ( getDispatcher() == null)
      return;

    if (event.getSource() == getTable() && event.getClickCount() > 1
        && ! isLongList()) 
    {
      doLOVSelect();
    }
  
    super.mouseClicked(event);
  }
  
  protected void doLOVSelect() 
  {
    int rowNum = getTable().getSelectedRow();
    if (rowNum >= 0 && rowNum < mListData.getRowCount()) 
    {
      mListData.stopFetching(true);
  
      // hide dialog
      disposeDialog();
      sendLOVSelectionEvent(rowNum);
    } else 
    {
      Toolkit.getDefaultToolkit().beep();
    }
  }

  private void doLOVFind() 
  {
    // Special handling for querying that require non-blocking UI
    String oldTitle = mDialog.getTitle();
    mListData.clearCache();
    mListData.setQueryCanceled(false);
    mDialog.setTitle(oldTitle + " (" + getDispatcher().getWorkingMsg() + ")");
  
    // A find moves the focus at once if no row data has done so yet. Clearing mFocusSet afterwards
    // lets the first row of the new result set the focus again.
    if (!mFocusSet) 
      initFocus();
    mFocusSet = false;

    // execute the query with the find text
    Message msg = new Message(this, 454,
                              mFindField.getText());
    getHandler().getDispatcher().onMessage(msg, 0);     

    if (null != mDialog)  // not destroyed ?
      mDialog.setTitle(oldTitle);
  
    // disable the find button to prevent duplicate do_find messages
    if (!isCancelLllMode()) 
      mFindButton.setEnabled(false);
  }

  protected void sendLOVSelectionEvent(int rownum) 
  {
    // Only one selection is reported per showing. Cancel, OK, a double click and a server
    // selection can all arrive, and doShowComponent clears the flag on the next show.
    if (!mSelectionSent) {
      mSelectionSent = true;
      // report the selected row (1-based)
      Message msg = new Message(this, 450, new Integer(
                                                                                 rownum + 1));
      getDispatcher().onMessage(msg, 0);
    }
  }

  public synchronized void onRegister(int handlerClassId)
  {
    sHandlerClassId = handlerClassId;
  }

  public synchronized void onCreate(Runform form, Message msg)
  {
    String findLabelStr = null;
    Object value = null;
    int propertyId = 0;
    int numProperties = msg.size();
    Container findPanel = new LWContainer();
    Container buttonPanelOuter = new ButtonBar();
    GridBagLayout findLayout = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    
    super.onCreate(form, msg);
    mDialog = createDialog(form.getFrame(), true);
    mDialog.addComponentListener(this);

    getContent().setLayout(mDialogLayout);
    setResizable(true);
    setAutoSize(false);
    setAutoCenter(false);
    setComponent(mDialog);
  
    // create message manager
    mMsgMgr = 
    new MessageManager("oracle.forms.engine.RunformBundle");
  
    // create the components of the dialog
    // Laid out so the long-list warning it holds gets the panel's width (a plain container has no
    // layout and would leave the label unsized).
    mLongListPanel = new LWContainer(new java.awt.BorderLayout());
    mTable = new ListView(mListData, mListData);
    mTable.addKeyListener(this);
    mTable.addMouseListener(this);
    mTable.setNullText(".....");
    mTableScroller = new ScrollBox(mTable, 0, 0);
    // Row 0 is selected and focused before any data arrives. Row count updates select row 0 again.
    mTable.setSelectedRow(0);
    mTable.setFocusedRow(0);
  
    mFindLabel = new LWLabel();
    mFindField = new LWTextField();
    mFindField.addKeyListener(this);
    mFindField.addTextListener(this);
    mFindButton = new PushButton("x");
    mFindButton.addActionListener(this);
    mFindButton.addKeyListener(this);
    mOKButton = new PushButton("x");
    mOKButton.addActionListener(this);
    mOKButton.addKeyListener(this);
    mCancelButton = new PushButton("x");
    mCancelButton.addActionListener(this);
    mCancelButton.addKeyListener(this);
  
    for (int i = 0; i < numProperties; i++) 
    {
      propertyId = msg.getPropertyAt(i);
      value = msg.getValueAt(i);
      switch (propertyId)
      {
        // title
        case 129:
          mDialog.setTitle((String)value);
          if(getDispatcher().getRecordNames())
          {
            mDialog.setName(DEFAULT_LOV_DLG_NAME);
          }
          break;

        // find button label: strip force navigation character from label
        // and upper case it to assist in finding mnemonic
        case 112: 
          findLabelStr = processLabel((String) value, mFindButton);
          mFindLabel.setText(findLabelStr);
          mFindButton.setLabel(findLabelStr);
          mFindButtonString = findLabelStr;
          break;

        // OK button label: strip force navigation character from label
        // and upper case it to assist in finding mnemonic
        case 119:
          findLabelStr = processLabel((String) value, mOKButton);
          mOKButton.setLabel(findLabelStr);
          break;

        // cancel button label: strip force navigation character from label
        // and upper case it to assist in finding mnemonic
        case 106: 
          findLabelStr = processLabel((String) value, mCancelButton);
          mCancelButton.setLabel(findLabelStr);
          break;

          // autosize columns; must arrive before the column definitions
        case 447: 
          mAutosizeCols = ((Boolean)value).booleanValue();
          // The font metrics are read here and used by defineColumn. Column definitions that come
          // before this property are not autosized.
          mFontMetrics = mDialog.getFontMetrics(mDialog.getFont());
          break;

        // column definition
        case 448:
          defineColumn( (Message) value);
          break;

        // long list warning label
        case 455:
          findLabelStr = (String) value;
          setLongListLabel(findLabelStr);
          setLongList(true);
          setAccessibilityDesc(findLabelStr, mFindField);
          break;

        // stop query label
        case 534: 
          findLabelStr = (String) value;
          mStopQueryString = findLabelStr;

          // check if the mnemonic is already in use
          // and insert ampersand if necessary
          char mnemCancel = Character.toUpperCase(mCancelButton.getMnemonicChar());
          char mnemFind = Character.toUpperCase(mFindButton.getMnemonicChar());
          char mnemOK = Character.toUpperCase(mOKButton.getMnemonicChar());

          // Puts '&' before the first character that no other button uses as its mnemonic. For
          // "Stop", with F, O and C already taken, this gives "&Stop". If every character is
          // taken, the label stays without '&'. This needs the find, OK and cancel labels to be
          // set earlier in the same message.
          for (int j = 0; j < findLabelStr.length(); j++) 
          {
            char c = Character.toUpperCase(findLabelStr.charAt(j));

            // first character not used as a mnemonic by the other buttons
            if (   c != mnemCancel 
                && c != mnemFind
                && c != mnemOK ) 
            {

              // insert ampersand
              mStopQueryString =
              findLabelStr.substring(0, j) + "&" + findLabelStr.substring(j);
              break;
            }
          }
          break;

        // foreground
        case 146: 
        {
          Color clr = getDispatcher().getColorEntry((Integer) value);
          mFindField.setForeground(clr);
          mTable.setForeground(clr);
          mTable.setSelectBackground(clr);
          // Let through to user properties where it may be overriden 
          onUpdate(propertyId, value);
          break;
        }

        // background
        case 147: 
        {
          Color clr = getDispatcher().getColorEntry((Integer) value);
          mFindField.setBackground(clr);
          mTable.setBackground(clr);
          mTable.setSelectForeground(clr);
          // Let through to user properties where it may be overriden 
          onUpdate(propertyId, value);
          break;
        }

        default:
          if (! onUpdate(propertyId, value)) 
          {
          }
          break;
      }
    } // for
    appendAccessibilityDesc(mFindField);
  
    findPanel.setLayout(findLayout);
    gbc.insets.top = 0;
    gbc.insets.bottom = 0;
    gbc.insets.left = 0;
    gbc.insets.right = 0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridwidth = 1;
    findLayout.setConstraints(mFindLabel, gbc);
  
    Container rightSide = new ButtonBar();
    Container leftSide = new ButtonBar();
    rightSide.add(mOKButton);
    rightSide.add(mCancelButton);
    leftSide.add(mFindButton);
    buttonPanelOuter.add(leftSide);
    buttonPanelOuter.add(rightSide);
  
    // define the find panel: label and find field
    if (getDirection() == 2)  // right to left
    {
      mTable.setReadingDirection(2);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.gridwidth = GridBagConstraints.RELATIVE;
      gbc.weightx = 1.0;
      findLayout.setConstraints(mFindField, gbc);
      findPanel.add(mFindField);
      findPanel.add(mFindLabel);
    } else 
    {
      mTable.setReadingDirection(1);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.weightx = 1.0;
      findLayout.setConstraints(mFindField, gbc);
      findPanel.add(mFindLabel);
      findPanel.add(mFindField);
    }

    // layout dialog, add findPanel+List+Buttons to layout
    gbc.insets.top = 5;
    gbc.insets.bottom = 5;
    gbc.insets.left = 5;
    gbc.insets.right = 5;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weighty = 0;
  
    mDialogLayout.setConstraints(findPanel, gbc);
    mDialogLayout.setConstraints(mLongListPanel, gbc);
  
    // list scroller
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weighty = 1.0;
    mDialogLayout.setConstraints(mTableScroller, gbc);
  
    // button panel
    gbc.gridwidth = 1;
    gbc.fill = GridBagConstraints.NONE;
    gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.CENTER;
    mDialogLayout.setConstraints(buttonPanelOuter, gbc);
  
    // The add order fixes the row order from top to bottom: warning, find panel, list and buttons.
    getContent().add(mLongListPanel);
    getContent().add(findPanel);
    getContent().add(mTableScroller);
    getContent().add(buttonPanelOuter);
  
    mDialog.validate();
  
    mOKButton.setDefault(true);
    setCancelButton(mCancelButton);
  }  // onCreate()

  // Special handling for querying that require non-blocking UI
  public void setNonBlockingUI(boolean on) 
  {
    String label;

    if (on) 
    {
      label = processLabel(mStopQueryString, mFindButton);
      mFindButton.setLabel(label);
      mFindButton.setEnabled(true);
      mCancelButton.setEnabled(false);
      mOKButton.setEnabled(false);
      mDialog.validate();
      getDispatcher().setNonBlockingWaitCursors(true);
    } else 
    {
      label = processLabel(mFindButtonString, mFindButton);
      mFindButton.setLabel(label);
      mFindButton.setEnabled(false);
      mCancelButton.setEnabled(true);
      mOKButton.setEnabled(true);
      mDialog.validate();
      initFocus();
      getDispatcher().setNonBlockingWaitCursors(false);
    }
  }

  // Returns true if the character does not prevent a find. C will contain
  // only a capitalized character.
  private boolean isFindCharValid(char c) 
  {
    // Space, underscore and CHAR_UNDEFINED alone do not allow a find. At least one other character
    // is needed, so an empty field is never valid.
    return 
    (
     (c != KeyEvent.CHAR_UNDEFINED) && (c != ' ') && (c != '_')
    );
  }
  
  // Returns true if the current filter pattern contains at least one
  // character that allows a find. Characters are compared upper-cased.
  private boolean isFindCriteriaValid() 
  {
    String sFindValue = mFindField.getText();
  
    for (int idx = 0; idx < sFindValue.length(); idx++) 
    {
      char c = Character.toUpperCase(sFindValue.charAt(idx));
      if (isFindCharValid(c)) 
        return true;
    }
    return false;
  }

  // Enables the find button only while the find field holds a valid criterion.
  public void textValueChanged(TextEvent event)
  {
    // The user has typed into the find text field on the dialog. 
    if (event.getSource() == mFindField)
    {
      mFindButton.setEnabled(isFindCriteriaValid());
    }
  }
  
  private void initFocus() 
  {
    if (isLongList()) 
    {
      mFindField.requestFocus();
    } 
    else 
    {
      getTable().requestFocus();
    }
  }

  // Check if LOV is completely on screen
  private final boolean lovUnobscured(Point pos, Dimension size,
                                      Point parentPos, Dimension parentSize) 
  {

    // pos is relative to the dialog's parent, so the parent's offset is added before comparing
    // with the enclosing size. For example, pos (10,200), parent at (50,50), dialog 300x200 and
    // enclosing 800x600 gives 360 <= 800 and 450 <= 600, so the dialog fits.
    return (((pos.x + parentPos.x) >= 0) && ((pos.y + parentPos.y) >= 0)
            && ((pos.x + parentPos.x + size.width) <= parentSize.width) && ((pos.y
                                                                             + parentPos.y + size.height) <= parentSize.height));
  }

  /**
   * Tries to place the dialog below, above, right and then left of the focused item, and takes the
   * first place that fits entirely. With no focused view it returns (0,0).
   */
  private Point getAutoPosition() 
  {

    UICommon compFocus = getDispatcher().getFocusOwner();
    Point pos = new Point(0, 0);

    if ((compFocus == null) || (compFocus.getView() == null))
      return pos;

    IView v = compFocus.getView();
    Point vpos = (Point)v.getProperty(ID.LOCATION);
    Dimension vsize = (Dimension)v.getProperty(ID.SIZE);
    Container vparent = (Container)v.getProperty(ID.UI_PARENT);
    Component thisParent = getComponent().getParent();
    Dimension thisSize = getComponent().getSize();
    Point thisParentPos = thisParent.getLocation();
    Dimension thisParentSize = thisParent.getParent().getSize();

    // Translate self relative to window position.
    while (vparent != thisParent && vparent != null) 
    {
      Point pt = vparent.getLocation();
      vpos.x += pt.x;
      vpos.y += pt.y;
      vparent = vparent.getParent();
    }

    // Try below object ...
    pos.x = vpos.x;
    pos.y = vpos.y + vsize.height;
    if (lovUnobscured(pos, thisSize, thisParentPos, thisParentSize))
      return pos;

    // ... above object ...
    pos.x = vpos.x;
    pos.y = vpos.y - thisSize.height;
    if (lovUnobscured(pos, thisSize, thisParentPos, thisParentSize))
      return pos;

    // ... right of object ...
    pos.x = vpos.x + vsize.width;
    pos.y = vpos.y;
    if (lovUnobscured(pos, thisSize, thisParentPos, thisParentSize))
      return pos;

    // ... try left of object.
    pos.x = vpos.x - thisSize.width;
    pos.y = vpos.y;
    if (lovUnobscured(pos, thisSize, thisParentPos, thisParentSize))
      return pos;

    // Can't avoid obscuring field, place at the origin of the enclosing window.
    pos.x = -thisParentPos.x;
    pos.y = -thisParentPos.y;
    return pos;

  }

  public void doShowComponent(boolean b)
  {

    if (mAutoPosition) {
      Point pos = getAutoPosition();
      getComponent().setLocation(pos.x, pos.y);
    }
    super.doShowComponent(b);

    // Start populating the list
    if (b)
    {
      // Fetching starts only when the dialog is shown, not when it is hidden.
      mListData.start();
      // Reset so that we can send a selection event to the Form
      mSelectionSent = false;
    }
  }

  public synchronized boolean onUpdate(int propertyId, Object value)
  {
    // An explicit position turns auto positioning off
    if (propertyId == 135) {
      mAutoPosition = false;
    }

    // If a common dialog property was set let the CommonDialog handle it
    if (super.onUpdate(propertyId, value)) {
      return true;
    }

    switch (propertyId)
    {
      // row data
      case 122:
        // Each 122 value fills one row and moves the start forward, so consecutive row messages
        // fill consecutive rows after a 451.
        mListData.setRowData(mUpdateRowStart, (String[]) value);
        mUpdateRowStart++;
        mUpdateRowNumRows--;

        if (! mFocusSet) 
        {
          initFocus();
          mFocusSet = true;
        }

        return true;

    // total number of rows
    case 446:
      mListData.setRowCount(((Integer)value).intValue());

      // Once any rows exist, the selection and the view go back to the first row and the long list
      // warning is removed.
      if (mListData.getRowCount() != 0)
      {
        getTable().setSelectedRow(0);
        getTable().setFocusedRow(0);
        getTable().setFirstRowOnScreen(0);
        if (isLongList()) setLongList(false);
      }
      return true;

      // The server selected a row (1-based): close the dialog and report it
    case 450:
      mListData.stopFetching(true);

      // hide dialog
      disposeDialog();
      // The server row is 1-based. It is made 0-based here, and sendLOVSelectionEvent adds 1 back,
      // so the same number goes out again.
      sendLOVSelectionEvent(((Integer) value).intValue() - 1);
      return true;

    // this function is called with set the update table starting
    // row for the values. Then it is called with the number of
    // rows that are to be updated before any data input.
    case 451:
      // Row updates arrive in one of two forms. An Integer holds the 1-based start row, and the
      // next 451 value then holds the row count. A Point holds both at once, with x as the 1-based
      // start and y as the count. For example, Point(11, 5) gives mUpdateRowStart 10 and 5 rows.
      if (mWaitonInteger == 1) 
      {
        mWaitonInteger = 0;
        mUpdateRowNumRows = ((Integer) value).intValue();
      } 
      else 
      {
        if (value instanceof Integer) 
        {
          mWaitonInteger = 1;
          mUpdateRowStart = ((Integer) value).intValue() - 1;
        } else 
        {
          mUpdateRowStart = ((Point) value).x - 1;
          mUpdateRowNumRows = ((Point) value).y;
        }
      }
      return true;

    // query value for the find field
    case 454:
      mFindField.setText((String) value);
      if (isLongList()) 
      {
        // In long list mode a lone "%" is shown as an empty find field, and the find button
        // follows whether the text is a valid criterion.
        if (((String)value).equals("%"))
          mFindField.setText("");
        mFindButton.setEnabled(isFindCriteriaValid());
      }
      return true;

    case 456:
      if (isLongList()) 
        setLongList(false);
      return true;
    }
    return false;
  }

  public synchronized void onGet(Message msg) 
  {
  }

  public synchronized void onDestroy()
  {
    // stop a fetch that is still running
    if (mListData.isAlive()) 
    {
      mListData.stopFetching(false);
      disposeDialog();
    }
    // Listeners are removed only when a dialog was created, because onCreate is what adds them.
    if (mDialog != null) 
    {
      mDialog.removeComponentListener(this);
      mListData.removeDataSourceListener((OneDDataSourceListener) mTable);
      mListData.removeDataSourceListener((TwoDDataSourceListener) mTable);
      mTable.removeKeyListener(this);
      mTable.removeMouseListener(this);
      mFindField.removeKeyListener(this);
      mFindField.removeTextListener(this);
      mFindButton.removeActionListener(this);
      mFindButton.removeKeyListener(this);
      mOKButton.removeActionListener(this);
      mOKButton.removeKeyListener(this);
      mCancelButton.removeActionListener(this);
      mCancelButton.removeKeyListener(this);
      mTableScroller.setContent(null);
    }
    super.onDestroy();
  }
  
  public int getHandlerClassId()
  {
    return sHandlerClassId;
  }
  
  protected ListView getTable()
  {
    return mTable;
  }
  
  private void defineColumn(Message msg) 
  {
  
    boolean alignRight = false;
	int width = UNDEFINED;
	String title = null;
    Object value = null;
    int numProperties = msg.size();
    int propertyId  = 0;
  
    for (int i = 0; i < numProperties; i++) 
    {
      propertyId = msg.getPropertyAt(i);
      value = msg.getValueAt(i);
      
      switch (propertyId)
      {
	  	// text alignment
	  	case 449:
          alignRight = ((Boolean)value).booleanValue();         
          break;

		// column width
		case 109:
	      width = ((Integer) value).intValue();
          break;

	    // column label
	    case 108:
          title = (String) value;
          break;

        default:
          break;

      } // switch
    } // for
  
    if (title == null)
      title = "";
 
    // A column with no width gets 20. A width of 0 is kept as it is and never widened to fit its
    // title.
    if (width == UNDEFINED)
      width = 20;

    if (mAutosizeCols && (width != 0)) 
    {
      /* Ensure column is as wide as its title */
      ImmInsets colInsets = getTable().getColumnInsets();
      // With autosizing on, a column is widened so its title plus the left and right column insets
      // fits. It is never narrowed.
      int colWidth = mFontMetrics.stringWidth(title) + colInsets.left + colInsets.right;
      if (colWidth > width) 
        width = colWidth;
    }

    // The item count is read before addColumn, so it is the index of the column being added. Width
    // and alignment must use this index.
    int colIndex = mListData.getItemCount();
    mListData.addColumn(title);
    getTable().setColumnWidth(colIndex, width);
    // 2 aligns right, 0 aligns left
    int align = alignRight ? 2 : 0;
    getTable().setColumnAlignment(colIndex, align);

  }  // defineColumn()

  public synchronized void defineRow(String[] colData, int rowIndex)
  {
    // Column i of the array goes to column i of rowIndex. Extra columns beyond the array are left
    // unchanged.
    for (int i = 0; i < colData.length; i++)
      mListData.setData(i, rowIndex, colData[i]);
    return;
  }

  // true if entire list is not being displaying due to an LLL 
  private final boolean isLongList() 
  {
    return mLongList;
  }

  private final void setLongListLabel(String label) 
  {
    mLongListLabelString = label;
  }

  private final void setLongList(boolean b) 
  {
    /*
     * Show a warning message as a wrapped label above the list
     */
    mLongList = b;
    String warnString;

    if (b == true) 
    {
      warnString = 
      mMsgMgr.getMessage("LOVWARN", getDispatcher().getApplet().getLocale());
      mLongLabel =
      new LongLabel(WordWrapper.getTextWrapper(), mLongListLabelString
                    + "\n\n" + warnString);
      // The label is wrapped to the dialog width. componentResized rewraps it whenever the dialog
      // size changes.
      mLongLabel.setPreferredAspectRatio( (float) 0.0 );
      mLongLabel.setWrappingLocked(true);
      // Uses the dialog size at the time the label is created, because the panel may not be laid
      // out yet.
      Dimension dialogSize = mDialog.getSize();
      mLongLabel.setWrapWidth(dialogSize.width);
      mLongListPanel.add(mLongLabel);

      // OK is disabled while the long list warning is shown
      mOKButton.setEnabled(false);
    } 
    else 
    {
      if (mLongLabel != null)
      {
        mLongListPanel.remove(mLongLabel);
        mLongLabel = null;
      }
      
      mOKButton.setEnabled(true);
      mDialog.validate();
    }
  }

  public void listProperties (PrintStream outputStream, String indent)
  {
  }
  
  public void componentResized(ComponentEvent e) 
  {
    if (mLongLabel != null) 
    {
      Dimension lSize = mLongLabel.getParent().getSize();
      mLongLabel.setWrapWidth(lSize.width);
      mDialog.validate();
    }
  }
  public void componentMoved(ComponentEvent e) 
  {
  }
  public void componentShown(ComponentEvent e) 
  {
  }
  public void componentHidden(ComponentEvent e) 
  {
  }

  // get the find button
  public PushButton getFindButton() 
  {
    return mFindButton;
  }

  public PushButton getOKButton() 
  {
    return mOKButton;
  }


  public boolean isCancelLllMode() 
  {
    return mCancelLllMode;
  }
	
  // Special handling for queries and lll requiring non-blocking UI
  public void setCancelLllMode(boolean value) 
  {
    // The buttons are switched only on a real change, so repeated calls with the same value do not
    // relabel them or move the focus. The flag is stored after the switch, so setNonBlockingUI
    // still sees the old mode.
    if (mCancelLllMode != value) 
    {
      setNonBlockingUI(value);
    }
    mCancelLllMode = value;
  }  // setCancelLllMode()
 

  private void appendAccessibilityDesc(Component comp) 
  {
    String strAccessDesc = null;
    Locale loc = Locale.getDefault();
    MessageManager msgMgr = new MessageManager("oracle.forms.engine.RunformBundle");

    AccessibleContext ac = ((LWComponent)comp).getAccessibleContext();
    String curDesc = ac.getAccessibleDescription();
    
    // Before the first find, the long list warning and the find hint are appended to the existing
    // description. After a find, they are replaced by the find hint alone. This is called after
    // the properties are read and again on the first find press only.
    if (curDesc != null && !mFindButtonPressed) 
    {
      strAccessDesc = curDesc +
                      msgMgr.getMessage("LOVWARN", loc) + 
                      msgMgr.getMessage("FIND", loc);
    }
    else
      strAccessDesc = msgMgr.getMessage("FIND", loc);

    ac.setAccessibleDescription(strAccessDesc);
    ac.setAccessibleName(strAccessDesc);
  }  // appendAccessibilityDesc()

  private void setAccessibilityDesc(String strAccessDesc, Component comp) 
  {
    AccessibleContext ac = ((LWComponent)comp).getAccessibleContext();
    ac.setAccessibleDescription(strAccessDesc);
    ac.setAccessibleName(strAccessDesc);
  }
}
