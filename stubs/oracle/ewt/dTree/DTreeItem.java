/*
 * Stand-in for oracle.ewt.dTree.DTreeItem, outside code that no package registry serves:
 * a node of a DTree, which may have children and be expanded to show them.
 */
package oracle.ewt.dTree;

import java.awt.Image;

public interface DTreeItem
{
  /**
   * The tree the item is in, or null when it is in none.
   */
  public DTree getTree();

  public DTreeItem getParent();

  public String getLabel();

  public Image getIcon();

  /**
   * Whether the item shows an expand button.
   */
  public boolean isExpandable();

  public boolean isExpanded();

  public void setExpanded(boolean expanded);

  public int getChildCount();

  /**
   * The child at the index; a deferred child is created when first asked for, and may be null
   * when it cannot be created yet.
   */
  public DTreeItem getChild(int index);

  /**
   * The index of the child among this item's children, or -1.
   */
  public int getChildIndex(DTreeItem child);

  /**
   * Tells the item that it was put under the parent at the index.
   */
  public void itemAdded(DTreeItem parent, int index);

  /**
   * Tells the item that it was taken out of the tree.
   */
  public void itemRemoved();
}
