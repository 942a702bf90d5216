/*
 * Builds a menu model from server messages and keeps every on-screen menu and toolbar built from
 * it in step. Each property/value pair of a Message goes through onUpdate: a menu-ID property
 * starts a new MenuItemInfo, later properties fill in that item, and EndSubmenu markers close
 * submenus in the flat item list. Items are indexed by ID, and a repeated ID gets a fresh number
 * from 500 upward, with tables linking the two. FormMenu and SmartBar views registered in mUIMenus
 * receive later changes through setState and modifyItem. Cut, copy, clear and paste are enabled
 * from the focused text component and the system clipboard, not from the server.
 */
package oracle.forms.handler;

import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.event.KeyStroke;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.util.ClipboardProxy;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.ui.ClipboardErrorUtils;
import oracle.forms.ui.SmartBar;
import oracle.forms.ui.VTextArea;

public class MenuInfo extends ComponentItem {
    /**
     * Base of the replacement IDs handed to items whose requested ID is already taken; the
     * constructor starts mNextID here.
     */
    private static final int NEW_ID_BASE = 500;
    /**
     * Static, so the ID set by onRegister is shared by every MenuInfo instance.
     */
    private static int sHandlerClassId = 0;
    /**
     * Flat list, in server order, of MenuItemInfo entries and EndSubmenu markers; buildBarVector
     * and the views walk it to rebuild nesting.
     */
    private Vector mItemList;
    /**
     * Bar lists are filled only by buildBarVector during onCreate and stay null when no item is
     * flagged for that bar.
     */
    private Vector mHBarItemList;
    private Vector mVBarItemList;
    /**
     * Registered views, each either a FormMenu or a SmartBar; every change to the model is pushed
     * to all of them.
     */
    private Vector mUIMenus;
    /**
     * Maps item ID to its MenuItemInfo, using the replacement ID for duplicates.
     */
    private Hashtable mIDs;
    /**
     * Replacement ID to the ID the server asked for; mDupIDs goes the other way but keeps only the
     * first replacement.
     */
    private Hashtable mNewIDs;
    private Hashtable mDupIDs;
    /**
     * Maps each KeyStroke to the ID of the item it triggers.
     */
    private Hashtable mAccelerators;
    /**
     * Item that incoming properties are applied to; a menu-ID property must arrive first, or later
     * properties dereference null.
     */
    private MenuItemInfo mLastMenuItem;
    /**
     * Popup position set by property 369 and reset to the origin after each popup is shown.
     */
    private Point mPopupXY = new Point(0, 0);
    private boolean mHasHBar = false;
    private boolean mHasVBar = false;
    private boolean mNoSmartBar = false;
    /**
     * Static image caches shared by all instances and keyed by icon name; mSBIcons is only read
     * here, never filled.
     */
    private static Hashtable mIcons = new Hashtable(50);
    private static Hashtable mSBIcons = new Hashtable(50);
    private int mNextID;
    public static final int MNID_ABOUT = 32770;
    public static final int MNID_COPY = 32772;
    public static final int MNID_PASTE = 32773;
    public static final int MNID_HELP = 32769;
    public static final int MNID_CUT = 32771;
    public static final int MNID_CLEAR = 32774;
    public static final int MNID_QUIT = 32779;
    public static final int MNID_UNDO = 32784;
    /**
     * IDs in this inclusive range may not be duplicated; onUpdate raises an Error instead of
     * renumbering them.
     */
    public static final int FIRST_TK_MNID = 32769;
    public static final int LAST_TK_MNID = 32786;
    protected static final int LASTCRITERIA = 76;

    protected static Hashtable getIcons() {
        return mIcons;
    }

    public static Hashtable getSBIcons() {
        return mSBIcons;
    }

    @SuppressWarnings("unchecked")
    private void addUIMenu(Object uiMenu) {
        if (!this.mUIMenus.contains(uiMenu))
            this.mUIMenus.addElement(uiMenu);
    }

    @SuppressWarnings("unchecked")
    public void removeFormMenu(FormMenu formMenu) {
        if (this.mUIMenus != null)
            this.mUIMenus.removeElement(formMenu);
    }

    @SuppressWarnings("unchecked")
    public void removeSmartBar(SmartBar smartBar) {
        if (this.mUIMenus != null)
            this.mUIMenus.removeElement(smartBar);
    }

