package oracle.forms.ui;

import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.util.Enumeration;
import java.util.EventListener;

import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.painter.Painter;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.CaseRestriction;
import oracle.forms.properties.ID;
import oracle.forms.properties.Property;
import oracle.forms.ui.delegates.VComboBoxDelegate;
import oracle.forms.ui.delegates.VComponentDelegate;

/**
 * Combination text entry/drop down view, for #COMBO_BOX -- 
 * sample VView implementation.
 */
public class VComboBox 
	extends ComboBox
	implements IView
{
	private static int sInstanceCounter;

	private IView mDelegate;

	private IHandler mHandler;

	private int mInstance;

  private boolean mDropDownShown = false;

  private ItemEvent mPendingItemEvent = null;
	
  private ListenerManager mDDListenerManager;
  
	public VComboBox()
	{
		super();

   	mDelegate= new VComboBoxDelegate(this);

   	mInstance= sInstanceCounter++;
	}

	/**
	 * Initializes the VComboBox
	 *
	 * @param handler The <code> IHandler</code> associated with
	 * this combo box.
	 */

	public void init(IHandler handler)
	{
    mHandler=handler;	
    mDelegate.init(handler);
	}

	public void destroy()
	{
	}

	/**
	 * Returns the value associated with <code>id</code>.
	 */
	
	public Object getProperty(ID id)
	{
  	return mDelegate.getProperty(id);
	}

	/**
	 * Sets the value associated with <code>id</code> to 
	 * <code>value</code>.
	 */

	public boolean setProperty(ID id, Object value)
	{
  	return mDelegate.setProperty(id, value);
	}

	/**
	 * Registers an EventListener
	 * 
	 * @param listener The type of event to be received
	 * @param ihandler The interface to the object which 
	 * will handle the events.
	 */

	public void addListener(Class listener, EventListener ihandler)
	{
  	mDelegate.addListener(listener,ihandler);
	}

	/**
	 * Deregisters an EventListener
	 * 
	 * @param listener The type of event to be received
	 * @param ihandler The interface to the object which 
	 * will handle the events.
	 */

	public void removeListener(Class listener, EventListener ihandler)
	{
    	mDelegate.removeListener(listener,ihandler);
	}

	/**
	 * Repaints the given area through the delegate.
	 */

  public void repaint(Rectangle bounds)
  {
    mDelegate.repaint(bounds);    
  }

  /**
   * Adds the given string at the given index, or at the end
   * if the index is -1. The case restriction, if any, is
   * applied to the string first.
   *
   * @param value the <code>String</code> to add.
   * @param index the index for the new item, or -1.
   */
	
	
  public void add(Object value, int index) 
  {   
		String	theNewString = (String) value;
		Property	theCaseProperty;
		
		// A case restriction from the delegate is applied before the item is stored, so the list
		// only ever holds text in the restricted case.
		if ((theCaseProperty = (CaseRestriction) mDelegate.getProperty(ID.CASE_FOLD)) != null)
		{
			theNewString = 
				VComponentDelegate.getCaseFilters()[theCaseProperty.toID()].convertString(theNewString); 
		}

		// An index of -1 appends the item; any other index inserts it at that position.
		if (index == -1)
    {
      super.add(theNewString);
    }
    else
    {
      super.insert(theNewString, index);
    }
  }

  /**
   * Remove the Object specified in the cargo parameter
   * @param cargo - an Object which is an Integer containing
   * the selected index
	 * @exception ClassCastException if cargo is not an 
	 * Integer (where cargo is the selected index).
   */

  public void remove(Object cargo)
  {
    // The cargo must be an Integer holding the position; any other type throws ClassCastException.
    super.remove(((Integer) cargo).intValue());
  }
	
	/**
	 * invoked when a <code>removeAll</code> message is 
	 * received from the Delegate
	 */

  public void removeAll() 
  {
    super.removeAll();
  }
  
  public synchronized void addDropDownListener(DropDownListener ddListener)
  {
    if (mDDListenerManager == null)
    {
      mDDListenerManager = new ListenerManager();
    }
    mDDListenerManager.addListener(ddListener);
  }
  

  public synchronized void removeDropDownListener(
		DropDownListener ddListener)
  {
    if (mDDListenerManager != null)
    {
      mDDListenerManager.removeListener(ddListener);
    }
  }

  /**
   * While the drop-down is open, item events are held, and only the latest one is kept. It is
   * delivered once the drop-down visibility changes, so listeners see one selection instead of one
   * per item browsed.
   */
  protected void processItemEvent(ItemEvent e)
  {
    if (!isDropDownVisible())
    {
      super.processItemEvent(e);
      mPendingItemEvent = null;
    }
    else
    {
      mPendingItemEvent = e;
    }
  }
  
  protected void setDropDownVisible(boolean visible)
  {
    super.setDropDownVisible(visible);
    
    // The held event is delivered after the visibility change but before the drop-down listeners
    // are told, whether the list is opening or closing.
    if (mPendingItemEvent != null)
    {
      super.processItemEvent(mPendingItemEvent);
      mPendingItemEvent = null;
    }
    
    // With no listeners, only the shown state is tracked, so a later hide can tell whether a show
    // came first.
    if (mDDListenerManager == null)
    {
      mDropDownShown = visible;
      return;
    }
    
    Enumeration  eListeners = mDDListenerManager.getListeners();
    DropDownEvent ddEvent = new DropDownEvent(this, visible);

    if (visible)
    {
      while (eListeners.hasMoreElements())
      {
        DropDownListener listener = (DropDownListener)eListeners.nextElement();
        listener.dropDownShown(ddEvent);
      }
    }
    else if (mDropDownShown)
    {
      while (eListeners.hasMoreElements())
      {
        DropDownListener listener = (DropDownListener)eListeners.nextElement();
        listener.dropDownHidden(ddEvent);
      }
    }
    mDropDownShown = visible;
  }
  

  public void setMaxLength(int max)
  {
    getLWTextField().setMaximumChars(max);
  }
  

  public int getMaxLength()
  {
    return getLWTextField().getMaximumChars();
  }

  public void setFill(Painter fillPainter)
  {
    getLWTextField().setFill(fillPainter);
  }

	protected String getDefaultName()
	{
		return (getBaseClassName() + String.valueOf(mInstance));	
	}
	
  /**
   * An empty list never opens a drop-down.
   */
  protected boolean allowDropDown()
  {
    return getItemCount() > 0;
  }

	}
