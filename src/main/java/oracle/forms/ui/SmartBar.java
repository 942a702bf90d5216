package oracle.forms.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.button.PushButton;
import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.util.StringUtils;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.handler.ComboBoxItem;
import oracle.forms.handler.ComponentItem;
import oracle.forms.handler.MenuInfo;
import oracle.forms.handler.MenuItemInfo;
import oracle.forms.handler.TextAreaItem;
import oracle.forms.handler.TextFieldItem;

/**
 * The toolbar of iconic buttons a window shows for the menu items flagged for its horizontal or
 * vertical bar. A button does what its menu item does: cut, copy, paste and clear act on the
 * focused text item, anything else goes to the server as 477 Integer item id (478 for Quit,
 * Undo and About). MenuInfo keeps the buttons in step with the items (enabled, hidden, icon,
 * check or radio state).
 */
public class SmartBar implements ActionListener, MouseListener
{
  /**
   * Set to null by destroy; getMenuInfo then tells callers the bar is gone.
   */
  private MenuInfo mMenuInfo;
  private boolean mHorizontal;
  private MessageHandler mRecipient;
  private Runform mDispatcher;
  private ToolBar mToolBar;

  // Integer item id -> PushButton, PushButton -> MenuItemInfo
  private Hashtable mButtons = new Hashtable();
  /**
   * Keyed by button, so the source of an event finds its item.
   */
  private Hashtable mItems = new Hashtable();
  // the buttons and gaps this bar put on the tool bar, which another bar may reuse
  private Vector mComponents = new Vector();
  // Integer id of a radio item -> Vector of the Integer ids of its group
  private Hashtable mRadioGroups = new Hashtable();

  /**
   * Used as both width and height, so one gap works on a horizontal or a vertical bar.
   */
  private static final int GAP = 6;

  /**
   * Builds the buttons of the menu's bar items on the tool bar, which is made new unless an old
   * one is given to reuse (its buttons are replaced).
   */
  public SmartBar(MenuInfo menuInfo, boolean horizontal, MessageHandler recipient,
                  Runform dispatcher, ToolBar toolBar)
  {
    mMenuInfo = menuInfo;
    mHorizontal = horizontal;
    mRecipient = recipient;
    mDispatcher = dispatcher;
    if (toolBar == null)
    {
      toolBar = new ToolBar(horizontal ? ToolBar.HORIZONTAL : ToolBar.VERTICAL);
    }
    else
    {
      // The old bar's components lose their parent here, so the old SmartBar's destroy leaves this
      // tool bar alone.
      toolBar.removeAll();
      toolBar.setOrientation(horizontal ? ToolBar.HORIZONTAL : ToolBar.VERTICAL);
    }
    mToolBar = toolBar;
    // Runs last, because addGap and addButton add to mToolBar.
    build();
  }

  private void build()
  {
    Vector list = mHorizontal ? mMenuInfo.getHBarItemList() : mMenuInfo.getVBarItemList();
    // With no item list the bar stays empty.
    if (list == null)
      return;
    Vector group = null;
    boolean first = true;
    for (int i = 0; i < list.size(); i++)
    {
      Object element = list.elementAt(i);
      if (!(element instanceof MenuItemInfo))
      {
        // A non-item entry ends the current radio group.
        group = null;
        continue;
      }
      MenuItemInfo item = (MenuItemInfo)element;
      short type = item.getType();
      // radio items in a row form one group, until a new group starts
      if (type == MenuItemInfo.MENU_TYPE_RADIO)
      {
        // A new group begins at a start-group item or after any non-radio item. The group is
        // recorded even for radio items with no button on this bar.
        if (group == null || item.isStartGroup())
          group = new Vector();
        Integer id = Integer.valueOf(item.getID());
        group.addElement(id);
        mRadioGroups.put(id, group);
      }
      else
      {
        group = null;
      }
      // Grouping runs before this test, so items not on this bar still split or join groups as
      // they do in the menu.
      if (item.hasSubmenu() || !(mHorizontal ? item.isOnHBar() : item.isOnVBar()))
        continue;
      if (type == MenuItemInfo.MENU_TYPE_SEPARATOR)
      {
        addGap();
        continue;
      }
      // No gap before the first button, even if it starts a group. A separator adds a gap in any
      // position.
      if (item.isStartGroup() && !first)
        addGap();
      addButton(item);
      first = false;
    }
  }

  private void addGap()
  {
    // An empty lightweight component that only takes up GAP by GAP pixels.
    LWComponent gap = new LWComponent()
    {
      public Dimension getPreferredSize()
      {
        return new Dimension(GAP, GAP);
      }
    };
    mToolBar.add(gap);
    mComponents.addElement(gap);
  }

