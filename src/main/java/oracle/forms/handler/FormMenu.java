package oracle.forms.handler;

import java.awt.Component;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWCheckboxMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuListener;
import oracle.ewt.lwAWT.lwMenu.LWRadioButtonMenuItem;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.util.ClipboardProxy;
import oracle.forms.engine.Main;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.ui.ClipboardErrorUtils;
import oracle.forms.ui.RadioMenuItem;
import oracle.forms.ui.StatusBarInterface;
import oracle.forms.ui.VTextArea;
import oracle.forms.ui.mdi.MDIWindowMenu;

/**
 * Builds the lightweight menu bar or popup menu for a MenuInfo and forwards
 * menu selections to the Forms runtime.
 */
public class FormMenu implements ActionListener, PropertyChangeListener,  LWPopupMenuListener
{
    private Component mTopMenu;
    private MenuInfo mNonVisMenu;
    private MessageHandler mRecipient;
    private Hashtable mIDs;                  // table of menu components, keyed by ID
    private Hashtable mItems;                // table of Integer ids, keyed by menu component
    private Runform mDispatcher;
    private LWMenuBar mlwMenuBar;
    private LWMenu mlwWindowMenu = null;

    private static int sIsAnyPopupShowing = 0;

    // used internally
    private FormMenu() {}

