/*
 * Stand-in for oracle.ewt.scrolling.scrollBox.ScrollBox, outside code that no package registry serves:
 * a lightweight AWT scroll pane: its content sits in a clipping viewport (constraint "Content")
 * and is moved by two lightweight scroll bars and the mouse wheel. A scrollable EwtComponent
 * content is instead sized to the viewport and scrolls its own canvas.
 */
package oracle.ewt.scrolling.scrollBox;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.Timer;

import oracle.ewt.EwtComponent;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.scrolling.ScrollableException;

public class ScrollBox extends EwtComponent
{
  public static final int SCROLLBAR_AS_NEEDED = 0;
  public static final int SCROLLBAR_ALWAYS = 1;
  public static final int SCROLLBAR_NEVER = 2;

  public ScrollBox()
  {
    this(null, SCROLLBAR_AS_NEEDED, SCROLLBAR_AS_NEEDED);
  }

  public ScrollBox(Component content)
  {
    this(content, SCROLLBAR_AS_NEEDED, SCROLLBAR_AS_NEEDED);
  }

  /**
   * @param hPolicy horizontal scroll bar policy: SCROLLBAR_AS_NEEDED, _ALWAYS or _NEVER
   * @param vPolicy vertical scroll bar policy
   */
  public ScrollBox(Component content, int hPolicy, int vPolicy)
  {
    _hPolicy = hPolicy;
    _vPolicy = vPolicy;
    setLayout(null);
    _viewport = new Viewport();
    add(_viewport);
    _hBar = new Bar(Adjustable.HORIZONTAL);
    _vBar = new Bar(Adjustable.VERTICAL);
    _hBar.setVisible(false);
    _vBar.setVisible(false);
    add(_hBar);
    add(_vBar);
    AdjustmentListener scroller = new AdjustmentListener()
    {
      public void adjustmentValueChanged(AdjustmentEvent e)
      {
        _userScrolled(e.getAdjustable() == _hBar, e.getValue());
      }
    };
    _hBar.addAdjustmentListener(scroller);
    _vBar.addAdjustmentListener(scroller);
    setWheelScrollingEnabled(true);
    if (content != null)
      setContent(content);
  }

  // ---- content -----------------------------------------------------------

  public void setContent(Component content)
  {
    if (content == _content)
      return;
    if (_proxy != null)
    {
      _detach(_proxy, _hBar);
      _detach(_proxy, _vBar);
    }
    _proxy = null;
    _hAttached = false;
    _vAttached = false;
    if (_content != null)
      _viewport.remove(_content);
    _content = content;
    if (content != null)
    {
      _viewport.add(content, "Content");
      if ((content instanceof EwtComponent) &&
          (((EwtComponent)content).isHScrollable() || ((EwtComponent)content).isVScrollable()))
      {
        _proxy = (EwtComponent)content;
        if (_proxy.isHScrollable())
          _hAttached = _attach(_proxy, _hBar);
        if (_proxy.isVScrollable())
          _vAttached = _attach(_proxy, _vBar);
      }
    }
    _x = 0;
    _y = 0;
    invalidate();
    repaint();
  }

  public Component getContent()
  {
    return _content;
  }

  // ---- scroll bars ---------------------------------------------------------

  public void setHDisplayPolicy(int policy)
  {
    _hPolicy = policy;
    invalidate();
    repaint();
  }

  public void setVDisplayPolicy(int policy)
  {
    _vPolicy = policy;
    invalidate();
    repaint();
  }

  public void setHLineIncrement(int increment)
  {
    _hBar.setUnitIncrement(increment);
  }

  public void setVLineIncrement(int increment)
  {
    _vBar.setUnitIncrement(increment);
  }

  /**
   * The page step; 0 (the default) means one viewport.
   */
  public void setHPageIncrement(int increment)
  {
    _hPage = increment;
    _hBar.setBlockIncrement((increment > 0) ? increment : Math.max(1, _viewport.getWidth()));
  }

  public void setVPageIncrement(int increment)
  {
    _vPage = increment;
    _vBar.setBlockIncrement((increment > 0) ? increment : Math.max(1, _viewport.getHeight()));
  }

  /**
   * Listeners hear the scrolling the user does (bars and wheel), not setScrollPosition.
   */
  public void addHAdjustmentListener(AdjustmentListener listener)
  {
    _hBar.addAdjustmentListener(listener);
  }

  public void removeHAdjustmentListener(AdjustmentListener listener)
  {
    _hBar.removeAdjustmentListener(listener);
  }

