/*
 * Stand-in for oracle.ewt.dataSource.TwoDDataSource, outside code that no package registry serves:
 * a table of cells (column, row) that tells its listeners when rows, columns or cells change.
 */
package oracle.ewt.dataSource;

public interface TwoDDataSource
{
  public void addDataSourceListener(TwoDDataSourceListener l);

  public void removeDataSourceListener(TwoDDataSourceListener l);

  public int getColumnCount();

  public int getRowCount();

  public Object getData(int column, int row);

  public void setData(int column, int row, Object data);
}
