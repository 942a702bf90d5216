/*
 * Stand-in for oracle.ewt.dTree.DTree, outside code that no package registry serves (the tree view
 * that DTreeItem.getTree() returns): a lightweight AWT tree view of DTreeItems with expand
 * buttons, selection and a scrollbar; children of deferred parents are made as rows come into view.
 */
package oracle.ewt.dTree;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Rectangle;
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

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWScrollbar;

/**
 * Selection changes are told to the ItemListeners (the item of the event is the DTreeItem),
 * a double click or Enter on an item to the ActionListeners (the source is the tree, the command
 * the item's label), and expanding or collapsing an item as a property change named
 * EXPANDED_PROPERTY or COLLAPSED_PROPERTY whose new value is the item.
 */
public class DTree extends LWComponent implements ItemSelectable, AdjustmentListener
{
  public static final String EXPANDED_PROPERTY = "itemExpanded";
  public static final String COLLAPSED_PROPERTY = "itemCollapsed";

  private static final int _BORDER = 2;
  private static final int _INDENT = 16;
  private static final int _BOX = 9;
  private static final int _ICON_GAP = 3;
  private static final int _MAX_BUILDS = 10;

  private DTreeItem _root;
  private boolean _rootVisible = true;
  private DTreeSelection _selection = new DTreeSelection(this);
  private DTreeItem _lead;

  private int _freezeCount;
  private boolean _rowsValid;
  private boolean _building;
  private boolean _rebuild;
  private Vector _rows = new Vector();
  private int _top;

  private LWScrollbar _bar = new LWScrollbar(LWScrollbar.VERTICAL);
  private transient ItemListener _itemListener;
  private transient ActionListener _actionListener;

  public DTree()
  {
    _bar.addAdjustmentListener(this);
    _bar.setVisible(false);
    add(_bar);
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK |
                 AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
  }

  public DTreeItem getRoot()
  {
    return _root;
  }

  /**
   * Shows the item and its descendants. A hidden root is expanded, as its children are the top
   * rows.
   */
  public void setRoot(DTreeItem root)
  {
    if (_root != null)
    {
      DTreeItem old = _root;
      _root = null;
      _selection.clearSelection();
      old.itemRemoved();
    }
    _root = root;
    _lead = null;
    _top = 0;
    if (root instanceof DTreeDeferredChild)
      ((DTreeDeferredChild)root).setTree(this);
    if (root != null && !_rootVisible)
      root.setExpanded(true);
    structureChanged();
  }

  public boolean isRootVisible()
  {
    return _rootVisible;
  }

  public void setRootVisible(boolean visible)
  {
    _rootVisible = visible;
    if (_root != null && !visible)
      _root.setExpanded(true);
    structureChanged();
  }

  public DTreeSelection getSelection()
  {
    return _selection;
  }

  /**
   * Holds back the relayout of the rows until as many unfreezeLayouts calls have been made.
   */
  public void freezeLayouts()
  {
    _freezeCount++;
  }

  public void unfreezeLayouts()
  {
    if (_freezeCount > 0 && --_freezeCount == 0 && !_rowsValid)
    {
      invalidate();
      repaint();
    }
  }

