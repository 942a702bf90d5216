/*
 * Turns a server alert request into a modal alert pane in its own window. onCreate first copies
 * the message's properties into fields and defaults the button mask to yes, no and cancel. It then
 * calls createAlert, which builds the pane and window through DialogThread and replays every
 * stored setting onto them. doShowComponent rebuilds the alert when the dispatcher's frame has
 * changed, sizes it, resends any pending scrollbar release, hands it to
 * DialogThread.showUserAlert, and then sets the default button once the window is visible.
 * onDestroy disposes the window.
 */
package oracle.forms.handler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.PrintStream;

import javax.accessibility.AccessibleContext;

import oracle.ewt.alert.AlertPane;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.util.StringUtils;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;

public class AlertDialog extends CommonDialog implements ActionListener {

    /**
     * Set by onRegister and shared by every instance; getHandlerClassId returns it.
     */
    private static int sHandlerClassId = 0;
    private AlertPane mAlert;
    private String mYesBtnLabel;
    private String mNoBtnLabel;
    private String mCancelBtnLabel;
    private String mMessage;
    private int mIcon;
    /**
     * -1 means the server sent no button mask; onCreate then replaces it with yes, no and cancel
     * together.
     */
    private byte mButtons = -1;
    /**
     * -1 means no default button, and doShowComponent then leaves the pane's default as it is.
     */
    private byte mDefaultButtonCode = -1;
    private String mTitle = null;
    private Color mForeground = null;
    private Color mBackground = null;
    private LWWindow mOwner;
    /**
     * createAlert treats 2 as right to left and every other value as left to right.
     */
    private byte mDirection = 1;
    private LWWindow mAlertDialog;
    /**
     * null leaves the window unnamed; an empty string becomes DEFAULT_ALERT_DLG_NAME only when the
     * dispatcher records names.
     */
    private String mName = null;

    public static final String DEFAULT_ALERT_DLG_NAME = "Forms_Alert_Dialog";

    private final static byte MNEMONIC_INDEX_DEFAULT = 0;

    /**
     * Server icon codes; onCreate maps 1, 2 and 3 to the pane's icon indexes 0, 1 and 2.
     */
    public static final byte ALERT_ICON_STOP    = 1;
    public static final byte ALERT_ICON_CAUTION = 2;
    public static final byte ALERT_ICON_NOTE    = 3;

    /**
     * Bit flags combined in mButtons, so yes together with cancel is 5.
     */
    public static final byte ALERT_BUTTON_NONE   = 0;
    public static final byte ALERT_BUTTON_YES    = 1;
    public static final byte ALERT_BUTTON_NO     = 2;
    public static final byte ALERT_BUTTON_CANCEL = 4;

    public AlertDialog() {
        super();
        setHandler(this);
    }


    /**************************************************************
     *  AbstractCartridge overrides
     **************************************************************/
    public synchronized void onRegister(int pClassId) {
        sHandlerClassId = pClassId;
    }

    /**
     * Builds a fresh pane and window on each call, both from onCreate and when the owner frame
     * changes. Everything is reapplied from the fields, which is why onCreate must store the
     * properties before calling this.
     */
    private void createAlert() {
        Runform dispatcher = getDispatcher();
        mAlert = new AlertPane("", mIcon, mButtons);
        mAlertDialog = DialogThread.createAlertDialog(dispatcher, dispatcher.getFrame(), mAlert);
        setComponent(mAlertDialog);

		// set button labels that were assigned before the LWComponent was created
        if (mYesBtnLabel != null && (mButtons & ALERT_BUTTON_YES) > 0)
            setAlertButtonLabel(1, mYesBtnLabel);
        // A label is applied only when its button's bit is in the mask, so a mask of 3 (yes and
        // no) ignores any cancel label.
        if (mNoBtnLabel != null && (mButtons & ALERT_BUTTON_NO) > 0)
            setAlertButtonLabel(2, mNoBtnLabel);
        if (mCancelBtnLabel != null && (mButtons & ALERT_BUTTON_CANCEL) > 0)
            setAlertButtonLabel(4, mCancelBtnLabel);
        if (mTitle != null)
            mAlertDialog.setTitle(mTitle);
        if (mName != null) {
            // The empty-name default applies only while names are recorded; otherwise the window
            // is given the empty string as its name.
            if (mName.length() == 0 && dispatcher.getRecordNames()) {
                mName = DEFAULT_ALERT_DLG_NAME;
            }
            mAlertDialog.setName(mName);
        }
        if (mMessage != null)
            mAlert.setMessage(mMessage);

        // Propagate background/foreground colors to components
        // contained in the Alert except for the pushbuttons
        if (mForeground != null) {
            mAlert.setForeground(mForeground);
            // The pane's own colour is set first, and then its non-button descendants get the same
            // stored colour.
            propagateColor(mAlert, true);
        }
        if (mBackground != null) {
            mAlert.setBackground(mBackground);
            propagateColor(mAlert, false);
        }

        // Set reading direction (2 = right to left)
        if (mDirection == 2) {
            mAlert.setReadingDirection(2);
            mAlertDialog.setReadingDirection(2);
        } else {
            mAlert.setReadingDirection(1);
            mAlertDialog.setReadingDirection(1);
        }
    }

