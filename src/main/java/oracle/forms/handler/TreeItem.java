package oracle.forms.handler;

import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDeferredChild;
import oracle.ewt.dTree.DTreeDeferredParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.ui.TreeDataSource;
import oracle.forms.ui.TreeFactory;

/**
 * Handler of a hierarchical tree item (class id 274). Every node has an id; node 0 is the hidden
 * root. The children of a node are held by its TreeDataSource and made into tree items
 * (TreeParent, TreeChild) by TreeFactory as the tree shows them; a child whose data is not known
 * yet is asked from the server when it comes into view.
 * <P>
 * From the server:
 * <UL>
 * <LI> 426 Message {421 Integer parent node id, 427 Integer count}: the node's children are
 * replaced by count children, each asked for when first shown
 * <LI> 420 Message, one node: 421 Integer parent node id, 422 Integer index (-1 or none appends),
 * 423 Integer node id, 116 String label, 114 String icon file name, 424 Integer state (0 leaf,
 * 1 expanded, -1 collapsed), 425 Integer mode: 1 (default) inserts the node, 2 fills the child
 * the client asked for, 3 changes only the label, icon or state given
 * <LI> 428 Message {421 Integer parent node id, 422 Integer index}: removes that child, or every
 * child for index -1
 * <LI> 131 Integer node id: selects the node (-1 clears the selection); get 131 returns the
 * selected node id or -1
 * </UL>
 * To the server: 429 Point(parent node id, index) asks for a child's data (blocking; the reply
 * is a 420 with mode 2); 131 Integer node id when the user selects a node; 419 Point(node id,
 * 1 or -1) when the user expands or collapses it; 341 Integer node id when the user activates it
 * (double click or Enter).
 */
