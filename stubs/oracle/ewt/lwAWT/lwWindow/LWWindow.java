/*
 * Stand-in for oracle.ewt.lwAWT.lwWindow.LWWindow, outside code that no package registry serves:
 * a lightweight window built on AWT, living in a DesktopContainer: a frame with a title bar
 * that moves, resizes, activates, minimises, maximises and closes, an optional menu bar and a
 * content component. It reports "active", "minimized" and "maximized" property changes and a
 * vetoable "closed" change, and a modal window keeps the mouse and keys from the rest of its
 * desktop and blocks the thread that shows it until it is hidden.
 */
package oracle.ewt.lwAWT.lwWindow;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SecondaryLoop;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.Vector;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;

public class LWWindow extends LWComponent
{
  public LWWindow()
  {
    this(WindowType.FRAME, null, false);
  }

  /**
   * @param type   FRAME or DIALOG
   * @param leader the window this one belongs to (dialogs stay with it), or null
   * @param modal  whether the window is modal while shown
   */
  public LWWindow(WindowType type, LWWindow leader, boolean modal)
  {
    _type = (type != null) ? type : WindowType.FRAME;
    _leader = leader;
    _modal = modal;
    setLayout(null);
    _titleBar = new TitleBar();
    add(_titleBar);
    enableEvents(AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK |
                 AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  // ---- content, menu bar, title ------------------------------------------

  public void setContent(Component content)
  {
    if (content == _content)
      return;
    if (_content != null)
      remove(_content);
    _content = content;
    if (content != null)
      add(content, 0);
    invalidate();
    repaint();
  }

  public Component getContent()
  {
    return _content;
  }

  public void setMenuBar(LWMenuBar menuBar)
  {
    if (menuBar == _menuBar)
      return;
    if (_menuBar != null)
      remove(_menuBar);
    _menuBar = menuBar;
    if (menuBar != null)
      add(menuBar);
    invalidate();
    validate();
    repaint();
  }

  public void setTitle(String title)
  {
    _title = (title != null) ? title : "";
    _titleBar.repaint();
  }

  public String getTitle()
  {
    return _title;
  }

  public void setFrameIcon(Image icon)
  {
    _frameIcon = icon;
    _titleBar.repaint();
  }

  // ---- kind, leader, modality --------------------------------------------

  public void setType(WindowType type)
  {
    _type = (type != null) ? type : WindowType.FRAME;
    _titleBar.repaint();
  }

  public WindowType getType()
  {
    return _type;
  }

  public void setLeader(LWWindow leader)
  {
    _leader = leader;
  }

  public LWWindow getLeader()
  {
    return _leader;
  }

  public void setModal(boolean modal)
  {
    _modal = modal;
    if (modal && isVisible())
      _addModal(this);
    else if (!modal)
      _removeModal(this);
  }

  public boolean isModal()
  {
    return _modal;
  }

  /**
   * The rule used while modal; null means DesktopModalStyle.
   */
  public void setModalStyle(DesktopModalStyle style)
  {
    _modalStyle = style;
  }

  DesktopModalStyle getModalStyle()
  {
    return (_modalStyle != null) ? _modalStyle : DesktopModalStyle.getDesktopModalStyle();
  }

  public Desktop getDesktop()
  {
    Container parent = getParent();
    if (parent instanceof DesktopContainer)
      return (DesktopContainer)parent;
    return _desktop;
  }

  // ---- window controls ---------------------------------------------------

  public void setClosable(boolean closable)
  {
    _closable = closable;
    _titleBar.repaint();
  }

  public void setMovable(boolean movable)
  {
    _movable = movable;
  }

  public void setResizable(boolean resizable)
  {
    _resizable = resizable;
  }

  public boolean isResizable()
  {
    return _resizable;
  }

  public void setMinimizable(boolean minimizable)
  {
    _minimizable = minimizable;
    _titleBar.repaint();
  }

  public void setMaximizable(boolean maximizable)
  {
    _maximizable = maximizable;
    _titleBar.repaint();
  }

  // ---- showing, activation, stacking -------------------------------------

  /**
   * Shows or hides the window. Showing a modal window blocks the calling thread until the window
   * is hidden again (the event thread keeps dispatching meanwhile).
   */
  public void setVisible(boolean visible)
  {
    setVisible(visible, true);
    if (visible && _modal)
      _waitWhileShown();
  }

  /**
   * Shows or hides the window without waiting; a window shown with activate set comes to the
   * front and becomes the active window.
   */
  public void setVisible(boolean visible, boolean activate)
  {
    if (visible)
    {
      if ((getParent() == null) && (_desktop != null))
        _desktop.addWindow(this, false);
      boolean wasVisible = isVisible();
      super.setVisible(true);
      if (_modal)
        _addModal(this);
      if (activate)
      {
        moveToFront();
        setActive(true);
      }
      if (!wasVisible && _modal)
        _transferFocusLater();
    }
    else
    {
      boolean wasVisible = isVisible();
      super.setVisible(false);
      if (wasVisible)
        _hidden();
    }
  }

  /**
   * Hides the window and takes it off its desktop; showing it again puts it back.
   */
  public void dispose()
  {
    setVisible(false, false);
    Container parent = getParent();
    if (parent instanceof DesktopContainer)
      ((DesktopContainer)parent).removeWindow(this);
    else if (parent != null)
      parent.remove(this);
    _wakeWaiters();
  }

  /**
   * Sizes the window to its preferred size.
   */
  public void pack()
  {
    setSize(getPreferredSize());
    validate();
  }

  /**
   * The title bar, menu bar and content follow the new size at once.
   */
  public void reshape(int x, int y, int width, int height)
  {
    boolean resized = (width != getWidth()) || (height != getHeight());
    super.reshape(x, y, width, height);
    if (resized)
      doLayout();
  }

  public void setActive(boolean active)
  {
    Container parent = getParent();
    if (parent instanceof DesktopContainer)
    {
      DesktopContainer desktop = (DesktopContainer)parent;
      if (active)
      {
        // the active window of a desktop comes to its front
        if (isVisible())
        {
          moveToFront();
          desktop.activate(this);
        }
      }
      else if (desktop.getActiveWindow() == this)
      {
        desktop.activate(null);
      }
    }
    else
    {
      setActiveState(active && isVisible());
    }
  }

  public boolean isActive()
  {
    return _active;
  }

  /**
   * Brings the window in front of the other windows of its desktop, with the modal windows it
   * leads still in front of it.
   */
  public void moveToFront()
  {
    Container parent = getParent();
    if (parent == null)
      return;
    synchronized (getTreeLock())
    {
      if (parent.getComponentZOrder(this) != 0)
        parent.setComponentZOrder(this, 0);
      for (int i = _sModals.size() - 1; i >= 0; i--)
      {
        LWWindow w = (LWWindow)_sModals.elementAt(i);
        if ((w != this) && (w.getParent() == parent) && w.isVisible() && w._isLedBy(this))
          parent.setComponentZOrder(w, 0);
      }
    }
    repaint();
  }

  public void setMinimized(boolean minimized)
  {
    if (minimized == _minimized)
      return;
    if (minimized)
    {
      if (!_maximized)
        _restoreBounds = getBounds();
      _minimized = true;
      FontMetrics fm = getFontMetrics(_getTitleFont());
      int w = Math.min(200, Math.max(120, fm.stringWidth(_title) + 4 * _BUTTON_WIDTH));
      setBounds(getX(), getY(), w, _TITLE_HEIGHT + 2 * _BORDER);
      _layoutDesktop();
      firePropertyChange("minimized", false, true);
      Container parent = getParent();
      if (_active && (parent instanceof DesktopContainer))
        ((DesktopContainer)parent).windowGone(this);
    }
    else
    {
      _minimized = false;
      if (_maximized)
        _layoutDesktop();
      else if (_restoreBounds != null)
        setBounds(_restoreBounds.x, _restoreBounds.y, _restoreBounds.width,
                  _restoreBounds.height);
      invalidate();
      validate();
      firePropertyChange("minimized", true, false);
    }
    repaint();
  }

  public boolean isMinimized()
  {
    return _minimized;
  }

  public void setMaximized(boolean maximized)
  {
    if (maximized == _maximized)
    {
      if (_minimized && maximized)
        setMinimized(false);
      return;
    }
    if (maximized)
    {
      if (!_minimized)
        _restoreBounds = getBounds();
      _maximized = true;
      _minimized = false;
      _layoutDesktop();
      validate();
      firePropertyChange("maximized", false, true);
    }
    else
    {
      _maximized = false;
      if (!_minimized && (_restoreBounds != null))
      {
        setBounds(_restoreBounds.x, _restoreBounds.y, _restoreBounds.width,
                  _restoreBounds.height);
        validate();
      }
      firePropertyChange("maximized", true, false);
    }
    repaint();
  }

  public boolean isMaximized()
  {
    return _maximized;
  }

  // ---- vetoable changes --------------------------------------------------

  public synchronized void addVetoableChangeListener(VetoableChangeListener listener)
  {
    if (_vetoSupport == null)
      _vetoSupport = new VetoableChangeSupport(this);
    _vetoSupport.addVetoableChangeListener(listener);
  }

  public synchronized void removeVetoableChangeListener(VetoableChangeListener listener)
  {
    if (_vetoSupport != null)
      _vetoSupport.removeVetoableChangeListener(listener);
  }

  protected void fireVetoableChange(String name, boolean oldValue, boolean newValue)
    throws PropertyVetoException
  {
    VetoableChangeSupport support = _vetoSupport;
    if (support != null)
      support.fireVetoableChange(name, oldValue, newValue);
  }

  // ---- sizes and layout --------------------------------------------------

  public Insets getInsets()
  {
    return new Insets(_BORDER + _TITLE_HEIGHT + _getMenuBarHeight(), _BORDER, _BORDER, _BORDER);
  }

  public Dimension getPreferredSize()
  {
    Dimension d = (_content != null) ? _content.getPreferredSize() : new Dimension(0, 0);
    return _addFrame(d, (_menuBar != null) ? _menuBar.getPreferredSize().width : 0);
  }

  public Dimension getMinimumSize()
  {
    Dimension d = (_content != null) ? _content.getMinimumSize() : new Dimension(0, 0);
    return _addFrame(d, 0);
  }

  public void doLayout()
  {
    int width = getWidth();
    int height = getHeight();
    if (_minimized && (_restoreBounds != null))
    {
      width = _restoreBounds.width;
      height = _restoreBounds.height;
    }
    _titleBar.setBounds(_BORDER, _BORDER, Math.max(0, getWidth() - 2 * _BORDER), _TITLE_HEIGHT);
    int y = _BORDER + _TITLE_HEIGHT;
    int mh = _getMenuBarHeight();
    if (_menuBar != null)
      _menuBar.setBounds(_BORDER, _minimized ? getHeight() : y, Math.max(0, width - 2 * _BORDER),
                         mh);
    y += mh;
    if (_content != null)
      _content.setBounds(_BORDER, _minimized ? getHeight() : y,
                         Math.max(0, width - 2 * _BORDER), Math.max(0, height - y - _BORDER));
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    int w = getWidth();
    int h = getHeight();
    Color bg = SystemColor.control;
    g.setColor(bg);
    for (int i = 0; i < _BORDER; i++)
      g.draw3DRect(i, i, w - 1 - 2 * i, h - 1 - 2 * i, i < 2);
    g.setColor(SystemColor.controlDkShadow);
    g.drawRect(0, 0, w - 1, h - 1);
  }

  // ---- mouse: resizing from the border, activation -----------------------

  protected void processMouseEvent(MouseEvent e)
  {
    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        _dragEdges = _getEdges(e.getX(), e.getY());
        _dragStart = _toDesktop(e);
        _dragBounds = getBounds();
        break;
      case MouseEvent.MOUSE_RELEASED:
        _dragEdges = 0;
        break;
      case MouseEvent.MOUSE_EXITED:
        if (_dragEdges == 0)
          _showResizeCursor(0);
        break;
    }
    super.processMouseEvent(e);
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    if (e.getID() == MouseEvent.MOUSE_MOVED)
    {
      _showResizeCursor(_getEdges(e.getX(), e.getY()));
    }
    else if ((e.getID() == MouseEvent.MOUSE_DRAGGED) && (_dragEdges != 0))
    {
      Point p = _toDesktop(e);
      int dx = p.x - _dragStart.x;
      int dy = p.y - _dragStart.y;
      Rectangle r = new Rectangle(_dragBounds);
      Dimension min = new Dimension(_MIN_WIDTH, _BORDER * 2 + _TITLE_HEIGHT + _getMenuBarHeight());
      if ((_dragEdges & _LEFT) != 0)
      {
        int nw = Math.max(min.width, r.width - dx);
        r.x += r.width - nw;
        r.width = nw;
      }
      if ((_dragEdges & _RIGHT) != 0)
        r.width = Math.max(min.width, r.width + dx);
      if ((_dragEdges & _TOP) != 0)
      {
        int nh = Math.max(min.height, r.height - dy);
        r.y += r.height - nh;
        r.height = nh;
      }
      if ((_dragEdges & _BOTTOM) != 0)
        r.height = Math.max(min.height, r.height + dy);
      setBounds(r.x, r.y, r.width, r.height);
      validate();
    }
    super.processMouseMotionEvent(e);
  }

  // ---- package interface for DesktopContainer ----------------------------

  void setDesktop(DesktopContainer desktop)
  {
    _desktop = desktop;
    _installEventFilter();
  }

  void windowRemoved()
  {
    if (_active)
      setActiveState(false);
    _removeModal(this);
    _wakeWaiters();
  }

  void setActiveState(boolean active)
  {
    if (_active == active)
      return;
    _active = active;
    _titleBar.repaint();
    firePropertyChange("active", !active, active);
  }

  /**
   * Moves the keyboard focus to the component that last had it in this window, else to the
   * default component of a content that provides a focus traversal policy, else to the window
   * itself.
   */
  void transferFocusIn()
  {
    Component c = _lastFocusOwner;
    if ((c == null) || !c.isShowing() || !DesktopModalStyle.isInside(c, this))
    {
      c = this;
      if ((_content instanceof Container) && _content.isShowing() &&
          ((Container)_content).isFocusTraversalPolicyProvider())
      {
        Component d = ((Container)_content).getFocusTraversalPolicy().getDefaultComponent(
                        (Container)_content);
        if (d != null)
          c = d;
      }
    }
    c.requestFocus();
  }

  // ---- private -----------------------------------------------------------

  private void _hidden()
  {
    _removeModal(this);
    _wakeWaiters();
    if (_active)
    {
      Container parent = getParent();
      if (parent instanceof DesktopContainer)
        ((DesktopContainer)parent).windowGone(this);
      else
        setActiveState(false);
    }
  }

  private void _waitWhileShown()
  {
    if (EventQueue.isDispatchThread())
    {
      SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
      synchronized (_waitLock)
      {
        if (!_isShownForWait())
          return;
        _loops.addElement(loop);
      }
      loop.enter();
    }
    else
    {
      synchronized (_waitLock)
      {
        while (_isShownForWait())
        {
          try
          {
            _waitLock.wait();
          }
          catch (InterruptedException e)
          {
            return;
          }
        }
      }
    }
  }

  private boolean _isShownForWait()
  {
    return isVisible() && (getParent() != null);
  }

  private void _wakeWaiters()
  {
    synchronized (_waitLock)
    {
      for (int i = 0; i < _loops.size(); i++)
        ((SecondaryLoop)_loops.elementAt(i)).exit();
      _loops.removeAllElements();
      _waitLock.notifyAll();
    }
  }

  /**
   * Once the focus requests already made have been carried out, the focus moves into the
   * window if it is still outside.
   */
  private void _transferFocusLater()
  {
    EventQueue.invokeLater(new Runnable()
    {
      public void run()
      {
        EventQueue.invokeLater(new Runnable()
        {
          public void run()
          {
            if (!isShowing())
              return;
            Component owner =
              KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            if ((owner == null) || !DesktopModalStyle.isInside(owner, LWWindow.this))
              transferFocusIn();
          }
        });
      }
    });
  }

  private boolean _isLedBy(LWWindow window)
  {
    for (LWWindow w = _leader; w != null; w = w.getLeader())
    {
      if (w == window)
        return true;
    }
    return false;
  }

  private void _layoutDesktop()
  {
    Container parent = getParent();
    if (parent instanceof DesktopContainer)
      parent.doLayout();
  }

  private int _getMenuBarHeight()
  {
    return ((_menuBar != null) && _menuBar.isVisible()) ? _menuBar.getPreferredSize().height : 0;
  }

  private Dimension _addFrame(Dimension d, int minWidth)
  {
    Insets in = getInsets();
    return new Dimension(Math.max(Math.max(d.width, minWidth) + in.left + in.right, _MIN_WIDTH),
                         d.height + in.top + in.bottom);
  }

  private Point _toDesktop(MouseEvent e)
  {
    return new Point(getX() + e.getX(), getY() + e.getY());
  }

  private int _getEdges(int x, int y)
  {
    if (!_resizable || _minimized || _maximized)
      return 0;
    int edges = 0;
    int grip = _BORDER + 2;
    if (x < grip)
      edges |= _LEFT;
    else if (x >= getWidth() - grip)
      edges |= _RIGHT;
    if (y < grip)
      edges |= _TOP;
    else if (y >= getHeight() - grip)
      edges |= _BOTTOM;
    return edges;
  }

  /**
   * Shows the resize cursor over an edge; elsewhere the window's own cursor is back.
   */
  private void _showResizeCursor(int edges)
  {
    if (edges == _cursorEdges)
      return;
    if (_cursorEdges == 0)
      _savedCursor = isCursorSet() ? getCursor() : null;
    _cursorEdges = edges;
    setCursor((edges != 0) ? Cursor.getPredefinedCursor(_getCursorType(edges)) : _savedCursor);
  }

  private static int _getCursorType(int edges)
  {
    switch (edges)
    {
      case _LEFT:
        return Cursor.W_RESIZE_CURSOR;
      case _RIGHT:
        return Cursor.E_RESIZE_CURSOR;
      case _TOP:
        return Cursor.N_RESIZE_CURSOR;
      case _BOTTOM:
        return Cursor.S_RESIZE_CURSOR;
      case _LEFT | _TOP:
        return Cursor.NW_RESIZE_CURSOR;
      case _RIGHT | _TOP:
        return Cursor.NE_RESIZE_CURSOR;
      case _LEFT | _BOTTOM:
        return Cursor.SW_RESIZE_CURSOR;
      case _RIGHT | _BOTTOM:
        return Cursor.SE_RESIZE_CURSOR;
      default:
        return Cursor.DEFAULT_CURSOR;
    }
  }

  private void _userClose()
  {
    try
    {
      fireVetoableChange("closed", false, true);
    }
    catch (PropertyVetoException e)
    {
      return;
    }
    dispose();
  }

  private static Font _getTitleFont()
  {
    return _TITLE_FONT;
  }

  // ---- modal bookkeeping and the event filter ----------------------------

  private static void _addModal(LWWindow window)
  {
    synchronized (_sModals)
    {
      _sModals.removeElement(window);
      _sModals.addElement(window);
    }
  }

  private static void _removeModal(LWWindow window)
  {
    synchronized (_sModals)
    {
      _sModals.removeElement(window);
    }
  }

  private static LWWindow _getTopModal()
  {
    synchronized (_sModals)
    {
      for (int i = _sModals.size() - 1; i >= 0; i--)
      {
        LWWindow w = (LWWindow)_sModals.elementAt(i);
        if (w.isShowing())
          return w;
      }
    }
    return null;
  }

  private static synchronized void _installEventFilter()
  {
    if (_sFilterInstalled)
      return;
    _sFilterInstalled = true;
    // The applet dispatches the event queue itself, so the filter sits in the keyboard focus
    // manager for keys and in LWComponent.processEvent for the mouse.
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(
      new KeyEventDispatcher()
      {
        public boolean dispatchKeyEvent(KeyEvent e)
        {
          return filterKeyEvent(e);
        }
      });
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(
      "permanentFocusOwner", new PropertyChangeListener()
      {
        public void propertyChange(PropertyChangeEvent e)
        {
          Object value = e.getNewValue();
          if (!(value instanceof Component))
            return;
          for (Component c = (Component)value; c != null; c = c.getParent())
          {
            if (c instanceof LWWindow)
              ((LWWindow)c)._lastFocusOwner = (Component)value;
          }
        }
      });
  }

  /**
   * Finds the deepest visible component at a point of a container.
   */
  private static Component _getDeepest(Component source, int x, int y)
  {
    Component c = source;
    while (c instanceof Container)
    {
      Component child = ((Container)c).getComponentAt(x, y);
      if ((child == null) || (child == c))
        break;
      x -= child.getX();
      y -= child.getY();
      c = child;
    }
    return c;
  }

  private static LWWindow _getWindowOf(Component c)
  {
    LWWindow found = null;
    for (; c != null; c = c.getParent())
    {
      if ((c instanceof LWWindow) && (c.getParent() instanceof DesktopContainer))
        found = (LWWindow)c;
    }
    return found;
  }

  /**
   * Decides whether a mouse event reaches its component: a press in a window activates it and
   * brings it to the front; while a modal window shows, presses its style grabs are dropped
   * together with the drags and release that follow them.
   */
  public static boolean filterMouseEvent(MouseEvent e)
  {
    int id = e.getID();
    if ((id == MouseEvent.MOUSE_MOVED) || (id == MouseEvent.MOUSE_ENTERED) ||
        (id == MouseEvent.MOUSE_EXITED) || !(e.getSource() instanceof Component))
      return false;

    if (id == MouseEvent.MOUSE_DRAGGED)
      return _sPressGrabbed;
    if (id == MouseEvent.MOUSE_CLICKED)
      return _sClickGrabbed;
    if (id == MouseEvent.MOUSE_RELEASED)
    {
      _sClickGrabbed = _sPressGrabbed;
      _sPressGrabbed = false;
      return _sClickGrabbed;
    }

    Component source = (Component)e.getSource();
    Component target = _getDeepest(source, e.getX(), e.getY());
    LWWindow modal = _getTopModal();
    boolean grab = false;
    if (modal != null)
    {
      Point p = new Point(e.getX(), e.getY());
      for (Component c = target; (c != null) && (c != source); c = c.getParent())
      {
        p.x -= c.getX();
        p.y -= c.getY();
      }
      MouseEvent retargeted;
      if (e instanceof MouseWheelEvent)
      {
        MouseWheelEvent w = (MouseWheelEvent)e;
        retargeted = new MouseWheelEvent(target, id, w.getWhen(), w.getModifiersEx(), p.x, p.y,
                                         w.getClickCount(), w.isPopupTrigger(),
                                         w.getScrollType(), w.getScrollAmount(),
                                         w.getWheelRotation());
      }
      else
      {
        retargeted = new MouseEvent(target, id, e.getWhen(), e.getModifiersEx(), p.x, p.y,
                                    e.getClickCount(), e.isPopupTrigger(), e.getButton());
      }
      grab = modal.getModalStyle().grabMouseEvent(modal, retargeted);
    }

    if (id == MouseEvent.MOUSE_PRESSED)
    {
      _sPressGrabbed = grab;
      if (grab)
      {
        Toolkit.getDefaultToolkit().beep();
        modal.moveToFront();
        modal.setActive(true);
      }
      else
      {
        LWWindow window = _getWindowOf(target);
        if ((window != null) && window.isVisible())
        {
          window.moveToFront();
          window.setActive(true);
        }
      }
    }
    return grab;
  }

  /**
   * While a modal window shows, keys meant for a component in another window of the same
   * top-level window are dropped and the focus goes back to the modal window.
   */
  static boolean filterKeyEvent(KeyEvent e)
  {
    LWWindow modal = _getTopModal();
    if (modal == null)
      return false;
    Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    if ((owner == null) || (_getWindowOf(owner) == null) ||
        !modal.getModalStyle().isOutsideModalWindow(modal, owner))
      return false;
    if (e.getID() == KeyEvent.KEY_PRESSED)
      modal.transferFocusIn();
    return true;
  }

  // ---- the title bar -----------------------------------------------------

  private static final int _CLOSE = 1;
  private static final int _MAXIMIZE = 2;
  private static final int _MINIMIZE = 3;

  /**
   * Shows the icon, the title and the minimise, maximise/restore and close buttons; dragging it
   * moves the window and a double click maximises or restores it.
   */
  private class TitleBar extends Component
  {
    TitleBar()
    {
      setFocusable(false);
      enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    public void paint(Graphics g)
    {
      int w = getWidth();
      int h = getHeight();
      Color bg = _active ? SystemColor.activeCaption : SystemColor.inactiveCaption;
      g.setColor(bg);
      g.fillRect(0, 0, w, h);

      int x = 2;
      if (_frameIcon != null)
      {
        int size = h - 4;
        g.drawImage(_frameIcon, x, 2, size, size, this);
        x += size + 3;
      }

      int[] buttons = _getButtons();
      int textRight = w - buttons.length * (_BUTTON_WIDTH + 2) - 4;
      g.setFont(_getTitleFont());
      FontMetrics fm = g.getFontMetrics();
      float[] hsb = Color.RGBtoHSB(bg.getRed(), bg.getGreen(), bg.getBlue(), null);
      g.setColor((hsb[2] < 0.6f) ? Color.white : Color.black);
      String title = _fit(_title, fm, textRight - x);
      g.drawString(title, x, (h - fm.getHeight()) / 2 + fm.getAscent());

      for (int i = 0; i < buttons.length; i++)
        _paintButton(g, buttons[i], _getButtonBounds(i));
    }

    /**
     * A press on the title bar activates the window as a press inside it does (or is grabbed
     * while a modal window shows).
     */
    protected void processEvent(AWTEvent e)
    {
      if ((e instanceof MouseEvent) && filterMouseEvent((MouseEvent)e))
        return;
      super.processEvent(e);
    }

    protected void processMouseEvent(MouseEvent e)
    {
      switch (e.getID())
      {
        case MouseEvent.MOUSE_PRESSED:
        {
          _pressedButton = _getButtonAt(e.getX(), e.getY());
          if (_pressedButton != 0)
          {
            repaint();
          }
          else if (e.getClickCount() == 2)
          {
            if (_minimized)
              setMinimized(false);
            else if (_maximizable && (_type == WindowType.FRAME))
              setMaximized(!_maximized);
          }
          else if (_movable && !_maximized && !_minimized)
          {
            _moveOffset = new Point(e.getX() + getX(), e.getY() + getY());
          }
          break;
        }
        case MouseEvent.MOUSE_RELEASED:
        {
          int pressed = _pressedButton;
          _pressedButton = 0;
          _moveOffset = null;
          if (pressed != 0)
          {
            repaint();
            if (_getButtonAt(e.getX(), e.getY()) == pressed)
              _doButton(pressed);
          }
          break;
        }
      }
      super.processMouseEvent(e);
    }

    protected void processMouseMotionEvent(MouseEvent e)
    {
      if ((e.getID() == MouseEvent.MOUSE_DRAGGED) && (_moveOffset != null))
      {
        int x = LWWindow.this.getX() + getX() + e.getX() - _moveOffset.x;
        int y = LWWindow.this.getY() + getY() + e.getY() - _moveOffset.y;
        LWWindow.this.setLocation(x, Math.max(0, y));
      }
      super.processMouseMotionEvent(e);
    }

    private void _doButton(int button)
    {
      switch (button)
      {
        case _CLOSE:
          _userClose();
          break;
        case _MAXIMIZE:
          if (_minimized)
            setMinimized(false);
          else
            setMaximized(!_maximized);
          break;
        case _MINIMIZE:
          setMinimized(!_minimized);
          break;
      }
    }

    private int[] _getButtons()
    {
      boolean frame = (_type == WindowType.FRAME);
      int count = 0;
      int[] all = new int[3];
      if (_closable)
        all[count++] = _CLOSE;
      if (frame && (_maximizable || _minimized))
        all[count++] = _MAXIMIZE;
      if (frame && _minimizable && !_minimized)
        all[count++] = _MINIMIZE;
      int[] buttons = new int[count];
      System.arraycopy(all, 0, buttons, 0, count);
      return buttons;
    }

    private Rectangle _getButtonBounds(int index)
    {
      int h = getHeight() - 4;
      return new Rectangle(getWidth() - (index + 1) * (_BUTTON_WIDTH + 2), 2, _BUTTON_WIDTH, h);
    }

    private int _getButtonAt(int x, int y)
    {
      int[] buttons = _getButtons();
      for (int i = 0; i < buttons.length; i++)
      {
        if (_getButtonBounds(i).contains(x, y))
          return buttons[i];
      }
      return 0;
    }

    private void _paintButton(Graphics g, int button, Rectangle r)
    {
      boolean down = (button == _pressedButton);
      g.setColor(SystemColor.control);
      g.fill3DRect(r.x, r.y, r.width, r.height, !down);
      g.setColor(SystemColor.controlText);
      int off = down ? 1 : 0;
      int cx = r.x + r.width / 2 + off;
      int cy = r.y + r.height / 2 + off;
      int s = Math.max(2, Math.min(r.width, r.height) / 2 - 2);
      switch (button)
      {
        case _CLOSE:
          g.drawLine(cx - s, cy - s, cx + s, cy + s);
          g.drawLine(cx - s + 1, cy - s, cx + s + 1, cy + s);
          g.drawLine(cx + s, cy - s, cx - s, cy + s);
          g.drawLine(cx + s + 1, cy - s, cx - s + 1, cy + s);
          break;
        case _MAXIMIZE:
          if (_maximized || _minimized)
          {
            g.drawRect(cx - s + 2, cy - s, 2 * s - 2, 2 * s - 2);
            g.drawRect(cx - s, cy - s + 2, 2 * s - 2, 2 * s - 2);
          }
          else
          {
            g.drawRect(cx - s, cy - s, 2 * s, 2 * s);
            g.drawLine(cx - s, cy - s + 1, cx + s, cy - s + 1);
          }
          break;
        case _MINIMIZE:
          g.fillRect(cx - s, cy + s - 1, 2 * s, 2);
          break;
      }
    }

    private String _fit(String text, FontMetrics fm, int width)
    {
      if (fm.stringWidth(text) <= width)
        return text;
      String dots = "...";
      for (int len = text.length() - 1; len > 0; len--)
      {
        String s = text.substring(0, len) + dots;
        if (fm.stringWidth(s) <= width)
          return s;
      }
      return "";
    }

    private int _pressedButton;
    private Point _moveOffset;
  }

  private static final int _BORDER = 4;
  private static final int _TITLE_HEIGHT = 20;
  private static final int _BUTTON_WIDTH = 18;
  private static final int _MIN_WIDTH = 100;
  private static final Font _TITLE_FONT = new Font("Dialog", Font.BOLD, 12);

  private static final int _LEFT = 1;
  private static final int _RIGHT = 2;
  private static final int _TOP = 4;
  private static final int _BOTTOM = 8;

  private static final Vector _sModals = new Vector();
  private static boolean _sFilterInstalled;
  private static boolean _sPressGrabbed;
  private static boolean _sClickGrabbed;

  private final TitleBar _titleBar;
  private WindowType _type;
  private LWWindow _leader;
  private boolean _modal;
  private DesktopModalStyle _modalStyle;
  private DesktopContainer _desktop;
  private Component _content;
  private LWMenuBar _menuBar;
  private String _title = "";
  private Image _frameIcon;

  private boolean _active;
  private boolean _minimized;
  private boolean _maximized;
  private boolean _closable = true;
  private boolean _movable = true;
  private boolean _resizable = true;
  private boolean _minimizable = true;
  private boolean _maximizable = true;
  private Rectangle _restoreBounds;

  private int _dragEdges;
  private int _cursorEdges;
  private Cursor _savedCursor;
  private Point _dragStart;
  private Rectangle _dragBounds;

  private Component _lastFocusOwner;
  private VetoableChangeSupport _vetoSupport;
  private final Object _waitLock = new Object();
  private final Vector _loops = new Vector();
}
