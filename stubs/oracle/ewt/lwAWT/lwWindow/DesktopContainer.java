/*
 * Stand-in for oracle.ewt.lwAWT.lwWindow.DesktopContainer, outside code that no package registry serves:
 * the MDI desktop built on AWT: a lightweight container whose children are LWWindows, placed
 * freely, stacked front to back by child order, with one active window at a time.
 */
package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.lwAWT.LWContainer;

public class DesktopContainer extends LWContainer implements Desktop
{
  public DesktopContainer()
  {
    setLayout(null);
  }

  public Component getDesktopComponent()
  {
    return this;
  }

  /**
   * Adds the window, keeping its current visibility.
   */
  public void addWindow(LWWindow window)
  {
    addWindow(window, window.isVisible());
  }

  /**
   * Adds the window in front of the others and shows or hides it.
   */
  public void addWindow(LWWindow window, boolean visible)
  {
    if (window.getParent() != this)
    {
      add(window, 0);
      window.addComponentListener(_tracker);
      window.setDesktop(this);
      _fireDesktopEvent(_WINDOW_ADDED, window);
    }
    window.setVisible(visible, false);
    if (visible)
    {
      window.moveToFront();
      window.setActive(true);
    }
  }

  public void removeWindow(LWWindow window)
  {
    if (window.getParent() != this)
      return;

    if (_activeWindow == window)
      activate(_findNextWindow(window));
    window.removeComponentListener(_tracker);
    remove(window);
    window.windowRemoved();
    repaint();
    _fireDesktopEvent(_WINDOW_REMOVED, window);
    _revalidateIfNeeded();
  }

  public Enumeration getWindows()
  {
    return _getWindowList().elements();
  }

  public int getWindowCount()
  {
    return _getWindowList().size();
  }

  public LWWindow getWindow(int index)
  {
    return (LWWindow)_getWindowList().elementAt(index);
  }

  LWWindow getActiveWindow()
  {
    return _activeWindow;
  }

  public synchronized void addDesktopListener(DesktopListener listener)
  {
    if (_listeners == null)
      _listeners = new Vector();
    _listeners.addElement(listener);
  }

  /**
   * The desktop fills its viewport and grows to hold every window that is not minimised.
   */
  public Dimension getPreferredSize()
  {
    int w = 0;
    int h = 0;
    Component[] children = getComponents();
    for (int i = 0; i < children.length; i++)
    {
      if (children[i] instanceof LWWindow)
      {
        LWWindow win = (LWWindow)children[i];
        if (win.isVisible() && !win.isMinimized() && !win.isMaximized())
        {
          Rectangle r = win.getBounds();
          w = Math.max(w, r.x + r.width);
          h = Math.max(h, r.y + r.height);
        }
      }
    }
    return new Dimension(w, h);
  }

  public Dimension getMinimumSize()
  {
    return new Dimension(0, 0);
  }

  /**
   * Maximised windows fill the visible area; minimised windows line up along its bottom.
   */
  public void doLayout()
  {
    _inLayout = true;
    try
    {
      Rectangle area = getVisibleArea();
      int x = area.x;
      int y = area.y + area.height;
      Component[] children = getComponents();
      for (int i = children.length - 1; i >= 0; i--)
      {
        if (!(children[i] instanceof LWWindow))
          continue;
        LWWindow win = (LWWindow)children[i];
        if (win.isMinimized())
        {
          Dimension d = win.getSize();
          if ((x > area.x) && (x + d.width > area.x + area.width))
          {
            x = area.x;
            y -= d.height;
          }
          win.setBounds(x, y - d.height, d.width, d.height);
          x += d.width;
        }
        else if (win.isMaximized())
        {
          win.setBounds(area.x, area.y, area.width, area.height);
        }
      }
    }
    finally
    {
      _inLayout = false;
    }
  }

  public void addNotify()
  {
    super.addNotify();
    _fireDesktopEvent(_DESKTOP_ADDED, null);
  }

  public void removeNotify()
  {
    super.removeNotify();
    _fireDesktopEvent(_DESKTOP_REMOVED, null);
  }

  /**
   * Whether activating a window moves the keyboard focus into it.
   */
  protected boolean isAutoFocusTransfer()
  {
    return true;
  }

