/*
 * Shows a modal editor for one text value, driven by messages from the Forms dispatcher. onCreate
 * builds the dialog, and property updates then arrive through onUpdate, which sets the text,
 * colors, labels, wrapping, length limit and the strings used by a search dialog. The edit field
 * starts as a scrolling text area and may be swapped for a single-line field. A second text
 * component, never placed in the layout, holds the last committed text so that Cancel and closing
 * can restore it, while OK copies the text into it and sends it to the dispatcher. The Search
 * button opens the inner SearchDialog, whose buttons call doSearchNReplace or doReplaceAll and act
 * on the status codes carried by SearchResult.
 */
package oracle.forms.handler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.PrintStream;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.CharacterWrapper;
import oracle.ewt.textWrapper.NoWrapper;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.FocusUtils;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.registry.MessageManager;
import oracle.forms.ui.FWindow;

public class EditorDialog extends CommonDialog implements ActionListener, TextListener {

    /**
     * Case-folding modes read by textValueChanged; mCaseFold starts as CASE_MIXED, which leaves
     * typed text unchanged, and the upper-case update switches it to CASE_UPPER.
     */
    private static final byte CASE_UPPER = 0x1;
    private static final byte CASE_LOWER = 0x2;
    private static final byte CASE_MIXED = 0x3;


    /**
     * Used as the grid-bag insets, in pixels, around each row of the search dialog.
     */
    private static final int EDIT_MARGIN = 10;
    private static final int EDIT_FIELD_SPACING = 4;

    /**
     * Byte values compared against the data of the wrap-style update (type 208); any other value
     * falls through to word wrapping.
     */
    private static final byte NO_WRAP = 0x1;
    private static final byte CHAR_WRAP = 0x2;
    private static final byte WORD_WRAP = 0x3;

    /**
     * Status codes stored in SearchResult.mSearchStatus: FOUND and REPLACED lead to a selection,
     * NOT_FOUND and END_REACHED lead to alerts, and RESULT_TOOBIG is dropped without any message.
     */
    private static final byte FOUND = 0x1;
    private static final byte NOT_FOUND = 0x2;
    private static final byte END_REACHED = 0x3;
    private static final byte REPLACED = 0x4;
    private static final byte RESULT_TOOBIG = 0x5;

    /**
     * Static, so every editor instance shares the id that onRegister stores and getHandlerClassId
     * returns.
     */
    private static int sHandlerClassId = 0;

    private LWLabel mEditBottomTitle;
    private String mEditTitle;
    /**
     * The current editing component; addEditField may replace it with a single-line field, so its
     * listeners are tied to whichever object it holds at the time.
     */
    LWCommonText mEditField;
    /**
     * Holds the last committed text: it is filled after the initial update, refreshed on OK, and
     * copied back into mEditField on Cancel or on close.
     */
    private LWCommonText mOldEditField;
    private PushButton mSearchButton;
    private PushButton mOKButton;
    private PushButton mCancelButton;
    private ButtonBar mButtonPanel;
    private ScrollBox mScrollBox;

    /**
     * Maximum character count for the edit field, where -1 means no limit; it is set by update
     * type 117 and checked when search and replace results are built.
     */
    int mMaxLen = -1;

    /**
     * Label and message strings for the search dialog, filled by onUpdate (types 462 to 470 and
     * the button label types). They stay null until the matching update arrives and are read each
     * time the search dialog is built.
     */
    String sdSearchReplaceTitle;
    String sdSearchForLabel;
    String sdSearchButtonName;
    String sdOKButtonName;
    String sdCancelButtonName;
    String sdReplaceWithLabel;
    String sdReplaceButtonName;
    String sdReplaceAllButtonName;
    String sdContinueSearchMsg;
    String sdContinueButtonName;
    String sdSearchEndMsg;
    String sdNoMatchMsg;

    private String searchText = null;
    private String oldSearchText = null;
    private boolean searchInputDone = false;
    private Runform dispatcher; 
    String searchableField;
    private boolean alertDialogStatus = false;

    int startString = 0,endString = 0;
    /**
     * Window of the currently open search dialog; showSearchDialog creates a new one for each
     * press of Search, and SearchDialog.dispose resets it to null.
     */
    FWindow mSearchDialog = null;
    /**
     * Becomes false once addEditField installs a single-line field; keyPressedImpl then sends
     * Enter to the OK button.
     */
    private boolean mIsTextArea = true;

    private byte mCaseFold = CASE_MIXED;
    /**
     * Static, so the last search text carries over to every later search dialog, in this editor or
     * any other; it is saved on each search-dialog button press and on Escape.
     */
    private static String sSearchFieldText = "";

    /**
     * default constructor
     */
    public EditorDialog()
    {
      // Registers this object as its own message handler, so that getHandler in actionPerformed
      // and the OK message target this dialog.
      setHandler(this);
    }