    private void initClipboardMenuItems() {
        // Finds the lightweight text component behind the focused item: the field itself, the
        // content of a VTextArea, or a combo box's text field.
        LWCommonText textField = null;
        UICommon focusOwner = getDispatcher().getFocusOwner();
        if ((focusOwner != null) && ((focusOwner.getView() instanceof LWComponent))) {
            if ((focusOwner instanceof TextFieldItem))
                textField = (LWTextField) focusOwner.getView();
            else if ((focusOwner instanceof TextAreaItem))
                textField = (LWTextArea) ((VTextArea) focusOwner.getView()).getContent();
            else if ((focusOwner instanceof ComboBoxItem))
                textField = ((ComboBox) focusOwner.getView()).getLWTextField();
        }
        // Only ever turns paste and copy on, so entries already enabled stay enabled when the
        // clipboard is empty or nothing is selected.
        if (textField != null) {
            Clipboard clipboard = ClipboardProxy.getSystemClipboard();
            try {
                // With clipboard validation disabled, paste depends only on whether the field is
                // editable; otherwise the clipboard contents must also be non-null and accepted by
                // isOKToPaste.
                if (getDispatcher().getApplet().isClipboardValidationDisabled()) {
                    if ((textField.isEditable()))
                        doEnablePaste(true);
                } else {
                    Transferable contents = clipboard.getContents(textField);
                    if ((contents != null) && (textField.isOKToPaste(contents)) && (textField.isEditable()))
                        doEnablePaste(true);
                }
            } catch (IllegalStateException e) {
                // getContents throws when clipboard access is refused; paste is then left alone
                // and the failure is reported by dialog or console line, depending on the applet's
                // alert-dialog setting.
                if (getDispatcher().getApplet().isAlertDialogDisabled()) {
                    ClipboardErrorUtils.getInstance(textField.getParent()).showDialog();
                } else {
                    System.out.println("Access To System Clipboard Denied");
                }
            }
            // Runs after the try so copy is still updated when the clipboard read failed; cut and
            // clear follow the field's editability inside doEnableCopy.
            if (textField.getSelectionStart() != textField.getSelectionEnd())
                doEnableCopy(true, textField.isEditable());
        }
    }

    @SuppressWarnings("unchecked")
    public void setState(int id, boolean state) {
        setState(new Integer(id), state);
    }

    @SuppressWarnings("unchecked")
	public void setState(Integer id, boolean state) {
        // The ID must already be registered, because a missing item makes the next line throw
        // NullPointerException.
        MenuItemInfo item = (MenuItemInfo) this.mIDs.get(id);
        item.setState(state);
        // Type 2 items, which buildBarVector treats as radio groups, only tell the views about
        // being switched on; being switched off updates the model alone.
        if ((item.getType() == 2) && (!state))
            return;
        // Anything that is not a FormMenu is cast to SmartBar, which holds because only
        // createUIMenu and createSmartBar add views.
        for (int i = 0; i < this.mUIMenus.size(); ++i) {
            Object uiMenu = this.mUIMenus.elementAt(i);
            if ((uiMenu instanceof FormMenu))
                ((FormMenu) uiMenu).setState(id, state);
            else
                ((SmartBar) uiMenu).setState(id, state);
        }
    }

    @SuppressWarnings("unchecked")
	public MenuInfo() {
        // Registers this object as its own message handler.
        setHandler(this);
        this.mItemList = new Vector();
        this.mUIMenus = new Vector();
        this.mIDs = new Hashtable();
        this.mNewIDs = new Hashtable();
        this.mDupIDs = new Hashtable();
        this.mAccelerators = new Hashtable();
        // Replacement IDs start at NEW_ID_BASE.
        this.mNextID = 500;
    }
    
    public void putHashItem(Integer id, MenuItemInfo item) {
        // Null and zero IDs are never indexed, although such items stay in mItemList.
        if ((id == null) || (id.intValue() == 0))
            return;
        this.mIDs.put(id, item);
    }
    
    public MenuItemInfo getHashItem(int id) {
        MenuItemInfo item = null;
        Integer key = new Integer(id);
        return (MenuItemInfo) this.mIDs.get(key);
    }