    /**
     * Reads properties in message order, so a repeated property keeps its last value, and unknown
     * codes are ignored. Each cast assumes the type that case expects, for example Byte for icon
     * and buttons and Integer for the colour indexes.
     */
    public synchronized void onCreate(Runform pDispatcher, Message pMessage) {
        super.onCreate(pDispatcher, pMessage);

        mOwner = pDispatcher.getFrame();
        // Start looping over all the properties we can get,
        // and read them and set them accordingly.
        int count = pMessage.size();
        for (int i = 0; i < count; i++) {
            int property = pMessage.getPropertyAt(i);
            Object value = pMessage.getValueAt(i);

            switch (property) {
                case 119: // yes button label
                    mYesBtnLabel = (String) value;
                    break;
                case 118: // no button label
                    mNoBtnLabel = (String) value;
                    break;
                case 106: // cancel button label
                    mCancelBtnLabel = (String) value;
                    break;
                case 294: // icon
                    // Any icon code other than 1 to 3 leaves mIcon unchanged, which is 0 for a new
                    // handler, the same index as the stop icon.
                    switch ((Byte) value) {
                        case ALERT_ICON_STOP:
                            mIcon = 0;
                            break;
                        case ALERT_ICON_CAUTION:
                            mIcon = 1;
                            break;
                        case ALERT_ICON_NOTE:
                            mIcon = 2;
                            break;
                    }
                    break;
                case 295: // buttons
                    mButtons = ((Byte) value).byteValue();
                    break;
		   	    case 296: // default button
                    mDefaultButtonCode = ((Byte) value).byteValue();
                    break;
                case 172: // message
                    mMessage = (String) value;
                    break;
                case 129: // title
                    mTitle = (String) value;
                    break;
                case 146: // foreground
                    // The value is an index into the dispatcher's colour table, not a colour.
                    mForeground = getDispatcher().getColorEntry(((Integer) value).intValue());
                    break;
                case 147: // background
                    mBackground = getDispatcher().getColorEntry(((Integer) value).intValue());
                    break;
                case 165: // reading direction
                    mDirection = ((Byte) value).byteValue();
                    break;
                case 539: // name
                    mName = (String) value;
                    break;
            }
        } // for

        if (mButtons == -1) {
			// No buttons have been set;
			// defaulting to all three YES/NO/CANCEL buttons pushable
			mButtons = (byte) (ALERT_BUTTON_YES | ALERT_BUTTON_NO | ALERT_BUTTON_CANCEL);
        }


        // create alert
        createAlert();

        // set Accessible Attributes
        AccessibleContext ac = mAlertDialog.getAccessibleContext();
        // The same title, a space, and the message serve as both the accessible name and the
        // accessible description.
        String accessibleName = new StringBuffer().append(mTitle).append(" "  ).append(mMessage).toString();

        ac.setAccessibleDescription(accessibleName);
        ac.setAccessibleName(accessibleName);
    }


    /**************************************************************
     *  ActionListener implementation
     **************************************************************/
    public void actionPerformed(ActionEvent e) {
        if (getDispatcher() == null) { // Silent Return
            return;
        }
    }


    public synchronized void onGet(Message pMessage) {}


    /**
     * The null check on the window means a repeated call does not dispose it twice; all three
     * references are dropped so the alert can be collected.
     */
    public synchronized void onDestroy() {
        super.onDestroy();
        if (mAlertDialog != null) {
            mAlertDialog.dispose();
            mAlertDialog = null;
        }
        mAlert = null;
        mOwner = null;

    }

    public int getHandlerClassId() {
        return sHandlerClassId;
    }

    public LWWindow getOwner() {
        return mOwner;
    }

    /**************************************************************
     *  CommonDialog's abstract method implementation
     **************************************************************/

