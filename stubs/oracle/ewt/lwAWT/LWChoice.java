/*
 * Stand-in for oracle.ewt.lwAWT.LWChoice, outside code that no package registry serves:
 * a lightweight AWT drop-down list of strings, kept in an ArrayOneDDataSource.
 */
package oracle.ewt.lwAWT;

import oracle.ewt.dataSource.ArrayOneDDataSource;

/**
 * Note that remove(int) and removeAll() work on the items, as in java.awt.Choice, not on child
 * components.
 */
public class LWChoice extends LWDataSourceChoice
{
  private ArrayOneDDataSource _items;

  public LWChoice()
  {
    this(new ArrayOneDDataSource(null));
  }

  private LWChoice(ArrayOneDDataSource items)
  {
    super(items);
    _items = items;
  }

  public void add(String item)
  {
    _items.addItems(_items.getItemCount(), new Object[] { item });
  }

  /**
   * Inserts the item before the index; an index past the end appends it.
   */
  public void insert(String item, int index)
  {
    _items.addItems(Math.min(index, _items.getItemCount()), new Object[] { item });
  }

  public void remove(int index)
  {
    _items.removeItems(index, 1);
  }

  public void removeAll()
  {
    _items.removeItems(0, _items.getItemCount());
  }

  /**
   * Selects the first item equal to the string; nothing changes when there is none.
   */
  public void select(String item)
  {
    int count = getItemCount();
    for (int i = 0; i < count; i++)
    {
      if (getItem(i).equals(item))
      {
        select(i);
        return;
      }
    }
  }

  public String[] getItems()
  {
    String[] items = new String[getItemCount()];
    for (int i = 0; i < items.length; i++)
      items[i] = getItem(i);
    return items;
  }

  /**
   * Replaces every item, keeping the selected index when the new list is long enough.
   */
  public void setItems(String[] items)
  {
    int selected = getSelectedIndex();
    removeAll();
    _items.addItems(0, items);
    if (selected < getItemCount())
      select(selected);
  }
}
