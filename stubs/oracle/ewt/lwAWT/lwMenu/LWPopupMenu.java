/*
 * Stand-in for oracle.ewt.lwAWT.lwMenu.LWPopupMenu, outside code that no package registry serves:
 * a menu whose items are its children, shown in an undecorated AWT window at a point of a
 * component (a context menu) or under/beside an LWMenu. It tells LWPopupMenuListeners as it
 * opens and closes. This class also runs the menu machinery shared by menu bars and popups:
 * opening and switching menus, closing them on an outside click, keyboard navigation, and
 * menu bar mnemonics and accelerators.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.SwingUtilities;

import oracle.ewt.event.KeyStroke;
import oracle.ewt.lwAWT.LWComponent;

public class LWPopupMenu extends LWComponent
{
  public LWPopupMenu()
  {
    setLayout(null);
    setFocusable(false);
  }

  /**
   * The container holding the items (the popup menu itself).
   */
  public Container getContent()
  {
    return this;
  }

  public synchronized void addPopupMenuListener(LWPopupMenuListener listener)
  {
    if (_listeners == null)
      _listeners = new Vector();
    if (!_listeners.contains(listener))
      _listeners.addElement(listener);
  }

  public synchronized void removePopupMenuListener(LWPopupMenuListener listener)
  {
    if (_listeners != null)
      _listeners.removeElement(listener);
  }

  /**
   * Shows the menu with its top left corner at the point (x, y) of the invoker, closing any other
   * open menu first.
   */
  public void popup(Component invoker, int x, int y)
  {
    closeAll();
    _show(invoker, x, y, null);
  }

  boolean isPoppedUp()
  {
    return _window != null;
  }

  public Dimension getPreferredSize()
  {
    int w = 80;
    int h = 0;
    Component[] items = getComponents();
    for (int i = 0; i < items.length; i++)
    {
      if (items[i].isVisible())
      {
        Dimension d = items[i].getPreferredSize();
        w = Math.max(w, d.width);
        h += d.height;
      }
    }
    return new Dimension(w + 2 * _BORDER, h + 2 * _BORDER);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public void doLayout()
  {
    int y = _BORDER;
    int w = getWidth() - 2 * _BORDER;
    Component[] items = getComponents();
    for (int i = 0; i < items.length; i++)
    {
      if (!items[i].isVisible())
        continue;
      int h = items[i].getPreferredSize().height;
      items[i].setBounds(_BORDER, y, w, h);
      y += h;
    }
  }

  public void paint(Graphics g)
  {
    Color bg = getBackground();
    if (bg == null)
      bg = SystemColor.menu;
    g.setColor(bg);
    g.fillRect(0, 0, getWidth(), getHeight());
    super.paint(g);
    g.setColor(bg);
    g.draw3DRect(0, 0, getWidth() - 1, getHeight() - 1, true);
    g.draw3DRect(1, 1, getWidth() - 3, getHeight() - 3, true);
  }

  // ---- showing and hiding ------------------------------------------------

  private void _show(Component invoker, int x, int y, LWMenu parentItem)
  {
    if ((invoker == null) || !invoker.isShowing() || (_window != null))
      return;
    _installTracking();

    _parentItem = parentItem;
    _fireEvent(_POPPING_UP);

    Window owner = (invoker instanceof Window) ? (Window)invoker
                                               : SwingUtilities.getWindowAncestor(invoker);
    Window window = new Window(owner);
    window.setFocusableWindowState(false);
    window.setLayout(new BorderLayout());
    Font font = invoker.getFont();
    window.setFont((font != null) ? font : LWMenuItem._DEFAULT_FONT);
    Color bg = invoker.getBackground();
    window.setBackground((bg != null) ? bg : SystemColor.menu);
    Color fg = invoker.getForeground();
    window.setForeground((fg != null) ? fg : SystemColor.menuText);
    window.add(this, BorderLayout.CENTER);
    window.pack();

    Point p = invoker.getLocationOnScreen();
    p.translate(x, y);
    Dimension d = window.getSize();
    Rectangle screen = _getScreenBounds(invoker);
    if (p.x + d.width > screen.x + screen.width)
    {
      if (parentItem != null && !parentItem.isInMenuBar())
        p.x -= d.width + parentItem.getWidth() - 4;
      else
        p.x = screen.x + screen.width - d.width;
    }
    if (p.y + d.height > screen.y + screen.height)
    {
      if (parentItem != null && parentItem.isInMenuBar())
        p.y -= d.height + parentItem.getHeight();
      else
        p.y = screen.y + screen.height - d.height;
    }
    p.x = Math.max(p.x, screen.x);
    p.y = Math.max(p.y, screen.y);
    window.setLocation(p);
    _window = window;
    _sOpen.addElement(this);
    window.setVisible(true);
    _fireEvent(_POPPED_UP);
  }

  private void _hide()
  {
    Window window = _window;
    if (window == null)
      return;
    _window = null;
    _sOpen.removeElement(this);
    _setSelectedItem(null);
    window.setVisible(false);
    window.remove(this);
    window.dispose();
    if (_parentItem != null)
      _parentItem.setSelected(false);
    _parentItem = null;
    _fireEvent(_POPPED_DOWN);
  }

  private void _fireEvent(int what)
  {
    Vector listeners;
    synchronized (this)
    {
      if (_listeners == null)
        return;
      listeners = (Vector)_listeners.clone();
    }
    LWPopupMenuEvent event = new LWPopupMenuEvent(this);
    for (int i = 0; i < listeners.size(); i++)
    {
      LWPopupMenuListener l = (LWPopupMenuListener)listeners.elementAt(i);
      if (what == _POPPING_UP)
        l.menuPoppingUp(event);
      else if (what == _POPPED_UP)
        l.menuPoppedUp(event);
      else
        l.menuPoppedDown(event);
    }
  }

  private void _setSelectedItem(LWMenuItem item)
  {
    if (item == _selectedItem)
      return;
    if (_selectedItem != null)
      _selectedItem.setSelected(false);
    _selectedItem = item;
    if (item != null)
      item.setSelected(true);
  }

  /**
   * The enabled, visible items in order.
   */
  private Vector _getChoosableItems()
  {
    Vector v = new Vector();
    Component[] items = getComponents();
    for (int i = 0; i < items.length; i++)
    {
      if ((items[i] instanceof LWMenuItem) && items[i].isVisible() && items[i].isEnabled())
        v.addElement(items[i]);
    }
    return v;
  }

  private void _moveSelection(int step)
  {
    Vector items = _getChoosableItems();
    if (items.isEmpty())
      return;
    int index = items.indexOf(_selectedItem);
    if (index < 0)
      index = (step > 0) ? 0 : items.size() - 1;
    else
      index = (index + step + items.size()) % items.size();
    // The keyboard lights the item without opening its submenu.
    _closeAfter(this);
    _setSelectedItem((LWMenuItem)items.elementAt(index));
  }

  private static Rectangle _getScreenBounds(Component c)
  {
    GraphicsConfiguration gc = c.getGraphicsConfiguration();
    if (gc != null)
      return gc.getBounds();
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    return new Rectangle(0, 0, d.width, d.height);
  }

  // ---- the menu machinery ------------------------------------------------

  /**
   * Closes every open menu, from the innermost out.
   */
  static void closeAll()
  {
    for (int i = _sOpen.size() - 1; i >= 0; i--)
      ((LWPopupMenu)_sOpen.elementAt(i))._hide();
    if (_sBarItem != null)
      _sBarItem.setSelected(false);
    _sBarItem = null;
    _sBar = null;
  }

  private static void _closeAfter(LWPopupMenu popup)
  {
    for (int i = _sOpen.size() - 1; i >= 0; i--)
    {
      LWPopupMenu p = (LWPopupMenu)_sOpen.elementAt(i);
      if (p == popup)
        break;
      p._hide();
    }
  }

  private static LWPopupMenu _getInnermost()
  {
    return _sOpen.isEmpty() ? null : (LWPopupMenu)_sOpen.lastElement();
  }

  static void itemEntered(LWMenuItem item)
  {
    Container parent = item.getParent();
    if (parent instanceof LWMenuBar)
    {
      if ((parent == _sBar) && (item != _sBarItem) && item.isEnabled())
        _openBarItem(item);
    }
    else if ((parent instanceof LWPopupMenu) && _sOpen.contains(parent))
    {
      LWPopupMenu popup = (LWPopupMenu)parent;
      _closeAfter(popup);
      popup._setSelectedItem(item);
      if ((item instanceof LWMenu) && item.isEnabled())
        _openBeside((LWMenu)item);
    }
  }

  static void itemPressed(LWMenuItem item)
  {
    Container parent = item.getParent();
    if (!(parent instanceof LWMenuBar) || !item.isEnabled())
      return;
    if ((parent == _sBar) && (item == _sBarItem) && !_sOpen.isEmpty())
      closeAll();
    else
      _openBarItem(item);
  }

  static void itemReleased(LWMenuItem item)
  {
    if (!item.isEnabled() || (item instanceof LWMenu))
      return;
    Container parent = item.getParent();
    if ((parent instanceof LWMenuBar) || _sOpen.contains(parent))
    {
      closeAll();
      item.choose();
    }
  }

  /**
   * Opens the submenu of a menu, under it in a menu bar or beside it in a menu.
   */
  static void openSubMenu(LWMenu menu)
  {
    if (menu.isInMenuBar())
      _openBarItem(menu);
    else if (_sOpen.contains(menu.getParent()))
      _openBeside(menu);
  }

  private static void _openBarItem(LWMenuItem item)
  {
    LWMenuBar bar = (LWMenuBar)item.getParent();
    closeAll();
    _sBar = bar;
    _sBarItem = item;
    item.setSelected(true);
    if (item instanceof LWMenu)
    {
      LWPopupMenu sub = ((LWMenu)item).getSubMenu();
      if (sub != null)
        sub._show(item, 0, item.getHeight(), (LWMenu)item);
    }
  }

  private static void _openBeside(LWMenu menu)
  {
    LWPopupMenu sub = menu.getSubMenu();
    if ((sub == null) || sub.isPoppedUp())
      return;
    sub._show(menu, menu.getWidth() - 2, -_BORDER, menu);
  }

  static void barShown(LWMenuBar bar)
  {
    _installTracking();
    if (!_sBars.contains(bar))
      _sBars.addElement(bar);
  }

  static void barHidden(LWMenuBar bar)
  {
    _sBars.removeElement(bar);
    if (bar == _sBar)
      closeAll();
  }

  private static synchronized void _installTracking()
  {
    if (_sTracking)
      return;
    _sTracking = true;

    // A press outside the open menus and their menu bar closes them.
    Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener()
    {
      public void eventDispatched(AWTEvent e)
      {
        if ((e.getID() != MouseEvent.MOUSE_PRESSED) || (_sOpen.isEmpty() && (_sBar == null)))
          return;
        for (Component c = (Component)e.getSource(); c != null; c = c.getParent())
        {
          if (_sOpen.contains(c) || (c == _sBar))
            return;
        }
        closeAll();
      }
    }, AWTEvent.MOUSE_EVENT_MASK);

    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(
      new KeyEventDispatcher()
      {
        public boolean dispatchKeyEvent(KeyEvent e)
        {
          if (!_sOpen.isEmpty() || (_sBar != null))
          {
            if (e.getID() == KeyEvent.KEY_PRESSED)
              _navigate(e);
            return true;
          }
          if (e.getID() == KeyEvent.KEY_PRESSED)
            return _barKey(e);
          return false;
        }
      });
  }

  /**
   * Keyboard handling while a menu is open.
   */
  private static void _navigate(KeyEvent e)
  {
    LWPopupMenu popup = _getInnermost();
    LWMenuItem selected = (popup != null) ? popup._selectedItem : null;
    switch (e.getKeyCode())
    {
      case KeyEvent.VK_ESCAPE:
        if ((popup != null) && (_sOpen.size() > 1))
          popup._hide();
        else
          closeAll();
        break;
      case KeyEvent.VK_UP:
        if (popup != null)
          popup._moveSelection(-1);
        break;
      case KeyEvent.VK_DOWN:
        if (popup != null)
          popup._moveSelection(1);
        else if (_sBarItem instanceof LWMenu)
          _openBarItem(_sBarItem);
        break;
      case KeyEvent.VK_RIGHT:
        if (selected instanceof LWMenu)
        {
          _openBeside((LWMenu)selected);
          LWPopupMenu sub = ((LWMenu)selected).getSubMenu();
          if ((sub != null) && sub.isPoppedUp())
            sub._moveSelection(1);
        }
        else
        {
          _stepBar(1);
        }
        break;
      case KeyEvent.VK_LEFT:
        if (_sOpen.size() > 1)
          popup._hide();
        else
          _stepBar(-1);
        break;
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_SPACE:
        if (selected != null)
          _chooseFromKeyboard(selected);
        else if ((popup == null) && (_sBarItem != null))
          _chooseFromKeyboard(_sBarItem);
        break;
      default:
        if (popup != null)
        {
          Vector items = popup._getChoosableItems();
          for (int i = 0; i < items.size(); i++)
          {
            LWMenuItem item = (LWMenuItem)items.elementAt(i);
            if (item.matchesMnemonic(e.getKeyCode()))
            {
              popup._setSelectedItem(item);
              _chooseFromKeyboard(item);
              break;
            }
          }
        }
    }
  }

  private static void _chooseFromKeyboard(LWMenuItem item)
  {
    if (item instanceof LWMenu)
    {
      openSubMenu((LWMenu)item);
      LWPopupMenu sub = ((LWMenu)item).getSubMenu();
      if ((sub != null) && sub.isPoppedUp())
        sub._moveSelection(1);
    }
    else
    {
      closeAll();
      item.choose();
    }
  }

  private static void _stepBar(int step)
  {
    LWMenuBar bar = _sBar;
    if ((bar == null) || (_sBarItem == null))
      return;
    Vector items = new Vector();
    Component[] children = bar.getComponents();
    for (int i = 0; i < children.length; i++)
    {
      if ((children[i] instanceof LWMenuItem) && children[i].isVisible() &&
          children[i].isEnabled())
        items.addElement(children[i]);
    }
    int index = items.indexOf(_sBarItem);
    if ((index < 0) || items.isEmpty())
      return;
    LWMenuItem next = (LWMenuItem)items.elementAt((index + step + items.size()) % items.size());
    _openBarItem(next);
    LWPopupMenu sub = (next instanceof LWMenu) ? ((LWMenu)next).getSubMenu() : null;
    if ((sub != null) && sub.isPoppedUp())
      sub._moveSelection(1);
  }

  /**
   * Keys while no menu is open: accelerators and Alt+mnemonic of the menu bar serving the focus
   * owner. Returns true when the key was used.
   */
  private static boolean _barKey(KeyEvent e)
  {
    if (e.isConsumed())
      return false;
    int code = e.getKeyCode();
    if ((code == KeyEvent.VK_ALT) || (code == KeyEvent.VK_SHIFT) ||
        (code == KeyEvent.VK_CONTROL) || (code == KeyEvent.VK_META))
      return false;
    LWMenuBar bar = _getBarFor(e.getComponent());
    if (bar == null)
      return false;

    int mods = _normalize(e.getModifiers());
    LWMenuItem item = _findAccelerator(bar, code, mods);
    if (item != null)
    {
      item.choose();
      return true;
    }

    if (mods == InputEvent.ALT_MASK)
    {
      Component[] children = bar.getComponents();
      for (int i = 0; i < children.length; i++)
      {
        if ((children[i] instanceof LWMenuItem) && children[i].isVisible() &&
            children[i].isEnabled() && ((LWMenuItem)children[i]).matchesMnemonic(code))
        {
          LWMenuItem menu = (LWMenuItem)children[i];
          if (menu instanceof LWMenu)
          {
            _openBarItem(menu);
            LWPopupMenu sub = ((LWMenu)menu).getSubMenu();
            if ((sub != null) && sub.isPoppedUp())
              sub._moveSelection(1);
          }
          else
          {
            menu.choose();
          }
          return true;
        }
      }
    }
    return false;
  }

  /**
   * The showing menu bar for keys typed in a component: the one in the same LWWindow-like
   * container, else a bar of the same top-level window that lies outside every window, unless
   * the component's window is modal.
   */
  private static LWMenuBar _getBarFor(Component focus)
  {
    if (focus == null)
      return null;
    Window top = SwingUtilities.getWindowAncestor(focus);
    LWMenuBar outer = null;
    for (int i = 0; i < _sBars.size(); i++)
    {
      LWMenuBar bar = (LWMenuBar)_sBars.elementAt(i);
      if (!bar.isShowing() || (SwingUtilities.getWindowAncestor(bar) != top))
        continue;
      Container frame = _getFrameOf(bar);
      if (frame == null)
      {
        outer = bar;
      }
      else
      {
        for (Component c = focus; c != null; c = c.getParent())
        {
          if (c == frame)
            return bar;
        }
      }
    }
    if (outer != null)
    {
      for (Component c = focus; c != null; c = c.getParent())
      {
        if ((c instanceof oracle.ewt.lwAWT.lwWindow.LWWindow) &&
            ((oracle.ewt.lwAWT.lwWindow.LWWindow)c).isModal())
          return null;
      }
    }
    return outer;
  }

  private static Container _getFrameOf(Component bar)
  {
    for (Container c = bar.getParent(); c != null; c = c.getParent())
    {
      if (c instanceof oracle.ewt.lwAWT.lwWindow.LWWindow)
        return c;
    }
    return null;
  }

  private static LWMenuItem _findAccelerator(Container menu, int code, int mods)
  {
    Component[] children = menu.getComponents();
    for (int i = 0; i < children.length; i++)
    {
      if (!(children[i] instanceof LWMenuItem) || !children[i].isVisible() ||
          !children[i].isEnabled())
        continue;
      LWMenuItem item = (LWMenuItem)children[i];
      if (item instanceof LWMenu)
      {
        LWPopupMenu sub = ((LWMenu)item).getSubMenu();
        LWMenuItem found = (sub != null) ? _findAccelerator(sub, code, mods) : null;
        if (found != null)
          return found;
      }
      else
      {
        KeyStroke k = item.getAccelerator();
        if ((k != null) && (k.getKeyCode() == code) && (_normalize(k.getModifiers()) == mods))
          return item;
      }
    }
    return null;
  }

  /**
   * Shift, Ctrl, Meta and Alt as InputEvent masks, whichever form the modifiers came in.
   */
  private static int _normalize(int mods)
  {
    int m = mods & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.META_MASK |
                    InputEvent.ALT_MASK);
    if ((mods & InputEvent.SHIFT_DOWN_MASK) != 0)
      m |= InputEvent.SHIFT_MASK;
    if ((mods & InputEvent.CTRL_DOWN_MASK) != 0)
      m |= InputEvent.CTRL_MASK;
    if ((mods & InputEvent.META_DOWN_MASK) != 0)
      m |= InputEvent.META_MASK;
    if ((mods & InputEvent.ALT_DOWN_MASK) != 0)
      m |= InputEvent.ALT_MASK;
    return m;
  }

  private static final int _BORDER = 2;
  private static final int _POPPING_UP = 0;
  private static final int _POPPED_UP = 1;
  private static final int _POPPED_DOWN = 2;

  private static final Vector _sOpen = new Vector();
  private static final Vector _sBars = new Vector();
  private static LWMenuBar _sBar;
  private static LWMenuItem _sBarItem;
  private static boolean _sTracking;

  private Vector _listeners;
  private Window _window;
  private LWMenu _parentItem;
  private LWMenuItem _selectedItem;
}