    /**
     * Called by the IHandler system to create the UI component.
     */
    public synchronized void onCreate(Runform dispatcher, Message message)
    {
      // The base class is set up first, because the steps below use the dispatcher frame and
      // getContent from it.
      super.onCreate(dispatcher, message);
      // Creates a modal dialog owned by the dispatcher's frame; mDialog must exist before the
      // title, content and onUpdate calls that follow.
      mDialog = createDialog(dispatcher.getFrame(), true);

      this.dispatcher=dispatcher;

        // Set up the Dialog frame default properties.
        mDialog.setTitle("Editor");
      getContent().setLayout(new BorderLayout());
      setComponent (mDialog);

        // Create the primary edit field component.
        // To start with, this is a text area component
        mEditField = new LWTextArea("");
        // Key and text listeners are attached to this specific object; addEditField moves them
        // when it swaps the field.
        mEditField.addKeyListener(this);
        mEditField.addTextListener(this);

      // Create other components
      mEditBottomTitle = new LWLabel(null, 3);
      // The scroll box wraps the text area and fills the Center region; addEditField removes it
      // when a single-line field is used.
      mScrollBox = new ScrollBox(mEditField, 2, 2);

      mOldEditField = new LWTextArea("");

      mSearchButton = new PushButton("Search");
      mSearchButton.addActionListener(this);
	mSearchButton.addKeyListener(this);

      mOKButton = new PushButton("OK");
      mOKButton.addActionListener(this);
	mOKButton.addKeyListener(this);

      mCancelButton = new PushButton("Cancel");
      mCancelButton.addActionListener(this);
	mCancelButton.addKeyListener(this);

      mButtonPanel = new ButtonBar();

      // Set up the UI.

      //Add editable scroll box to Center
      getContent().add("Center", mScrollBox);

        // Runs after every component exists, because the property cases change the field, buttons
        // and scroll box. It also runs before the backup copy below, so the backup holds whatever
        // initial text this update sets.
        onUpdate(message);

        //Initialize backup lwtext with the same text as the original field
        mOldEditField.setText(mEditField.getText());

      //Add buttons to button panel
      Container leftButtons = new ButtonBar();
      Container rightButtons = new ButtonBar();

      leftButtons.add(mOKButton);
      leftButtons.add(mCancelButton);

      rightButtons.add(mSearchButton);

      mButtonPanel.add(leftButtons);
      mButtonPanel.add(rightButtons);

      // OK becomes the default button, and Cancel is registered with the base class as the cancel
      // button.
      mOKButton.setDefault(true);

      setCancelButton(mCancelButton);

      LWContainer buttonPanelOuter = new LWContainer(new BorderLayout(3, 3));
      buttonPanelOuter.setBorderPainter(new FixedBorderPainter(3, 3, 3, 3));
      buttonPanelOuter.add("South", mButtonPanel);
      getContent().add("South", buttonPanelOuter);

      // The dialog can be resized and keeps its own size and position instead of sizing or
      // centering itself.
      setResizable(true);
      setAutoSize(false);
      setAutoCenter(false);

      // The label always exists here, but its text is set only by the bottom-title update, so the
      // title row is added only when text arrived.
      if(mEditBottomTitle != null && mEditBottomTitle.getText() != null)
      {
        Dimension size = mDialog.getSize();
        String sText = mEditBottomTitle.getText();
        int iLen = mDialog.getFontMetrics(mDialog.getFont()).stringWidth(sText);
        // Only a title wider than half the dialog is cut. Example: width 400, title 50 characters
        // measuring 500 pixels; iRem = 500/200 = 2, iCutLine = 25, iSpaceEachSide = 12, so
        // characters 12 to 36 are kept.
        if(iLen > size.width/2)
        {
          // Keep only the middle part of the title that fits into half the dialog width
          int iRem = iLen/(size.width/2);
          int iCutLine = sText.length() / iRem;
          int iSpaceLeft = sText.length() - iCutLine;
          int iSpaceEachSide = iSpaceLeft / 2;
          sText = sText.substring(iSpaceEachSide, iSpaceEachSide + iCutLine);
          mEditBottomTitle.setText(sText);
        }

        // The title sits above the button bar inside the South panel, not above the edit area.
        buttonPanelOuter.add("North", mEditBottomTitle);
      }


        // Shown only after the layout and title trimming are complete.
        show();
    }


    //========================================================================

    /**
     *********************** Listener code here **************************
     */



    //------------------------------------------------------------------------

