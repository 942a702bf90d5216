/*
 * Stand-in for oracle.ewt.dataSource.TwoDDataSourceEvent, outside code that no package registry
 * serves: names the rows and columns of a TwoDDataSource that were added, removed or changed.
 */
package oracle.ewt.dataSource;

import java.awt.AWTEvent;

public class TwoDDataSourceEvent extends AWTEvent
{
  public static final int COLUMNS_ADDED = 2001;
  public static final int COLUMNS_REMOVED = 2002;
  public static final int COLUMNS_INVALIDATED = 2003;
  public static final int ROWS_ADDED = 2004;
  public static final int ROWS_REMOVED = 2005;
  public static final int ROWS_INVALIDATED = 2006;
  public static final int CELLS_INVALIDATED = 2007;

  private int _columnStart;
  private int _columnCount;
  private int _rowStart;
  private int _rowCount;

  /**
   * A column event names columns and a row event names rows; the start and count given here go to
   * whichever of the two the id is about.
   */
  public TwoDDataSourceEvent(Object source, int id, int start, int count)
  {
    super(source, id);
    if (id <= COLUMNS_INVALIDATED)
    {
      _columnStart = start;
      _columnCount = count;
    }
    else
    {
      _rowStart = start;
      _rowCount = count;
    }
  }

  /**
   * A block of cells: the given columns of the given rows.
   */
  public TwoDDataSourceEvent(Object source, int id, int columnStart, int columnCount,
                             int rowStart, int rowCount)
  {
    super(source, id);
    _columnStart = columnStart;
    _columnCount = columnCount;
    _rowStart = rowStart;
    _rowCount = rowCount;
  }

  public int getColumnStartIndex()
  {
    return _columnStart;
  }

  public int getColumnCount()
  {
    return _columnCount;
  }

  public int getRowStartIndex()
  {
    return _rowStart;
  }

  public int getRowCount()
  {
    return _rowCount;
  }
}
