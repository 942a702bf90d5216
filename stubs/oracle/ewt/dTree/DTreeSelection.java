/*
 * Stand-in for oracle.ewt.dTree.DTreeSelection, outside code that no package registry serves:
 * the selected items of a DTree, one at a time unless multiple selection is on; each change is
 * told to the tree's ItemListeners.
 */
package oracle.ewt.dTree;

import java.util.Vector;

public class DTreeSelection
{
  private DTree _tree;
  private Vector _items = new Vector();
  private boolean _multiple;

  DTreeSelection(DTree tree)
  {
    _tree = tree;
  }

  public boolean isMultipleSelection()
  {
    return _multiple;
  }

  /**
   * Leaving multiple selection keeps only the first selected item.
   */
  public void setMultipleSelection(boolean multiple)
  {
    _multiple = multiple;
    if (!multiple)
    {
      while (_items.size() > 1)
        _deselect((DTreeItem)_items.lastElement());
    }
  }

  public boolean isSelected(DTreeItem item)
  {
    return _items.contains(item);
  }

  public DTreeItem[] getSelectedItems()
  {
    DTreeItem[] items = new DTreeItem[_items.size()];
    _items.copyInto(items);
    return items;
  }

  /**
   * Makes the item the only selected one.
   */
  public void selectItem(DTreeItem item)
  {
    for (int i = _items.size() - 1; i >= 0; i--)
    {
      if (_items.elementAt(i) != item)
        _deselect((DTreeItem)_items.elementAt(i));
    }
    if (item != null && !_items.contains(item))
      _select(item);
  }

  /**
   * Selects the item when it is not selected (in single selection, in place of the selected one)
   * and deselects it when it is.
   */
  public void toggleItem(DTreeItem item)
  {
    if (item == null)
      return;
    if (_items.contains(item))
      _deselect(item);
    else if (_multiple)
      _select(item);
    else
      selectItem(item);
  }

  public void clearSelection()
  {
    selectItem(null);
  }

  /**
   * Forgets the item, which has left the tree, without telling anyone.
   */
  void forget(DTreeItem item)
  {
    _items.removeElement(item);
  }

  private void _select(DTreeItem item)
  {
    _items.addElement(item);
    _tree.selectionChanged(item, true);
  }

  private void _deselect(DTreeItem item)
  {
    _items.removeElement(item);
    _tree.selectionChanged(item, false);
  }
}
