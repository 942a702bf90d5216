/*
 * Stand-in for oracle.ewt.lwAWT.LWList, outside code that no package registry serves:
 * a lightweight AWT list of strings with a scrollbar, single or multiple selection, telling its
 * ItemListeners of selections and its ActionListeners of double clicks and Enter.
 */
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.ItemSelectable;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Vector;

/**
 * As in java.awt.List, remove(int) and removeAll() work on the items, not on child components,
 * and the item of an ItemEvent is the Integer index of the row.
 */
public class LWList extends LWComponent implements ItemSelectable, AdjustmentListener
{
  private static final int _BORDER = 2;
  private static final int _MARGIN = 3;
  private static final int _DEFAULT_ROWS = 4;

  private Vector _items = new Vector();
  private boolean _multipleMode;
  private int _top;
  private int _lead = -1;
  private LWScrollbar _bar = new LWScrollbar(LWScrollbar.VERTICAL);
  private transient ItemListener _itemListener;
  private transient ActionListener _actionListener;

  public LWList()
  {
    _bar.addAdjustmentListener(this);
    _bar.setVisible(false);
    add(_bar);
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK |
                 AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
  }

  public int getItemCount()
  {
    return _items.size();
  }

  public String getItem(int index)
  {
    return ((Item)_items.elementAt(index)).text;
  }

  /**
   * Inserts the item before the index; -1 or an index past the end appends it.
   */
  public void add(String item, int index)
  {
    if (index < 0 || index > _items.size())
      index = _items.size();
    _items.insertElementAt(new Item(item), index);
    if (_lead >= index)
      _lead++;
    _itemsChanged();
  }

  public void remove(int index)
  {
    _items.removeElementAt(index);
    if (_lead > index || _lead >= _items.size())
      _lead--;
    _itemsChanged();
  }

  public void removeAll()
  {
    _items.removeAllElements();
    _lead = -1;
    _top = 0;
    _itemsChanged();
  }

  public boolean isMultipleMode()
  {
    return _multipleMode;
  }

  /**
   * In multiple mode a click adds or removes one row; otherwise selecting a row deselects the
   * others. Leaving multiple mode keeps only the lead row selected.
   */
  public void setMultipleMode(boolean multiple)
  {
    if (multiple == _multipleMode)
      return;
    _multipleMode = multiple;
    if (!multiple)
    {
      for (int i = 0; i < _items.size(); i++)
      {
        if (i != _lead)
          ((Item)_items.elementAt(i)).selected = false;
      }
    }
    repaint();
  }

  public boolean isIndexSelected(int index)
  {
    return ((Item)_items.elementAt(index)).selected;
  }

  /**
   * The selected row, or -1 when none or more than one is selected.
   */
  public int getSelectedIndex()
  {
    int[] sel = getSelectedIndexes();
    return (sel.length == 1) ? sel[0] : -1;
  }

  public int[] getSelectedIndexes()
  {
    int n = 0;
    for (int i = 0; i < _items.size(); i++)
    {
      if (isIndexSelected(i))
        n++;
    }
    int[] sel = new int[n];
    n = 0;
    for (int i = 0; i < _items.size(); i++)
    {
      if (isIndexSelected(i))
        sel[n++] = i;
    }
    return sel;
  }

  public String getSelectedItem()
  {
    int index = getSelectedIndex();
    return (index < 0) ? null : getItem(index);
  }

  public Object[] getSelectedObjects()
  {
    int[] sel = getSelectedIndexes();
    Object[] items = new Object[sel.length];
    for (int i = 0; i < sel.length; i++)
      items[i] = getItem(sel[i]);
    return items;
  }

  /**
   * Selects the row (and, unless in multiple mode, deselects the others) without telling the
   * ItemListeners.
   */
  public void select(int index)
  {
    if (!_multipleMode)
    {
      for (int i = 0; i < _items.size(); i++)
        ((Item)_items.elementAt(i)).selected = false;
    }
    ((Item)_items.elementAt(index)).selected = true;
    _lead = index;
    repaint();
  }

  public void deselect(int index)
  {
    ((Item)_items.elementAt(index)).selected = false;
    repaint();
  }

  /**
   * Scrolls the list so that the row shows.
   */
  public void makeVisible(int index)
  {
    int rows = _visibleRows();
    if (index < _top)
      _setTop(index);
    else if (index >= _top + rows)
      _setTop(index - rows + 1);
  }

  public synchronized void addItemListener(ItemListener l)
  {
    _itemListener = AWTEventMulticaster.add(_itemListener, l);
  }

  public synchronized void removeItemListener(ItemListener l)
  {
    _itemListener = AWTEventMulticaster.remove(_itemListener, l);
  }

