/*
 * Stand-in for oracle.ewt.dTree.DTreeDeferringParent, outside code that no package registry
 * serves: a tree item whose children are made on demand from the entries of a data source.
 */
package oracle.ewt.dTree;

import oracle.ewt.dataSource.OneDDataSource;

public interface DTreeDeferringParent
{
  /**
   * The data source holding one entry per child.
   */
  public OneDDataSource getDataSource();

  /**
   * The data source's entry for the child at the index.
   */
  public Object getChildData(int index);
}