    /**
     * Returns the ID the server requested for a replacement ID, or 0 when the ID was not
     * renumbered; for example, if a second item asked for 10 and got 500, getOrigMenuID(500) is
     * 10.
     */
    public int getOrigMenuID(int id) {
        Integer key = new Integer(id);
        Object origID;
        if ((origID = (Integer) this.mNewIDs.get(key)) == null)
            return 0;
        return ((Integer) origID).intValue();
    }

    /**
     * Returns the first replacement made for a requested ID, or 0; continuing the example,
     * getDupMenuID(10) is 500 even after a third copy gets 501.
     */
    public int getDupMenuID(int id) {
        Integer key = new Integer(id);
        Object dupID;
        if ((dupID = (Integer) this.mDupIDs.get(key)) == null)
            return 0;
        return ((Integer) dupID).intValue();
    }

    public Vector getItemList() {
        return this.mItemList;
    }

    public Vector getHBarItemList() {
        return this.mHBarItemList;
    }

    public Vector getVBarItemList() {
        return this.mVBarItemList;
    }

    public boolean hasHBar() {
        // Property 372 suppresses the horizontal bar even when items carry the horizontal-bar
        // flag; the vertical bar has no such override.
        if (this.mNoSmartBar)
            return false;
        return this.mHasHBar;
    }

    public boolean hasVBar() {
        return this.mHasVBar;
    }

    public Hashtable getAccelerators() {
        return this.mAccelerators;
    }

    public FormMenu createUIMenu(MessageHandler handler, LWMenuBar menuBar) {
        return createUIMenu(handler, menuBar, true);
    }

    public FormMenu createUIMenu(MessageHandler handler, LWMenuBar menuBar,
                                 boolean register) {
        // A null handler yields a popup menu, as the error text below shows.
        FormMenu formMenu = new FormMenu(this, handler, getDispatcher(), menuBar);
        if (formMenu == null) {
            if ((handler instanceof FormWindow))
                throw new Error(new StringBuffer().append("Unable to create a menu for ").append(handler.toString()).append(".").toString());
            throw new Error("Unable to create a popup menu.");
        }
        // Clipboard entries are set up only for menus with a handler, so popups built here start
        // without them; showPopup updates them before display.
        if (handler != null)
            initClipboardMenuItems();
        // An unregistered menu is not in mUIMenus, so later setState and modifyItem calls never
        // reach it.
        if (register)
            addUIMenu(formMenu);
        return formMenu;
    }

    public SmartBar createSmartBar(MessageHandler handler, ToolBar toolBar,
                                   boolean horizontal) {
        // Fails when the requested bar has no items, with hasHBar also counting the server's
        // suppression flag.
        if (((horizontal) && (!hasHBar())) || ((!horizontal) && (!hasVBar())))
            throw new Error("Attempting to build SmartBar with no contents.");
        SmartBar smartBar = new SmartBar(this, horizontal, handler, getDispatcher(),
                                              toolBar);
        if (smartBar == null)
            throw new Error(new StringBuffer().append("Unable to create a SmartBar for ").append(handler.toString()).append(".").toString());
        initClipboardMenuItems();
        addUIMenu(smartBar);
        return smartBar;
    }

    public synchronized void onRegister(int handlerClassId) {
        sHandlerClassId = handlerClassId;
    }

    public synchronized void onCreate(Runform runform, Message message) {
        // onUpdate must run before the bar lists are built, because the bar flags come from the
        // item properties it applies.
        super.onCreate(runform, message);
        onUpdate(message);
        if (hasHBar())
            buildBarVector(true);
        if (hasVBar())
            buildBarVector(false);
    }

    public synchronized void onUpdate(Message message) {
        int size = message.size();
        for (int i = 0; i < size; ++i) {
            // The handled flag is ignored; unknown properties are skipped silently.
            if (onUpdate(message.getPropertyAt(i), message.getValueAt(i)))
                continue;
        }
    }

