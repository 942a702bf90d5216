/*
 * A tree leaf item that reads its label and icon from slots 1 and 2 of its parent's child data,
 * which match the id, label, icon, state array built by TreeDataSource.getData.
 */
package oracle.forms.ui;

import java.awt.Image;
import java.io.PrintStream;

import oracle.ewt.dTree.DTreeDeferredChild;
import oracle.forms.test.Test;

public class TreeChild extends DTreeDeferredChild implements Test
{
	private Object[] getNodeData()
	{
		return (Object[])getDeferringParent().getChildData(getIndex());
	}

	public String getLabel()
	{
		return (String)getNodeData()[1];
	}

	public Image getIcon()
	{
		return (Image)getNodeData()[2];
	}

	public void listProperties(PrintStream output, String header)
	{
	}
}