    /**
     * Construct the menu for the given menu info, with the given recipient
     */
    public FormMenu(MenuInfo pMenuInfo, MessageHandler pHandler,
             Runform pDispatcher, LWMenuBar pMenuBar)
    {
        Object current;
        LWComponent parent;
        RadioMenuGroup group = null;
        int windowmenu16ID = 32783; // id of the Window menu
        boolean changeWindowID = false;  // set once the Window menu has been added
        boolean isInMDIMode = false;
        boolean inWindowMenu = false;

        // stack of containers by depth ( top/menubar is bottom)
        Stack stack = new Stack();

        // Table of menu components indexed by ID
        mIDs = new Hashtable();

        // Table of ID's indexed by menu component
        mItems = new Hashtable();

        mDispatcher = pDispatcher;
        mRecipient = pHandler;

        // assign the list of items
        mNonVisMenu = pMenuInfo;

        // cache the items and loop
        Vector list = pMenuInfo.getItemList();
        int i, count = list.size();


        // the top level is either a menu bar, or a popup.
        // predicate this upon the recipient
        if (pHandler instanceof FormWindow)
        {
            mTopMenu = new LWMenuBar();
            mlwMenuBar = (LWMenuBar)mTopMenu; // cache menu bar
            isInMDIMode = !mDispatcher.isSDIMode();

        }
        else // assume dialog item
        {
            mTopMenu = new LWPopupMenu();
        }

        setColors(mTopMenu);

        // if there are actual menu items to process, then
        // push the topmenu first
        if (count != 0) stack.push(mTopMenu);

        // loop and process the menu items
        for (i = 0; i < count; i++)
        {
            // while this could be an individual type of start, the
            // end object is implied by the stack
            current = list.elementAt(i);

            // the container at the current depth
            parent = (LWComponent)stack.peek();

            // is this the special implied END_SUBMENU?
            if (current instanceof EndSubmenu)
            {
                // closing the MDI Window submenu: append the window management items
                if (inWindowMenu)
                {
                    // The cascade, tile and window-list entries are appended only when the Window
                    // submenu closes, so they always follow the form's own items.
                    Main applet = mDispatcher.getApplet();
                    synchronized (Toolkit.getDefaultToolkit())
                    {
                        parent.add(new LWMenuSeparator());
                        // now add the cascade and tile items
                        parent.add( applet.getCascadeMenuItem());
                        parent.add( applet.getTileHMenuItem());
                        parent.add( applet.getTileVMenuItem());
                        parent.add(new LWMenuSeparator());
                        // thisone is not in table
                        parent.add(new MDIWindowMenu(applet.getDesktop(), (LWPopupMenu) parent));
                        // Marks the Window menu as supplied so the applet's Window menu is not
                        // appended again after the loop.
                        changeWindowID = true;
                        inWindowMenu = false;
                    }
                }

                // remove this submenu from the stack
                stack.pop();
                continue;
            }

            // because this is not the end,
            // this is a MenuItemInfo
            MenuItemInfo info =(MenuItemInfo)(current);

            // get the primary ID now
            int firstid = info.getID();

            // the hybrid between a lwMenu and a standard menu.
            LWMenuItem item;
            // Only the separator branch assigns this.
            Component maketitle = null;

            // 0 = menu, 1 = check, 2 = radio, 3 = separator
            int type = info.getType();

            if (type == 3)
            {
                // kill the group
                group = null;

                // if the item is hidden, or we are /not/ in a panel, don't bother with this
                if (info.isHidden() || !info.isInMenu() || (parent instanceof LWMenuBar))
                {
                    continue;
                }

                // examine the parent: if it has no children, or the rest of this
                // level holds only separators and hidden items, don't put this
                // separator in.
                boolean adjust = true;
                // Scan forward from the item after this separator; j ends at the first visible
                // non-separator item, at the END_SUBMENU of this level, or at count.
                int j = i + 1;
                // A separator as the first visible child of a menu is never added.
                if (parent.getComponentCount() == 0) adjust = false;

                // Running off the end of the list without finding a visible item leaves adjust
                // unchanged, so a trailing separator at the top level is still added when the
                // parent already has children.
                while (j < count)
                {
                    current = list.elementAt(j);

                    // if at the end of current level, then
                    // exclude the seperator
                    if (current instanceof EndSubmenu)
                    {
                        adjust = false;
                        break;
                    }

                    MenuItemInfo peek = (MenuItemInfo)current;
                    if (peek.getType() == 3)
                    {
                        j++;
                        continue;
                    }
                    else if (peek.isHidden() || !peek.isInMenu())
                    {
                        // if the item is a container, skip its whole submenu
                        if (peek.hasSubmenu())
                        {
                            // k counts open submenus, starting at 1 for the hidden container
                            // itself; it returns to 0 at the matching END_SUBMENU. Example: hidden
                            // A, sub B, item, END(B), END(A) gives k = 1, 2, 2, 1, 0.
                            int k = 1, test;
                            for (test = j + 1; test < count; test++)
                            {
                                // if the next level is a submenu, increase
                                if (list.elementAt(test) instanceof EndSubmenu)
                                    k--;
                                else if (( (MenuItemInfo)list.elementAt(test)).hasSubmenu())
                                    k++;

                                // if the submenu is complete, break
                                if (k == 0) break;
                            }
                            // j now points at the END_SUBMENU of the hidden submenu
                            j = test;
                        }

                        // skip the hidden item
                        j++;
                        continue;

                    }
                    // a visible item follows - we can break
                    break;
                }

                // the skipped items are consumed; back the index up 1 to compensate
                // for the eventually looping
                i = j - 1;

                // if we bipassed the seperator, continue
                if (!adjust) continue;

                maketitle = new LWMenuSeparator();

                // put the separator on the menu at the top of the stack
                synchronized (Toolkit.getDefaultToolkit())
                {
                    parent.add(maketitle);
                }
                hashItem( firstid, maketitle);
                continue;
            }
            else if (type == 0)
            {
                // normal menu
                // kill the group
                group = null;

                // if this is a submenu, push onto the stack.
                if (info.hasSubmenu())
                {
                    // The submenu is pushed even when the item is hidden, so its children still
                    // match their END_SUBMENU; hidden parents are never added to a visible menu,
                    // so those children stay invisible.
                    LWPopupMenu menu = new LWPopupMenu();
                    // adjust item to be a menu
                    item = new LWMenu(info.getLabel(), menu);
                    setColors(item);

                    // put on stack
                    stack.push(menu);
                    // remember that we are inside the Window menu
                    if ( (firstid == windowmenu16ID) && isInMDIMode) inWindowMenu = true;

                    // if the item is hidden, then it should not matter
                    // at this point if it has children, because
                    // when building the submenu, everything will be
                    // ignored until the corresponding END_SUBMENU
                    // is encountered
                    if (info.isHidden() || !info.isInMenu()) continue;
                }
                else if ( (firstid == windowmenu16ID) && isInMDIMode)
                {
                    // use the applet's window menu
                    item = mDispatcher.getApplet().getWindowMenu();
                    // When the Window id is a plain item, the applet's shared Window menu is used
                    // in its place.
                    changeWindowID = true;
                    if (info.isHidden() || !info.isInMenu()) continue;
                }
                else
                {
                    // optmization: if hidden, continue w/o effect
                    if (info.isHidden() || !info.isInMenu()) continue;

                    // regular menu item: use item behavior
                    item = new LWMenuItem(info.getLabel());
                }
            }
            else if (type == 1)
            {
                // kill the group
                group = null;

                // checkmenu items
                // optmization: if hidden, continue w/o effect
                if (info.isHidden() || !info.isInMenu()) continue;
                item =  new LWCheckboxMenuItem( info.getLabel(), info.isChecked());
            }
            else
            {
                // radio item: when a new group starts unchecked, check its first
                // item unless a later item of the same group is checked
                boolean transchk = info.isChecked();
                // A radio item after any non-radio item starts a new group, because the other
                // branches set group to null.
                if (info.isStartGroup() || group == null)
                {
                    // new group
                    group = new RadioMenuGroup();

                    // If no item in this group is checked, the first one is checked. Example:
                    // radios A, B, C, all unchecked, give A checked; if C is checked, A stays
                    // unchecked.
                    if (!transchk)
                    {
                        int j = i + 1;
                        while (j < count)
                        {
                            current = list.elementAt(j);
                            // if at the end of current level,
                            // break
                            if (current instanceof EndSubmenu)
                            {
                                transchk = true;
                                break;
                            }
                            // compare for a radio menu item
                            MenuItemInfo peek = (MenuItemInfo)current;
                            if (peek.getType() != 2)
                            {
                                transchk = true;
                                break;
                            }
                            else if (peek.isStartGroup())
                            {
                                // reached end
                                transchk = true;
                                break;
                            }
                            else if (peek.isChecked())
                            {
                                transchk = false;
                                break;
                            }
                            j++;// next
                        }

                    }
                }

                // create the radio menu item
                item = new RadioMenuItem(group, info.getLabel(), transchk);

            }

            // post abstracted info to continue
            if (!info.isHidden() && info.isInMenu())
            {
                // Font index 0 selects the default font; any other value is looked up by the
                // dispatcher.
                if (info.getFont() == 0)
                    item.setFont(LWComponent.DEFAULT_FONT);
                else
                    item.setFont(mDispatcher.getFontEntry(info.getFont()) );

                item.setMnemonicChar(info.getMnemonic());
                 item.setAccelerator(info.getAccelerator());

                item.setEnabled(info.isEnabled());

                item.setHelpText(info.getHelpText());

                if (info.isIconUsedInMenu()) item.setImage(info.getImage());

                item.addPropertyChangeListener(this);

                // exlcude radio groups
                if (type != 2) item.addActionListener(this);

                // Menu trees are changed while holding the toolkit lock, as is done everywhere in
                // this class.
                synchronized (Toolkit.getDefaultToolkit())
                {
                    parent.add(item);
                }
            }

            // assign a name to the item
            item.setName(info.getName());

            // put this item in the button list
            hashItem( firstid, item);
        }

        // In MDI mode, if the form menu has no Window entry, the applet's Window menu is added to
        // the bar and kept so destroy can release it.
        if (  isInMDIMode && (!changeWindowID))
        {
            // add the menu to the menu bar
            synchronized (Toolkit.getDefaultToolkit())
            {
                mlwWindowMenu = mDispatcher.getApplet().getWindowMenu();
                mlwMenuBar.add( mlwWindowMenu);

            }
        }

    }