  private void addButton(MenuItemInfo item)
  {
    Image image = getSBImage(item);
    // The label is the text when there is no image, and always the tooltip. A null label gives an
    // empty one.
    String label = (item.getLabel() != null) ? StringUtils.stripMnemonic(item.getLabel()) : "";
    PushButton button = (image != null) ? new PushButton(image) : new PushButton(label);
    // the focus stays on the item the button acts on
    button.setFocusable(false);
    button.setToolTipValue(label);
    button.setEnabled(item.isEnabled());
    // Initial state from the item; later changes arrive through setEnabled and setHidden.
    button.setVisible(!item.isHidden());
    button.addActionListener(this);
    button.addMouseListener(this);
    Integer id = Integer.valueOf(item.getID());
    mButtons.put(id, button);
    mItems.put(button, item);
    mToolBar.add(button);
    mComponents.addElement(button);
  }

  /**
   * The item's bar image: the one it has, else the one made before for its icon, else its menu
   * image (loaded by icon name if needed), which is then kept for the icon.
   */
  private Image getSBImage(MenuItemInfo item)
  {
    Image image = item.getSBImage();
    if (image != null)
      return image;
    String icon = item.getIcon();
    if (icon != null)
      image = (Image)MenuInfo.getSBIcons().get(icon);
    if (image == null)
    {
      image = item.getImage();
      if (image == null && icon != null)
        image = mDispatcher.getApplet().getDefaultImage(icon);
      // Cached only when there is an icon name to key it by.
      if (image != null && icon != null)
        MenuInfo.getSBIcons().put(icon, image);
    }
    // Kept on the item so the next call returns at once. setIcon(Integer, MenuItemInfo) clears it
    // to force a new lookup.
    if (image != null)
      item.setSBImage(image);
    return image;
  }

  public ToolBar getToolBar()
  {
    return mToolBar;
  }

  /**
   * The menu the bar shows, or null once it is destroyed.
   */
  public MenuInfo getMenuInfo()
  {
    return mMenuInfo;
  }

  /**
   * Takes this bar's buttons off the tool bar (which a newer bar may have taken over) and
   * leaves the menu.
   */
  public void destroy()
  {
    // Touches only components this bar added.
    for (int i = 0; i < mComponents.size(); i++)
    {
      Component c = (Component)mComponents.elementAt(i);
      if (c instanceof PushButton)
      {
        ((PushButton)c).removeActionListener(this);
        c.removeMouseListener(this);
      }
      // If a newer bar has reused the tool bar, removeAll already took these off.
      if (c.getParent() == mToolBar)
        mToolBar.remove(c);
    }
    mComponents.removeAllElements();
    mButtons.clear();
    mItems.clear();
    mRadioGroups.clear();
    // A second destroy finds nothing to remove and skips this.
    if (mMenuInfo != null)
      mMenuInfo.removeSmartBar(this);
    mMenuInfo = null;
    mRecipient = null;
    // With the dispatcher gone, actionPerformed and the mouse handlers return at once.
    mDispatcher = null;
  }

  public void setEnabled(Integer id, boolean enabled)
  {
    // Ids with no button on this bar, such as separators, submenus or items on the other bar, are
    // ignored.
    PushButton button = (PushButton)mButtons.get(id);
    if (button != null)
      button.setEnabled(enabled);
  }

  public void setHidden(Integer id, boolean hidden)
  {
    PushButton button = (PushButton)mButtons.get(id);
    // Acts only when visibility actually changes. The tool bar is laid out again so the others
    // close up the space.
    if (button != null && button.isVisible() == hidden)
    {
      button.setVisible(!hidden);
      mToolBar.invalidate();
      mToolBar.validate();
    }
  }

  public void setIcon(Integer id, Image image)
  {
    PushButton button = (PushButton)mButtons.get(id);
    if (button != null)
      button.setImage(image);
  }

  /**
   * Gives the button the bar image of the item, whose icon has changed.
   */
  public void setIcon(Integer id, MenuItemInfo item)
  {
    // Cleared so getSBImage looks the image up again instead of returning the old one.
    item.setSBImage(null);
    Image image = getSBImage(item);
    setIcon(id, image);
  }

