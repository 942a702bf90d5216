/*
 * Holds one menu item's attributes, set through setters and read back through getters. setLabel,
 * setEnabled, setHidden, setState and setImage also record in a bitmask that their value was given
 * explicitly. setFlags turns a byte of display bits into four booleans. Two special IDs change
 * behaviour: MNID_PAGESETUP makes the item permanently hidden, and MNID_WN stops it from appearing
 * on either bar. setFlags checks the ID when it runs, so setID must come before setFlags for the
 * MNID_WN rule to apply.
 */
package oracle.forms.handler;

import oracle.ewt.event.KeyStroke;
import oracle.forms.test.Test;

public class MenuItemInfo implements Test {

    // mandatory
    private int mID;
    private String mLabel;
    private char mMnemonic;

    // optional
    private boolean mEnabled;
    private String mHelpText;
    private boolean mHidden;
    private String mIcon;
    private java.awt.Image mImage = null;
    private java.awt.Image mSBImage = null;
    private KeyStroke mAccelerator;
    private boolean mStartGroup;

    // check items only
    private boolean mState;

    // parent item
    private MenuItemInfo mParent;

    // display attributes
    private boolean mSubmenu;
    private boolean mTearoff;
    private short mType;
    private boolean mInMenu = true;
    private boolean mOnHBar;
    private boolean mOnVBar;
    private boolean mIconUsedInMenu;
    private boolean mPermanentlyHidden;

    private String mName;
    private int mFont;

    // mask to indicates which attributes have been explicitly set
    private short mMask = 0;

    public final static short MENU_TYPE_PLAIN = 0;
    public final static short MENU_TYPE_CHECK = 1;
    public final static short MENU_TYPE_RADIO = 2;
    public final static short MENU_TYPE_SEPARATOR = 3;

    /**
     * Each MASK value is a separate bit ORed into mMask, so several can be set at once; for
     * example, calling setLabel and setHidden gives a mask of 5.
     */
    public final static short MASK_LABEL = 1;
    public final static short MASK_ENABLED = 2;
    public final static short MASK_HIDDEN = 4;
    public final static short MASK_STATE = 8;
    public final static short MASK_ICON = 16;

    /**
     * These bits are decoded only by setFlags. The constructor passes DISPLAY_IN_MENU alone, so a
     * new item is in the menu but on neither bar.
     */
    private final static byte DISPLAY_ON_HBAR = 0x01;
    private final static byte DISPLAY_ON_VBAR = 0x02;
    private final static byte DISPLAY_IN_MENU = 0x04;
    private final static byte USE_ICON_IN_MENU = 0x08;
    protected static final int MNID_PAGESETUP = 32781;
    protected static final int MNID_WN = 32783;

    /**
     * A non-submenu item gets MASK_ENABLED through setEnabled(true). A submenu item keeps mEnabled
     * false with the mask bit clear, so getMask tells "disabled by default" apart from "disabled
     * explicitly".
     */
    public MenuItemInfo(boolean submenu) {
        // Default is plain menu item.
        mType = MENU_TYPE_PLAIN;

        // Default is disabled for top-level menu
        // items and enabled for all others.
        if (!submenu) {
            this.setEnabled(true);
        }

        this.setFlags(DISPLAY_IN_MENU);
    }

    public void setFont(int font) {
        mFont = font;
    }