  public Object[] getSelectedObjects()
  {
    return _selection.getSelectedItems();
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

  /**
   * Scrolls so that the item's row shows, expanding its ancestors first.
   */
  public void makeVisible(DTreeItem item)
  {
    for (DTreeItem p = item.getParent(); p != null; p = p.getParent())
    {
      if (!p.isExpanded())
        p.setExpanded(true);
    }
    int row = _rowOf(item);
    if (row >= 0)
      _showRow(row);
  }

  public void adjustmentValueChanged(AdjustmentEvent e)
  {
    _top = e.getValue();
    _rowsValid = false;
    repaint();
  }

  public Dimension getPreferredSize()
  {
    return convertInnerToOuterSize(150 + 2 * _BORDER, 10 * _rowHeight() + 2 * _BORDER);
  }

  public void doLayout()
  {
    _validateRows();
  }

  /**
   * Paints a sunken well with the rows that show.
   */
  public void paintInterior(Graphics g)
  {
    _validateRows();
    Dimension size = getInnerSize();
    int w = size.width;
    int h = size.height;
    if (getFill() == null)
    {
      g.setColor(isEnabled() ? _wellColor() : SystemColor.control);
      g.fillRect(0, 0, w, h);
    }

    int rowWidth = w - 2 * _BORDER - (_bar.isVisible() ? _bar.getWidth() : 0);
    Graphics cg = g.create(_BORDER, _BORDER, rowWidth, h - 2 * _BORDER);
    try
    {
      Font font = _font();
      cg.setFont(font);
      FontMetrics fm = cg.getFontMetrics(font);
      int rh = _rowHeight();
      int last = Math.min(_rows.size(), _top + _visibleRows() + 1);
      for (int r = _top; r < last; r++)
        _paintRow(cg, (Row)_rows.elementAt(r), (r - _top) * rh, rh, fm);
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

  // ---- Told by the items and the selection ----

  /**
   * The children of some item changed.
   */
  void structureChanged()
  {
    _rowsValid = false;
    if (_building)
    {
      _rebuild = true;
      return;
    }
    if (_freezeCount == 0)
    {
      invalidate();
      repaint();
    }
  }

  void itemExpansionChanged(DTreeItem item)
  {
    structureChanged();
    if (item.isExpanded())
      firePropertyChange(EXPANDED_PROPERTY, null, item);
    else
      firePropertyChange(COLLAPSED_PROPERTY, null, item);
  }

  /**
   * The item and its descendants leave the tree: they are dropped from the selection without an
   * event.
   */
  void itemRemoved(DTreeItem item)
  {
    DTreeItem[] selected = _selection.getSelectedItems();
    for (int i = 0; i < selected.length; i++)
    {
      if (_isWithin(selected[i], item))
        _selection.forget(selected[i]);
    }
    if (_lead != null && _isWithin(_lead, item))
      _lead = null;
    structureChanged();
  }

  void selectionChanged(DTreeItem item, boolean selected)
  {
    repaint();
    ItemListener l = _itemListener;
    if (l != null)
      l.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, item,
                                       selected ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
  }

  // ---- Input ----

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if (e.isConsumed() || !isEnabled() || e.getID() != MouseEvent.MOUSE_PRESSED ||
        (e.getModifiers() & MouseEvent.BUTTON1_MASK) == 0)
      return;
    if (!hasFocus())
      requestFocus();
    _validateRows();
    Point origin = getInnerOrigin();
    int x = e.getX() - origin.x - _BORDER;
    int y = e.getY() - origin.y - _BORDER;
    int r = _top + y / _rowHeight();
    if (y < 0 || r >= _rows.size())
      return;
    Row row = (Row)_rows.elementAt(r);
    DTreeItem item = row.item;
    if (item == null)
      return;
    int boxX = row.depth * _INDENT;
    if (item.isExpandable() && x >= boxX && x < boxX + _INDENT)
    {
      item.setExpanded(!item.isExpanded());
      return;
    }
    _lead = item;
    if (e.getClickCount() == 2)
    {
      if (item.isExpandable())
        item.setExpanded(!item.isExpanded());
      _fireAction(item, e.getModifiers());
    }
    else if (e.isControlDown() && _selection.isMultipleSelection())
    {
      _selection.toggleItem(item);
    }
    else
    {
      _selection.selectItem(item);
    }
    repaint();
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
   * Up and Down move through the rows, Left collapses the item or goes to its parent, Right
   * expands it or goes to its first child, Home and End go to the ends, Space selects or
   * deselects in multiple selection and Enter fires the action.
   */
  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);
    if (e.isConsumed() || !isEnabled() || e.getID() != KeyEvent.KEY_PRESSED)
      return;
    _validateRows();
    if (_rows.isEmpty())
      return;
    int row = (_lead != null) ? _rowOf(_lead) : -1;
    DTreeItem target = null;
    switch (e.getKeyCode())
    {
      case KeyEvent.VK_UP:
      case KeyEvent.VK_KP_UP:
        target = _itemAtRow(Math.max(0, row - 1));
        break;
      case KeyEvent.VK_DOWN:
      case KeyEvent.VK_KP_DOWN:
        target = _itemAtRow(Math.min(_rows.size() - 1, row + 1));
        break;
      case KeyEvent.VK_HOME:
        target = _itemAtRow(0);
        break;
      case KeyEvent.VK_END:
        target = _itemAtRow(_rows.size() - 1);
        break;
      case KeyEvent.VK_LEFT:
      case KeyEvent.VK_KP_LEFT:
        if (_lead == null)
          return;
        if (_lead.isExpanded())
          _lead.setExpanded(false);
        else if (_lead.getParent() != null && (_rootVisible || _lead.getParent() != _root))
          target = _lead.getParent();
        break;
      case KeyEvent.VK_RIGHT:
      case KeyEvent.VK_KP_RIGHT:
        if (_lead == null || !_lead.isExpandable())
          return;
        if (!_lead.isExpanded())
          _lead.setExpanded(true);
        else if (_lead.getChildCount() > 0)
          target = _lead.getChild(0);
        break;
      case KeyEvent.VK_SPACE:
        if (_lead != null && _selection.isMultipleSelection())
          _selection.toggleItem(_lead);
        break;
      case KeyEvent.VK_ENTER:
        if (_lead == null)
          return;
        _fireAction(_lead, e.getModifiers());
        break;
      default:
        return;
    }
    e.consume();
    if (target != null)
    {
      _lead = target;
      if (!_selection.isMultipleSelection())
        _selection.selectItem(target);
      makeVisible(target);
      repaint();
    }
  }

  protected void processFocusEvent(FocusEvent e)
  {
    super.processFocusEvent(e);
    repaint();
  }

  // ---- Rows ----

  /**
   * Lists the rows shown: every item under expanded items. A deferred child whose row is in view
   * is made now; others stay empty slots until scrolled to. Making an item may change the tree
   * (a new item can expand itself), so the rows are listed again until they stay the same.
   */
  private void _validateRows()
  {
    if (_rowsValid || _building || _freezeCount > 0)
      return;
    _building = true;
    try
    {
      for (int pass = 0; pass < _MAX_BUILDS; pass++)
      {
        _rebuild = false;
        _rows.removeAllElements();
        if (_root != null)
        {
          if (_rootVisible)
          {
            _rows.addElement(new Row(_root, 0));
            if (_root.isExpanded())
              _addChildren(_root, 1);
          }
          else
          {
            _addChildren(_root, 0);
          }
        }
        _layoutScrollbar();
        if (!_rebuild)
          break;
      }
    }
    finally
    {
      _building = false;
    }
    _rowsValid = true;
  }

  private void _addChildren(DTreeItem parent, int depth)
  {
    int count = parent.getChildCount();
    int first = _top;
    int last = _top + _visibleRows();
    for (int i = 0; i < count; i++)
    {
      int r = _rows.size();
      DTreeItem child;
      if (r >= first && r <= last)
        child = parent.getChild(i);
      else if (parent instanceof DTreeDeferredParent)
        child = ((DTreeDeferredParent)parent).getCreatedChild(i);
      else
        child = parent.getChild(i);
      // Making the child may have changed the parent's children; the rows are then listed again.
      if (_rebuild || i >= parent.getChildCount())
        return;
      _rows.addElement(new Row(child, depth));
      if (child != null && child.isExpanded())
        _addChildren(child, depth + 1);
    }
  }

  private void _layoutScrollbar()
  {
    int rows = _visibleRows();
    boolean scroll = _rows.size() > rows;
    int bw = _bar.getPreferredSize().width;
    Rectangle inner = getInnerBounds();
    _bar.setBounds(inner.x + inner.width - _BORDER - bw, inner.y + _BORDER, bw,
                   Math.max(0, inner.height - 2 * _BORDER));
    _bar.setVisible(scroll);
    int top = Math.max(0, Math.min(_top, _rows.size() - rows));
    if (top != _top)
    {
      _top = top;
      _rebuild = true;
    }
    _bar.setValues(_top, rows, 0, Math.max(1, _rows.size()));
    _bar.setBlockIncrement(Math.max(1, rows - 1));
  }

  private void _setTop(int top)
  {
    _validateRows();
    top = Math.max(0, Math.min(top, _rows.size() - _visibleRows()));
    if (top != _top)
    {
      _top = top;
      _rowsValid = false;
      repaint();
    }
  }

  private void _showRow(int row)
  {
    int rows = _visibleRows();
    if (row < _top)
      _setTop(row);
    else if (row >= _top + rows)
      _setTop(row - rows + 1);
  }

  private int _rowOf(DTreeItem item)
  {
    _validateRows();
    for (int r = 0; r < _rows.size(); r++)
    {
      if (((Row)_rows.elementAt(r)).item == item)
        return r;
    }
    return -1;
  }

  private DTreeItem _itemAtRow(int r)
  {
    return ((Row)_rows.elementAt(r)).item;
  }

  private int _visibleRows()
  {
    return Math.max(1, (getInnerHeight() - 2 * _BORDER) / _rowHeight());
  }

  private int _rowHeight()
  {
    return Math.max(16, getFontMetrics(_font()).getHeight()) + 2;
  }

  private void _paintRow(Graphics g, Row row, int y, int rh, FontMetrics fm)
  {
    DTreeItem item = row.item;
    if (item == null)
      return;
    int x = row.depth * _INDENT;
    if (item.isExpandable())
    {
      int bx = x + (_INDENT - _BOX) / 2;
      int by = y + (rh - _BOX) / 2;
      g.setColor(SystemColor.text);
      g.fillRect(bx, by, _BOX - 1, _BOX - 1);
      g.setColor(SystemColor.controlShadow);
      g.drawRect(bx, by, _BOX - 1, _BOX - 1);
      g.setColor(SystemColor.controlText);
      g.drawLine(bx + 2, by + _BOX / 2, bx + _BOX - 3, by + _BOX / 2);
      if (!item.isExpanded())
        g.drawLine(bx + _BOX / 2, by + 2, bx + _BOX / 2, by + _BOX - 3);
    }
    x += _INDENT;

    Image icon = item.getIcon();
    if (icon != null)
    {
      int iw = icon.getWidth(this);
      int ih = icon.getHeight(this);
      if (iw > 0 && ih > 0)
      {
        g.drawImage(icon, x, y + (rh - ih) / 2, this);
        x += iw + _ICON_GAP;
      }
    }

    String label = item.getLabel();
    if (label == null)
      label = "";
    int tw = fm.stringWidth(label) + 4;
    boolean selected = _selection.isSelected(item);
    if (selected)
    {
      g.setColor(isEnabled() ? SystemColor.textHighlight : SystemColor.controlShadow);
      g.fillRect(x, y, tw, rh);
      g.setColor(SystemColor.textHighlightText);
    }
    else
    {
      g.setColor(isEnabled() ? getPaintContext().getPaintForeground()
                             : SystemColor.textInactiveText);
    }
    g.drawString(label, x + 2, y + (rh - fm.getHeight()) / 2 + fm.getAscent());
    if (item == _lead && hasFocus())
    {
      g.setColor(SystemColor.controlDkShadow);
      for (int i = 0; i < tw; i += 2)
      {
        g.drawLine(x + i, y, x + i, y);
        g.drawLine(x + i, y + rh - 1, x + i, y + rh - 1);
      }
      for (int i = 0; i < rh; i += 2)
      {
        g.drawLine(x, y + i, x, y + i);
        g.drawLine(x + tw - 1, y + i, x + tw - 1, y + i);
      }
    }
  }

  private void _fireAction(DTreeItem item, int modifiers)
  {
    ActionListener l = _actionListener;
    if (l != null)
      l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, item.getLabel(),
                                        modifiers));
  }

  private static boolean _isWithin(DTreeItem item, DTreeItem ancestor)
  {
    for (DTreeItem p = item; p != null; p = p.getParent())
    {
      if (p == ancestor)
        return true;
    }
    return false;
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

  private static class Row
  {
    DTreeItem item;
    int depth;

    Row(DTreeItem item, int depth)
    {
      this.item = item;
      this.depth = depth;
    }
  }
}