    @SuppressWarnings("unchecked")
	public synchronized void onDestroy() {
        if (this.mItemList != null)
            this.mItemList.removeAllElements();
        Object element;
        if ((this.mUIMenus != null) && (this.mUIMenus.size() != 0)) {
            // Walks the views from the end and destroys each one before the lists are dropped.
            for (int i = this.mUIMenus.size() - 1; i >= 0; --i) {
                element = this.mUIMenus.elementAt(i);
                if ((element instanceof FormMenu))
                    ((FormMenu) element).destroy();
                else if ((element instanceof SmartBar))
                    ((SmartBar) element).destroy();
            }
        }
        if ((this.mIDs != null) && (this.mIDs.size() != 0)) {
            int size = this.mIDs.size();
            for (int i = 0; i < size; ++i) {
                if ((element = getHashItem(i)) == null)
                    continue;
                ((MenuItemInfo) element).setParent(null);
            }
        }
        // The tables are set to null only after the superclass has torn down, and later calls that
        // touch them will fail.
        super.onDestroy();
        this.mItemList = null;
        this.mUIMenus = null;
        this.mIDs = null;
        this.mNewIDs = null;
        this.mDupIDs = null;
        this.mAccelerators = null;
    }

    public int getHandlerClassId() {
        return sHandlerClassId;
    }