    public int getFont() {
        return mFont;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        mMask |= MASK_ENABLED;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setHelpText(String helpText) {
        mHelpText = helpText;
    }

    public String getHelpText() {
        return mHelpText;
    }

    public void setHidden(boolean hidden) {
        mHidden = hidden;
        mMask |= MASK_HIDDEN;
    }

    public boolean isHidden() {
        return this.mHidden;
    }

    /**
     * This is separate from mHidden, and setHidden never changes it.
     */
    public boolean isPermanentlyHidden() {
        return this.mPermanentlyHidden;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public String getIcon() {
        return mIcon;
    }

    /**
     * Setting the image clears mSBImage, so setSBImage has to be called after setImage or its
     * value is lost. setIcon, unlike this method, leaves the mask unchanged.
     */
    public void setImage(java.awt.Image image) {
        mImage = image;
        mMask |= MASK_ICON;
        mSBImage = null;
    }

    public java.awt.Image getImage() {
        return mImage;
    }

    public void setSBImage(java.awt.Image image) {
        mSBImage = image;
    }

    public java.awt.Image getSBImage() {
        return mSBImage;
    }

    /**
     * Once mPermanentlyHidden is set, nothing resets it, even if setID is later called with
     * another ID.
     */
    public void setID(int id) {
        mID = id;
        if (mID == MNID_PAGESETUP) {
            this.mPermanentlyHidden = true;
        }
    }

    public int getID() {
        return mID;
    }

    public void setLabel(String label) {
        mLabel = label;
        mMask |= MASK_LABEL;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setMnemonic(byte mnemonic) {
        mMnemonic = (char)mnemonic;
    }

    public void setMnemonic(char mnemonic) {
        mMnemonic = mnemonic;
    }

    public char getMnemonic() {
        return mMnemonic;
    }

    public void setAccelerator(KeyStroke accelerator) {
        mAccelerator = accelerator;
    }

    public KeyStroke getAccelerator() {
        return mAccelerator;
    }

    public void setStartGroup(boolean startGroup) {
        mStartGroup = startGroup;
    }

    public boolean isStartGroup() {
        return mStartGroup;
    }

    public void setState(boolean state) {
        mState = state;
        mMask |= MASK_STATE;
    }

    public boolean getState() {
        return mState;
    }

    /**
     * Returns the same field as getState.
     */
    public boolean isChecked() {
        return mState;
    }

    public void setSubmenu(boolean submenu) {
        mSubmenu = submenu;
    }

    public boolean hasSubmenu() {
        return mSubmenu;
    }

    public void setTearoff(boolean tearoff) {
        mTearoff = tearoff;
    }

    public boolean isTearoff() {
        return mTearoff;
    }

    public void setType(short type) {
        mType = type;
    }

    public short getType() {
        return mType;
    }

    /**
     * Every call reassigns all four booleans, so the new flags replace the old ones rather than
     * adding to them. For example, 0x0D gives: on the horizontal bar, in the menu, icon used, not
     * on the vertical bar. The bar bits are dropped when mID equals MNID_WN at the time of the
     * call.
     */
    public void setFlags(byte flags) {
        if (((flags & DISPLAY_ON_HBAR) == DISPLAY_ON_HBAR) && (mID != MNID_WN)) {
            mOnHBar = true;
        } else {
            mOnHBar = false;
        }
        if (((flags & DISPLAY_ON_VBAR) == DISPLAY_ON_VBAR) && (mID != MNID_WN)) {
            mOnVBar = true;
        } else {
            mOnVBar = false;
        }
        if ((flags & DISPLAY_IN_MENU) == DISPLAY_IN_MENU) {
            mInMenu = true;
        } else {
            mInMenu = false;
        }
        if ((flags & USE_ICON_IN_MENU) == USE_ICON_IN_MENU) {
            mIconUsedInMenu = true;
        } else {
            mIconUsedInMenu = false;
        }
    }

    /**
     * All four display getters return false for a permanently hidden item, while the raw flags
     * stay as setFlags stored them.
     */
    public boolean isInMenu() {
        return this.mInMenu && !this.mPermanentlyHidden;
    }

    public boolean isIconUsedInMenu() {
        return this.mIconUsedInMenu && !this.mPermanentlyHidden;
    }

    public boolean isOnHBar() {
        return this.mOnHBar && !this.mPermanentlyHidden;
    }

    public boolean isOnVBar() {
        return this.mOnVBar && !this.mPermanentlyHidden;
    }

    /**
     * The returned bits show which of label, enabled, hidden, state and image have been set since
     * the item was created. No method ever clears a bit.
     */
    public short getMask() {
        return mMask;
    }

    public void setParent(MenuItemInfo info) {
        mParent = info;
    }

    public MenuItemInfo getParent() {
        return mParent;
    }

    // TEST CODE 
 public void listProperties(java.io.PrintStream ps, String title) {
  }

    public void listInfo(java.io.PrintStream ps, String title, FormMenu formMenu) {
    }

    public void setName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

}
