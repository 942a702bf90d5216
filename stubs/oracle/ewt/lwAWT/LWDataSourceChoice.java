/*
 * Stand-in for oracle.ewt.lwAWT.LWDataSourceChoice, outside code that no package registry serves:
 * a lightweight AWT drop-down choice over the items of a OneDDataSource, with keyboard
 * type-ahead, telling its ItemListeners when the user selects an item.
 */
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;

public class LWDataSourceChoice extends LWComponent
  implements ItemSelectable, OneDDataSourceListener
{
  private static final int _ARROW_WIDTH = 16;
  private static final int _MARGIN = 3;
  private static final int _MAX_ROWS = 8;

  // Keys typed within this many milliseconds of each other make one prefix to search for.
  private static long _sTypeAheadDelay = 1000;

  private OneDDataSource _dataSource;
  private int _selected = -1;
  private transient ItemListener _itemListener;

  private String _typed = "";
  private long _lastKeyTime;

  private transient DropDown _dropDown;

  public LWDataSourceChoice(OneDDataSource dataSource)
  {
    _dataSource = dataSource;
    dataSource.addDataSourceListener(this);
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
  }

  /**
   * Sets how long, in milliseconds, the keys typed into any choice keep adding to the prefix it
   * searches for; after a longer pause a key starts a new prefix. 0 makes every key a new prefix.
   */
  public static void setDefaultTypeAheadDelay(long delay)
  {
    _sTypeAheadDelay = delay;
  }

  public int getItemCount()
  {
    return _dataSource.getItemCount();
  }

  /**
   * The text shown for the item at the index.
   */
  public String getItem(int index)
  {
    Object data = _dataSource.getData(index);
    return (data == null) ? "" : data.toString();
  }

  public int getSelectedIndex()
  {
    return _selected;
  }

  public String getSelectedItem()
  {
    return (_selected < 0) ? null : getItem(_selected);
  }

  public Object[] getSelectedObjects()
  {
    return (_selected < 0) ? null : new Object[] { getItem(_selected) };
  }

  /**
   * Selects the item at the index, or nothing for -1, without telling the ItemListeners.
   */
  public void select(int index)
  {
    if (index < -1 || index >= getItemCount())
      throw new IllegalArgumentException("illegal choice index " + index);
    if (index != _selected)
    {
      _selected = index;
      repaint();
      if (_dropDown != null)
        _dropDown.showRow(index);
    }
  }

  public synchronized void addItemListener(ItemListener l)
  {
    _itemListener = AWTEventMulticaster.add(_itemListener, l);
  }

  public synchronized void removeItemListener(ItemListener l)
  {
    _itemListener = AWTEventMulticaster.remove(_itemListener, l);
  }

  public boolean isDropDownVisible()
  {
    return _dropDown != null;
  }

  // ---- OneDDataSourceListener: keep the selection on the same item ----

  public void itemsAdded(OneDDataSourceEvent e)
  {
    if (_selected >= e.getIndex())
      _selected += e.getCount();
    _itemsChanged();
  }

  public void itemsRemoved(OneDDataSourceEvent e)
  {
    if (_selected >= e.getIndex() + e.getCount())
      _selected -= e.getCount();
    else if (_selected >= e.getIndex())
      _selected = -1;
    _itemsChanged();
  }

  public void invalidateItems(OneDDataSourceEvent e)
  {
    _itemsChanged();
  }

  public Dimension getPreferredSize()
  {
    FontMetrics fm = getFontMetrics(getChoiceFont());
    int w = 0;
    int count = getItemCount();
    for (int i = 0; i < count; i++)
      w = Math.max(w, fm.stringWidth(getItem(i)));
    w = Math.max(w, 4 * fm.charWidth('m'));
    return convertInnerToOuterSize(w + 2 * _MARGIN + 4 + _ARROW_WIDTH,
                                   fm.getHeight() + 2 * _MARGIN);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  /**
   * Paints a sunken well with the selected item and the drop-down button.
   */
  public void paintInterior(Graphics g)
  {
    Dimension size = getInnerSize();
    int w = size.width;
    int h = size.height;
    Rectangle arrow = getArrowBounds();

    if (getFill() == null)
    {
      g.setColor(isEnabled() ? _wellColor() : SystemColor.control);
      g.fillRect(0, 0, w, h);
    }
    int vx = (arrow.x > 2) ? 2 : arrow.x + arrow.width;
    paintValue(g, new Rectangle(vx, 2, w - 4 - arrow.width, h - 4));
    _paintArrowButton(g, arrow);

    g.setColor(SystemColor.controlShadow);
    g.drawLine(0, 0, w - 1, 0);
    g.drawLine(0, 0, 0, h - 1);
    g.setColor(SystemColor.controlDkShadow);
    g.drawLine(1, 1, w - 2, 1);
    g.drawLine(1, 1, 1, h - 2);
    g.setColor(SystemColor.controlLtHighlight);
    g.drawLine(0, h - 1, w - 1, h - 1);
    g.drawLine(w - 1, 0, w - 1, h - 1);
  }

  /**
   * Paints the selected item in the given area, highlighted while the choice has the focus.
   */
  protected void paintValue(Graphics g, Rectangle r)
  {
    if (r.width <= 0 || r.height <= 0)
      return;
    boolean focused = hasFocus() && isEnabled();
    if (focused)
    {
      g.setColor(SystemColor.textHighlight);
      g.fillRect(r.x + 1, r.y + 1, r.width - 2, r.height - 2);
    }
    String text = getSelectedItem();
    if (text == null)
      return;
    Font font = getChoiceFont();
    FontMetrics fm = g.getFontMetrics(font);
    g.setFont(font);
    if (!isEnabled())
      g.setColor(SystemColor.textInactiveText);
    else if (focused)
      g.setColor(SystemColor.textHighlightText);
    else
      g.setColor(getPaintContext().getPaintForeground());
    int x = (getActualReadingDirection() != 2)
      ? r.x + _MARGIN : r.x + r.width - _MARGIN - fm.stringWidth(text);
    int y = r.y + (r.height - fm.getHeight()) / 2 + fm.getAscent();
    Graphics cg = g.create(r.x, r.y, r.width, r.height);
    try
    {
      cg.setFont(font);
      cg.setColor(g.getColor());
      cg.drawString(text, x - r.x, y - r.y);
    }
    finally
    {
      cg.dispose();
    }
  }

  /**
   * The area of the drop-down button, in the interior: the right end, or the left end when reading
   * right to left.
   */
  protected Rectangle getArrowBounds()
  {
    Dimension size = getInnerSize();
    int w = Math.min(_ARROW_WIDTH, Math.max(0, size.width - 4));
    int x = (getActualReadingDirection() != 2) ? size.width - 2 - w : 2;
    return new Rectangle(x, 2, w, Math.max(0, size.height - 4));
  }

  /**
   * Whether the drop-down may open now; it opens whenever the choice is enabled.
   */
  protected boolean allowDropDown()
  {
    return true;
  }

  /**
   * Shows the list of items below the choice (above it when there is no room below), or hides it.
   */
  protected void setDropDownVisible(boolean visible)
  {
    if (visible)
    {
      if (_dropDown == null)
      {
        Window owner = _getWindow();
        if (owner == null || !isShowing())
          return;
        _dropDown = new DropDown(owner);
        _dropDown.open();
      }
    }
    else if (_dropDown != null)
    {
      DropDown d = _dropDown;
      _dropDown = null;
      d.close();
    }
    repaint();
  }

  protected void processItemEvent(ItemEvent e)
  {
    ItemListener l = _itemListener;
    if (l != null)
      l.itemStateChanged(e);
  }

  /**
   * Selects the item as the user does: the ItemListeners are told when the selection changes.
   */
  protected void selectByUser(int index)
  {
    if (index < 0 || index >= getItemCount() || index == getSelectedIndex())
      return;
    select(index);
    processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getItem(index),
                                   ItemEvent.SELECTED));
  }

  /**
   * The keys that work the list, for the choice or for a text field in it: Up and Down step
   * through the items, Alt+Down or F4 opens and closes the drop-down, and Enter or Escape close an
   * open drop-down. Returns true when the key was used.
   */
  protected boolean processListKey(KeyEvent e)
  {
    if (e.getID() != KeyEvent.KEY_PRESSED || !isEnabled())
      return false;
    switch (e.getKeyCode())
    {
      case KeyEvent.VK_DOWN:
        if (e.isAltDown())
        {
          _toggleDropDown();
          return true;
        }
        // fall through
      case KeyEvent.VK_KP_DOWN:
        selectByUser(Math.min(getItemCount() - 1, getSelectedIndex() + 1));
        return true;

      case KeyEvent.VK_UP:
      case KeyEvent.VK_KP_UP:
        if (getSelectedIndex() > 0)
          selectByUser(getSelectedIndex() - 1);
        return true;

      case KeyEvent.VK_F4:
        _toggleDropDown();
        return true;

      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_ESCAPE:
        if (isDropDownVisible())
        {
          setDropDownVisible(false);
          return true;
        }
        return false;
    }
    return false;
  }

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if (e.isConsumed() || !isEnabled())
      return;
    if (e.getID() == MouseEvent.MOUSE_PRESSED &&
        (e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0)
    {
      if (!hasFocus())
        requestFocus();
      _toggleDropDown();
    }
  }

  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);
    if (e.isConsumed() || !isEnabled())
      return;
    if (processListKey(e) || _processMoveKey(e))
    {
      e.consume();
    }
    else if (e.getID() == KeyEvent.KEY_TYPED)
    {
      char c = e.getKeyChar();
      if (c != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(c) &&
          (e.getModifiers() & (KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK | KeyEvent.META_MASK)) == 0)
      {
        _typeAhead(c, e.getWhen());
        e.consume();
      }
    }
  }

  protected void processFocusEvent(FocusEvent e)
  {
    super.processFocusEvent(e);
    if (e.getID() == FocusEvent.FOCUS_LOST && isDropDownVisible())
      setDropDownVisible(false);
    repaint();
  }

  public void removeNotify()
  {
    if (isDropDownVisible())
      setDropDownVisible(false);
    super.removeNotify();
  }

  protected Font getChoiceFont()
  {
    Font f = getFont();
    return (f != null) ? f : DEFAULT_FONT;
  }

  /**
   * Left and Right step through the items too, Home and End go to the ends.
   */
  private boolean _processMoveKey(KeyEvent e)
  {
    if (e.getID() != KeyEvent.KEY_PRESSED)
      return false;
    int sel = getSelectedIndex();
    switch (e.getKeyCode())
    {
      case KeyEvent.VK_LEFT:
      case KeyEvent.VK_KP_LEFT:
        if (sel > 0)
          selectByUser(sel - 1);
        return true;
      case KeyEvent.VK_RIGHT:
      case KeyEvent.VK_KP_RIGHT:
        selectByUser(Math.min(getItemCount() - 1, sel + 1));
        return true;
      case KeyEvent.VK_HOME:
        selectByUser(0);
        return true;
      case KeyEvent.VK_END:
        selectByUser(getItemCount() - 1);
        return true;
    }
    return false;
  }

  /**
   * Selects the next item that starts with the keys typed so far. A key typed after the delay
   * starts a new prefix; repeating one letter steps through the items that start with it.
   */
  private void _typeAhead(char c, long when)
  {
    int count = getItemCount();
    if (count == 0)
      return;
    if (when - _lastKeyTime > _sTypeAheadDelay)
      _typed = "";
    _lastKeyTime = when;
    _typed = _typed + c;

    boolean sameLetter = true;
    for (int i = 0; i < _typed.length(); i++)
      sameLetter &= (Character.toLowerCase(_typed.charAt(i)) == Character.toLowerCase(c));
    String search = sameLetter ? String.valueOf(c) : _typed;

    // A single letter searches from the item after the selection; a longer prefix first tries the
    // selected item itself, which may already match it.
    int sel = getSelectedIndex();
    int start = (search.length() == 1) ? sel + 1 : Math.max(sel, 0);
    for (int i = 0; i < count; i++)
    {
      int index = (start + i) % count;
      if (getItem(index).regionMatches(true, 0, search, 0, search.length()))
      {
        selectByUser(index);
        return;
      }
    }
  }

  private void _toggleDropDown()
  {
    if (isDropDownVisible())
      setDropDownVisible(false);
    else if (allowDropDown())
      setDropDownVisible(true);
  }

  private void _itemsChanged()
  {
    invalidate();
    repaint();
    if (_dropDown != null)
      _dropDown.itemsChanged();
  }

  private Window _getWindow()
  {
    Component c = this;
    while (c != null && !(c instanceof Window))
      c = c.getParent();
    return (Window)c;
  }

  private Color _wellColor()
  {
    return isBackgroundSet() ? getBackground() : SystemColor.text;
  }

  private void _paintArrowButton(Graphics g, Rectangle r)
  {
    if (r.width <= 0 || r.height <= 0)
      return;
    boolean down = isDropDownVisible();
    g.setColor(SystemColor.control);
    g.fillRect(r.x, r.y, r.width, r.height);
    g.setColor(down ? SystemColor.controlShadow : SystemColor.controlLtHighlight);
    g.drawLine(r.x, r.y, r.x + r.width - 1, r.y);
    g.drawLine(r.x, r.y, r.x, r.y + r.height - 1);
    g.setColor(down ? SystemColor.controlLtHighlight : SystemColor.controlDkShadow);
    g.drawLine(r.x, r.y + r.height - 1, r.x + r.width - 1, r.y + r.height - 1);
    g.drawLine(r.x + r.width - 1, r.y, r.x + r.width - 1, r.y + r.height - 1);

    g.setColor(isEnabled() ? SystemColor.controlText : SystemColor.controlShadow);
    int cx = r.x + r.width / 2 + (down ? 1 : 0);
    int cy = r.y + r.height / 2 - 1 + (down ? 1 : 0);
    for (int i = 0; i < 4; i++)
      g.drawLine(cx - 3 + i, cy + i - 1, cx + 3 - i, cy + i - 1);
  }

  /**
   * The open list: a window without focus of its own below the choice, painting the items with
   * the row under the mouse highlighted, and a scrollbar when there are more items than fit.
   */
  private class DropDown extends Window implements AdjustmentListener, AWTEventListener
  {
    private LWScrollbar _bar = new LWScrollbar(LWScrollbar.VERTICAL);
    private int _top;
    private int _rows;
    private int _rowHeight;
    private int _hover;

    DropDown(Window owner)
    {
      super(owner);
      setFocusableWindowState(false);
      setLayout(null);
      setBackground(SystemColor.text);
      setFont(getChoiceFont());
      _bar.addAdjustmentListener(this);
      add(_bar);
      enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK |
                   AWTEvent.MOUSE_WHEEL_EVENT_MASK);
    }

    void open()
    {
      _hover = getSelectedIndex();
      _layoutList();
      _showRowAtTop(_hover);
      Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.MOUSE_EVENT_MASK);
      setVisible(true);
    }

    void close()
    {
      Toolkit.getDefaultToolkit().removeAWTEventListener(this);
      setVisible(false);
      dispose();
    }

    void itemsChanged()
    {
      _layoutList();
      repaint();
    }

    /**
     * Highlights the row and scrolls it into view.
     */
    void showRow(int index)
    {
      _hover = index;
      if (index >= 0)
      {
        if (index < _top)
          _setTop(index);
        else if (index >= _top + _rows)
          _setTop(index - _rows + 1);
      }
      repaint();
    }

    public void adjustmentValueChanged(AdjustmentEvent e)
    {
      _top = e.getValue();
      repaint();
    }

    /**
     * A press anywhere outside the list and the choice closes the list.
     */
    public void eventDispatched(AWTEvent e)
    {
      if (e.getID() != MouseEvent.MOUSE_PRESSED)
        return;
      Component c = ((MouseEvent)e).getComponent();
      for (; c != null; c = c.getParent())
      {
        if (c == this || c == LWDataSourceChoice.this)
          return;
      }
      if (_dropDown == this)
        setDropDownVisible(false);
    }

    public void paint(Graphics g)
    {
      int w = getWidth() - (_bar.isVisible() ? _bar.getWidth() : 0);
      g.setColor(SystemColor.text);
      g.fillRect(0, 0, getWidth(), getHeight());
      Font font = getChoiceFont();
      FontMetrics fm = g.getFontMetrics(font);
      g.setFont(font);
      int count = getItemCount();
      Color fg = LWDataSourceChoice.this.getPaintContext().getPaintForeground();
      boolean ltr = getActualReadingDirection() != 2;
      for (int r = 0; r < _rows && _top + r < count; r++)
      {
        int index = _top + r;
        int y = 1 + r * _rowHeight;
        if (index == _hover)
        {
          g.setColor(SystemColor.textHighlight);
          g.fillRect(1, y, w - 2, _rowHeight);
          g.setColor(SystemColor.textHighlightText);
        }
        else
        {
          g.setColor(fg);
        }
        String text = getItem(index);
        int x = ltr ? 1 + _MARGIN : w - 1 - _MARGIN - fm.stringWidth(text);
        g.drawString(text, x, y + (_rowHeight - fm.getHeight()) / 2 + fm.getAscent());
      }
      g.setColor(SystemColor.windowBorder);
      g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
      super.paint(g);
    }

    protected void processMouseEvent(MouseEvent e)
    {
      super.processMouseEvent(e);
      if (e.getID() == MouseEvent.MOUSE_RELEASED)
      {
        int index = _rowAt(e.getY());
        if (index >= 0 && e.getX() < getWidth() - (_bar.isVisible() ? _bar.getWidth() : 0))
        {
          selectByUser(index);
          if (_dropDown == this)
            setDropDownVisible(false);
        }
      }
    }

    protected void processMouseMotionEvent(MouseEvent e)
    {
      super.processMouseMotionEvent(e);
      int index = _rowAt(e.getY());
      if (index >= 0 && index != _hover)
      {
        _hover = index;
        repaint();
      }
    }

    protected void processMouseWheelEvent(MouseWheelEvent e)
    {
      super.processMouseWheelEvent(e);
      _setTop(_top + 3 * e.getWheelRotation());
    }

    private int _rowAt(int y)
    {
      if (_rowHeight <= 0)
        return -1;
      int index = _top + (y - 1) / _rowHeight;
      return (y >= 1 && index < getItemCount()) ? index : -1;
    }

    private void _showRowAtTop(int index)
    {
      _setTop(Math.max(0, index));
    }

    private void _setTop(int top)
    {
      int count = getItemCount();
      top = Math.max(0, Math.min(top, count - _rows));
      _top = top;
      _bar.setValues(top, _rows, 0, Math.max(count, 1));
      repaint();
    }

    /**
     * Sizes the list to the rows it shows and places it below the choice, or above it when the
     * screen has no room below.
     */
    private void _layoutList()
    {
      FontMetrics fm = getFontMetrics(getChoiceFont());
      _rowHeight = fm.getHeight() + 2;
      int count = getItemCount();
      _rows = Math.max(1, Math.min(count, _MAX_ROWS));
      boolean scroll = count > _rows;

      int width = LWDataSourceChoice.this.getWidth();
      for (int i = 0; i < count; i++)
        width = Math.max(width, fm.stringWidth(getItem(i)) + 2 * _MARGIN + 2 +
                                (scroll ? _ARROW_WIDTH : 0));
      int height = _rows * _rowHeight + 2;

      Point p = LWDataSourceChoice.this.getLocationOnScreen();
      int y = p.y + LWDataSourceChoice.this.getHeight();
      GraphicsConfiguration gc = LWDataSourceChoice.this.getGraphicsConfiguration();
      Rectangle screen = (gc != null) ? gc.getBounds()
                                      : new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
      if (y + height > screen.y + screen.height && p.y - height >= screen.y)
        y = p.y - height;
      int x = p.x;
      if (getActualReadingDirection() == 2)
        x = p.x + LWDataSourceChoice.this.getWidth() - width;
      setBounds(x, y, width, height);

      _bar.setVisible(scroll);
      _bar.setBounds(width - 1 - _ARROW_WIDTH, 1, _ARROW_WIDTH, height - 2);
      _setTop(_top);
    }
  }
}