    public void doShowComponent(boolean pVisible) {
        // A show request rebuilds if needed, sizes and displays the alert; a hide request only
        // hides the pane.
        if (pVisible) {
            LWWindow parent = getDispatcher().getFrame();
			// if the parent window has changed then recreate the alert/dialog
			if (parent != mOwner) {
				mOwner = parent;
				createAlert();
			}

            // size the alert to the applet frame first, then shrink it
            // to its minimum size
            Dimension containerSize = (getDispatcher().getApplet().getFrame()).getSize();
            // Laying the pane out at the full frame size lets getMinimumSize be computed from a
            // validated pane; the window then takes that same size.
            mAlert.setSize(containerSize);
            mAlert.validate();
            Dimension alertSize = mAlert.getMinimumSize();
            mAlert.setSize(alertSize);
            mAlertDialog.setSize(alertSize);
            mAlertDialog.validate();

            // Deliver a pending scrollbar mouseReleased event before
            // the dialog is shown.
            MouseEvent mouseReleasedEvent = UICommon.getNeedScrollbarMouseReleasedEvent();
            // The release event stored by BlockScroller.mousePressed is sent back to its scrollbar
            // and then cleared. This lets a scrollbar press interrupted by the alert still receive
            // its release.
            if (mouseReleasedEvent != null) {
                Object source = mouseReleasedEvent.getSource();
                if (source instanceof LWComponent)
                    ((LWComponent) source).redispatchEvent(mouseReleasedEvent);
                UICommon.setNeedScrollbarMouseReleasedEvent(null);
            }

            DialogThread.showUserAlert(mAlertDialog, mAlert, mButtons, this, getDispatcher());

            // Sets the default button which requires mAlert to be visible
            if (mDefaultButtonCode != -1) {
                // Poll until the dialog handed to DialogThread is visible.
                while (!mAlertDialog.isVisible()) {}
                mAlert.setDefaultButton(mDefaultButtonCode);
            }
        } else {
            // Only the pane's visibility changes here; the window itself is disposed in onDestroy.
            mAlert.setVisible(false);
        }
    }

    /**************************************************************
    *  Test Implementation
    **************************************************************/
    public void listProperties(PrintStream ps, String indent) {
    }

    /**************************************************************
     * Misc Private Methods
     **************************************************************/
    private void setAlertButtonLabel(int pButtonIndex, String pLabel) {

        // mnemonic indicated by '&'
        int index = StringUtils.getMnemonicIndex(pLabel);

        // When getMnemonicIndex finds a marker, the stripped label is shown and that index becomes
        // the mnemonic.
        if (index != -1) {
            pLabel = StringUtils.stripMnemonic(pLabel);
            mAlert.setButtonLabel(pButtonIndex, pLabel);
            mAlert.setButtonMnemonicIndex(pButtonIndex, index);
        } else {

            // Without a marker the label is shown as sent, and the charset and client language
            // decide the mnemonic.
            mAlert.setButtonLabel(pButtonIndex, pLabel);

            // mnemonic = first capital letter in label
            if (getDispatcher().isServerCharsetSinglebyte() || !isClientLanguageCJK()) {
                // A single-byte server charset or a non-CJK client gets the first upper-case
                // letter, so "save All" gets index 5, and a label with no capitals gets index 0. A
                // multibyte charset with a CJK client gets -1, meaning no mnemonic.
                boolean found = false;
                char[] button = pLabel.toCharArray();
                int len = button.length;

                for (int i = 0; i < len; i++) {
                    if (Character.isUpperCase(button[i])) {
                        mAlert.setButtonMnemonicIndex(pButtonIndex, i);
                        found = true;
                        break;
                    }
                }

                if (!found)
                    mAlert.setButtonMnemonicIndex(pButtonIndex, MNEMONIC_INDEX_DEFAULT);
            }
            // in CJK, no mnemonic
            else
                mAlert.setButtonMnemonicIndex(pButtonIndex, -1);
        }
    }

    /**
     * Reads the locale of mAlert, so it relies on createAlert having built the pane, as it has
     * whenever setAlertButtonLabel runs.
     */
    private boolean isClientLanguageCJK() {
        boolean isCJK = false;
        String lang = mAlert.getLocale().getLanguage();

        if (lang == "zh" || lang == "ja" || lang == "ko")
            isCJK = true;

        return isCJK;
    }

    /**
     * Walks depth first through nested containers. A PushButton and everything under it is
     * skipped, so buttons keep their own colours. Each component gets the stored field colour, not
     * its parent's.
     */
    private void propagateColor(Container pContainer, boolean isForeground) {
        Component[] gems = pContainer.getComponents();

        if (gems == null) {
            return;
        }

        for (int i = 0; i < gems.length; i++) {
            // Do not propagate to actual pushbuttons contained
            if (gems[i] instanceof PushButton) {
                continue;
            }

            if (isForeground) {
                gems[i].setForeground(mForeground);
            } else {
                gems[i].setBackground(mBackground);
            }

            if (gems[i] instanceof Container) {
                propagateColor((Container) gems[i], isForeground);
            }
        }
    }
} // end of class
