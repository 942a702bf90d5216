/*
 * Stand-in for oracle.ewt.dTree.DTreeDeferredParent, outside code that no package registry serves:
 * a DTree item with children, one per entry of its OneDDataSource, made by its item factory only
 * when the tree first shows them, and kept in step with the data source's events.
 */
package oracle.ewt.dTree;

import java.util.Vector;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;

public class DTreeDeferredParent extends DTreeDeferredChild
  implements DTreeDeferringParent, OneDDataSourceListener
{
  private OneDDataSource _dataSource;
  private DTreeItemFactory _factory;
  private boolean _expanded;

  // One slot per entry of the data source, null until the child is made; the Vector itself is
  // made, and the data source listened to, when the children are first needed.
  private Vector _children;

  public DTreeDeferredParent(OneDDataSource dataSource)
  {
    this(dataSource, null);
  }

  public DTreeDeferredParent(OneDDataSource dataSource, DTreeItemFactory factory)
  {
    _dataSource = dataSource;
    _factory = factory;
  }

  public OneDDataSource getDataSource()
  {
    return _dataSource;
  }

  public Object getChildData(int index)
  {
    return _dataSource.getData(index);
  }

  /**
   * The factory that makes the children.
   */
  public DTreeItemFactory getItemFactory()
  {
    return _factory;
  }

  public boolean isExpandable()
  {
    return getChildCount() > 0;
  }

  public boolean isExpanded()
  {
    return _expanded;
  }

  public void setExpanded(boolean expanded)
  {
    if (expanded == _expanded)
      return;
    _expanded = expanded;
    if (expanded)
      _ensureChildren();
    DTree tree = getTree();
    if (tree != null)
      tree.itemExpansionChanged(this);
  }

  public int getChildCount()
  {
    if (_children == null)
      return Math.max(0, _dataSource.getItemCount());
    _syncSize();
    return _children.size();
  }

  public DTreeItem getChild(int index)
  {
    _ensureChildren();
    DTreeItem item = (DTreeItem)_children.elementAt(index);
    if (item == null)
    {
      DTreeItemFactory factory = getItemFactory();
      item = (factory != null) ? factory.createItem(this, index) : null;
      if (item != null && index < _children.size() && _children.elementAt(index) == null)
      {
        _children.setElementAt(item, index);
        item.itemAdded(this, index);
      }
    }
    return item;
  }

  public int getChildIndex(DTreeItem child)
  {
    return (_children != null) ? _children.indexOf(child) : -1;
  }

  /**
   * Takes the children out of the tree too, and stops listening to the data source.
   */
  public void itemRemoved()
  {
    if (_children != null)
    {
      _dataSource.removeDataSourceListener(this);
      for (int i = 0; i < _children.size(); i++)
      {
        DTreeItem item = (DTreeItem)_children.elementAt(i);
        if (item != null)
          item.itemRemoved();
      }
      _children = null;
    }
    super.itemRemoved();
  }

  /**
   * New entries get empty slots. A single entry added while expanded gets its item at once (its
   * data has normally just been given); longer runs are made as the tree shows them.
   */
  public void itemsAdded(OneDDataSourceEvent e)
  {
    if (_children != null)
    {
      int index = Math.min(e.getIndex(), _children.size());
      for (int i = 0; i < e.getCount(); i++)
        _children.insertElementAt(null, index);
      if (_expanded && e.getCount() == 1)
        getChild(index);
    }
    _structureChanged();
  }

  public void itemsRemoved(OneDDataSourceEvent e)
  {
    if (_children != null)
    {
      int index = e.getIndex();
      int count = Math.min(e.getCount(), _children.size() - index);
      DTree tree = getTree();
      for (int i = 0; i < count; i++)
      {
        DTreeItem item = (DTreeItem)_children.elementAt(index);
        _children.removeElementAt(index);
        if (item != null)
        {
          if (tree != null)
            tree.itemRemoved(item);
          item.itemRemoved();
        }
      }
    }
    _structureChanged();
  }

  public void invalidateItems(OneDDataSourceEvent e)
  {
    DTree tree = getTree();
    if (tree != null)
      tree.repaint();
  }

  /**
   * The created child at the index, or null, without making it.
   */
  DTreeItem getCreatedChild(int index)
  {
    return (_children != null) ? (DTreeItem)_children.elementAt(index) : null;
  }

  private void _ensureChildren()
  {
    if (_children == null)
    {
      _children = new Vector();
      _dataSource.addDataSourceListener(this);
    }
    _syncSize();
  }

  /**
   * Makes the slots as many as the data source's entries, for a data source that changed its
   * count without an event: slots are added or dropped at the end.
   */
  private void _syncSize()
  {
    int count = Math.max(0, _dataSource.getItemCount());
    while (_children.size() > count)
    {
      DTreeItem item = (DTreeItem)_children.lastElement();
      _children.removeElementAt(_children.size() - 1);
      if (item != null)
      {
        DTree tree = getTree();
        if (tree != null)
          tree.itemRemoved(item);
        item.itemRemoved();
      }
    }
    if (_children.size() < count)
      _children.setSize(count);
  }

  private void _structureChanged()
  {
    DTree tree = getTree();
    if (tree != null)
      tree.structureChanged();
  }
}