    // Assign the menu item to each ID that it is associated with
    private void hashItem(int pID, Object pItem)
    {
        // id 0 is never stored
        if (pID == 0)
        {
            return;
        }

        Integer id = new Integer(pID);
        mIDs.put(id, pItem);
        mItems.put(pItem, id);
    }

    /**
     * Change the state based in the given menu item. If
     * the item is radio based, update all group instances.
     * Postcondition: db (mNonVisMenu) is updated to reflect the
     * current state.
     */
    public void changeState(LWMenuItem pItem, boolean pNewState)
    {

        Integer num = (Integer)(mItems.get(pItem)) ;

        // Every item wired to this listener was hashed with a nonzero id, so a miss here means the
        // tables and the components are out of step.
        if (num == null || num.intValue() == 0)
        {
            // unable to find reference to menu item. stack trace.
            throw new Error("FormMenu.changeState(): Unable to identify menu item " + pItem);
        }

        if (pItem instanceof RadioMenuItem)
        {
            // remove the current one
            RadioMenuItem temp = ( (RadioMenuItem) pItem).getRadioMenuGroup().getCurrent();
            // The previously current radio of the group is recorded as off before the new one is
            // recorded as on.
            if ( (temp != null) && (temp != pItem))
            {
                Integer currentNum = (Integer)(mItems.get(temp));
                mNonVisMenu.setState(currentNum, false);
            }
        }

        // set the new one
        mNonVisMenu.setState(num, pNewState);
    }

