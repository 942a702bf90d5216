/*
 * Stand-in for oracle.ewt.dTree.DTreeItemFactory, outside code that no package registry serves:
 * makes the items of a deferring parent when the tree first needs them.
 */
package oracle.ewt.dTree;

public interface DTreeItemFactory
{
  /**
   * Makes the item for the parent's entry at the index, or returns null when it cannot be made
   * now (it is asked again later).
   */
  public DTreeItem createItem(DTreeDeferringParent parent, int index);
}
