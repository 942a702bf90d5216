package oracle.forms.ui;

import java.awt.Rectangle;
import java.util.EventListener;

import oracle.ewt.lwAWT.LWList;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VTListDelegate;

/**
* <p>VTList is a subclass of LWList implementing the IView contract.
*
* The calling handler needs to manage the control sync.
* </p>
*/
public class VTList extends LWList implements IView
{
  private static int sInstanceCounter;
  private IView mDelegate = new VTListDelegate(this);
  private IHandler mHandler;
  private int mInstance = sInstanceCounter++;

//============================================================================================================
// IView contract implementation follows
//============================================================================================================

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

  /**
   * The text must be a String. The constraint is passed straight on as the list position.
   */
  public void add(Object text, int layoutConstraint)
  {
    super.add((String)text , layoutConstraint);
  }

  /**
  * remove the item specified.
  * @param itemIdx index of the entry to be removed given as an Integer
  */
  public void remove(Object itemIdx)
  {
    // The argument must be an Integer index.
    super.remove(((Integer)itemIdx).intValue());
  }

  /**
  * Removes all items via the super call.
  */
  public void removeAll()
  {
    super.removeAll();
  }

  protected String getDefaultName()
  {
    return getBaseClassName() + this.mInstance;
  }
}