  /**
   * Records a check or radio item's state; setting a radio item clears the others of its group.
   */
  public void setState(Integer id, boolean state)
  {
    PushButton button = (PushButton)mButtons.get(id);
    MenuItemInfo item = (button != null) ? (MenuItemInfo)mItems.get(button) : null;
    if (item != null)
      item.setState(state);
    // The group is found even if this id has no button. Only members that have buttons are
    // cleared.
    Vector group = (Vector)mRadioGroups.get(id);
    if (state && group != null)
    {
      for (int i = 0; i < group.size(); i++)
      {
        Object other = group.elementAt(i);
        PushButton otherButton = (PushButton)mButtons.get(other);
        // Ids are compared with equals: Integer.valueOf caches only -128 to 127, so larger ids are
        // distinct objects.
        if (!other.equals(id) && otherButton != null)
          ((MenuItemInfo)mItems.get(otherButton)).setState(false);
      }
    }
  }

  // ---------------------------------------------------------------- events

  public void actionPerformed(ActionEvent event)
  {
    // A destroyed bar ignores late events.
    if (mDispatcher == null)
      return;
    MenuItemInfo item = (MenuItemInfo)mItems.get(event.getSource());
    if (item == null)
      return;
    int id = item.getID();
    int mappedID = mMenuInfo.getOrigMenuID(id);
    // 0 means the item has no original id, so its own id is used.
    if (mappedID == 0)
      mappedID = id;

    // Clipboard actions stay on the client and send no message.
    if (mappedID == MenuInfo.MNID_CUT || mappedID == MenuInfo.MNID_COPY ||
        mappedID == MenuInfo.MNID_PASTE || mappedID == MenuInfo.MNID_CLEAR)
    {
      doClipboard(mappedID);
      return;
    }

    if (item.getType() == MenuItemInfo.MENU_TYPE_CHECK)
      mMenuInfo.setState(id, !item.getState());
    else if (item.getType() == MenuItemInfo.MENU_TYPE_RADIO)
    {
      // Pressing a radio button only turns it on, never off.
      mMenuInfo.setState(id, true);
      // the menu's radio item sends the pick itself as it turns on
      if (item.isInMenu() && !item.isHidden())
        return;
    }

    // Quit, Undo and About go as 478, anything else as 477. The value sent is the mapped id.
    int property = (mappedID == MenuInfo.MNID_QUIT || mappedID == MenuInfo.MNID_UNDO ||
                    mappedID == MenuInfo.MNID_ABOUT) ? 478 : 477;
    Message message = Message.newMessage(mRecipient, property, Integer.valueOf(mappedID));
    mDispatcher.onMessage(message, 0);
  }

  /**
   * Cut, copy, paste or clear on the text of the focused item.
   */
  private void doClipboard(int id)
  {
    ComponentItem owner = mDispatcher.getFocusOwner();
    LWCommonText field = null;
    // The view must be lightweight before any of the casts below.
    if (owner != null && owner.getView() instanceof LWComponent)
    {
      if (owner instanceof TextAreaItem)
        field = (LWTextArea)((VTextArea)owner.getView()).getContent();
      else if (owner instanceof TextFieldItem)
        field = (LWTextField)owner.getView();
      else if (owner instanceof ComboBoxItem)
        field = ((ComboBox)owner.getView()).getLWTextField();
    }
    if (field == null)
      return;
    if (id == MenuInfo.MNID_CUT)
    {
      field.cut();
      // After cut or copy the clipboard holds text, so paste is enabled. Paste and clear leave
      // that as it is.
      mMenuInfo.doEnablePaste(true);
    }
    else if (id == MenuInfo.MNID_COPY)
    {
      field.copy();
      mMenuInfo.doEnablePaste(true);
    }
    else if (id == MenuInfo.MNID_PASTE)
    {
      field.paste();
    }
    else
    {
      // Only the four clipboard ids reach this method, so anything else here is Clear.
      field.clear();
    }
  }

  /**
   * The item's help text shows in the status bar while the mouse is over its button.
   */
  public void mouseEntered(MouseEvent event)
  {
    MenuItemInfo item = (MenuItemInfo)mItems.get(event.getSource());
    // Property 10 is the hint.
    if (item != null && mDispatcher != null && mDispatcher.getCurrentStatusBar() != null)
      mDispatcher.getCurrentStatusBar().setStatusBarProperty(10, item.getHelpText());
  }

  public void mouseExited(MouseEvent event)
  {
    // Clears the hint even if the button's item is no longer known.
    if (mDispatcher != null && mDispatcher.getCurrentStatusBar() != null)
      mDispatcher.getCurrentStatusBar().setStatusBarProperty(10, null);
  }

  /**
   * Only entering and leaving matter; a click arrives as an action event.
   */
  public void mouseClicked(MouseEvent event)
  {
  }

  public void mousePressed(MouseEvent event)
  {
  }

  public void mouseReleased(MouseEvent event)
  {
  }
}
