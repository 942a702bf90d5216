/*
 * Builds tree items for TreeParent nodes as one shared, lazily created factory. createItem reads
 * the child's data from the parent's TreeDataSource and returns a TreeChild for a placeholder or
 * state-0 entry, or otherwise a TreeParent on the child's own data source. It registers each real
 * item with the TreeItem under its id so that TreeDataSource.modifyChild can find it.
 */
package oracle.forms.ui;

import oracle.ewt.dTree.DTreeDeferredChild;
import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemFactory;
import oracle.forms.handler.TreeItem;

public class TreeFactory implements DTreeItemFactory
{
	private static DTreeItemFactory mFactory = null;

	private TreeFactory()
	{
	}

	public DTreeItem createItem(DTreeDeferringParent parent, int index)
	{
		Object[] data;
		DTreeDeferredChild item = null;
		TreeDataSource destDS = null;
		TreeDataSource srcDS = (TreeDataSource)parent.getDataSource();
		TreeItem tree = srcDS.getTree();

		// Node modifying...ignore request.
		if (srcDS.isNodeModifying()) {
			// Returning null suppresses item creation while modifyChild is removing a row.
			return null;
		}
		data = (Object[])srcDS.getData(index);

		// Unresolved entries, whose id is null or -1, get an unregistered TreeChild.
		if (data[0] == null || ((Integer)data[0]).intValue() == -1) {
			item = new TreeChild();
			return item;
		}

		if (((Integer)data[3]).intValue() == 0) {
			item = new TreeChild();
		} else {
			// An existing child data source for this id is reused; otherwise a new one is created
			// with a zero count and registered with the tree.
			destDS = tree.getDataSource((Integer)data[0]);
			if (destDS == null)
			{
				// Allocate a new data source.
				destDS = new TreeDataSource(tree, (Integer)data[0]);
				tree.setDataSource((Integer)data[0], destDS);
			}

			item = new TreeParent(destDS);
		}
		if (item != null)
			tree.setCreatedItem((Integer)data[0], item);

		if (item == null)
			throw new OutOfMemoryError(getClass().getName() + ".createItem");
		return item;
	}

	public static DTreeItemFactory getInstance()
	{
		if (mFactory == null)
			mFactory = new TreeFactory();
		return mFactory;
	}
}