  public void addVAdjustmentListener(AdjustmentListener listener)
  {
    _vBar.addAdjustmentListener(listener);
  }

  public void removeVAdjustmentListener(AdjustmentListener listener)
  {
    _vBar.removeAdjustmentListener(listener);
  }

  public void setWheelScrollingEnabled(boolean enabled)
  {
    _wheelEnabled = enabled;
    if (enabled)
      enableEvents(AWTEvent.MOUSE_WHEEL_EVENT_MASK);
    else
      disableEvents(AWTEvent.MOUSE_WHEEL_EVENT_MASK);
  }

  // ---- position and sizes --------------------------------------------------

  /**
   * The point of the content shown at the viewport's top left corner.
   */
  public Point getScrollPosition()
  {
    if (_proxy != null)
      return new Point(-_proxy.getCanvasOriginX(), -_proxy.getCanvasOriginY());
    if (_content != null)
      return new Point(-_content.getX(), -_content.getY());
    return new Point(0, 0);
  }

  /**
   * Scrolls so the given point of the content is at the viewport's top left corner, kept within
   * the content.
   */
  public void setScrollPosition(int x, int y)
  {
    _x = x;
    _y = y;
    _applyScroll();
  }

  public void setScrollPosition(Point p)
  {
    setScrollPosition(p.x, p.y);
  }

  public Dimension getViewPortSize()
  {
    return _viewport.getSize();
  }

  public Dimension getContentSize()
  {
    if (_proxy != null)
      return _proxy.getCanvasSize();
    return (_content != null) ? _content.getSize() : new Dimension(0, 0);
  }

  public Dimension getPreferredSize()
  {
    Insets in = getInsets();
    Dimension d = (_content != null) ? _content.getPreferredSize() : new Dimension(0, 0);
    int w = d.width + in.left + in.right;
    int h = d.height + in.top + in.bottom;
    if (_vPolicy == SCROLLBAR_ALWAYS)
      w += _BAR;
    if (_hPolicy == SCROLLBAR_ALWAYS)
      h += _BAR;
    return new Dimension(w, h);
  }

  public Dimension getMinimumSize()
  {
    Insets in = getInsets();
    return new Dimension(in.left + in.right + _BAR * 2, in.top + in.bottom + _BAR * 2);
  }

  public void doLayout()
  {
    if (_viewport == null)
      return;
    Insets in = getInsets();
    int availW = Math.max(0, getWidth() - in.left - in.right);
    int availH = Math.max(0, getHeight() - in.top - in.bottom);

    boolean needH;
    boolean needV;
    if (_proxy != null)
    {
      needH = _needsProxyBar(_hPolicy, _hBar.isVisible(), true);
      needV = _needsProxyBar(_vPolicy, _vBar.isVisible(), false);
      _placeParts(in, availW, availH, needH, needV);
      boolean h2 = _needsProxyBar(_hPolicy, needH, true);
      boolean v2 = _needsProxyBar(_vPolicy, needV, false);
      if ((h2 != needH) || (v2 != needV))
        _placeParts(in, availW, availH, h2, v2);
    }
    else
    {
      Dimension pref = (_content != null) ? _content.getPreferredSize() : new Dimension(0, 0);
      needH = _needsBar(_hPolicy, pref.width, availW);
      needV = _needsBar(_vPolicy, pref.height, availH);
      if (needH && !needV)
        needV = _needsBar(_vPolicy, pref.height, availH - _BAR);
      if (needV && !needH)
        needH = _needsBar(_hPolicy, pref.width, availW - _BAR);
      _placeParts(in, availW, availH, needH, needV);
    }
    _applyScroll();
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    if ((_hBar != null) && _hBar.isVisible() && _vBar.isVisible())
    {
      g.setColor(SystemColor.control);
      g.fillRect(_vBar.getX(), _hBar.getY(), _vBar.getWidth(), _hBar.getHeight());
    }
  }

  protected void processMouseWheelEvent(MouseWheelEvent e)
  {
    if (_wheelEnabled && (_content != null))
    {
      Bar bar = _vBar.isVisible() ? _vBar : (_hBar.isVisible() ? _hBar : null);
      if (bar != null)
      {
        int amount = (e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL)
                       ? e.getUnitsToScroll() * bar.getUnitIncrement()
                       : e.getWheelRotation() * bar.getBlockIncrement();
        bar.userSetValue(bar.getValue() + amount, AdjustmentEvent.TRACK);
        e.consume();
      }
    }
    super.processMouseWheelEvent(e);
  }

  // ---- private -------------------------------------------------------------

