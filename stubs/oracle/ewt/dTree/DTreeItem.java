/*
 * Stand-in for oracle.ewt.dTree.DTreeItem, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.dTree;

public interface DTreeItem
{
}