    /**
     * Button press
     */
    public void actionPerformed(final ActionEvent e)
    {
      Message message = null;

	// With no dispatcher, button presses are ignored, because both OK and Cancel need it to report
	// back.
	if(getDispatcher() == null)
        return;

        if(e.getSource() == mOKButton)
        {
        // The OK message carries the whole field text under type 131, the same number onUpdate
        // uses for setting the text.
        message = new Message(getHandler(),                     // IHandler destination
                                131,                                    // Message number
                                mEditField.getText());                  // Message content

        // The backup is updated before notifying the dispatcher, so a later Cancel or close
        // restores the text just committed rather than an older one.
        mOldEditField.setText(mEditField.getText());

        // Notify the dispatcher.
        getHandler().getDispatcher().onMessage(message,0);

        }

    else if(e.getSource() == mCancelButton)
    {
        // Cancel puts back the last committed text before signalling the cancel, so the field
        // never keeps uncommitted edits.
        mEditField.setText(mOldEditField.getText());
            sendCancelDialogEvent();
      }

    else if (e.getSource() == mSearchButton)
    {
      // A fresh SearchDialog is built on every press; only sSearchFieldText carries state between
      // them.
      SearchDialog lSearchDialog = new SearchDialog();
      lSearchDialog.showSearchDialog();
    }

    }

  public void keyPressedImpl(KeyEvent evt)
  {
    // Enter in the edit field is never passed to super.keyPressedImpl. In a single-line field it
    // is sent to the OK button, which commits the text; in a text area it is left to the field.
    if (evt.getSource() == mEditField) 
    {
      switch (evt.getKeyCode())
      {
        case KeyEvent.VK_ENTER:
        {
          if (!mIsTextArea)
          {
            retargetKeyEvent(mOKButton);
          }
          break;
        }
        default:
          super.keyPressedImpl(evt);
          break;
      }
    } 
    else
    {
      super.keyPressedImpl(evt);
    }
  }

  public void keyReleasedImpl(KeyEvent e)
  {
    super.keyReleasedImpl(e);
  }

  public void textValueChanged(TextEvent textEvent)
  {
    String lString;
    // Only the edit field's events are folded. Example with CASE_UPPER: typing "abc" gives "ABC",
    // which differs, so the field is reset and the caret restored.
    if (textEvent.getSource() == mEditField)
    {
      lString = mEditField.getText();
      if (mCaseFold == CASE_UPPER)
      {
        lString = lString.toUpperCase();
      }
      else if (mCaseFold == CASE_LOWER)
      {
        lString = lString.toLowerCase();
      }
      // The folded text replaces the typed one; setText moves the caret, so it is put back.
      if (hasTextChanged(mEditField.getText(), lString))
      {
        int caret = mEditField.getCaretPosition();
        mEditField.setText(lString);
        mEditField.setCaretPosition(caret);
      }
    }
  }

    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException
    {
    if(getDispatcher() == null)
        return;


      // Reacts only to the dialog's own close property; a true new value means the dialog is
      // closing, so uncommitted edits are dropped by restoring the backup.
      if(evt.getPropertyName() == "closed" && evt.getSource() == mDialog)
      {
      if(((Boolean) evt.getNewValue()).booleanValue())
        {
            mEditField.setText(mOldEditField.getText());
        }
      }
      // Every event that reaches this point, close or not, is also passed to the base class.
      super.vetoableChange(evt);
    }

    /**
     * Installation method. Called by the IHandler registry to set up the
     * handler after instantiation.
     */
    public synchronized void onRegister (int classId)
    {
    // Acknowledge class id management.
        sHandlerClassId = classId;
    }



    /**
     *********************** Set message reception methods here **************************
     */

