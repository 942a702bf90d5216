/*
 * Holds the children of one tree node in four parallel Vectors (id, label, icon, state), all
 * indexed by child position, and reports changes to OneDDataSource listeners. Slots can be null
 * placeholders: getData asks the TreeItem for the missing node, and addChild fills or inserts
 * entries. Each mutator updates the Vectors and fires 2001, 2002 or 2003 events, which
 * processEvent sends to itemsAdded, itemsRemoved or invalidateItems. While mNodeModifying is true,
 * TreeFactory refuses to build items.
 */
package oracle.forms.ui;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeSelection;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.forms.handler.TreeItem;

public class TreeDataSource implements OneDDataSource
{
	private TreeItem             mTree;
	private Integer              mID;
	private ListenerManager      mListeners;
	/**
	 * These four Vectors must keep the same length and order, because one index addresses the same
	 * child in each of them.
	 */
	private Vector               mIDs;
	private Vector               mLabels;
	private Vector               mIcons;
	private Vector               mState;
	private int                  mNumChildren = 0;
	private boolean              mNodeModifying = false;

	public TreeDataSource(TreeItem tree, Integer id) {
		this(tree, id, null);
	}

	public TreeDataSource(TreeItem tree, Integer id, Integer numChildren) {
		mTree		= tree;
		mID			= id;
		if (numChildren != null)
			mNumChildren = numChildren.intValue();
    mIDs = new Vector();
    mLabels = new Vector();
    mIcons = new Vector();
    mState = new Vector();
		// A count of zero or less leaves the Vectors empty; a positive count pre-sizes them with
		// null slots that getData fills later.
		if (mNumChildren > 0) {
      mIDs.setSize(mNumChildren);
      mLabels.setSize(mNumChildren);
      mIcons.setSize(mNumChildren);
      mState.setSize(mNumChildren);
		}
	}

	public void setNodeModifying(boolean modifying) {
		mNodeModifying = modifying;
	}

	public boolean isNodeModifying() {
		return mNodeModifying;
	}

	public void addDataSourceListener(OneDDataSourceListener l)
	{
		if (mListeners == null)
			mListeners = new ListenerManager();
		mListeners.addListener(l);
	}

	public void removeDataSourceListener(OneDDataSourceListener l)
	{
		if (mListeners != null)
			mListeners.removeListener(l);
	}

	/**
	 * Returns the id, label, icon and state of the child at the given index.
	 * When the id is not known yet, the node is requested from the tree; if it
	 * is still missing afterwards, the id is marked as -1.
	 *
	 * @param index the position of the child
	 * @return an array of id, label, icon and state
	 * @exception IllegalArgumentException if the index is not below the
	 *  number of stored children
	 */
	public Object getData(int index)
	{
		Object[] data = new Object[4];

		if (index >= mIDs.size())
			throw new IllegalArgumentException(getClass().getName() +
				".getData(): illegal index");

		if ((data[0] = (Integer)mIDs.elementAt(index)) == null)
		{
			// After asking the tree, the slot is read again in case the request stored an id
			// during the call. Storing -1 means later calls skip the request, although this call
			// still returns null as the id.
			mTree.getNode(mID, new Integer(index));
			data[0] = (Integer)mIDs.elementAt(index);
			if (data[0] == null)
				mIDs.setElementAt(new Integer(-1), index);
		}

		data[1] = (String)mLabels.elementAt(index);
		data[2] = (Image)mIcons.elementAt(index);
		data[3] = (Integer)mState.elementAt(index);

		return data;
	}

	/**
	 * Returns the number of items in the data source.
	 *
	 * @return the number of items in the data source
	 */
	public int getItemCount()
	{
		return mNumChildren;
	}

	public void setItemCount(Integer in, boolean immediate)
	{
		mNumChildren = in.intValue();
		// A count of zero or less leaves the Vectors at their current size.
		if (mNumChildren > 0)
		{
      mIDs.setSize(mNumChildren);
      mLabels.setSize(mNumChildren);
      mIcons.setSize(mNumChildren);
      mState.setSize(mNumChildren);
		}
		if (immediate)
			processEvent(new OneDDataSourceEvent(this,
				2001, 0, mNumChildren));
	}

	public void setData(int index, Object data)
	{
	}

	public Integer getID(int index)
	{
		return (Integer)mIDs.elementAt(index);
	}

	public int getIndex(Integer id)
	{
		return mIDs.indexOf(id);
	}

  public TreeItem getTree() {
    return mTree;
  }

