/*
 * Stand-in for oracle.ewt.dTree.DTreeDeferredChild, outside code that no package registry serves:
 * a leaf of a DTree made on demand for one entry of its deferring parent's data source.
 */
package oracle.ewt.dTree;

import java.awt.Image;

/**
 * By default the label is the parent's entry for this child as a string, and there is no icon.
 */
public class DTreeDeferredChild implements DTreeItem
{
  private DTreeItem _parent;
  private DTree _tree;

  public DTreeDeferredChild()
  {
  }

  public DTree getTree()
  {
    if (_tree != null)
      return _tree;
    return (_parent != null) ? _parent.getTree() : null;
  }

  public DTreeItem getParent()
  {
    return _parent;
  }

  public DTreeDeferringParent getDeferringParent()
  {
    return (DTreeDeferringParent)_parent;
  }

  /**
   * The index of this item among its parent's children, which is also the index of its entry in
   * the parent's data source; -1 when it has no parent.
   */
  public int getIndex()
  {
    return (_parent != null) ? _parent.getChildIndex(this) : -1;
  }

  public String getLabel()
  {
    Object data = getDeferringParent().getChildData(getIndex());
    return (data == null) ? "" : data.toString();
  }

  public Image getIcon()
  {
    return null;
  }

  public boolean isExpandable()
  {
    return false;
  }

  public boolean isExpanded()
  {
    return false;
  }

  public void setExpanded(boolean expanded)
  {
  }

  public int getChildCount()
  {
    return 0;
  }

  public DTreeItem getChild(int index)
  {
    throw new ArrayIndexOutOfBoundsException(index);
  }

  public int getChildIndex(DTreeItem child)
  {
    return -1;
  }

  public void itemAdded(DTreeItem parent, int index)
  {
    _parent = parent;
  }

  public void itemRemoved()
  {
    _parent = null;
    _tree = null;
  }

  /**
   * Makes this item the root of the tree.
   */
  void setTree(DTree tree)
  {
    _tree = tree;
  }
}