    /**
     * Set value
     */
    public synchronized boolean onUpdate(int type, Object data)
    {
        // Every type handled here reports true; only the default branch takes its result from the
        // base class.
        boolean result = true ;
        
        // Title and the two color types are handled ahead of the switch and also forwarded to the
        // base class, which the switch cases do not do.
        if(type == 129) // title
        {
            mDialog.setTitle((String) data);
            super.onUpdate(type, data);
            return result;
        }
        else if(type == 146) // foreground color
        {
        // The data is an Integer index that the dispatcher maps to a Color; only the edit field
        // gets the color.
        Color color = getDispatcher().getColorEntry (((Integer)data).intValue());
        this.mEditField.setForeground(color);

            super.onUpdate(type, data);
            return result;
        }
        else if(type == 147) // background color
        {
        Color color = getDispatcher().getColorEntry (((Integer)data).intValue());
        this.mEditField.setBackground(color);

            super.onUpdate(type, data);
            return result;
        }

        switch(type)
        {
            case 131: // text
            {
                this.mEditField.setText((String)data);
                break;
            }
            // Only a true value changes the mode; false leaves the current folding in place.
            case 199: // upper case
            {
                if (((Boolean)data).booleanValue())
                    mCaseFold = CASE_UPPER;
                break;
            }
            case 194: // editable
            {
                mEditField.setEditable(((Boolean)data).booleanValue());
                break;
            }

            // Types 458 and 459 are accepted and ignored: they return true and are not forwarded.
            case 458:
        case 459:
            break;
            case 460: // vertical scrollbar always shown
        {
          // Only a true value changes the policy; false leaves the scroll box as it was.
          if (((Boolean)data).booleanValue())
            mScrollBox.setVDisplayPolicy(1);
          break;
        }
            case 461: // single line editor
        {
          // Only the Boolean.FALSE instance, matched by reference, triggers the swap to a
          // single-line field.
          if (data == Boolean.FALSE)
                addEditField();
          break;
        }

            case 117: // maximum length
        {
	    // The limit is stored as well as applied, because the search code checks replacement
	    // results against mMaxLen.
	    this.mEditField.setMaximumChars (mMaxLen = ((Integer)data).intValue());
			break;
        }
            // Types 462 to 470 only store strings; they take effect the next time a search dialog
            // is built.
            case 462:
        {
          sdSearchReplaceTitle = (String)data;
          break;
        }
            case 463:
        {
          sdSearchForLabel = (String)data;
          break;
        }
            case 464:
        {
          sdReplaceWithLabel = (String)data;
          break;
        }
            case 465:
        {
          sdReplaceButtonName = (String)data;
          break;
        }
            case 466:
        {
          sdReplaceAllButtonName = (String)data;
          break;
        }
            case 467:
        {
          sdContinueSearchMsg = (String)data;
          break;
        }
            case 468:
        {
          sdContinueButtonName = (String)data;
          break;
        }
            case 469:
        {
          sdSearchEndMsg = (String)data;
          break;
        }
            case 470:
        {
          sdNoMatchMsg = (String)data;
          break; 
        }
            case 129:
            {
                mEditTitle = (String)data;
                mDialog.setTitle(mEditTitle);
                break;
            }
            case 119: // OK button label
            {
                // Labels pass through the base class's processLabel with their button. The cancel
                // and search results are stored because the search dialog reuses them for its own
                // buttons.
                sdOKButtonName = processLabel((String)data, mOKButton);
                mOKButton.setLabel(sdOKButtonName);
                break;
            }
            case 124: // search button label
            {
              sdSearchButtonName = processLabel((String)data, mSearchButton);
                mSearchButton.setLabel(sdSearchButtonName);
                break;
            }
            case 106: // cancel button label
            {
                sdCancelButtonName = processLabel((String)data, mCancelButton);
                mCancelButton.setLabel(sdCancelButtonName);
                break;
            }
            case 208: // wrap style
        {
          // Wrapping applies only to a text area; after addEditField has installed a single-line
          // field this update does nothing. The data must be a Byte.
          if (mEditField instanceof LWTextArea)
          {
            LWTextArea lEditField = (LWTextArea)mEditField;
            switch(((Byte)data).byteValue())
            {
              case NO_WRAP:
              {
                lEditField.setTextWrapper(NoWrapper.getTextWrapper());
                break;
              }
              case CHAR_WRAP:
              {
                lEditField.setTextWrapper(CharacterWrapper.getTextWrapper());
                break;
              }
              case WORD_WRAP:
              default:
              {
                lEditField.setTextWrapper(WordWrapper.getTextWrapper());
                break;
              }
            }
          }
          break;
        }
            case 457: // bottom title
        {
          mEditBottomTitle.setText((String)data);
          break;
        }

            // Unknown types go to the base class, whose answer becomes the result.
            default:result = super.onUpdate(type, data);
        }
    return result;
    }

    //------------------------------------------------------------------------

    public synchronized void onDestroy()
    {
        // The dialog is disposed only while it is showing; the base cleanup runs in any case, then
        // the component references are dropped.
        if(mDialog != null && mDialog.isShowing())
            disposeDialog();

        super.onDestroy();

        mEditTitle = null;
        mEditBottomTitle = null;
        mEditField = null;
        mCancelButton = null;
        mSearchButton = null;
        mOKButton = null;
        mScrollBox = null;
    }

    public int getHandlerClassId()
    {
    return sHandlerClassId;
    }


    /**
     *********************** Class interface methods here **************************
     */
    public void listProperties(PrintStream out, String spacer)
    {

    }

    /**
     *********************** Private methods here **************************
     */
    private static boolean hasTextChanged(String originalText, String newText)
    {
    // Null-safe comparison: null against null is unchanged, while null against "" counts as a
    // change.
    boolean textChanged = false;

    if (originalText == null)
    {
       textChanged = newText != null;
    }
    else
    {
      textChanged = !originalText.equals(newText);
    }

    return textChanged;
    }