    public void setState(Integer pItemKey, boolean pState)
    {
        Object temp = mIDs.get(pItemKey) ;
        if (temp != null && temp instanceof LWMenuItem) {
          LWMenuItem item = (LWMenuItem) temp;
            if (item instanceof LWCheckboxMenuItem )
                ((LWCheckboxMenuItem) item).setState(pState);
            else if (item instanceof RadioMenuItem)
                ((RadioMenuItem) item).setState(pState);

        }
    }

    public void setImage(Integer pItemKey, Image pImage)
    {
        Object temp = mIDs.get(pItemKey) ;
        if (temp != null && temp instanceof LWMenuItem)
            ((LWMenuItem)temp).setImage(pImage);
    }

    public void setLabel(Integer pItemKey, String pLabel)
    {
        Object temp = mIDs.get(pItemKey) ;
            if (temp != null && temp instanceof LWMenuItem)
            ((LWMenuItem)temp).setLabel(pLabel);
    }

    public void setMnemonic(Integer pItemKey, char pMnemonic)
    {
        Object temp = mIDs.get(pItemKey) ;
            if (temp != null && temp instanceof LWMenuItem)
            ((LWMenuItem)temp).setMnemonicChar(pMnemonic);
    }

    public void setEnabled(Integer pItemKey, boolean pEnabled)
    {
        Object temp = mIDs.get(pItemKey) ;
            if (temp != null && temp instanceof LWMenuItem)
            ((LWMenuItem)temp).setEnabled(pEnabled);
    }

    public void setHidden(Integer pItemKey, boolean pHidden)
    {
        Object temp = mIDs.get(pItemKey);
            // The inverse of the flag is passed to setVisible.
            if (temp != null && temp instanceof LWMenuItem)
            ((LWMenuItem)temp).setVisible(!pHidden);
    }

    public LWMenuItem getMenuItem(int pItemID)
    {
        return null;
    }

    /**
     * Return the top menu, either a menu bar or a popup menu
     */
    public Object getTopMenu()
    {
        return mTopMenu;
    }

    public MessageHandler getRecipient()
    {
        return mRecipient;
    }

    public MenuInfo getMenuInfo()
    {
        return mNonVisMenu;
    }

    /**
     * Only valid when the top menu is a popup and the recipient is a ComponentItem; otherwise the
     * casts throw ClassCastException.
     */
    public void show(MessageHandler pRecipient, int pX, int pY)
    {
        // for popups, we need to ensure the target is updated
        mRecipient = pRecipient;

        LWComponent con =(LWComponent)(((ComponentItem)pRecipient).getComponent());

        ((LWPopupMenu)mTopMenu).addPopupMenuListener(this);

        ((LWPopupMenu)mTopMenu).setReadingDirection(con.getActualReadingDirection());

        ((LWPopupMenu)mTopMenu).popup(con, pX,pY);

    }

