/*
 * Stand-in for oracle.ewt.lwAWT.LWComponent, outside code that no package registry serves:
 * the lightweight AWT container every toolkit component is built on; it paints a fill, a
 * border and its interior through the painters, and adds look and feel, reading direction,
 * focus, repaint freezing and event hooks to java.awt.Container.
 */
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DropTarget;
import java.awt.event.MouseEvent;
import java.awt.event.FocusEvent;
import java.awt.image.ImageObserver;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;
import javax.swing.JComponent;

import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.event.AnyEventListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.LocaleUtils;

public class LWComponent extends Container implements Accessible
{
  /**
   * The font meaning "the default font": set on a component, it leaves the
   * component with no font of its own, so it shows its parent's.
   */
  public static final Font DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 12);

  /**
   * The colour meaning "the default colour": set as a foreground or
   * background, it leaves the component with no colour of its own, so it
   * shows its parent's.  Compared by identity.
   */
  public static final Color DEFAULT_COLOR = new Color(0xC0, 0xC0, 0xC0);

  /**
   * The border painter meaning "the border the UI supplies"; see
   * getDefaultBorderPainter().  Compared by identity.
   */
  public static final BorderPainter DEFAULT_BORDERPAINTER = new NullPainter();

  // reading directions
  private static final int _READING_DEFAULT = 0;

  // alignments
  private static final int _ALIGNMENT_DEFAULT = 0;

  public LWComponent()
  {
    // New-style event delivery: processEvent() sees every event, including
    // application-defined ones posted to this component.
    enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
  }

  // ---- look and feel ----------------------------------------------------

  /**
   * Returns the key under which the look and feel's UIDefaults holds this
   * component's UI; null for none.
   */
  public Object getUIClassID()
  {
    return null;
  }

  /**
   * Returns the UI the current look and feel gives this component.
   */
  public ComponentUI getUI()
  {
    ComponentUI ui = _ui;
    if (ui == null)
    {
      ui = getUIDefaults().getUI(this);
      _ui = ui;
      ui.installUI(this);
    }
    return ui;
  }

  public LookAndFeel getLookAndFeel()
  {
    return UIManager.getLookAndFeel();
  }

  public UIDefaults getUIDefaults()
  {
    return getLookAndFeel().getDefaults();
  }

  /**
   * Called (from addNotify) when the component is shown under a look and
   * feel other than the one it last used: the UI is replaced and the
   * component laid out and painted again.
   */
  protected void updateUI(LookAndFeel laf)
  {
    ComponentUI old = _ui;
    if (old != null)
      old.uninstallUI(this);

    ComponentUI ui = laf.getDefaults().getUI(this);
    _ui = ui;
    ui.installUI(this);

    invalidate();
    repaint();
  }

  // ---- painters -----------------------------------------------------------

  /**
   * Sets the border painter; DEFAULT_BORDERPAINTER stands for the border of
   * the UI, null for no border.
   */
  public void setBorderPainter(BorderPainter borderPainter)
  {
    if (borderPainter != _borderPainter)
    {
      _borderPainter = borderPainter;
      invalidate();
      repaint();
    }
  }

  public BorderPainter getBorderPainter()
  {
    BorderPainter painter = _borderPainter;
    if (painter == DEFAULT_BORDERPAINTER)
      return getDefaultBorderPainter();

    return painter;
  }

  /**
   * Returns the border used while the border painter is
   * DEFAULT_BORDERPAINTER: the one the UI supplies.
   */
  public BorderPainter getDefaultBorderPainter()
  {
    return getUI().getDefaultBorderPainter(this);
  }

  /**
   * Sets the painter that fills the interior (inside the border) before
   * anything else is painted there; null leaves the interior transparent.
   */
  public void setFill(Painter fill)
  {
    if (fill != _fill)
    {
      _fill = fill;
      repaint();
    }
  }

  public Painter getFill()
  {
    return _fill;
  }

  /**
   * Returns the context painters read this component's state from; the
   * same object for the life of the component.
   */
  public PaintContext getPaintContext()
  {
    PaintContext pc = _paintContext;
    if (pc == null)
    {
      pc = new Context();
      _paintContext = pc;
    }
    return pc;
  }

  /**
   * Returns data painters ask the paint context for; none by default.
   */
  protected Object getPaintData(Object key)
  {
    return null;
  }

  /**
   * Returns the PaintContext state bits of this component.
   */
  protected int getPaintState()
  {
    int state = 0;
    if (hasGlobalFocus())
      state |= PaintContext.STATE_FOCUSED;
    if (!isEnabled())
      state |= PaintContext.STATE_DISABLED;
    return state;
  }

  // ---- geometry -------------------------------------------------------------

  /**
   * Returns the room the border takes on each side.
   */
  public ImmInsets getBorderInsets()
  {
    BorderPainter painter = getBorderPainter();
    if (painter == null)
      return ImmInsets.getEmptyInsets();

    ImmInsets insets = painter.getInsets(getPaintContext());
    return (insets == null) ? ImmInsets.getEmptyInsets() : insets;
  }

  /**
   * The border insets, so layout managers place children inside the border.
   */
  public Insets getInsets()
  {
    return getBorderInsets().toInsets();
  }

  /**
   * Returns the area inside the border, in this component's coordinates.
   */
  public Rectangle getInnerBounds()
  {
    ImmInsets i = getBorderInsets();
    return new Rectangle(i.left, i.top,
                         Math.max(0, getWidth() - i.left - i.right),
                         Math.max(0, getHeight() - i.top - i.bottom));
  }

  public Point getInnerOrigin()
  {
    ImmInsets i = getBorderInsets();
    return new Point(i.left, i.top);
  }

  public Dimension getInnerSize()
  {
    ImmInsets i = getBorderInsets();
    return new Dimension(Math.max(0, getWidth() - i.left - i.right),
                         Math.max(0, getHeight() - i.top - i.bottom));
  }

  public int getInnerWidth()
  {
    ImmInsets i = getBorderInsets();
    return Math.max(0, getWidth() - i.left - i.right);
  }

  public int getInnerHeight()
  {
    ImmInsets i = getBorderInsets();
    return Math.max(0, getHeight() - i.top - i.bottom);
  }

  /**
   * Returns the outer size of a component whose interior has the given
   * size.
   */
  public Dimension convertInnerToOuterSize(int width, int height)
  {
    ImmInsets i = getBorderInsets();
    return new Dimension(width + i.left + i.right, height + i.top + i.bottom);
  }

  /**
   * Clips the rectangle, given in this component's coordinates, to the
   * component and to the bounds of every ancestor up to the first
   * heavyweight one.  The result may be empty (width or height &lt;= 0).
   */
  public void clipToParents(Rectangle r)
  {
    _intersect(r, 0, 0, getWidth(), getHeight());

    int dx = getX();
    int dy = getY();
    Container parent = getParent();
    while (parent != null)
    {
      // parent's bounds in this component's coordinates
      _intersect(r, -dx, -dy, parent.getWidth(), parent.getHeight());
      if (!parent.isLightweight())
        break;

      dx += parent.getX();
      dy += parent.getY();
      parent = parent.getParent();
    }
  }

  /**
   * Tells whether a sibling in front of this component overlaps it.
   */
  public boolean isClippedBySibling()
  {
    Container parent = getParent();
    if (parent == null)
      return false;

    Rectangle bounds = getBounds();
    synchronized (getTreeLock())
    {
      int count = parent.getComponentCount();
      for (int i = 0; i < count; i++)
      {
        Component c = parent.getComponent(i);
        if (c == this)
          break;
        // components earlier in the parent are painted over this one
        if (c.isVisible() && c.getBounds().intersects(bounds))
          return true;
      }
    }
    return false;
  }

  /**
   * Tells whether pixels under the component may show through it.
   */
  public boolean isTransparent()
  {
    if (isInteriorTransparent())
      return true;

    BorderPainter border = getBorderPainter();
    if (border == null)
      return false;

    ImmInsets i = getBorderInsets();
    boolean hasBorder = (i.top | i.left | i.bottom | i.right) != 0;
    return hasBorder && border.isTransparent(getPaintContext());
  }

  /**
   * Tells whether pixels under the interior may show through it: true
   * unless an opaque fill covers it.
   */
  public boolean isInteriorTransparent()
  {
    Painter fill = _fill;
    return (fill == null) || fill.isTransparent(getPaintContext());
  }

  // ---- painting ---------------------------------------------------------

  /**
   * Paints the fill, then the border, then the interior (paintInterior(),
   * with the graphics moved and clipped to the interior), then the
   * lightweight children.
   */
  public void paint(Graphics g)
  {
    PaintContext pc = getPaintContext();
    int width = getWidth();
    int height = getHeight();
    ImmInsets i = getBorderInsets();
    int innerWidth = width - i.left - i.right;
    int innerHeight = height - i.top - i.bottom;

    Painter fill = _fill;
    if ((fill != null) && (innerWidth > 0) && (innerHeight > 0))
      fill.paint(pc, g, i.left, i.top, innerWidth, innerHeight);

    BorderPainter border = getBorderPainter();
    if (border != null)
      border.paint(pc, g, 0, 0, width, height);

    if ((innerWidth > 0) && (innerHeight > 0))
    {
      Graphics inner = g.create(i.left, i.top, innerWidth, innerHeight);
      try
      {
        inner.setColor(pc.getPaintForeground());
        inner.setFont(pc.getPaintFont());
        paintInterior(inner);
      }
      finally
      {
        inner.dispose();
      }
    }

    super.paint(g);
  }

  /**
   * Paints the interior; the graphics have their origin at the inner
   * origin and are clipped to the interior.  Subclasses paint their
   * content here; nothing by default.
   */
  public void paintInterior(Graphics g)
  {
  }

  public void repaint(long tm, int x, int y, int width, int height)
  {
    synchronized (_freezeLock)
    {
      if (_freezeCount > 0)
      {
        _addFrozenDamage(x, y, width, height, false);
        return;
      }
    }
    super.repaint(tm, x, y, width, height);
  }

  /**
   * Repaints the interior.
   */
  public void repaintInterior()
  {
    Rectangle r = getInnerBounds();
    repaint(r.x, r.y, r.width, r.height);
  }

  /**
   * Repaints a part of the interior, given in interior coordinates.
   */
  public void repaintInterior(int x, int y, int width, int height)
  {
    ImmInsets i = getBorderInsets();
    repaint(x + i.left, y + i.top, width, height);
  }

  /**
   * Paints the component now, on the calling thread.
   */
  public void paintImmediate()
  {
    paintImmediate(0, 0, getWidth(), getHeight());
  }

  /**
   * Paints a part of the component now; while repaints are frozen it is
   * painted when they thaw.  What lies under transparent parts is painted
   * too, by painting from the nearest Swing or heavyweight ancestor.
   */
  public void paintImmediate(int x, int y, int width, int height)
  {
    synchronized (_freezeLock)
    {
      if (_freezeCount > 0)
      {
        _addFrozenDamage(x, y, width, height, true);
        return;
      }
    }

    if ((width <= 0) || (height <= 0) || !isShowing())
      return;

    Component c = this;
    int cx = x;
    int cy = y;
    while ((c != null) && c.isLightweight() && !(c instanceof JComponent))
    {
      cx += c.getX();
      cy += c.getY();
      c = c.getParent();
    }

    if (c instanceof JComponent)
    {
      ((JComponent)c).paintImmediately(cx, cy, width, height);
    }
    else if (c != null)
    {
      Graphics g = c.getGraphics();
      if (g != null)
      {
        try
        {
          g.clipRect(cx, cy, width, height);
          c.paint(g);
        }
        finally
        {
          g.dispose();
        }
      }
    }
  }

  public void paintImmediateInterior()
  {
    Rectangle r = getInnerBounds();
    paintImmediate(r.x, r.y, r.width, r.height);
  }

  /**
   * Paints a part of the interior, given in interior coordinates, now.
   */
  public void paintImmediateInterior(int x, int y, int width, int height)
  {
    ImmInsets i = getBorderInsets();
    paintImmediate(x + i.left, y + i.top, width, height);
  }

  /**
   * Holds back repaints until the matching unfreezeRepaints(); the areas
   * asked for meanwhile are painted together then.  Calls nest.
   */
  public void freezeRepaints()
  {
    synchronized (_freezeLock)
    {
      _freezeCount++;
    }
  }

  public void unfreezeRepaints()
  {
    Rectangle damage;
    boolean immediate;

    synchronized (_freezeLock)
    {
      if (_freezeCount == 0)
        return;
      if (--_freezeCount > 0)
        return;

      damage = _frozenDamage;
      immediate = _frozenImmediate;
      _frozenDamage = null;
      _frozenImmediate = false;
    }

    if (damage != null)
    {
      if (immediate)
        paintImmediate(damage.x, damage.y, damage.width, damage.height);
      else
        repaint(damage.x, damage.y, damage.width, damage.height);
    }
  }

  /**
   * Moves the area waiting for repaint while frozen, after the pixels under
   * it were moved by the same amount.
   */
  public void shiftFrozenDamage(int dx, int dy)
  {
    synchronized (_freezeLock)
    {
      if (_frozenDamage != null)
        _frozenDamage.translate(dx, dy);
    }
  }

  // ---- state that painting depends on -----------------------------------

  public void setEnabled(boolean enabled)
  {
    if (enabled != isEnabled())
    {
      super.setEnabled(enabled);
      repaint();
    }
  }

  /**
   * DEFAULT_COLOR clears the component's own colour.
   */
  public void setForeground(Color color)
  {
    super.setForeground((color == DEFAULT_COLOR) ? null : color);
    repaint();
  }

  public void setBackground(Color color)
  {
    super.setBackground((color == DEFAULT_COLOR) ? null : color);
    repaint();
  }

  /**
   * DEFAULT_FONT clears the component's own font.
   */
  public void setFont(Font font)
  {
    super.setFont((font == DEFAULT_FONT) ? null : font);
    invalidate();
    repaint();
  }

  public void setLocale(Locale locale)
  {
    Locale oldLocale = LocaleUtils.getDefaultableLocale(this);
    int oldDirection = getActualReadingDirection();

    super.setLocale(locale);

    Locale newLocale = LocaleUtils.getDefaultableLocale(this);
    if (!newLocale.equals(oldLocale))
    {
      updateLocale(oldLocale, newLocale);
      _readingDirectionChanged(oldDirection);
    }
  }

  /**
   * Called when the locale of the component changed.
   */
  protected void updateLocale(Locale oldLocale, Locale newLocale)
  {
    repaint();
  }

  /**
   * Sets the reading direction: 0 (follow the parent, or the locale), 1
   * (left to right) or 2 (right to left).
   */
  public void setReadingDirection(int readingDirection)
  {
    if (readingDirection != _readingDirection)
    {
      int old = getActualReadingDirection();
      _readingDirection = readingDirection;
      _readingDirectionChanged(old);
    }
  }

  public int getReadingDirection()
  {
    return _readingDirection;
  }

  /**
   * Returns the reading direction in force: 1 (left to right) or 2 (right
   * to left).
   */
  public int getActualReadingDirection()
  {
    if (_readingDirection != _READING_DEFAULT)
      return _readingDirection;

    Container parent = getParent();
    if (parent instanceof LWComponent)
      return ((LWComponent)parent).getActualReadingDirection();

    return LocaleUtils.getReadingDirectionForLocale(LocaleUtils.getDefaultableLocale(this));
  }

  /**
   * Called when the reading direction in force changed.
   */
  protected void updateReadingDirection(int oldReadingDirection)
  {
    invalidate();
    repaint();
  }

  /**
   * Sets the alignment of the content: 0 (follow the reading direction), 1
   * (left), 2 (right) or 3 (center).
   */
  public void setAlignment(int alignment)
  {
    if (alignment != _alignment)
    {
      _alignment = alignment;
      repaint();
    }
  }

  public int getAlignment()
  {
    return _alignment;
  }

  /**
   * Returns the alignment in force: the default alignment follows the
   * reading direction.
   */
  public int getActualAlignment()
  {
    if (_alignment == _ALIGNMENT_DEFAULT)
      return LocaleUtils.getAlignmentForReadingDirection(getActualReadingDirection());

    return _alignment;
  }

  // ---- mnemonic, tool tip, name --------------------------------------

  /**
   * Sets the index, in the component's text, of the character shown as
   * its mnemonic; -1 for none.
   */
  public void setMnemonicIndex(int index)
  {
    if (index != _mnemonicIndex)
    {
      _mnemonicIndex = index;
      repaint();
    }
  }

  public int getMnemonicIndex()
  {
    return _mnemonicIndex;
  }

  /**
   * Sets the character that activates the component with the mnemonic
   * key; 0 for none.
   */
  public void setMnemonicChar(char mnemonic)
  {
    _mnemonicChar = mnemonic;
  }

  public char getMnemonicChar()
  {
    return _mnemonicChar;
  }

  /**
   * Sets what the component's tool tip shows: a text, or a tool tip client
   * that supplies it.  Fires a "toolTipValue" property change.
   */
  public void setToolTipValue(Object value)
  {
    Object old = _toolTipValue;
    _toolTipValue = value;
    firePropertyChange("toolTipValue", old, value);
  }

  public Object getToolTipValue()
  {
    return _toolTipValue;
  }

  /**
   * Stores a value under a key on the component (null removes it); fires
   * a property change named after the key.
   */
  public void putClientProperty(Object key, Object value)
  {
    Object old;
    synchronized (this)
    {
      if (_clientProperties == null)
        _clientProperties = new Hashtable<Object, Object>();

      old = (value == null) ? _clientProperties.remove(key)
                            : _clientProperties.put(key, value);
    }
    firePropertyChange(key.toString(), old, value);
  }

  public synchronized Object getClientProperty(Object key)
  {
    return (_clientProperties == null) ? null : _clientProperties.get(key);
  }

  /**
   * Returns the simple name of the nearest toolkit class this component's
   * class is or extends.
   */
  public String getBaseClassName()
  {
    Class c = getClass();
    while ((c.getSuperclass() != null) && !c.getName().startsWith("oracle.ewt."))
      c = c.getSuperclass();

    String name = c.getName();
    return name.substring(name.lastIndexOf('.') + 1);
  }

  /**
   * Returns the name given to a component that was not named.
   */
  protected String getDefaultName()
  {
    synchronized (LWComponent.class)
    {
      return getBaseClassName() + _sNameCounter++;
    }
  }

  public String getName()
  {
    String name = super.getName();
    if (name == null)
    {
      name = getDefaultName();
      if (name != null)
        setName(name);
    }
    return name;
  }

  /**
   * Returns the drop target set on the component, or null.
   */
  public DropTarget getEWTDropTarget()
  {
    return getDropTarget();
  }

  // ---- focus --------------------------------------------------------------

  /**
   * Returns the toolkit component that has the keyboard focus, or null.
   */
  public static LWComponent getFocusedComponent()
  {
    Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    return (c instanceof LWComponent) ? (LWComponent)c : null;
  }

  /**
   * Tells whether the component has the keyboard focus now.
   */
  public boolean hasGlobalFocus()
  {
    return _hasGlobalFocus;
  }

  /**
   * Tells whether the component is the focused one of its window, even
   * while the window itself is not focused.
   */
  public boolean hasWindowFocus()
  {
    return _hasWindowFocus;
  }

  /**
   * Tells whether the component takes part in interaction: it is enabled
   * and showing.
   */
  public boolean isActive()
  {
    return isEnabled() && isShowing();
  }

  // ---- events -------------------------------------------------------------

  /**
   * Adds a listener told before and after this component processes each
   * event.
   */
  public void addAnyEventListener(AnyEventListener listener)
  {
    synchronized (this)
    {
      if (_anyEventListeners == null)
        _anyEventListeners = new ListenerManager();
    }
    _anyEventListeners.addListener(listener);
  }

  public void removeAnyEventListener(AnyEventListener listener)
  {
    ListenerManager listeners = _anyEventListeners;
    if (listeners != null)
      listeners.removeListener(listener);
  }

  /**
   * Tells the any-event listeners, then processes the event with
   * processEventImpl().
   */
  protected void processEvent(AWTEvent e)
  {
    if ((e instanceof MouseEvent) && LWWindow.filterMouseEvent((MouseEvent)e))
      return;
    ListenerManager listeners = _anyEventListeners;
    if ((listeners == null) || !listeners.hasListeners())
    {
      processEventImpl(e);
      return;
    }

    _fireAnyEvent(listeners, e, true);
    try
    {
      processEventImpl(e);
    }
    finally
    {
      _fireAnyEvent(listeners, e, false);
    }
  }

  /**
   * Processes the event the java.awt way (processFocusEvent(),
   * processKeyEvent(), ... and their listeners).
   */
  protected void processEventImpl(AWTEvent e)
  {
    super.processEvent(e);
  }

  /**
   * Processes the event again, as if it had just arrived at this
   * component.
   */
  public void redispatchEvent(AWTEvent e)
  {
    processEvent(e);
  }

  protected void processFocusEvent(FocusEvent e)
  {
    boolean oldFocus = _hasGlobalFocus;

    if (e.getID() == FocusEvent.FOCUS_GAINED)
    {
      _hasGlobalFocus = true;
      _hasWindowFocus = true;
    }
    else if (e.getID() == FocusEvent.FOCUS_LOST)
    {
      _hasGlobalFocus = false;
      // a temporary loss (window deactivated, popup) keeps the window focus
      _hasWindowFocus = e.isTemporary();
    }

    super.processFocusEvent(e);

    if (oldFocus != _hasGlobalFocus)
    {
      if ((_getRepaintFlags() & PaintContext.STATE_FOCUSED) != 0)
        repaint();

      AccessibleContext ac = accessAccessibleContext();
      if (ac != null)
      {
        ac.firePropertyChange(AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
                              oldFocus ? AccessibleState.FOCUSED : null,
                              oldFocus ? null : AccessibleState.FOCUSED);
      }
    }
  }

  public void addNotify()
  {
    super.addNotify();

    LookAndFeel laf = getLookAndFeel();
    if (laf != _lookAndFeel)
    {
      _lookAndFeel = laf;
      updateUI(laf);
    }
  }

  // ---- accessibility ------------------------------------------------------

  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
      accessibleContext = createAccessibleContext();

    return accessibleContext;
  }

  /**
   * Returns the accessible context if one was asked for already, else null:
   * accessibility events are only fired for a context somebody has.
   */
  protected AccessibleContext accessAccessibleContext()
  {
    return accessibleContext;
  }

  protected AccessibleContext createAccessibleContext()
  {
    return new AccessibleLWComponent(this);
  }

  // ---- private ------------------------------------------------------------

  private void _readingDirectionChanged(int oldDirection)
  {
    if (getActualReadingDirection() == oldDirection)
      return;

    updateReadingDirection(oldDirection);

    // children that follow this component's direction changed too
    synchronized (getTreeLock())
    {
      int count = getComponentCount();
      for (int i = 0; i < count; i++)
      {
        Component c = getComponent(i);
        if (c instanceof LWComponent)
        {
          LWComponent child = (LWComponent)c;
          if (child._readingDirection == _READING_DEFAULT)
            child._readingDirectionChanged(oldDirection);
        }
      }
    }
  }

  private int _getRepaintFlags()
  {
    PaintContext pc = getPaintContext();
    int flags = 0;

    BorderPainter border = getBorderPainter();
    if (border != null)
      flags |= border.getRepaintFlags(pc);
    if (_fill != null)
      flags |= _fill.getRepaintFlags(pc);

    return flags;
  }

  private void _addFrozenDamage(int x, int y, int width, int height, boolean immediate)
  {
    Rectangle r = new Rectangle(x, y, width, height);
    _frozenDamage = (_frozenDamage == null) ? r : _frozenDamage.union(r);
    _frozenImmediate |= immediate;
  }

  private static void _intersect(Rectangle r, int x, int y, int width, int height)
  {
    int x1 = Math.max(r.x, x);
    int y1 = Math.max(r.y, y);
    int x2 = Math.min(r.x + r.width, x + width);
    int y2 = Math.min(r.y + r.height, y + height);
    r.setBounds(x1, y1, x2 - x1, y2 - y1);
  }

  private void _fireAnyEvent(ListenerManager listeners, EventObject e, boolean start)
  {
    Enumeration en = listeners.getListeners();
    while (en.hasMoreElements())
    {
      AnyEventListener l = (AnyEventListener)en.nextElement();
      if (start)
        l.processEventStart(e);
      else
        l.processEventEnd(e);
    }
  }

  /**
   * The paint context: painters read the component's state through it.
   */
  private class Context implements PaintContext
  {
    public int getPaintState()
    {
      return LWComponent.this.getPaintState();
    }

    public Color getPaintForeground()
    {
      Color c = getForeground();
      return (c != null) ? c : getUIDefaults().getColor(LookAndFeel.CONTROL_TEXT);
    }

    public Color getPaintBackground()
    {
      Color c = getBackground();
      return (c != null) ? c : getUIDefaults().getColor(LookAndFeel.CONTROL);
    }

    public Font getPaintFont()
    {
      Font f = getFont();
      return (f != null) ? f : DEFAULT_FONT;
    }

    public FontMetrics getFontMetrics(Font font)
    {
      return LWComponent.this.getFontMetrics(font);
    }

    public UIDefaults getPaintUIDefaults()
    {
      return getUIDefaults();
    }

    public int getReadingDirection()
    {
      return getActualReadingDirection();
    }

    public Object getPaintData(Object key)
    {
      return LWComponent.this.getPaintData(key);
    }

    public ImageObserver getImageObserver()
    {
      return LWComponent.this;
    }
  }

  private static int _sNameCounter;

  private BorderPainter _borderPainter = DEFAULT_BORDERPAINTER;
  private Painter _fill;
  private transient PaintContext _paintContext;
  private transient ComponentUI _ui;
  private transient LookAndFeel _lookAndFeel;

  private int _readingDirection = _READING_DEFAULT;
  private int _alignment = _ALIGNMENT_DEFAULT;
  private int _mnemonicIndex = -1;
  private char _mnemonicChar;
  private Object _toolTipValue;
  private Hashtable<Object, Object> _clientProperties;

  private transient boolean _hasGlobalFocus;
  private transient boolean _hasWindowFocus;

  private transient volatile ListenerManager _anyEventListeners;

  private final transient Object _freezeLock = new Object();
  private transient int _freezeCount;
  private transient Rectangle _frozenDamage;
  private transient boolean _frozenImmediate;
}