  private void addEditField()
  {
      // The old field is kept so its colors and font can be copied after the swap.
      LWComponent oldEditField = mEditField;
      // Listeners come off the old field so it no longer triggers case folding or key handling.
      mEditField.removeKeyListener(this);
      mEditField.removeTextListener(this);
      boolean editable = mEditField.isEditable();
      // The text and editable state carry over to the new single-line field.
      mEditField = new LWTextField(mEditField.getText());
      mEditField.addKeyListener(this);
      mEditField.addTextListener(this);
      mEditField.setEditable(editable);
      // The scroll box is removed and the field takes the Center region directly, with no
      // scrolling.
      getContent().remove(mScrollBox);
      getContent().add("Center", mEditField);
      // The backup starts empty here; during onCreate the copy that follows onUpdate fills it.
      mOldEditField =  new LWTextField();
      mEditField.setForeground(oldEditField.getForeground());
      mEditField.setBackground(oldEditField.getBackground());
      mEditField.setFont(oldEditField.getFont());
      mIsTextArea = false;
  }

  /**
   * Searches pOrigString from pFromIndex and, when pShouldReplace is set, builds the text with the
   * first match replaced. It leaves the component alone; searchNReplace applies the result.
   */
  SearchResult doSearchNReplace(String pOrigString, String pSearchString, String pLookString, int pFromIndex, boolean pShouldReplace, int pMaxLen)
  {
    int lStartString = -1;
    int lEndString = -1;
    int lSearchStatus = NOT_FOUND;
    int lLookStringLen = 0;
    int lOrigStringLen = 0;
    int lSearchStringLen = 0;
    int lMatchStart = 0;
    String lOutputString = null;

    // Null text or search string gives NOT_FOUND with positions -1.
    if (pOrigString == null || pSearchString == null)
    {
      return new SearchResult( NOT_FOUND, lStartString, lEndString, lOutputString);
    }

    lOrigStringLen = pOrigString.length();
    lSearchStringLen = (pSearchString).length();
    if(pLookString != null)
    {
      lLookStringLen = pLookString.length();
    }

    //Search for string starting from the fromIndex
    lMatchStart = pOrigString.indexOf(pSearchString, pFromIndex);
    if(lMatchStart != -1)
    {
      lSearchStatus = FOUND;
      lStartString = lMatchStart;
      // pFromIndex is reused to mean the first index after the match, where the unchanged tail
      // starts.
      pFromIndex = lMatchStart + pSearchString.length();

      if(pShouldReplace)
      {
        // Length check for one replacement. Example: text 20, replacement 8, search 5 gives 20 + 8
        // - 5 = 23, which fits a limit of 25, so the status is REPLACED.
        if ((pMaxLen == -1) || ((pMaxLen != -1) && (lOrigStringLen + lLookStringLen - lSearchStringLen) <= pMaxLen))
        {
          // Example: "hello world", search "world", replace "there", match at 6 gives "hello " +
          // "there" + "" = "hello there".
          lOutputString = pOrigString.substring(0, lStartString);
          lOutputString += pLookString;
          lOutputString += pOrigString.substring(pFromIndex);

          lSearchStatus = REPLACED;
        }
        else
        {
          lSearchStatus =  RESULT_TOOBIG;
        }
      }

      // The end position is inclusive: a 3-character match at 4 ends at 6, and searchNReplace adds
      // 1 when selecting.
      lEndString = lStartString + (pSearchString).length() - 1;
    }
    else
    {
      //search from the beginning to the pFromIndex
      if(pFromIndex != 0)
        lSearchStatus = END_REACHED;
      else
        lSearchStatus = NOT_FOUND;
    }

    return  new SearchResult( lSearchStatus, lStartString, lEndString, lOutputString);
  }

  /**
   * Replaces every non-overlapping match, left to right. Positions in the result are always -1,
   * since no single match is selected.
   */
  SearchResult doReplaceAll(String pOrigString, String pSearchString, String pLookString, int pMaxLen)
  {
    int lStartString = -1;
    int lEndString = -1;
    int lSearchStatus = NOT_FOUND;
    String lOutputString = null;
    String lInputString = "";

    int lLookStringLen = 0;
    boolean lChanged = false;
    int lFromIndex =0;
    int lOrigStringLen = 0;
    int lSearchStringLen = 0;

    // An empty search string is rejected along with null or empty text; indexOf with "" matches at
    // every index, so the loop would never advance.
    if (pSearchString == null || pOrigString == null || (lSearchStringLen = pSearchString.length()) == 0 || (lOrigStringLen = pOrigString.length()) == 0)
    {
      return new SearchResult( NOT_FOUND, lStartString, lEndString, lOutputString);
    }

    if(pLookString != null)
    {
      lLookStringLen = pLookString.length();
      // The pre-check against mMaxLen assumes a single replacement; the full result is checked
      // after the loop.
      if(mMaxLen != -1)
      {
        if(lOrigStringLen - lSearchStringLen + lLookStringLen > mMaxLen)
        {
            return new SearchResult( RESULT_TOOBIG, lStartString, lEndString, lOutputString);
        }
      }
    }

    do
    {
      // Example: "aXaXa", search "X", replace "YY": matches at 1 and 3 build "aYY", then "aYYaYY",
      // and the miss appends the tail "a", giving "aYYaYYa".
      lStartString = pOrigString.indexOf(pSearchString, lFromIndex);
      if (lStartString == -1)
      {
        if (lChanged == true)
        {
          lInputString += pOrigString.substring(lFromIndex);
        }
        break;
      }
      else
      {
        lChanged = true;
        if (pMaxLen == -1)
        {
          lInputString += pOrigString.substring(lFromIndex, lStartString);
          lInputString = lInputString.concat(pLookString);
          lFromIndex = lStartString + lSearchStringLen;
        }
        else
        {
          // With a limit, a match is replaced only while the output built so far plus the
          // replacement fits within pMaxLen.
          if (lInputString.length() + lLookStringLen <= pMaxLen)
          {
            lInputString += pOrigString.substring(lFromIndex, lStartString);
            lInputString = lInputString.concat(pLookString);
            lFromIndex = lStartString + lSearchStringLen;
          }
          else
          {
            break;
          }
        }
      }
    } while(true);

    // The full result is checked against the field limit, since several matches may be replaced.
    if(lChanged && mMaxLen != -1 && lInputString.length() > mMaxLen)
      return new SearchResult( RESULT_TOOBIG, -1, -1, null);

    // FOUND here means at least one replacement was made.
    if(lChanged)
      lSearchStatus = FOUND;
    else
      lSearchStatus = NOT_FOUND;

    lOutputString = lInputString;

    return  new SearchResult( lSearchStatus, -1, -1, lOutputString);
  }

