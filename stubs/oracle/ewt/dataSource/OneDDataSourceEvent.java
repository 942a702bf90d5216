/*
 * Stand-in for oracle.ewt.dataSource.OneDDataSourceEvent, outside code that no package registry
 * serves: names a run of items of a OneDDataSource that were added, removed or changed.
 */
package oracle.ewt.dataSource;

import java.awt.AWTEvent;

public class OneDDataSourceEvent extends AWTEvent
{
  public static final int ITEMS_ADDED = 2001;
  public static final int ITEMS_REMOVED = 2002;
  public static final int ITEMS_INVALIDATED = 2003;

  private int _index;
  private int _count;

  public OneDDataSourceEvent(Object source, int id, int index, int count)
  {
    super(source, id);
    _index = index;
    _count = count;
  }

  /**
   * The first item of the run.
   */
  public int getIndex()
  {
    return _index;
  }

  /**
   * The number of items in the run.
   */
  public int getCount()
  {
    return _count;
  }
}