  private boolean _needsBar(int policy, int contentSize, int viewSize)
  {
    if (policy == SCROLLBAR_ALWAYS)
      return true;
    if (policy == SCROLLBAR_NEVER)
      return false;
    return contentSize > viewSize;
  }

  private boolean _needsProxyBar(int policy, boolean current, boolean horizontal)
  {
    if (policy == SCROLLBAR_ALWAYS)
      return true;
    if (policy == SCROLLBAR_NEVER)
      return false;
    if (horizontal ? !_proxy.isHScrollable() : !_proxy.isVScrollable())
      return false;
    if (!_proxy.isValid() || (_proxy.getWidth() == 0))
      return current;
    Dimension canvas = _proxy.getCanvasSize();
    Insets in = _proxy.getInsets();
    if (horizontal)
      return canvas.width > _proxy.getWidth() - in.left - in.right;
    return canvas.height > _proxy.getHeight() - in.top - in.bottom;
  }

  private void _placeParts(Insets in, int availW, int availH, boolean needH, boolean needV)
  {
    int vw = Math.max(0, availW - (needV ? _BAR : 0));
    int vh = Math.max(0, availH - (needH ? _BAR : 0));
    _viewport.setBounds(in.left, in.top, vw, vh);
    _hBar.setVisible(needH);
    _vBar.setVisible(needV);
    if (needH)
      _hBar.setBounds(in.left, in.top + vh, vw, _BAR);
    if (needV)
      _vBar.setBounds(in.left + vw, in.top, _BAR, vh);
    _viewport.validate();
  }

  /**
   * Moves the content to the wanted position, kept within range, and sets the bars to match.
   */
  private void _applyScroll()
  {
    if (_content == null)
      return;
    Dimension view = _viewport.getSize();
    if (_proxy != null)
    {
      Dimension canvas = _proxy.getCanvasSize();
      int x = _clamp(_x, canvas.width - view.width);
      int y = _clamp(_y, canvas.height - view.height);
      try
      {
        _proxy.setCanvasOrigin(_proxy.isHScrollable() ? -x : _proxy.getCanvasOriginX(),
                               _proxy.isVScrollable() ? -y : _proxy.getCanvasOriginY());
      }
      catch (ScrollableException e)
      {
      }
      Point p = getScrollPosition();
      if (!_hAttached)
        _hBar.setValues(p.x, view.width, 0, Math.max(canvas.width, view.width));
      if (!_vAttached)
        _vBar.setValues(p.y, view.height, 0, Math.max(canvas.height, view.height));
    }
    else
    {
      Dimension size = _content.getSize();
      int x = _clamp(_x, size.width - view.width);
      int y = _clamp(_y, size.height - view.height);
      if ((_content.getX() != -x) || (_content.getY() != -y))
        _content.setLocation(-x, -y);
      _hBar.setValues(x, view.width, 0, Math.max(size.width, view.width));
      _vBar.setValues(y, view.height, 0, Math.max(size.height, view.height));
    }
    if (_hPage <= 0)
      _hBar.setBlockIncrement(Math.max(1, view.width));
    if (_vPage <= 0)
      _vBar.setBlockIncrement(Math.max(1, view.height));
  }

  private static int _clamp(int value, int max)
  {
    return Math.max(0, Math.min(value, Math.max(0, max)));
  }

  private void _userScrolled(boolean horizontal, int value)
  {
    if (horizontal)
      _x = value;
    else
      _y = value;

    if (_proxy != null)
    {
      try
      {
        if (horizontal)
          _proxy.handleHScroll(value, 0);
        else
          _proxy.handleVScroll(value, 0);
      }
      catch (ScrollableException e)
      {
      }
    }
    else
    {
      _applyScroll();
    }
  }

  private static boolean _attach(EwtComponent c, Adjustable adj)
  {
    try
    {
      if (adj.getOrientation() == Adjustable.HORIZONTAL)
        c.attachHAdjustable(adj);
      else
        c.attachVAdjustable(adj);
      return true;
    }
    catch (ScrollableException e)
    {
      return false;
    }
  }

  private static void _detach(EwtComponent c, Adjustable adj)
  {
    try
    {
      c.detachAdjustable(adj);
    }
    catch (ScrollableException e)
    {
    }
  }

  /**
   * The clipping area holding the content. A layout set on it later still knows which child
   * is the content.
   */
  private class Viewport extends LWComponent
  {
    Viewport()
    {
      super.setLayout(new ViewportLayout());
    }