    /**
     * Plain result holder. The start and end are inclusive match positions, or -1 when there are
     * none, and the replaced string is null unless text was rebuilt.
     */
    class SearchResult
    {
      public int mSearchStatus;
      public int mStartSelection;
      public int mEndSelection;
      public String mReplacedString; 
      public SearchResult( int pSearchStatus, int pStartSelection, int pEndSelection, String pReplacedString)
      {
        mSearchStatus = pSearchStatus;
        mStartSelection = pStartSelection;
        mEndSelection = pEndSelection;
        mReplacedString = pReplacedString;
      }
    }

  /**
   * Modal search and replace window built on each press of Search. It works directly on the outer
   * mEditField and reads the sd strings and mMaxLen of the editor.
   */
  class SearchDialog implements ActionListener, KeyListener
  {
  private LWTextField mSearchField;
  private LWTextField mReplaceField;
  private LWLabel mEditBottomTitle;
  private LWLabel mSearchLabel;
  private LWLabel mReplaceLabel;
  private PushButton mSrchButton;
  private PushButton mReplButton;
  private PushButton mReplAllButton;
  private PushButton mCnclButton;
  private EwtContainer mSearchContent;
  private MessageManager mMsgMgr;
  /**
   * Name given to the window only when the dispatcher reports that record names are on.
   */
  public static final String DEFAULT_SEARCH_REPLACE_DLG_NAME = "Forms_Search_Replace_Dialog";

  public SearchDialog()
  {
  }

