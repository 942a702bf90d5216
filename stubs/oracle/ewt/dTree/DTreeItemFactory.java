/*
 * Stand-in for oracle.ewt.dTree.DTreeItemFactory, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.dTree;

public interface DTreeItemFactory
{
}