    public void setLayout(LayoutManager layout)
    {
      super.setLayout(layout);
      if ((layout != null) && (_content != null) && (_content.getParent() == this))
        layout.addLayoutComponent("Content", _content);
    }

    // Unset colours come from the scroll box itself, not through a subclass that reads them
    // from the content (which would ask the viewport again).
    public Color getBackground()
    {
      return isBackgroundSet() ? super.getBackground() : _getOwnBackground();
    }

    public Color getForeground()
    {
      return isForegroundSet() ? super.getForeground() : _getOwnForeground();
    }
  }

  private Color _getOwnBackground()
  {
    return super.getBackground();
  }

  private Color _getOwnForeground()
  {
    return super.getForeground();
  }

  /**
   * Sizes the content to at least the viewport (exactly the viewport for a scrollable
   * EwtComponent); the scroll box places it.
   */
  private class ViewportLayout implements LayoutManager
  {
    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
      return (_content != null) ? _content.getPreferredSize() : new Dimension(0, 0);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
      return (_content != null) ? _content.getMinimumSize() : new Dimension(0, 0);
    }

    public void layoutContainer(Container parent)
    {
      if ((_content == null) || (_content.getParent() != parent))
        return;
      Dimension view = parent.getSize();
      if (_proxy != null)
      {
        _content.setSize(view);
      }
      else
      {
        Dimension pref = _content.getPreferredSize();
        _content.setSize(Math.max(pref.width, view.width), Math.max(pref.height, view.height));
      }
    }
  }

  /**
   * A lightweight scroll bar: arrow buttons, a track and a thumb. Values set by code fire no
   * event; the user's changes fire AdjustmentEvents.
   */
  private class Bar extends Component implements Adjustable, ActionListener
  {
    Bar(int orientation)
    {
      _orientation = orientation;
      setFocusable(false);
      enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    public int getOrientation()
    {
      return _orientation;
    }

    public void setUnitIncrement(int u)
    {
      _unit = Math.max(1, u);
    }

    public int getUnitIncrement()
    {
      return _unit;
    }

    public void setBlockIncrement(int b)
    {
      _block = Math.max(1, b);
    }

    public int getBlockIncrement()
    {
      return _block;
    }

    public void setMinimum(int min)
    {
      setValues(_value, _visible, min, _max);
    }

    public int getMinimum()
    {
      return _min;
    }

    public void setMaximum(int max)
    {
      setValues(_value, _visible, _min, max);
    }

    public int getMaximum()
    {
      return _max;
    }

    public void setVisibleAmount(int v)
    {
      setValues(_value, v, _min, _max);
    }

    public int getVisibleAmount()
    {
      return _visible;
    }

    public void setValue(int v)
    {
      setValues(v, _visible, _min, _max);
    }

    public int getValue()
    {
      return _value;
    }

    public synchronized void addAdjustmentListener(AdjustmentListener l)
    {
      _listener = AWTEventMulticaster.add(_listener, l);
    }

    public synchronized void removeAdjustmentListener(AdjustmentListener l)
    {
      _listener = AWTEventMulticaster.remove(_listener, l);
    }

    void setValues(int value, int visible, int min, int max)
    {
      max = Math.max(min, max);
      visible = Math.max(0, Math.min(visible, max - min));
      value = Math.max(min, Math.min(value, max - visible));
      if ((value != _value) || (visible != _visible) || (min != _min) || (max != _max))
      {
        _value = value;
        _visible = visible;
        _min = min;
        _max = max;
        repaint();
      }
    }

    void userSetValue(int value, int type)
    {
      int old = _value;
      setValues(value, _visible, _min, _max);
      if (_value == old)
        return;
      AdjustmentListener l = _listener;
      if (l != null)
        l.adjustmentValueChanged(new AdjustmentEvent(this,
                                                     AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                                                     type, _value));
    }

    public void paint(Graphics g)
    {
      int w = getWidth();
      int h = getHeight();
      g.setColor(SystemColor.scrollbar);
      g.fillRect(0, 0, w, h);
      int len = _length();
      int arrow = _arrowSize();
      _paintArrow(g, 0, arrow, true);
      _paintArrow(g, len - arrow, arrow, false);
      if (_max - _min > _visible)
      {
        int[] thumb = _thumb();
        g.setColor(SystemColor.control);
        if (_orientation == HORIZONTAL)
          g.fill3DRect(thumb[0], 0, thumb[1], h, true);
        else
          g.fill3DRect(0, thumb[0], w, thumb[1], true);
      }
    }

    public void actionPerformed(ActionEvent e)
    {
      _step();
    }

    protected void processMouseEvent(MouseEvent e)
    {
      if (e.getID() == MouseEvent.MOUSE_PRESSED)
      {
        int pos = _pos(e);
        int arrow = _arrowSize();
        int[] thumb = _thumb();
        _drag = -1;
        if (pos < arrow)
          _startRepeat(-_unit, AdjustmentEvent.UNIT_DECREMENT);
        else if (pos >= _length() - arrow)
          _startRepeat(_unit, AdjustmentEvent.UNIT_INCREMENT);
        else if (_max - _min <= _visible)
          ;
        else if (pos < thumb[0])
          _startRepeat(-_block, AdjustmentEvent.BLOCK_DECREMENT);
        else if (pos >= thumb[0] + thumb[1])
          _startRepeat(_block, AdjustmentEvent.BLOCK_INCREMENT);
        else
          _drag = pos - thumb[0];
      }
      else if (e.getID() == MouseEvent.MOUSE_RELEASED)
      {
        _stopRepeat();
        _drag = -1;
      }
      super.processMouseEvent(e);
    }

    protected void processMouseMotionEvent(MouseEvent e)
    {
      if ((e.getID() == MouseEvent.MOUSE_DRAGGED) && (_drag >= 0))
      {
        int[] thumb = _thumb();
        int track = _length() - 2 * _arrowSize() - thumb[1];
        if (track > 0)
        {
          int offset = _pos(e) - _drag - _arrowSize();
          long range = _max - _min - _visible;
          userSetValue(_min + (int)(range * offset / track), AdjustmentEvent.TRACK);
        }
      }
      super.processMouseMotionEvent(e);
    }

    private void _startRepeat(int step, int type)
    {
      _repeatStep = step;
      _repeatType = type;
      _step();
      if (_timer == null)
      {
        _timer = new Timer(50, this);
        _timer.setInitialDelay(300);
      }
      _timer.restart();
    }

    private void _stopRepeat()
    {
      if (_timer != null)
        _timer.stop();
    }

    private void _step()
    {
      userSetValue(_value + _repeatStep, _repeatType);
    }

    private int _pos(MouseEvent e)
    {
      return (_orientation == HORIZONTAL) ? e.getX() : e.getY();
    }

    private int _length()
    {
      return (_orientation == HORIZONTAL) ? getWidth() : getHeight();
    }

    private int _arrowSize()
    {
      return Math.min(_BAR, _length() / 2);
    }

    /**
     * Start and length of the thumb along the bar.
     */
    private int[] _thumb()
    {
      int arrow = _arrowSize();
      int track = Math.max(0, _length() - 2 * arrow);
      int range = Math.max(1, _max - _min);
      int len = Math.max(Math.min(8, track), (int)((long)track * _visible / range));
      int free = track - len;
      int span = _max - _min - _visible;
      int start = arrow + ((span > 0) ? (int)((long)free * (_value - _min) / span) : 0);
      return new int[] { start, len };
    }

    private void _paintArrow(Graphics g, int start, int size, boolean back)
    {
      boolean horizontal = (_orientation == HORIZONTAL);
      int x = horizontal ? start : 0;
      int y = horizontal ? 0 : start;
      int w = horizontal ? size : getWidth();
      int h = horizontal ? getHeight() : size;
      g.setColor(SystemColor.control);
      g.fill3DRect(x, y, w, h, true);
      g.setColor(isEnabled() ? SystemColor.controlText : SystemColor.controlShadow);
      int cx = x + w / 2;
      int cy = y + h / 2;
      for (int i = 0; i < 4; i++)
      {
        int d = back ? i : 3 - i;
        if (horizontal)
          g.drawLine(cx - 2 + i, cy - d, cx - 2 + i, cy + d);
        else
          g.drawLine(cx - d, cy - 2 + i, cx + d, cy - 2 + i);
      }
    }

    private final int _orientation;
    private int _min;
    private int _max;
    private int _visible;
    private int _value;
    private int _unit = 1;
    private int _block = 10;
    private int _drag = -1;
    private int _repeatStep;
    private int _repeatType;
    private Timer _timer;
    private transient AdjustmentListener _listener;
  }

  private static final int _BAR = 16;

  private final Viewport _viewport;
  private final Bar _hBar;
  private final Bar _vBar;
  private Component _content;
  private EwtComponent _proxy;
  private boolean _hAttached;
  private boolean _vAttached;
  private int _hPolicy;
  private int _vPolicy;
  private int _hPage;
  private int _vPage;
  private int _x;
  private int _y;
  private boolean _wheelEnabled;
}
