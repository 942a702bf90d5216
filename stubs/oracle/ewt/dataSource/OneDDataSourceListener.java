/*
 * Stand-in for oracle.ewt.dataSource.OneDDataSourceListener, outside code that no package registry
 * serves: told of the changes in a OneDDataSource.
 */
package oracle.ewt.dataSource;

import java.util.EventListener;

public interface OneDDataSourceListener extends EventListener
{
  public void itemsAdded(OneDDataSourceEvent e);

  public void itemsRemoved(OneDDataSourceEvent e);

  public void invalidateItems(OneDDataSourceEvent e);
}