    public boolean handleEvent(EventObject pEvent)
    {
        boolean retval = false;

        Object item;
        Integer key;

        item = pEvent.getSource();

        // at this point, id 0 means unknown
        int ID = 0;

        // test tables for the item
        key = (Integer)(mItems.get(item));
        // The lookup runs before the null check, so after destroy a stray event throws
        // NullPointerException rather than returning false.
        if (mItems != null && key != null )
        {
            // extract ID from integer
            ID = key.intValue();
        }


        // if we know of it, then process it
        if (ID != 0)
        {

            // before passing along to the recipient
            // we might have a mapped custom function
            // representing a masked menuID in the original forms menu
            int mappedID = mNonVisMenu.getOrigMenuID(ID);

            // A mapped id of 0 means no custom function masks this id.
            if (mappedID == 0) mappedID = ID;

            // cut (32771), copy (32772), clear (32774) and paste (32773)
            // act directly on the focused text component
            if (mappedID == 32771 ||
                mappedID == 32772 ||
                mappedID == 32774 ||
                mappedID == 32773 )
            {
                // Set only for cut and copy, the two that fill the clipboard; paste and clear
                // leave it unchanged.
                boolean clipboardChanged = false;

                // find the text component of the focused item
                UICommon owner = mNonVisMenu.getDispatcher().getFocusOwner();

                LWCommonText field = null;

                // if passed validation and is a component, check contents
                if (owner != null && owner.getView() instanceof LWComponent)
                {
                    if (owner instanceof TextAreaItem)
                        field = (LWTextArea)((VTextArea)owner.getView()).getContent();
                    else if (owner instanceof TextFieldItem)
                        field = (LWTextField)owner.getView();
                    else if (owner instanceof ComboBoxItem)
                        field = ((ComboBox)owner.getView()).getLWTextField();
                }

                // if there was a field, apply the test
                if (field != null)
                {
                    if (mappedID == 32771)
                    {
                        field.cut();
                        clipboardChanged = true;
                    }
                    else if (mappedID == 32772)
                    {
                        field.copy();
                        clipboardChanged = true;
                    }
                    else if (mappedID == 32774)
                    {
                        // in forms, "delete" is really "erase". No clipboard, no undo
                        field.clear();
                    }
                    else if (mappedID == 32773)
                    {
                        field.paste();
                    }
                    // tell nonvismenu if there's contents to enable/disable paste menu
                    // item
                    if (clipboardChanged)
                    {
                        // access to the system clipboard may be denied
                        Clipboard clip = ClipboardProxy.getSystemClipboard();
                        try
                        {
                            // With validation disabled, paste is enabled without reading the
                            // clipboard contents.
                            if (!mNonVisMenu.getDispatcher().getApplet().isClipboardValidationDisabled())
                            {
                                Transferable trans = clip.getContents(field);
                                if (trans != null)
                                {
                                    // check text.. if there is text in it, enable
                                    if (field.isOKToPaste(trans))
                                    {
                                        mNonVisMenu.doEnablePaste(true);
                                    }
                                }
                            }
                            else
                            {
                                mNonVisMenu.doEnablePaste(true);
                            }
                        }
                        catch (IllegalStateException ise)
                        {
                            // if the flag to suppress is set for the applet, show an alert
                            // else, print a message to sysout.
                            if (mNonVisMenu.getDispatcher().getApplet().isAlertDialogDisabled())
                                ClipboardErrorUtils.getInstance(field.getParent()).showDialog();
                            else
                                System.out.println("Access To System Clipboard Denied");
                        }
                    }
                }
            }
            else
            {
                int next;
                // these ids are sent as message 478
                if (mappedID == 32779 ||
                    mappedID == 32784 ||
                     mappedID == 32770) next = 478;
                else
                {
                    // check checkbox and radio menus.

                    // modify the view if this is the case
                    if (pEvent.getSource() instanceof LWCheckboxMenuItem)
                        changeState((LWMenuItem)pEvent.getSource(), ( (LWCheckboxMenuItem) pEvent.getSource()).getState());
                    else if (pEvent.getSource() instanceof RadioMenuItem)
                        changeState( (LWMenuItem)pEvent.getSource(), ( (RadioMenuItem) pEvent.getSource()).getState());

                     // make sure to set the menu item event
                    next = 477;
                }

                Message mess = Message.newMessage(mRecipient,
                                                  next,
                                                  new Integer(mappedID));
                mDispatcher.onMessage(mess, 0);
            }
            // this return value will tell trigger handler to claim hte event
            retval = true;
            if (mTopMenu instanceof LWPopupMenu)
            {
                // Clearing the recipient means a popup must be shown again through show() before
                // it can send a message.
                mRecipient = null; // popups forget their recipient once handled
            }
        }
        return retval;
    }