    @Override
    public synchronized boolean onUpdate(int property, Object value) {
        boolean handled = false;
        Object unused = null;
        switch (property) {
            // A new menu item starts here; a repeated ID outside the reserved range gets the next
            // replacement number, and both lookup tables are updated.
            case 354:
            {
                Integer requestedID = (Integer) value;
                int id = requestedID.intValue();
                Integer hashKey = null;
                if (getHashItem(id) != null) {
                    if ((id >= 32769) && (id <= 32786))
                        throw new Error(new StringBuffer().append("MenuInfo.onUpdate(): MENUITEM Illegal duplicate menu ID: ").append(value).toString());
                    id = this.mNextID++;
                    hashKey = new Integer(id);
                    this.mNewIDs.put(hashKey, requestedID);
                    // Only the first duplicate is recorded: with requests 10, 10, 10 the copies
                    // get 500 and 501, but mDupIDs keeps 10 to 500.
                    if (getDupMenuID(requestedID.intValue()) == 0)
                        this.mDupIDs.put(requestedID, hashKey);
                } else {
                    hashKey = requestedID;
                }
                // Cut, copy, clear and paste items are built with the true constructor argument,
                // all others with false.
                if ((id == 32771) || (id == 32772) || (id == 32774) || (id == 32773))
                    this.mLastMenuItem = new MenuItemInfo(true);
                else
                    this.mLastMenuItem = new MenuItemInfo(false);
                this.mItemList.addElement(this.mLastMenuItem);
                this.mLastMenuItem.setID(id);
                putHashItem(hashKey, this.mLastMenuItem);
                handled = true;
                break;
            }
            case 116:
                // Each of these cases fills in mLastMenuItem from the value, which the cast fixes
                // as String, Integer, Byte or Boolean.
                this.mLastMenuItem.setLabel((String)value);
                handled = true;
                break;
            case 130:
                this.mLastMenuItem.setType((short)((Integer)value).intValue());
                handled = true;
                break;
            case 140:
                this.mLastMenuItem.setMnemonic(((Byte)value).byteValue());
                handled = true;
                break;
            case 144:
                // Uses the item's final ID, so a renumbered item is compared by its replacement
                // ID.
                int currentID = this.mLastMenuItem.getID();
                // Clipboard items are enabled from the clipboard state, not from the server
                if ((currentID != 32771) && (currentID != 32772) && (currentID != 32774) && (currentID != 32773))
                    this.mLastMenuItem.setEnabled(((Boolean)value).booleanValue());
                handled = true;
                break;
            case 149:
                this.mLastMenuItem.setFont(((Integer)value).intValue());
                handled = true;
                break;
            // On first use the icon is loaded from the applet and cached by name; a bar image is
            // attached only when the main image was already cached.
            case 360:
            {
                Image sbImage = null;
                Image image = null;
                if ((image = (Image) getIcons().get((String) value)) != null) {
                    sbImage = (Image) getSBIcons().get((String) value);
                } else {
                    image = getDispatcher().getApplet().getDefaultImage((String)value);
                    getIcons().put(value, image);
                }
                this.mLastMenuItem.setImage(image);
                this.mLastMenuItem.setIcon((String) value);
                if (sbImage != null)
                    this.mLastMenuItem.setSBImage(sbImage);
                handled = true;
                break;
            }
            // Appends a marker that closes the current submenu in the flat list.
            case 361:
                // Reads another MenuInfo handler whose first item carries the change, applies it
                // to the matching item and its first duplicate, and counts as handled only when
                // the match exists.
                Integer itemID = (Integer) value;
                int newID = itemID.intValue();
                Integer itemKey = null;
                // Builds and registers a popup menu with no recipient and no menu bar; showPopup
                // later finds it by its LWPopupMenu top menu.
                if (getHashItem(newID) != null) {
                    newID = this.mNextID++;
                    itemKey = new Integer(newID);
                    this.mNewIDs.put(itemKey, itemID);
                    if (getDupMenuID(itemID.intValue()) == 0)
                        this.mDupIDs.put(itemID, itemKey);
                } else {
                    itemKey = itemID;
                }
                this.mLastMenuItem.setID(newID);
                putHashItem(itemKey, this.mLastMenuItem);
                handled = true;
                break;
            case 362:
                this.mLastMenuItem.setStartGroup(((Boolean)value).booleanValue());
                handled = true;
                break;
            case 363:
                this.mLastMenuItem.setState(((Boolean)value).booleanValue());
                handled = true;
                break;
            case 364:
                this.mLastMenuItem.setSubmenu(((Boolean)value).booleanValue());
                handled = true;
                break;
            case 365:
                this.mLastMenuItem.setTearoff(((Boolean)value).booleanValue());
                handled = true;
                break;
            case 366:
                this.mItemList.addElement(new EndSubmenu());
                handled = true;
                break;
            case 367:
            {
                MenuInfo changeInfo = (MenuInfo)getDispatcher().getHandler((Integer)value);
                MenuItemInfo changedItem = (MenuItemInfo)changeInfo.mItemList.firstElement();
                int changedID = changedItem.getID();
                MenuItemInfo targetItem = getHashItem(changedID);
                if (targetItem != null) {
                    modifyItem(targetItem, changedItem);
                    int dupID;
                    if ((dupID = getDupMenuID(changedID)) != 0) {
                        MenuItemInfo dupItem = getHashItem(dupID);
                        if (dupItem != null)
                            modifyItem(dupItem, changedItem);
                    }
                    handled = true;
                }
                break;
            }
            case 368:
                // Property 369 must come before this so the popup appears at the given point;
                // afterwards the position returns to the origin.
                showPopup(((Integer) value).intValue());
                this.mPopupXY = new Point(0, 0);
                handled = true;
                break;
            case 369:
                this.mPopupXY = ((Point)value);
                handled = true;
                break;
            case 370:
                createUIMenu(null, null, true);
                handled = true;
                break;
            case 371:
                // The bar flags only ever switch on, so one flagged item is enough to make a bar
                // exist.
                this.mLastMenuItem.setFlags(((Byte)value).byteValue());
                if ((!this.mHasHBar) && (this.mLastMenuItem.isOnHBar()))
                    this.mHasHBar = true;
                if ((!this.mHasVBar) && (this.mLastMenuItem.isOnVBar()))
                    this.mHasVBar = true;
                handled = true;
                break;
            case 372:
                this.mNoSmartBar = true;
                handled = true;
                break;
            case 356:
                // The value is a nested Message; a stroke that another item already uses is
                // remapped to this item's ID.
                KeyStroke stroke = readAccelerator(value);
                this.mLastMenuItem.setAccelerator(stroke);
                if (stroke != null)
                    this.mAccelerators.put(stroke,
                                           new Integer(this.mLastMenuItem.getID()));
                handled = true;
                break;
            case 358:
                // When record names are on, the value is split at the first space, so "SAVE Saves
                // it" gives name "SAVE" and help "Saves it"; a value with no space makes
                // substring(0, -1) throw.
                if (getDispatcher().getRecordNames()) {
                    // Value is "<name> <help text>"
                    Object text = new String(((String)value).substring(0,
                                                                                     ((String)value).indexOf(' ')));
                    this.mLastMenuItem.setName((String)text);
                    text = ((String)value).substring(((String)value).indexOf(' ') +
                                                                   1);
                    this.mLastMenuItem.setHelpText((String)text);
                } else {
                    this.mLastMenuItem.setHelpText((String)value);
                }
                handled = true;
                break;
            case 359:
                this.mLastMenuItem.setHidden(((Boolean)value).booleanValue());
                handled = true;
        }
        return handled;
    }

