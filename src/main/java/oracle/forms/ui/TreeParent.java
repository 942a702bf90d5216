/*
 * A tree node that has children. Its child data comes from a TreeDataSource, and its child items
 * are built by the shared TreeFactory. Label and icon are read from its parent's child data, and
 * once it is added, a stored state of 1 expands it programmatically.
 */
package oracle.forms.ui;

import java.awt.Image;
import java.io.PrintStream;

import oracle.ewt.dTree.DTreeDeferredParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemFactory;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.forms.handler.TreeItem;
import oracle.forms.test.Test;

public class TreeParent extends DTreeDeferredParent implements Test
{
	private TreeItem mTree;

	public TreeParent(OneDDataSource dataSource)
	{
		super(dataSource);
		// The data source must be a TreeDataSource, or this cast fails.
		mTree = ((TreeDataSource)dataSource).getTree();
	}

	// Expands this node when its stored state marks it as expanded.
	public void itemAdded(DTreeItem dti, int index)
	{
		super.itemAdded(dti, index);

		// Expanding happens with layouts frozen and a mouse grab registered. The finally block
		// releases both even if setExpanded throws.
		if (((Integer)getNodeData()[3]).intValue() == 1) {
			FormMouseGrabProvider grabProvider = mTree.getDispatcher().getApplet().getCursorGrabProvider();
			mTree.setProgrammaticEvent(true);
			try {
				grabProvider.registerMouseGrab();
				getTree().freezeLayouts();
				setExpanded(true);
			} finally {
				getTree().unfreezeLayouts();
				grabProvider.unregisterMouseGrab();
			}
			mTree.setProgrammaticEvent(false);
		}
	}

	public boolean isExpandable()
	{
		return true;
	}

	private Object[] getNodeData() {
		return (Object[])getDeferringParent().getChildData(getIndex());
	}

	public String getLabel() {
		return (String)getNodeData()[1];
	}

	public Image getIcon() {
		return (Image)getNodeData()[2];
	}

	public void listProperties(PrintStream output, String header) {
	}

	public DTreeItemFactory getItemFactory()
	{
		return TreeFactory.getInstance();
	}

}