    public void actionPerformed(ActionEvent pEvent)
    {
        // A null dispatcher marks a destroyed menu; listeners still attached are ignored.
        if (mDispatcher == null) return;

        if (pEvent.getSource() instanceof LWMenuItem)
            handleEvent(pEvent);
    }

    public void propertyChange(PropertyChangeEvent pEvent)
    {
        if (mDispatcher == null) return;

        // get the property
        String prop = pEvent.getPropertyName();
        // Compared by reference, so the property name must be the interned literal used by the
        // firing component.
        if (prop == "selected")
        {
            // a menu is being selected
            String help;
            if (Boolean.TRUE.equals(pEvent.getNewValue()))
            {
                // update status bar with help info
                help = ( (LWMenuItem) pEvent.getSource()).getHelpText();
            }
            else
            {
                // a deselect will clear the status
                help = null;
            }

            // determine if it has a status bar
            StatusBarInterface sbi = mDispatcher.getCurrentStatusBar();
            if (sbi != null)
            {
                sbi.setStatusBarProperty(10, help);
            }

        }
        else if (prop == LWRadioButtonMenuItem.PROPERTY_STATE)
        {
            if (pEvent.getSource() instanceof RadioMenuItem)
            {
                // a radio item is being selected
                if (Boolean.TRUE.equals(pEvent.getNewValue())) handleEvent(pEvent);
            }

        }

    }

    /**
     * The count is shared by all menus; it goes up on each pop-up and down on each pop-down.
     */
    public static boolean isAnyPopupShowing()
    {
        return sIsAnyPopupShowing != 0;
    }


    // explicitly drill down destructively
    public void destroy()
    {
        // Set only when the constructor added the applet's Window menu itself.
        if (mlwWindowMenu != null)
        {
            mDispatcher.getApplet().cleanupWindowMenu(mlwWindowMenu);
            mlwWindowMenu = null;
        }

        // remove any objects to aid fast GC
        if (mIDs != null) mIDs.clear();
        if (mItems != null) mItems.clear();

        // remove me from the menu info
        if (mNonVisMenu != null) mNonVisMenu.removeFormMenu(this);

        // null out all pointers for fastest GC
        mRecipient = null;
        mNonVisMenu = null;
        mIDs = null;
        mItems = null;
        mlwMenuBar = null;
        mTopMenu = null;
        // Nulled last; the listener methods test it to detect a destroyed menu.
        mDispatcher = null; // set to null in order to test for destruction
    }

    private void setColors(Component c)
    {
        // System menu colours are applied only when the Oracle look and feel is absent.
        if (!mDispatcher.getApplet().hasOracleLF())
        {
            c.setForeground( SystemColor.menuText);
            c.setBackground( SystemColor.menu);
        }

    }

   /***************** Menu listener methods for tracking popups ***************/

    public void menuPoppingUp( LWPopupMenuEvent e )
    {
        // ignore, do nothing.
    }

    public void menuPoppedUp( LWPopupMenuEvent e )
    {
        FormMenu.sIsAnyPopupShowing++;
    }

    public void menuPoppedDown( LWPopupMenuEvent e )
    {
        FormMenu.sIsAnyPopupShowing--;
        ( ( LWPopupMenu ) e.getSource() ).removePopupMenuListener( this );
    }
}