public class TreeItem extends ComponentItem
  implements ActionListener, PropertyChangeListener
{
  /**
   * Shared by every tree handler: onRegister stores the id once for the whole class.
   */
  private static int sHandlerClassId = 0;

  /**
   * Node id 0 is the root. setRootVisible(false) hides it, so its children show as the top level.
   */
  private static final Integer ROOT_ID = Integer.valueOf(0);

  private DTree mTree;
  private DTreeDeferredParent mRoot;
  /**
   * Node id to the TreeDataSource holding that node's children.
   */
  private Hashtable mDataSources = new Hashtable();
  /**
   * Node id to the tree item made for it. Filled through setCreatedItem; getID searches it in
   * reverse.
   */
  private Hashtable mCreatedItems = new Hashtable();
  private boolean mProgrammaticEvent = false;

  public TreeItem()
  {
    setHandler(this);
  }

  public synchronized void onRegister(int handlerClassId)
  {
    sHandlerClassId = handlerClassId;
  }

  public int getHandlerClassId()
  {
    return sHandlerClassId;
  }

  public synchronized void onCreate(Runform runform, Message message)
  {
    super.onCreate(runform, message);
    // The root source is registered under id 0 before the tree exists, so messages naming parent 0
    // or no parent find it.
    TreeDataSource rootSource = new TreeDataSource(this, ROOT_ID);
    setDataSource(ROOT_ID, rootSource);
    mRoot = new DTreeDeferredParent(rootSource, TreeFactory.getInstance());
    mTree = new DTree();
    mTree.setRootVisible(false);
    mTree.setRoot(mRoot);
    setComponent(mTree);

    // These must match the removals in onDestroy.
    mTree.addFocusListener(this);
    mTree.addKeyListener(this);
    mTree.addMouseListener(this);
    mTree.addItemListener(this);
    mTree.addActionListener(this);
    mTree.addPropertyChangeListener(this);

    onUpdate(message);
  }

  public synchronized void onDestroy()
  {
    if (mTree != null)
    {
      mTree.removeFocusListener(this);
      mTree.removeKeyListener(this);
      mTree.removeMouseListener(this);
      mTree.removeItemListener(this);
      mTree.removeActionListener(this);
      mTree.removePropertyChangeListener(this);
    }
    super.onDestroy();
    mDataSources.clear();
    mCreatedItems.clear();
  }

  public synchronized boolean onUpdate(int property, Object value)
  {
    boolean handled = true;
    switch (property)
    {
    case 420:
      doNode((Message)value);
      break;
    case 426:
    {
      Message message = (Message)value;
      Integer parent = (Integer)find(message, 421);
      Integer count = (Integer)find(message, 427);
      TreeDataSource source = getOrCreateDataSource(parent != null ? parent : ROOT_ID);
      mProgrammaticEvent = true;
      // Forget before removing: forgetChildren reads the child ids from the source, and they are
      // gone after removeChildren.
      forgetChildren(source);
      if (source.getItemCount() > 0)
        source.removeChildren();
      // With a count that is missing or 0, the node is left with no children.
      if (count != null && count.intValue() > 0)
        source.resetChildren(0, count.intValue());
      mProgrammaticEvent = false;
      break;
    }
    case 428:
    {
      Message message = (Message)value;
      Integer parent = (Integer)find(message, 421);
      Integer index = (Integer)find(message, 422);
      // Unlike 426, an unknown parent is not created: it has nothing to remove.
      TreeDataSource source = getDataSource(parent != null ? parent : ROOT_ID);
      if (source == null)
        break;
      mProgrammaticEvent = true;
      if (index == null || index.intValue() == -1)
      {
        forgetChildren(source);
        source.removeChildren();
      }
      else if (index.intValue() < source.getItemCount())
      {
        // Drops the table entries while the child is still there to give its id.
        forgetNode(source.getID(index.intValue()));
        source.removeChild(index.intValue());
      }
      mProgrammaticEvent = false;
      break;
    }
    case 131:
      selectNode((Integer)value);
      break;
    default:
      handled = super.onUpdate(property, value);
    }
    return handled;
  }

  public synchronized Object onGet(int property)
  {
    if (property == 131)
    {
      DTreeItem[] selected = mTree.getSelection().getSelectedItems();
      // A selected item that is not in mCreatedItems is reported as -1, the same as no selection.
      Integer id = (selected.length > 0) ? getID(selected[0]) : null;
      return (id != null) ? id : Integer.valueOf(-1);
    }
    return super.onGet(property);
  }

  private void doNode(Message message)
  {
    Integer parent = (Integer)find(message, 421);
    Integer index = (Integer)find(message, 422);
    Integer id = (Integer)find(message, 423);
    Integer state = (Integer)find(message, 424);
    Integer mode = (Integer)find(message, 425);
    String label = (String)find(message, 116);
    String iconName = (String)find(message, 114);
    // An empty or missing icon name means no icon.
    Image icon = (iconName != null && iconName.length() > 0)
                   ? getApplet().getCustomImage(iconName) : null;
    TreeDataSource source = getOrCreateDataSource(parent != null ? parent : ROOT_ID);
    int m = (mode != null) ? mode.intValue() : 1;

    mProgrammaticEvent = true;
    try
    {
      if (m == 3)
      {
        // Mode 3 finds the child by index when given, else by node id among the parent's children.
        // If neither matches, nothing changes.
        int i = (index != null) ? index.intValue() : source.getIndex(id);
        if (i < 0 || i >= source.getItemCount())
          return;
        // Change mask: 1 label, 2 icon, 4 state; label plus state gives 5. hasEntry is used so
        // that an entry sent as null still counts as a change.
        int changed = 0;
        if (hasEntry(message, 116))
          changed |= 1;
        if (hasEntry(message, 114))
          changed |= 2;
        if (state != null)
          changed |= 4;
        source.modifyChild(i, changed, label, icon, state);
      }
      else
      {
        // A new node with no state is a leaf.
        if (state == null)
          state = Integer.valueOf(0);
        if (m == 2)
        {
          // Mode 2 fills a child slot that already exists. An index out of range is dropped, never
          // appended.
          if (index != null && index.intValue() >= 0 && index.intValue() < source.getItemCount())
            source.addChild(index.intValue(), id, label, icon, state, 2);
        }
        else
        {
          // Mode 1 appends for a missing, negative or too large index. With 3 children, index 7
          // becomes 3.
          int i = (index == null || index.intValue() < 0 || index.intValue() > source.getItemCount())
                    ? source.getItemCount() : index.intValue();
          source.addChild(i, id, label, icon, state, 1);
        }
      }
    }
    finally
    {
      mProgrammaticEvent = false;
    }
  }

  private void selectNode(Integer id)
  {
    mProgrammaticEvent = true;
    try
    {
      // A node whose tree item was never made cannot be selected, so the selection is cleared
      // instead.
      DTreeItem item = (id != null) ? getCreatedItem(id) : null;
      if (item == null)
      {
        mTree.getSelection().clearSelection();
      }
      else
      {
        mTree.getSelection().selectItem(item);
        mTree.makeVisible(item);
      }
    }
    finally
    {
      mProgrammaticEvent = false;
    }
  }

  /**
   * Returns the first entry's value, or null. A missing entry and a null value look the same;
   * hasEntry tells them apart.
   */
  private static Object find(Message message, int property)
  {
    for (int i = 0; i < message.size(); i++)
    {
      if (message.getPropertyAt(i) == property)
        return message.getValueAt(i);
    }
    return null;
  }

  private static boolean hasEntry(Message message, int property)
  {
    for (int i = 0; i < message.size(); i++)
    {
      if (message.getPropertyAt(i) == property)
        return true;
    }
    return false;
  }

  // ---------------------------------------------------------------- node tables

  /**
   * The data source holding the children of the node, or null if none was made yet.
   */
  public TreeDataSource getDataSource(Integer id)
  {
    return (id != null) ? (TreeDataSource)mDataSources.get(id) : null;
  }

  public void setDataSource(Integer id, TreeDataSource source)
  {
    mDataSources.put(id, source);
  }

  private TreeDataSource getOrCreateDataSource(Integer id)
  {
    TreeDataSource source = getDataSource(id);
    if (source == null)
    {
      source = new TreeDataSource(this, id);
      setDataSource(id, source);
    }
    return source;
  }

  /**
   * The tree item made for the node, or null while it is not made.
   */
  public DTreeItem getCreatedItem(Integer id)
  {
    return (id != null) ? (DTreeItem)mCreatedItems.get(id) : null;
  }

  public void setCreatedItem(Integer id, DTreeDeferredChild item)
  {
    if (id != null)
      mCreatedItems.put(id, item);
  }

  /**
   * Linear search through every created item.
   */
  private Integer getID(DTreeItem item)
  {
    Enumeration ids = mCreatedItems.keys();
    while (ids.hasMoreElements())
    {
      Object id = ids.nextElement();
      if (mCreatedItems.get(id) == item)
        return (Integer)id;
    }
    return null;
  }

  /**
   * Drops the tables' entries for the node and everything under it.
   */
  private void forgetNode(Integer id)
  {
    // Recurses through forgetChildren, once per level of the subtree.
    if (id == null)
      return;
    mCreatedItems.remove(id);
    TreeDataSource source = (TreeDataSource)mDataSources.remove(id);
    if (source != null)
      forgetChildren(source);
  }

  private void forgetChildren(TreeDataSource source)
  {
    for (int i = 0; i < source.getItemCount(); i++)
      forgetNode(source.getID(i));
  }

  /**
   * Asks the server for the data of a child not known yet; the reply fills it in (420, mode 2)
   * before this returns, unless a server exchange is already running.
   */
  public void getNode(Integer parentId, Integer index)
  {
    // The Point only carries the pair (parent id, index). Both arguments must be non-null.
    Message message = new Message(this, 429, new Point(parentId.intValue(), index.intValue()));
    getDispatcher().onMessage(message, 0);
  }

  /**
   * While set, selection and expansion changes come from the client or the server, not the user,
   * and are not reported.
   */
  public void setProgrammaticEvent(boolean programmatic)
  {
    mProgrammaticEvent = programmatic;
  }

  public boolean isProgrammaticEvent()
  {
    return mProgrammaticEvent;
  }

  // ---------------------------------------------------------------- user events

  public void itemStateChanged(ItemEvent event)
  {
    // getHandler() is null after onDestroy. Only selections are reported, not deselections.
    if (getHandler() == null || mProgrammaticEvent || event.getStateChange() != ItemEvent.SELECTED)
      return;
    Integer id = getID((DTreeItem)event.getItem());
    if (id != null)
      getDispatcher().onMessage(new Message(this, 131, id), 0);
  }

  public void actionPerformed(ActionEvent event)
  {
    if (getHandler() == null)
      return;
    // Activation reports the first selected node. It is not held back by mProgrammaticEvent.
    DTreeItem[] selected = mTree.getSelection().getSelectedItems();
    Integer id = (selected.length > 0) ? getID(selected[0]) : null;
    if (id != null)
      getDispatcher().onMessage(new Message(this, 341, id), 0);
  }

  public void propertyChange(PropertyChangeEvent event)
  {
    if (getHandler() == null || mProgrammaticEvent)
      return;
    String name = event.getPropertyName();
    int state;
    if (DTree.EXPANDED_PROPERTY.equals(name))
      state = 1;
    else if (DTree.COLLAPSED_PROPERTY.equals(name))
      state = -1;
    else
      return;
    // The event's new value is the expanded or collapsed item. Items not in mCreatedItems are not
    // reported.
    Integer id = getID((DTreeItem)event.getNewValue());
    if (id != null)
      getDispatcher().onMessage(new Message(this, 419, new Point(id.intValue(), state)), 0);
  }

  public void listProperties(PrintStream out, String indent)
  {
  }
}