	public void addChild(int index, Integer id, String text, java.awt.Image icon, Integer state, int mode)
	{
		// Modes 2 and 3 overwrite the slot in place and leave the count unchanged. If the old id
		// was the -1 placeholder, a remove-then-add pair for that index makes listeners rebuild
		// the row.
		if (mode == 2 || mode == 3) {
			Integer old = (Integer)mIDs.elementAt(index);
			boolean replace = (old != null && old.intValue() == -1);
			if (replace)
				processEvent(new OneDDataSourceEvent(this,
			  	  2002, index, 1));
			mIDs.setElementAt(id, index);
			mLabels.setElementAt(text, index);
			mIcons.setElementAt(icon, index);
			mState.setElementAt(state, index);
			if (replace)
				processEvent(new OneDDataSourceEvent(this,
			  	  2001, index, 1));
		}
		else
		{
			// Any other mode inserts at the index, which shifts later children one place up.
			mNumChildren++;
			mIDs.insertElementAt(id, index);
			mLabels.insertElementAt(text, index);
			mIcons.insertElementAt(icon, index);
			mState.insertElementAt(state, index);
			processEvent(new OneDDataSourceEvent(this,
				2001, index, 1));
		}
	}

	public void resetChildren(int startIndex, int count)
	{
		mNumChildren += count;
		// Each insert goes at startIndex, so count null slots end up contiguous before the old
		// entry. One 2001 event then covers the whole range.
		for (int remaining = count; remaining > 0; remaining--)
		{
			mIDs.insertElementAt(null, startIndex);
			mLabels.insertElementAt(null, startIndex);
			mIcons.insertElementAt(null, startIndex);
			mState.insertElementAt(null, startIndex);
		}
		processEvent(new OneDDataSourceEvent(this,
			2001, startIndex, count));
	}

	public void removeChild(int index)
	{
		// The event is built before the Vectors shrink but fired after, so listeners see the new
		// contents.
		OneDDataSourceEvent e = new OneDDataSourceEvent(this,
			2002, index, 1);

		mNumChildren--;
		mIDs.removeElementAt(index);
		mLabels.removeElementAt(index);
		mIcons.removeElementAt(index);
		mState.removeElementAt(index);

		processEvent(e);
	}

	public void removeChildren()
	{
		// The event captures the old count before it is reset to 0.
		OneDDataSourceEvent e = new OneDDataSourceEvent(this,
			2002, 0, mNumChildren);

		mNumChildren = 0;
		mIDs.removeAllElements();
		mLabels.removeAllElements();
		mIcons.removeAllElements();
		mState.removeAllElements();

		processEvent(e);
	}

	public void modifyChild(int index, int whatChanged, String text, Image icon, Integer state)
	{
		boolean reselect = false;
		DTreeSelection selection = null;
		OneDDataSourceEvent e = new OneDDataSourceEvent(this,
			2003, index, 1);
		// whatChanged is a bit mask: 1 is the label, 2 is the icon and 4 is the state. Bits can be
		// combined, and one 2003 event covers all of them unless the state branch replaces it.
		if ((whatChanged & 1) != 0)
			mLabels.setElementAt(text, index);
		if ((whatChanged & 2) != 0)
			mIcons.setElementAt(icon, index);
		if ((whatChanged & 4) != 0) { // state change
			// oldID holds the previous state, not an id, and must be non-null here.
			Integer oldID = (Integer)mState.elementAt(index);
			Integer id = getID(index);
			DTreeItem item = getTree().getCreatedItem(id);
			mState.setElementAt(state, index);
			if (item != null) {
				// When state goes from 0 to non-zero or back, TreeFactory must build a different
				// item class, so the row is removed and later re-added. For example, 0 to 2 takes
				// this path, while 1 to 2 only collapses the item. Node-modifying is true during
				// the removal so the factory returns null.
				if (oldID.intValue() == 0 && state.intValue() !=0 || 
					state.intValue() == 0 && oldID.intValue() != 0) {
					// 0 -> 1 or 0 <- 1
					setNodeModifying(true);
					selection = item.getTree().getSelection();
				    reselect = selection.isSelected(item);
					processEvent(new OneDDataSourceEvent(this, 
						2002, index, 1));
					setNodeModifying(false);
					e = new OneDDataSourceEvent(this,
						2001, index, 1);
				}
				else { // 0/1 -> 1/0
					mTree.setProgrammaticEvent(true);
					item.setExpanded((state.intValue() == 1));
					mTree.setProgrammaticEvent(false);
				}
			}
		}
		processEvent(e);
		// The re-added row is a new item, so the earlier selection is restored by toggling the
		// item that is now registered for the id.
		if (reselect) {
			Integer id = getID(index);
			DTreeItem item = getTree().getCreatedItem(id);
			getTree().setProgrammaticEvent(true);
			selection.toggleItem(item);
			getTree().setProgrammaticEvent(false);
		}
	}

	protected void processEvent(OneDDataSourceEvent e)
	{
		if (mListeners != null)
		{
			Enumeration el = mListeners.getListeners();
			if (el != null)
				while (el.hasMoreElements())
				{
					OneDDataSourceListener l = (OneDDataSourceListener)el.nextElement();

					// IDs other than 2001, 2002 and 2003 are ignored.
					switch (e.getID())
					{
						case 2001:
							l.itemsAdded(e);
							break;
	
						case 2002:
							l.itemsRemoved(e);
							break;
	
						case 2003:
							l.invalidateItems(e);
							break;
					}
				}
		}
	}
}