    private KeyStroke readAccelerator(Object value) {
        // Collects the key code (355) and modifiers (357) from the nested message; later pairs
        // overwrite earlier ones.
        Message message = (Message)value;
        Integer keyCode = null;
        Integer modifiers = null;
        KeyStroke stroke = null;
        Object unused = null;
        int size = message.size();
        for (int i = 0; i < size; ++i) {
            int property = message.getPropertyAt(i);
            Object propertyValue = message.getValueAt(i);
            switch (property) {
                case 355:
                    keyCode = (Integer) propertyValue;
                    break;
                case 357:
                    modifiers = (Integer) propertyValue;
                    break;
                case 356:
            }
        }
        // Without a key code there is no accelerator; missing modifiers default to 0.
        if (keyCode != null) {
            if (modifiers == null)
                stroke = new KeyStroke(keyCode.intValue(),
                                               0);
            else
                stroke = new KeyStroke(keyCode.intValue(),
                                               modifiers.intValue());
        }
        return stroke;
    }

    @SuppressWarnings("unchecked")
	public void modifyItem(MenuItemInfo target, MenuItemInfo source) {
        int changed = 0;
        Image sbImage = null;
        // The source's mask chooses the change, with only the first set bit applied in this order:
        // hidden (4), image (0x10), label (0x1), state (0x8), enabled (0x2).
        short mask = source.getMask();
        if ((mask & 4) != 0) {
            // A hidden flag that already matches clears its bit and leaves changed at 0, so
            // nothing is sent.
            if (target.isHidden() != source.isHidden()) {
                target.setHidden(source.isHidden());
                changed = 1;
            } else {
                mask = (short) (mask & 0xFFFFFFFB);
            }
        } else if ((mask & 0x10) != 0) {
            target.setImage(source.getImage());
            target.setIcon(source.getIcon());
            if ((sbImage = source.getSBImage()) != null)
                target.setSBImage(sbImage);
            changed = 1;
        } else if ((mask & 0x1) != 0) {
            target.setLabel(source.getLabel());
            target.setMnemonic(source.getMnemonic());
            changed = 1;
        } else if ((mask & 0x8) != 0) {
            target.setState(source.getState());
            // Uses the same rule as setState: switching a type 2 item off is not sent to the
            // views.
            if (target.getState()) {
                changed = 1;
            } else if (target.getType() != 2)
                changed = 1;
        } else if ((mask & 0x2) != 0) {
            target.setEnabled(source.isEnabled());
            changed = 1;
        }
        if (changed == 0)
            return;
        Integer key = new Integer(target.getID());
        int count = this.mUIMenus.size();
        FormMenu	formMenu = null;
        SmartBar	smartBar = null;
        int menusRebuilt = 0;
        // Hiding or showing rebuilds each FormMenu with createUIMenu, which appends the new menu;
        // walking backwards from the old count keeps removals from shifting unvisited entries and
        // skips the new ones.
        if ((mask & 0x4) != 0) {
            // Hiding or showing an item requires the menus to be rebuilt
            for (int n = count - 1; n >= 0; --n) {
                Object uiMenu = this.mUIMenus.elementAt(n);
                if ((uiMenu instanceof FormMenu)) {
                    formMenu = (FormMenu) uiMenu;
                    MessageHandler recipient = formMenu.getRecipient();
                    LWMenuBar menuBar = formMenu.getTopMenu() instanceof LWMenuBar ? (LWMenuBar) formMenu.getTopMenu()
                            : null;
                    FormMenu newFormMenu = createUIMenu(recipient, menuBar);
                    // A window takes over the new menu through setMenu; other recipients just lose
                    // the old entry from the list.
                    if ((recipient instanceof FormWindow))
                        ((FormWindow) recipient).setMenu(newFormMenu);
                    else
                        this.mUIMenus.removeElementAt(n);
                }
            }
            menusRebuilt = 1;
        }
        // After a rebuild with no bars at all there is nothing left to update.
        if ((menusRebuilt != 0) && (!hasHBar()) && (!hasVBar()))
            return;
        // The loop uses the count from before the rebuild; every rebuild appends one menu and
        // removes at most one, so these indexes stay valid.
        for (int i1 = 0; i1 < count; ++i1) {
            Object uiMenu = this.mUIMenus.elementAt(i1);
            int isMenu = 0;
            if ((uiMenu instanceof FormMenu)) {
                formMenu = (FormMenu) uiMenu;
                isMenu = 1;
                // Rebuilt menus already reflect the model, so after a rebuild only smart bars are
                // updated here.
                if (menusRebuilt != 0)
                    continue;
            } else {
                smartBar = (SmartBar) uiMenu;
            }
            if ((mask & 0x2) != 0)
                if (isMenu != 0)
                    formMenu.setEnabled(key, target.isEnabled());
                else
                    smartBar.setEnabled(key, target.isEnabled());
            if ((mask & 0x4) != 0)
                if (isMenu == 0)
                    smartBar.setHidden(key, target.isHidden());
            // Menus take the image only if the item uses its icon in menus. A bar with no image
            // from the source gets the item itself, and the image it then holds is reused for the
            // next bars.
            if ((mask & 0x10) != 0)
                if (isMenu != 0) {
                    if (target.isIconUsedInMenu())
                        formMenu.setImage(key, target.getImage());
                } else if (sbImage != null) {
                    smartBar.setIcon(key, sbImage);
                } else {
                    smartBar.setIcon(key, target);
                    sbImage = target.getSBImage();
                }
            // Label and mnemonic changes go to menus only; smart bars are not told.
            if ((mask & 0x1) != 0)
                if (isMenu != 0) {
                    formMenu.setLabel(key, target.getLabel());
                    formMenu.setMnemonic(key, target.getMnemonic());
                }
            if ((mask & 0x8) == 0)
                continue;
            if (isMenu != 0)
                formMenu.setState(key, target.getState());
            else
                smartBar.setState(key, target.getState());
        }
    }