  public synchronized void addActionListener(ActionListener l)
  {
    _actionListener = AWTEventMulticaster.add(_actionListener, l);
  }

  public synchronized void removeActionListener(ActionListener l)
  {
    _actionListener = AWTEventMulticaster.remove(_actionListener, l);
  }

  public void adjustmentValueChanged(AdjustmentEvent e)
  {
    _top = e.getValue();
    repaint();
  }

  public Dimension getPreferredSize()
  {
    FontMetrics fm = getFontMetrics(_font());
    int w = 8 * fm.charWidth('m');
    for (int i = 0; i < _items.size(); i++)
      w = Math.max(w, fm.stringWidth(getItem(i)));
    int rows = Math.max(_DEFAULT_ROWS, Math.min(_items.size(), 2 * _DEFAULT_ROWS));
    return convertInnerToOuterSize(w + 2 * (_BORDER + _MARGIN) + _bar.getPreferredSize().width,
                                   rows * _rowHeight() + 2 * _BORDER);
  }

  public Dimension getMinimumSize()
  {
    FontMetrics fm = getFontMetrics(_font());
    return convertInnerToOuterSize(4 * fm.charWidth('m') + 2 * _BORDER,
                                   _rowHeight() + 2 * _BORDER);
  }

  /**
   * The scrollbar runs down the trailing side of the interior, shown only when the rows do not
   * all fit.
   */
  public void doLayout()
  {
    Rectangle inner = getInnerBounds();
    boolean scroll = _items.size() > _visibleRows();
    int bw = _bar.getPreferredSize().width;
    int x = (getActualReadingDirection() != 2) ? inner.x + inner.width - _BORDER - bw
                                               : inner.x + _BORDER;
    _bar.setBounds(x, inner.y + _BORDER, bw, Math.max(0, inner.height - 2 * _BORDER));
    _bar.setVisible(scroll);
    _setTop(_top);
  }

  /**
   * Paints a sunken well with the rows that show, the selected ones highlighted and the lead row
   * framed while the list has the focus.
   */
  public void paintInterior(Graphics g)
  {
    Dimension size = getInnerSize();
    int w = size.width;
    int h = size.height;
    if (getFill() == null)
    {
      g.setColor(isEnabled() ? _wellColor() : SystemColor.control);
      g.fillRect(0, 0, w, h);
    }

    boolean ltr = getActualReadingDirection() != 2;
    int rowWidth = _rowWidth();
    int left = (ltr || !_bar.isVisible()) ? 0 : _bar.getWidth();
    Font font = _font();
    FontMetrics fm = g.getFontMetrics(font);
    int rh = _rowHeight();
    Graphics cg = g.create(_BORDER, _BORDER, w - 2 * _BORDER, h - 2 * _BORDER);
    try
    {
      cg.setFont(font);
      Color fg = getPaintContext().getPaintForeground();
      int rows = _visibleRows() + 1;
      for (int r = 0; r < rows && _top + r < _items.size(); r++)
      {
        int index = _top + r;
        int y = r * rh;
        String text = getItem(index);
        if (isIndexSelected(index))
        {
          cg.setColor(isEnabled() ? SystemColor.textHighlight : SystemColor.controlShadow);
          cg.fillRect(left, y, rowWidth, rh);
          cg.setColor(SystemColor.textHighlightText);
        }
        else
        {
          cg.setColor(isEnabled() ? fg : SystemColor.textInactiveText);
        }
        int tx = ltr ? left + _MARGIN : left + rowWidth - _MARGIN - fm.stringWidth(text);
        cg.drawString(text, tx, y + (rh - fm.getHeight()) / 2 + fm.getAscent());
        if (index == _lead && hasFocus())
        {
          cg.setColor(SystemColor.controlDkShadow);
          _drawDottedRect(cg, left, y, rowWidth - 1, rh - 1);
        }
      }
    }
    finally
    {
      cg.dispose();
    }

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

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if (e.isConsumed() || !isEnabled() || e.getID() != MouseEvent.MOUSE_PRESSED ||
        (e.getModifiers() & MouseEvent.BUTTON1_MASK) == 0)
      return;
    if (!hasFocus())
      requestFocus();
    int index = _rowAt(e.getY());
    if (index < 0)
      return;
    if (e.getClickCount() == 2)
    {
      _fireAction(index, e.getModifiers());
    }
    else if (_multipleMode)
    {
      _toggleByUser(index);
    }
    else
    {
      _selectByUser(index);
    }
  }

  protected void processMouseWheelEvent(MouseWheelEvent e)
  {
    super.processMouseWheelEvent(e);
    if (!e.isConsumed())
    {
      _setTop(_top + 3 * e.getWheelRotation());
      e.consume();
    }
  }