  /**
   * The part of the desktop a maximised window covers: the viewport showing the desktop when it
   * scrolls, else the whole desktop.
   */
  Rectangle getVisibleArea()
  {
    Container parent = getParent();
    Dimension size = getSize();
    if ((parent != null) && !(parent instanceof java.awt.Window) &&
        (parent.getWidth() > 0) && (parent.getHeight() > 0) &&
        ((parent.getWidth() < size.width) || (parent.getHeight() < size.height)))
    {
      return new Rectangle(-getX(), -getY(), parent.getWidth(), parent.getHeight());
    }
    return new Rectangle(0, 0, size.width, size.height);
  }

  /**
   * Makes the window the active one (null for none), telling the old and new windows.
   */
  void activate(LWWindow window)
  {
    if (window == _activeWindow)
      return;

    LWWindow old = _activeWindow;
    _activeWindow = window;
    if (old != null)
      old.setActiveState(false);
    if ((window != null) && (_activeWindow == window))
    {
      window.setActiveState(true);
      if (isAutoFocusTransfer())
        window.transferFocusIn();
    }
  }

  /**
   * Called when an active window is hidden or minimised: its leader, else the front visible
   * window, becomes active.
   */
  void windowGone(LWWindow window)
  {
    if (_activeWindow == window)
      activate(_findNextWindow(window));
  }

  private LWWindow _findNextWindow(LWWindow window)
  {
    LWWindow leader = window.getLeader();
    if ((leader != null) && (leader.getParent() == this) && leader.isVisible() &&
        !leader.isMinimized())
      return leader;

    Vector list = _getWindowList();
    for (int i = 0; i < list.size(); i++)
    {
      LWWindow w = (LWWindow)list.elementAt(i);
      if ((w != window) && w.isVisible() && !w.isMinimized())
        return w;
    }
    return null;
  }

  private Vector _getWindowList()
  {
    Vector list = new Vector();
    synchronized (getTreeLock())
    {
      int count = getComponentCount();
      for (int i = 0; i < count; i++)
      {
        Component c = getComponent(i);
        if (c instanceof LWWindow)
          list.addElement(c);
      }
    }
    return list;
  }

  private void _fireDesktopEvent(int what, LWWindow window)
  {
    Vector listeners;
    synchronized (this)
    {
      if (_listeners == null)
        return;
      listeners = (Vector)_listeners.clone();
    }
    DesktopEvent event = new DesktopEvent(this, window);
    for (int i = 0; i < listeners.size(); i++)
    {
      DesktopListener l = (DesktopListener)listeners.elementAt(i);
      switch (what)
      {
        case _DESKTOP_ADDED:
          l.desktopAdded(event);
          break;
        case _DESKTOP_REMOVED:
          l.desktopRemoved(event);
          break;
        case _WINDOW_ADDED:
          l.windowAdded(event);
          break;
        default:
          l.windowRemoved(event);
      }
    }
  }

  /**
   * When windows move or resize the desktop's preferred size may change; the scroll box
   * showing it then lays out again.
   */
  private void _revalidateIfNeeded()
  {
    if (_inLayout)
      return;
    Dimension pref = getPreferredSize();
    if (!pref.equals(_lastPreferred))
    {
      _lastPreferred = pref;
      invalidate();
      Container parent = getParent();
      while ((parent != null) && (parent.getParent() != null) && !parent.isValidateRoot())
        parent = parent.getParent();
      if (parent != null)
        parent.validate();
    }
  }

  private class Tracker implements ComponentListener
  {
    public void componentResized(ComponentEvent e)
    {
      _revalidateIfNeeded();
    }

    public void componentMoved(ComponentEvent e)
    {
      _revalidateIfNeeded();
    }

    public void componentShown(ComponentEvent e)
    {
      _revalidateIfNeeded();
    }

    public void componentHidden(ComponentEvent e)
    {
      _revalidateIfNeeded();
    }
  }

  private static final int _DESKTOP_ADDED = 0;
  private static final int _DESKTOP_REMOVED = 1;
  private static final int _WINDOW_ADDED = 2;
  private static final int _WINDOW_REMOVED = 3;

  private final Tracker _tracker = new Tracker();
  private LWWindow _activeWindow;
  private Vector _listeners;
  private Dimension _lastPreferred;
  private boolean _inLayout;
}