  private void init()
  {
    String lString = null;
    // Needs the content container that showSearchDialog creates, so it must be called after that.
    if (mSearchContent == null) return;

    //Initialize all the member variables

    mSrchButton = new PushButton("Search");
    lString = processLabel(sdSearchButtonName, mSrchButton);
    mSrchButton.setLabel(lString);

    mReplButton = new PushButton("Replace");
    lString = processLabel(sdReplaceButtonName, mReplButton);
    mReplButton.setLabel(lString);

    mReplAllButton = new PushButton("ReplaceAll");
    lString = processLabel(sdReplaceAllButtonName, mReplAllButton);
    mReplAllButton.setLabel(lString);

    mCnclButton = new PushButton("Cancel");
    lString = processLabel(sdCancelButtonName, mCnclButton);
    mCnclButton.setLabel(lString);

    mSearchLabel = new LWLabel(sdSearchForLabel);
    mReplaceLabel = new LWLabel( sdReplaceWithLabel);

    mEditBottomTitle = new LWLabel();

    // Pre-filled with the last search text, which is kept in a static field.
    mSearchField = new LWTextField(sSearchFieldText);
    mReplaceField = new LWTextField();

    mSrchButton.addActionListener(this);
    mReplButton.addActionListener(this);
    mReplAllButton.addActionListener(this);
    mCnclButton.addActionListener(this);

    GridBagLayout gridBagLayout = new GridBagLayout();
    GridBagConstraints gridBagConst = new GridBagConstraints();

	// Grid-bag rows: search label and field, replace label and field, bottom title, then the
	// button bar in the south-east corner. REMAINDER ends each row.
	mSearchContent.setLayout(gridBagLayout);

    gridBagConst.insets.top = EDIT_MARGIN;
    gridBagConst.insets.left = EDIT_MARGIN;
    gridBagConst.insets.right = EDIT_MARGIN;
    gridBagConst.insets.bottom = EDIT_MARGIN;
    gridBagConst.weighty = 1.0;

    gridBagConst.gridwidth = 1;
    gridBagConst.anchor  = GridBagConstraints.WEST;

    gridBagLayout.setConstraints(mSearchLabel, gridBagConst);
    mSearchContent.add(mSearchLabel);

    gridBagConst.fill = GridBagConstraints.BOTH;
    gridBagConst.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConst.anchor  = GridBagConstraints.WEST;

    gridBagLayout.setConstraints(mSearchField, gridBagConst);
    mSearchContent.add(mSearchField);

    gridBagConst.weighty = 1.0;

    gridBagConst.gridwidth = 1;

    gridBagLayout.setConstraints(mReplaceLabel, gridBagConst);
    mSearchContent.add(mReplaceLabel);

    gridBagConst.insets.right = EDIT_MARGIN;

    gridBagConst.fill = GridBagConstraints.BOTH;
    gridBagConst.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConst.weightx = 1.0;
    gridBagConst.insets.top = EDIT_MARGIN;
    gridBagConst.insets.left = EDIT_MARGIN;
    gridBagConst.weighty = 1.0;
    gridBagConst.anchor  = GridBagConstraints.WEST;

    gridBagLayout.setConstraints(mReplaceField, gridBagConst);
    mSearchContent.add(mReplaceField);

    gridBagConst.insets.top = 0;
    gridBagConst.insets.left = 0;

    gridBagConst.weighty = 0.0;
    gridBagConst.anchor  = GridBagConstraints.NORTH;
    gridBagLayout.setConstraints(mEditBottomTitle, gridBagConst);
    if(mEditBottomTitle != null && mEditBottomTitle.getText() != null)
    {
        mSearchContent.add(mEditBottomTitle);
    }

    gridBagConst.fill = GridBagConstraints.NONE;
    gridBagConst.weighty = 0.0;
    gridBagConst.anchor  = GridBagConstraints.SOUTHEAST;
    Container buttonPanelOuter = new ButtonBar();
    gridBagLayout.setConstraints(buttonPanelOuter, gridBagConst);

    //Add buttons to button panel
    Container leftButtons = new ButtonBar();
    Container rightButtons = new ButtonBar();

    leftButtons.add(mCnclButton);

    rightButtons.add(mSrchButton);
    rightButtons.add(mReplButton);
    rightButtons.add(mReplAllButton);

    //Add the panel containing buttons to the content panel
    buttonPanelOuter.add(leftButtons);
    buttonPanelOuter.add(rightButtons);

    mSrchButton.setDefault(true);

    mSearchContent.add(buttonPanelOuter);

    // Replace and Replace All are enabled only when the edit field is editable; Search is always
    // available.
    mReplButton.setEnabled(mEditField.isEditable());
    mReplAllButton.setEnabled(mEditField.isEditable());

    mSearchField.addKeyListener(this);
    mReplaceField.addKeyListener(this);
    mSrchButton.addKeyListener(this);
    mReplButton.addKeyListener(this);
    mReplAllButton.addKeyListener(this);
    mCnclButton.addKeyListener(this);

    // Message manager handed to the alerts shown for no match and end of text.
    mMsgMgr = new MessageManager(
                    "oracle.forms.engine.RunformBundle");

  }

  public void showSearchDialog()
    {
  	  // A new modal window owned by the editor dialog is created on each call; the outer
  	  // mSearchDialog field keeps it until dispose.
  	  mSearchDialog = new FWindow (WindowType.DIALOG, mDialog, true);

      mSearchContent = new EwtContainer();
      mSearchDialog.setContent(mSearchContent);

      mSearchDialog.setTitle(sdSearchReplaceTitle);

      if (getDispatcher().getRecordNames () == true ) {
          // Set the dialog name to record in record mode.
          mSearchDialog.setName(DEFAULT_SEARCH_REPLACE_DLG_NAME);
      }
      FocusUtils.setDefaultFocusTraversalKeys (mSearchDialog);

      // The window is registered with the applet desktop before its content is built.
      getDispatcher().getApplet().getDesktop().addWindow(mSearchDialog, false);

      setIcon(null);

      // Content is built before pack so the window is sized to its components, then shown through
      // DialogThread.
      init();
      mSearchDialog.pack();
      DialogThread.showDialog(mSearchDialog);
    }

