/*
 * Stand-in for oracle.ewt.dataSource.ArrayTwoDDataSource, outside code that no package registry
 * serves: a TwoDDataSource that keeps its cells in memory, one Vector of column values per row.
 */
package oracle.ewt.dataSource;

import java.util.Vector;

public class ArrayTwoDDataSource implements TwoDDataSource
{
  private int _columnCount;
  private Vector _rows = new Vector();
  private Vector _listeners = new Vector();

  /**
   * Starts with the given number of columns and of empty rows.
   */
  public ArrayTwoDDataSource(int columns, int rows)
  {
    _columnCount = columns;
    for (int r = 0; r < rows; r++)
      _rows.addElement(_newRow());
  }

  public synchronized void addDataSourceListener(TwoDDataSourceListener l)
  {
    if (!_listeners.contains(l))
      _listeners.addElement(l);
  }

  public synchronized void removeDataSourceListener(TwoDDataSourceListener l)
  {
    _listeners.removeElement(l);
  }

  public int getColumnCount()
  {
    return _columnCount;
  }

  public int getRowCount()
  {
    return _rows.size();
  }

  public Object getData(int column, int row)
  {
    return ((Vector)_rows.elementAt(row)).elementAt(column);
  }

  public void setData(int column, int row, Object data)
  {
    ((Vector)_rows.elementAt(row)).setElementAt(data, column);
    _fire(new TwoDDataSourceEvent(this, TwoDDataSourceEvent.CELLS_INVALIDATED,
                                  column, 1, row, 1));
  }

  /**
   * Inserts count empty rows before the given row.
   */
  public void addRows(int index, int count)
  {
    if (count <= 0)
      return;
    for (int i = 0; i < count; i++)
      _rows.insertElementAt(_newRow(), index);
    _fire(new TwoDDataSourceEvent(this, TwoDDataSourceEvent.ROWS_ADDED, index, count));
  }

  /**
   * Inserts count empty columns before the given column in every row.
   */
  public void addColumns(int index, int count)
  {
    if (count <= 0)
      return;
    for (int r = 0; r < _rows.size(); r++)
    {
      Vector row = (Vector)_rows.elementAt(r);
      for (int i = 0; i < count; i++)
        row.insertElementAt(null, index);
    }
    _columnCount += count;
    _fire(new TwoDDataSourceEvent(this, TwoDDataSourceEvent.COLUMNS_ADDED, index, count));
  }

  private Vector _newRow()
  {
    Vector row = new Vector(_columnCount);
    row.setSize(_columnCount);
    return row;
  }

  private void _fire(TwoDDataSourceEvent e)
  {
    Object[] listeners;
    synchronized (this)
    {
      listeners = _listeners.toArray();
    }
    for (int i = 0; i < listeners.length; i++)
    {
      TwoDDataSourceListener l = (TwoDDataSourceListener)listeners[i];
      switch (e.getID())
      {
        case TwoDDataSourceEvent.COLUMNS_ADDED:
          l.columnsAdded(e);
          break;
        case TwoDDataSourceEvent.COLUMNS_REMOVED:
          l.columnsRemoved(e);
          break;
        case TwoDDataSourceEvent.COLUMNS_INVALIDATED:
          l.invalidateColumns(e);
          break;
        case TwoDDataSourceEvent.ROWS_ADDED:
          l.rowsAdded(e);
          break;
        case TwoDDataSourceEvent.ROWS_REMOVED:
          l.rowsRemoved(e);
          break;
        case TwoDDataSourceEvent.ROWS_INVALIDATED:
          l.invalidateRows(e);
          break;
        default:
          l.invalidateCells(e);
          break;
      }
    }
  }
}
