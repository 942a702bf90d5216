/*
 * Drives a text-list view on top of the pop-list handling. User selection changes go to the
 * dispatcher as property-131 messages and actions as property-341 messages, while doListValue
 * applies server-side index changes to the view. mOldIndex holds the last index sent or applied,
 * so a selection event for an index already known sends nothing.
 */
package oracle.forms.handler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.io.PrintStream;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.ID;
import oracle.forms.ui.IView;
import oracle.forms.ui.StatusBarInterface;
import oracle.forms.ui.VTList;

public class TListItem extends PopListItem
    implements ActionListener
{

  public TListItem()
  {
    // -1 means no index is recorded.
    mOldIndex = -1;
  }

  public synchronized void onCreate(Runform runform, Message msg)
  {
    super.onCreate(runform, msg);
    getView().addListener((actionListenerClass == null
    ? actionListenerClass = classForName("java.awt.event.ActionListener")
    : actionListenerClass), this);
  }

  public synchronized void onRegister(int i)
  {
    sHandlerClassId = i;
  }

  public synchronized void onDestroy()
  {
    // The listener is removed only while a view still exists; super.onDestroy runs either way.
    if (getView() != null)
      getView().removeListener((actionListenerClass == null
      ? actionListenerClass = classForName("java.awt.event.ActionListener")
      : actionListenerClass), this);
    super.onDestroy();
  }

  public int getHandlerClassId()
  {
    return sHandlerClassId;
  }

  public void listProperties(PrintStream ps, String s)
  {
  }

  public void actionPerformed(ActionEvent e)
  {
    if (getDispatcher() == null)
      return;
    Integer ind = (Integer) getView().getProperty(ID.SELECTEDINDEX);
    Message m = new Message(this, 341, ind);

    // The index is recorded before the message goes out, so a following itemStateChanged for the
    // same index sends nothing.
    mOldIndex = ind.intValue();
    getDispatcher().onMessage(m, 0);
  }

  public void itemStateChanged(ItemEvent ev)
  {
    if (getDispatcher() == null)
      return;
    // State 2 is ItemEvent.DESELECTED; only selections are reported.
    if (ev.getStateChange() == 2)
      return;

    Integer ind = (Integer) getView().getProperty(ID.SELECTEDINDEX);

    // Example: with mOldIndex 3, a list now at 3 sends nothing, while a list at 5 records 5 and
    // sends property 131 with 5.
    if (ind.intValue() != mOldIndex)
    {
      mOldIndex = ind.intValue();
      Message m = new Message(this, 131, ind);

      getDispatcher().onMessage(m, 0);
    }
  }

  protected void doListValue(Integer i)
  {
    IView v = getView();

    // Index -1 clears the selection; if nothing is selected, the view and mOldIndex are left
    // unchanged.
    if (i.intValue() == -1)
    {
      Integer oldI = (Integer) v.getProperty(ID.SELECTEDINDEX);

      if (oldI.intValue() != -1)
      {
        v.setProperty(ID.DESELECT, oldI);
        mOldIndex = -1;
      }

    }
    else
    {
      v.setProperty(ID.SELECT, i);
      v.setProperty(ID.MAKEVISIBLE, i);
      mOldIndex = i.intValue();

      // For a VTList view the selected item's text goes to the status bar, and the accessibility
      // task is scheduled only when a status bar exists.
      if (v instanceof VTList)
      {
        String selected = ((VTList) v).getSelectedItem();
        StatusBarInterface statusBar = getDispatcher().getCurrentStatusBar();

        if (statusBar != null)
        {
          statusBar.setStatusBarProperty(11, selected);
          ComponentItem.scheduleAccessibilityTask(this);
        }
      }
    }
  }

  protected void updateIndex(int i)
  {
    // Adjusts the remembered index for index i: i=2 with mOldIndex 5 gives 4; i equal to
    // mOldIndex, or -1, resets it to -1; an i above mOldIndex leaves it unchanged.
    if (i != -1 && i != mOldIndex)
    {
      if (i < mOldIndex)
        mOldIndex--;
    }
    else
    {
      mOldIndex = -1;
    }
  }

  protected Class getDefaultClass()
  {
    return vTListClass == null ? vTListClass = classForName("oracle.forms.ui.VTList") : vTListClass;
  }

  static Class classForName(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  private static int sHandlerClassId = 0;
  private int mOldIndex;

  static Class actionListenerClass;
  static Class vTListClass;
}
