/*
 * Stand-in for oracle.ewt.dataSource.OneDDataSource, outside code that no package registry serves:
 * a list of items that tells its listeners when items are added, removed or changed.
 */
package oracle.ewt.dataSource;

public interface OneDDataSource
{
  public void addDataSourceListener(OneDDataSourceListener l);

  public void removeDataSourceListener(OneDDataSourceListener l);

  public int getItemCount();

  public Object getData(int index);

  public void setData(int index, Object data);
}