    /**
     * Does nothing for IDs that are not in the table; otherwise it builds a change item holding
     * just the ID and enabled flag and passes it to modifyItem.
     */
    private void doEnableSpecial(int id, boolean enabled) {
        MenuItemInfo target;
        if ((target = getHashItem(id)) == null)
            return;
        Object change = new MenuItemInfo(true);
        ((MenuItemInfo)change).setID(id);
        ((MenuItemInfo)change).setEnabled(enabled);
        modifyItem(target, (MenuItemInfo) change);
    }

    public void doEnablePaste(boolean enabled) {
        doEnableSpecial(32773, enabled);
    }

    /**
     * Copy follows the selection, while cut and clear also need an editable field: a selection in
     * a read-only field gives copy on, cut and clear off.
     */
    public void doEnableCopy(boolean enabled, boolean editable) {
        doEnableSpecial(32772, enabled);
        if (enabled) {
            doEnableSpecial(32771, editable);
            doEnableSpecial(32774, editable);
        } else {
            doEnableSpecial(32771, enabled);
            doEnableSpecial(32774, enabled);
        }
    }

    private void showPopup(int handlerId) {
        // Only component items can own a popup; other handlers, or a missing registered popup,
        // show nothing.
        MessageHandler handler = getHandler().getDispatcher().getHandler(handlerId);
        if (!(handler instanceof ComponentItem))
            return;
        for (int i = 0; i < this.mUIMenus.size(); ++i) {
            Object uiMenu = this.mUIMenus.elementAt(i);
            // Uses the first registered FormMenu whose top menu is a popup, and returns after
            // showing it.
            if ((((uiMenu instanceof FormMenu)) && (((FormMenu)uiMenu).getTopMenu() instanceof LWPopupMenu))) {
                Transferable contents;
                UICommon focusOwner = getDispatcher().getFocusOwner();
                // Unlike initClipboardMenuItems, this sets clipboard entries both on and off
                // before display, so they match the focused field when the menu opens.
                if (((focusOwner instanceof TextComponentItem && focusOwner != null) || ((focusOwner instanceof ComboBoxItem))) && ((focusOwner.getView() instanceof LWComponent))) {
                    LWTextComponent textComponent = null;
                    if ((focusOwner instanceof TextAreaItem))
                        textComponent = (LWTextArea) ((VTextArea) focusOwner.getView()).getContent();
                    else if ((focusOwner instanceof TextFieldItem))
                        textComponent = (LWTextField) focusOwner.getView();
                    else
                        textComponent = ((ComboBox) focusOwner.getView()).getLWTextField();
                    if (textComponent != null) {
                        Clipboard clipboard = ClipboardProxy.getSystemClipboard();
                        if (getDispatcher().getApplet().isClipboardValidationDisabled()) {
                            boolean canPaste = false;
                            boolean hasSelection = false;
                            if (textComponent.isEditable())
                                canPaste = true;
                            if (textComponent.getSelectionStart() != textComponent.getSelectionEnd()) {
                                hasSelection = true;
                            }
                            doEnablePaste(canPaste);
                            doEnableCopy(hasSelection, textComponent.isEditable());
                        } else {
                            try {
                                contents = clipboard.getContents(textComponent);
                            } catch (IllegalStateException e) {
                                // getContents fails when clipboard access is refused. Paste then stays off.
                                contents = null;
                                if (getDispatcher().getApplet().isAlertDialogDisabled()) {
                                    ClipboardErrorUtils.getInstance(textComponent.getParent()).showDialog();
                                } else {
                                    System.out.println("Access To System Clipboard Denied");
                                }
                            }
                            boolean canPaste = false;
                            boolean hasSelection = false;
                            if ((contents != null) &&
                                (textComponent.isOKToPaste(contents)) &&
                                (textComponent.isEditable()))
                                canPaste = true;
                            if (textComponent.getSelectionStart() != textComponent.getSelectionEnd())
                                hasSelection = true;
                            doEnablePaste(canPaste);
                            doEnableCopy(hasSelection, textComponent.isEditable());
                        }
                    }
                }
                ((FormMenu)uiMenu).show(handler, this.mPopupXY.x, this.mPopupXY.y);
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
	private void buildBarVector(boolean horizontal) {
        Vector barItems;
        if (horizontal) {
            this.mHBarItemList = new Vector();
            barItems = this.mHBarItemList;
        } else {
            this.mVBarItemList = new Vector();
            barItems = this.mVBarItemList;
        }
        int size = this.mItemList.size();
        for (int j = 0; j < size; ++j) {
            Object element;
            if ((element = this.mItemList.elementAt(j)) instanceof EndSubmenu) {
                barItems.addElement(element);
            } else {
                MenuItemInfo item = (MenuItemInfo)element;
                short type = item.getType();
                if ((type == 0) && (item.hasSubmenu())) {
                    barItems.addElement(element);
                } else if (type == 2) {
                    // A radio group is added whole if any of its members is on the bar
                    int groupOnBar = 0;
                    // A group runs from item j until an end marker, a non-type-2 item or a new
                    // group start. For example, type 2 items at 3, 4 and 5 followed by a group
                    // start at 6 give n = 6.
                    if (((horizontal) && (item.isOnHBar())) || ((!horizontal) && (item.isOnVBar())))
                        groupOnBar = 1;
                    int n = j + 1;
                    while (n < size) {
                        Object next;
                        if ((next = this.mItemList.elementAt(n)) instanceof EndSubmenu)
                            break;
                        MenuItemInfo nextItem = (MenuItemInfo)next;
                        if ((nextItem.getType() != 2) ||
                            (nextItem.isStartGroup()))
                            break;
                        if (((horizontal) && (nextItem.isOnHBar())) || ((!horizontal) && (nextItem.isOnVBar())))
                            groupOnBar = 1;
                        ++n;
                    }
                    if (groupOnBar != 0)
                        while (j < n)
                            barItems.addElement(this.mItemList.elementAt(j++));
                    // Setting j to n - 1 lets the loop's increment continue at n, skipping the
                    // scanned group whether or not it was added.
                    j = n - 1;
                } else if ((((horizontal) && (item.isOnHBar())) || ((!horizontal) && (item.isOnVBar())))) {
                    barItems.addElement(element);
                }
            }
        }
    }
    
    /**
     * Writes nothing to the stream.
     */
    @SuppressWarnings("unused")
	public void listProperties(PrintStream stream, String prefix) {
    }

    /**
     * Writes nothing to the stream.
     */
    @SuppressWarnings("unused")
	public void listInfo(PrintStream stream, String prefix, FormMenu formMenu) {
    }
}