  public void actionPerformed(ActionEvent actionevent)
    {
    SearchResult lSearchStatus;
    // The search text is saved on every button press, Cancel included, so the next dialog starts
    // with it.
    sSearchFieldText = mSearchField.getText();

      if(actionevent.getSource() == mSrchButton)
      {
        // Searches forward from the caret; after a replace, the caret sits just past the inserted
        // text, so the next press moves on from there.
        lSearchStatus = searchNReplace(
                mEditField.getText(),
                mSearchField.getText(),
                mReplaceField.getText(),
      					mEditField.getCaretPosition(),
                false,
        				mMaxLen);

        // After END_REACHED the selection collapses at position 0, so the next press searches from
        // the start.
        if (lSearchStatus.mSearchStatus == END_REACHED)
    		{
    			mEditField.select(0,0);
    		}
      }
      else if(actionevent.getSource() == mReplButton)
      {
        lSearchStatus = (searchNReplace(
            mEditField.getText(),
            mSearchField.getText(),
            mReplaceField.getText(),
            mEditField.getCaretPosition(),
            true,
		        mMaxLen));

  			if (lSearchStatus.mSearchStatus == END_REACHED)
  			{
				mEditField.select(0,0);
  			}
      }
      else if(actionevent.getSource() == mReplAllButton)
      {
          SearchResult lNewSearchStatus;

          // A limit of -1 turns off the per-match check inside the loop; only the checks against
          // mMaxLen still apply.
          lNewSearchStatus = doReplaceAll(
                mEditField.getText(),
                mSearchField.getText(),
                mReplaceField.getText(),
		             -1);

          // On FOUND the whole field text is replaced; RESULT_TOOBIG leaves the text unchanged and
          // shows no message.
          if (lNewSearchStatus.mSearchStatus == FOUND)
          {
              mEditField.setText(lNewSearchStatus.mReplacedString);
          }
			else if (lNewSearchStatus.mSearchStatus == NOT_FOUND)
			{
			      MessageManager lAlertMgr =
			            this.mMsgMgr;

			      DialogThread.showAlert (mSearchDialog,
				                        getDispatcher(),
				                        lAlertMgr,
				                        getDispatcher().getApplet().getLocale(),
				                        sdNoMatchMsg, null);
			}
       }
       else if(actionevent.getSource() == mCnclButton)
       {
           // Cancel only closes the search window; edits already made in the editor stay.
           this.dispose();
       }
    }

  /**
   * Runs doSearchNReplace and applies its result to the edit field, or shows an alert for
   * NOT_FOUND and END_REACHED.
   */
  private SearchResult searchNReplace(String pOrigString, String pSearchString, String pLookString, int pStartIndex, boolean pReplaceFlag, int pMaxLen)
    {
    SearchResult theSearchStatus;

        theSearchStatus = doSearchNReplace(pOrigString,
                                  pSearchString,
                                  pLookString,
						    pStartIndex,
						    pReplaceFlag,
						    pMaxLen);
        if  ((theSearchStatus.mSearchStatus == FOUND) || (theSearchStatus.mSearchStatus == REPLACED))
        {
            mEditField.requestFocus();

            // The inclusive end gets 1 added because select takes an exclusive end.
            mEditField.select(theSearchStatus.mStartSelection,
							  theSearchStatus.mEndSelection+1);

            if(pReplaceFlag)
            {

                // Setting the rebuilt text clears the selection, so the caret is placed after the
                // inserted text. Example: match at 6 with "there" puts the caret at 11.
                mEditField.setText(theSearchStatus.mReplacedString);
                mEditField.setCaretPosition(theSearchStatus.mStartSelection + pLookString.length());

            }
        }
        else if (theSearchStatus.mSearchStatus == NOT_FOUND)
        {
            DialogThread.showAlert (mSearchDialog,
                                getDispatcher(),
                                mMsgMgr,
                                getDispatcher().getApplet().getLocale(),
                                sdNoMatchMsg, null);
        }
        else if (theSearchStatus.mSearchStatus == END_REACHED)
        {
            	// End of text shows the end message and the continue prompt joined by a space in a
            	// single alert.
            	DialogThread.showAlert (mSearchDialog,
			                getDispatcher(),
			                mMsgMgr,
			                getDispatcher().getApplet().getLocale(),
			                sdSearchEndMsg + ' ' +
            		    sdContinueSearchMsg, null);
        }
        else if (theSearchStatus.mSearchStatus == RESULT_TOOBIG)
        {
            // nothing is shown when the result would exceed the maximum length
        }

        	return theSearchStatus;

    }
    	public void dispose()
    	{
        // Hides the window, clears the outer reference and brings the editor back to the front as
        // the active window.
        mSearchDialog.setVisible(false);
        mSearchDialog = null;
        mDialog.moveToFront();
        mDialog.setActive(true);
        }


  public void keyPressed(KeyEvent evt)
  {
      switch (evt.getKeyCode())
     {
      // Escape saves the search text and closes the window; the event is consumed so no later
      // listener acts on it.
      case KeyEvent.VK_ESCAPE:
              {
      				sSearchFieldText = mSearchField.getText();
			       	evt.consume();
                this.dispose();
                break;
              }
     default: break;
     }
  }

  public void keyTyped(KeyEvent evt)
  {

  }

    /**
     * Implement the native listener method
     */
  public void keyReleased(KeyEvent evt)
  {

  }
  }
 //End of search dialog class

}