  /**
   * Up, Down, Page Up, Page Down, Home and End move the lead row (selecting it unless in multiple
   * mode), Space selects or deselects the lead row in multiple mode, and Enter fires the action.
   */
  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);
    if (e.isConsumed() || !isEnabled() || e.getID() != KeyEvent.KEY_PRESSED || _items.isEmpty())
      return;
    int count = _items.size();
    int lead = Math.max(_lead, 0);
    int target = -1;
    switch (e.getKeyCode())
    {
      case KeyEvent.VK_UP:
      case KeyEvent.VK_KP_UP:
        target = Math.max(0, (_lead < 0) ? 0 : lead - 1);
        break;
      case KeyEvent.VK_DOWN:
      case KeyEvent.VK_KP_DOWN:
        target = Math.min(count - 1, (_lead < 0) ? 0 : lead + 1);
        break;
      case KeyEvent.VK_PAGE_UP:
        target = Math.max(0, lead - Math.max(1, _visibleRows() - 1));
        break;
      case KeyEvent.VK_PAGE_DOWN:
        target = Math.min(count - 1, lead + Math.max(1, _visibleRows() - 1));
        break;
      case KeyEvent.VK_HOME:
        target = 0;
        break;
      case KeyEvent.VK_END:
        target = count - 1;
        break;
      case KeyEvent.VK_SPACE:
        if (_multipleMode && _lead >= 0)
        {
          _toggleByUser(_lead);
          e.consume();
        }
        return;
      case KeyEvent.VK_ENTER:
        if (_lead >= 0)
        {
          _fireAction(_lead, e.getModifiers());
          e.consume();
        }
        return;
      default:
        return;
    }
    e.consume();
    if (_multipleMode)
    {
      _lead = target;
      makeVisible(target);
      repaint();
    }
    else
    {
      _selectByUser(target);
    }
  }

  protected void processFocusEvent(FocusEvent e)
  {
    super.processFocusEvent(e);
    repaint();
  }

  protected void processItemEvent(ItemEvent e)
  {
    ItemListener l = _itemListener;
    if (l != null)
      l.itemStateChanged(e);
  }

  protected void processActionEvent(ActionEvent e)
  {
    ActionListener l = _actionListener;
    if (l != null)
      l.actionPerformed(e);
  }

  private void _selectByUser(int index)
  {
    boolean was = isIndexSelected(index) && getSelectedIndex() == index;
    select(index);
    makeVisible(index);
    if (!was)
      processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, Integer.valueOf(index),
                                     ItemEvent.SELECTED));
  }

  private void _toggleByUser(int index)
  {
    boolean on = !isIndexSelected(index);
    if (on)
      select(index);
    else
      deselect(index);
    _lead = index;
    makeVisible(index);
    processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, Integer.valueOf(index),
                                   on ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
  }

  private void _fireAction(int index, int modifiers)
  {
    processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getItem(index),
                                       modifiers));
  }

  private void _itemsChanged()
  {
    invalidate();
    if (isShowing())
      validate();
    repaint();
  }

  private void _setTop(int top)
  {
    int rows = _visibleRows();
    top = Math.max(0, Math.min(top, _items.size() - rows));
    _top = top;
    _bar.setValues(top, Math.max(1, rows), 0, Math.max(_items.size(), 1));
    _bar.setBlockIncrement(Math.max(1, rows - 1));
    repaint();
  }

  private int _rowAt(int y)
  {
    y -= getInnerOrigin().y + _BORDER;
    int index = _top + y / _rowHeight();
    return (y >= 0 && index < _items.size()) ? index : -1;
  }

  private int _visibleRows()
  {
    return Math.max(1, (getInnerHeight() - 2 * _BORDER) / _rowHeight());
  }

  private int _rowWidth()
  {
    return getInnerWidth() - 2 * _BORDER - (_bar.isVisible() ? _bar.getWidth() : 0);
  }

  private int _rowHeight()
  {
    return getFontMetrics(_font()).getHeight() + 2;
  }

  private Color _wellColor()
  {
    return isBackgroundSet() ? getBackground() : SystemColor.text;
  }

  private Font _font()
  {
    Font f = getFont();
    return (f != null) ? f : DEFAULT_FONT;
  }

  private static void _drawDottedRect(Graphics g, int x, int y, int w, int h)
  {
    for (int i = 0; i <= w; i += 2)
    {
      g.drawLine(x + i, y, x + i, y);
      g.drawLine(x + i, y + h, x + i, y + h);
    }
    for (int i = 0; i <= h; i += 2)
    {
      g.drawLine(x, y + i, x, y + i);
      g.drawLine(x + w, y + i, x + w, y + i);
    }
  }

  private static class Item
  {
    String text;
    boolean selected;

    Item(String text)
    {
      this.text = text;
    }
  }
}
