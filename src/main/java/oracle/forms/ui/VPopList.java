/*
 * A light-weight drop-down choice that forwards its view contract (init, properties, listeners,
 * repaint) to a delegate built in the constructor. Item insertion and removal go straight to the
 * inherited choice list. Whenever the drop-down's visibility changes, it notifies registered
 * drop-down listeners and records the new state, so a hidden event is sent only when a shown
 * drop-down closes.
 */
package oracle.forms.ui;

import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.util.Enumeration;
import java.util.EventListener;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWChoice;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VPopListDelegate;

public class VPopList extends LWChoice implements IView
{
  private static int sInstanceCounter;
  private IView mDelegate;
  private IHandler mHandler;
  private int mInstance;
  private ListenerManager mDDListenerManager;
  private boolean mItemEventOccured = false;
  private boolean mDropDownShown = false;


  public VPopList()
  {
    this.mDelegate = new VPopListDelegate(this);
    // The shared counter is read and then incremented, so the first list gets 0 and the next gets
    // 1.
    this.mInstance = sInstanceCounter++;
  }


  public void init(IHandler ifvc)
  {
    this.mHandler = ifvc;
    this.mDelegate.init(ifvc);
  }


  public void destroy()
  {
  }


  public Object getProperty(ID propertyID)
  {
    return this.mDelegate.getProperty(propertyID);
  }


  public boolean setProperty(ID propertyID, Object value)
  {
    return this.mDelegate.setProperty(propertyID, value);
  }


  public void addListener(Class listenerType, EventListener listener)
  {
    this.mDelegate.addListener(listenerType, listener);
  }


  public void removeListener(Class listenerType, EventListener listener)
  {
    this.mDelegate.removeListener(listenerType, listener);
  }


  public void repaint(Rectangle aoi)
  {
    this.mDelegate.repaint(aoi);
  }


  public void add(Object item, int index)
  {
    // An index of -1 appends to the end, and any other index inserts at that position. The item
    // must be a String or the cast fails.
    if (index == -1)
    {
      super.add((String)item);
    }
    else
    {
      super.insert((String)item, index);
    }
  }


  public void remove(Object index)
  {
    // The argument must be an Integer holding the position of the item to remove.
    super.remove(((Integer)index).intValue());
  }


  public void removeAll()
  {
    super.removeAll();
  }

  /**
   ** add a drop down listener
   ** @see oracle.forms.ui.DropDownListener
   */
  public synchronized void addDropDownListener(DropDownListener listener)
  {
    // The manager is created on the first registration, so a list with no drop-down listeners
    // never allocates one.
    if (mDDListenerManager == null)
    {
      mDDListenerManager = new ListenerManager();
    }
    mDDListenerManager.addListener(listener);
  }

  /**
   ** remove a drop down listener
   ** @see oracle.forms.ui.DropDownListener
   */
  public synchronized void removeDropDownListener(DropDownListener listener)
  {
    if (mDDListenerManager != null)
    {
      mDDListenerManager.removeListener(listener);
    }
  }


  protected void processItemEvent(ItemEvent e)
  {
    // Records that an item event arrived before the inherited processing dispatches it.
    this.mItemEventOccured = true;
    super.processItemEvent(e);
  }


  protected void setDropDownVisible(boolean isVisible)
  {
    super.setDropDownVisible(isVisible);

    // With no manager, only the state is recorded, so a later hide still knows whether the
    // drop-down was open.
    if (this.mDDListenerManager == null)
    {
      this.mDropDownShown = isVisible;
      return;
    }

    Enumeration e = this.mDDListenerManager.getListeners();

    if (e != null)
    {
      DropDownEvent ddEvent = new DropDownEvent(this, isVisible);

      // Showing always notifies. Hiding notifies only if the last recorded state was shown: show,
      // hide, hide fires shown, then hidden, then nothing.
      if (isVisible)
      {
        // dropDownShown
        // notify listeners that the drop down is shown
        while (e.hasMoreElements())
        {
          ((DropDownListener)e.nextElement()).dropDownShown(ddEvent);
        }
      }
      else if (this.mDropDownShown)
      {
        // dropDownHidden
        // notify listeners that a shown drop down is hidden
        while (e.hasMoreElements())
        {
          ((DropDownListener)e.nextElement()).dropDownHidden(ddEvent);
        }
      }
    }

    // Updated after notifying, so the hidden check above compares against the previous state.
    this.mDropDownShown = isVisible;
  }


  protected String getDefaultName()
  {
    // Instance 3, for example, gets the base class name followed by "3".
    return getBaseClassName() + this.mInstance;
  }


}
