/*
 * Stand-in for oracle.ewt.dataSource.ArrayOneDDataSource, outside code that no package registry
 * serves: a OneDDataSource that keeps its items in memory.
 */
package oracle.ewt.dataSource;

import java.util.Vector;

public class ArrayOneDDataSource implements OneDDataSource
{
  private Vector _items = new Vector();
  private Vector _listeners = new Vector();

  /**
   * @param items the first items, or null for none
   */
  public ArrayOneDDataSource(Object[] items)
  {
    if (items != null)
    {
      for (int i = 0; i < items.length; i++)
        _items.addElement(items[i]);
    }
  }

  public synchronized void addDataSourceListener(OneDDataSourceListener l)
  {
    if (!_listeners.contains(l))
      _listeners.addElement(l);
  }

  public synchronized void removeDataSourceListener(OneDDataSourceListener l)
  {
    _listeners.removeElement(l);
  }

  public int getItemCount()
  {
    return _items.size();
  }

  public Object getData(int index)
  {
    return _items.elementAt(index);
  }

  public void setData(int index, Object data)
  {
    _items.setElementAt(data, index);
    _fire(new OneDDataSourceEvent(this, OneDDataSourceEvent.ITEMS_INVALIDATED, index, 1));
  }

  /**
   * Inserts the items before the given index; an index equal to the item count appends them.
   */
  public void addItems(int index, Object[] items)
  {
    if (items == null || items.length == 0)
      return;
    for (int i = 0; i < items.length; i++)
      _items.insertElementAt(items[i], index + i);
    _fire(new OneDDataSourceEvent(this, OneDDataSourceEvent.ITEMS_ADDED, index, items.length));
  }

  public void removeItems(int index, int count)
  {
    if (count <= 0)
      return;
    for (int i = 0; i < count; i++)
      _items.removeElementAt(index);
    _fire(new OneDDataSourceEvent(this, OneDDataSourceEvent.ITEMS_REMOVED, index, count));
  }

  private void _fire(OneDDataSourceEvent e)
  {
    Object[] listeners;
    synchronized (this)
    {
      listeners = _listeners.toArray();
    }
    for (int i = 0; i < listeners.length; i++)
    {
      OneDDataSourceListener l = (OneDDataSourceListener)listeners[i];
      switch (e.getID())
      {
        case OneDDataSourceEvent.ITEMS_ADDED:
          l.itemsAdded(e);
          break;
        case OneDDataSourceEvent.ITEMS_REMOVED:
          l.itemsRemoved(e);
          break;
        default:
          l.invalidateItems(e);
          break;
      }
    }
  }
}
