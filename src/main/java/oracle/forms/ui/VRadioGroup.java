package oracle.forms.ui;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Vector;

import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

/**
* <p>Mimics the required functionality of the AWT CheckboxGroup
* via extending the corresponding class.
*
* We maintain a vector of radio buttons and exert control
* over the user selection via storage</p>
*
*/
public class VRadioGroup extends LWCheckboxGroup implements IView
{
  private static int sInstanceCounter;
  private IView mDelegate;
  private IHandler mHandler;
  /**
   * Buttons in the order they joined; this order drives next and previous navigation.
   */
  private Vector mVector = new Vector();
  private int mInstance = sInstanceCounter++;


  /**
  * Locally reset the state of the button group.
  * @param button the selected button
  */
  public void resetLocalState(VRadioButton button)
  {
    // Turns every other button in the group off through its delegate; the given button keeps its
    // current value.
    Enumeration oResults = mVector.elements();
    VRadioButton tempButton = null;
    while (oResults.hasMoreElements())
    {
      tempButton = (VRadioButton) oResults.nextElement();
      if (tempButton != button)
      {
        tempButton.setProperty(ID.VALUE, Boolean.FALSE);
      }
    }
  }

  /**
  * Retrieves the next enabled button after the current button,
  * wrapping around to the start of the group.
  * @param button The base point for the action
  * @return VRadioButton
  */
  public VRadioButton getNextRadioButton(VRadioButton button)
  {
    // Throws if the group is empty. If every button is disabled the loop never ends.
    int iPosition = 0;
    VRadioButton tempButton = null;

    // A button that is not in the group gives -1, so the search starts at index 0.
    iPosition = mVector.indexOf(button);

    do
    {
      // Example with 3 buttons at position 2: the search wraps to 0, then moves on to 1 until an
      // enabled button is found.
      if (iPosition < mVector.size() - 1)
      {
        tempButton = (VRadioButton) mVector.elementAt(iPosition + 1);
        // move position to next one's value
        iPosition++;
      }
      else
      {
        // reset position to start
        iPosition = 0;
        tempButton = (VRadioButton) mVector.elementAt(iPosition);
      }
    }
    while (!tempButton.isEnabled());

    return tempButton;
  }

  /**
  * Retrieves the previous enabled button before the current button,
  * wrapping around to the end of the group.
  * @param button The base point for the action
  * @return VRadioButton
  */
  public VRadioButton getPreviousRadioButton(VRadioButton button)
  {
    // Same rules as getNextRadioButton in reverse: an empty group throws and a group with no
    // enabled button loops forever.
    int iPosition = 0;
    VRadioButton tempButton = null;

    iPosition = this.mVector.indexOf(button);

    do
    {
      // Example with 3 buttons at position 0: the search wraps to 2, then moves on to 1.
      if (iPosition > 0)
      {
        tempButton = (VRadioButton) this.mVector.elementAt(iPosition - 1);
        // move position to previous one's value
        iPosition--;
      }
      else
      {
        // reset position to end
        iPosition = this.mVector.size() - 1;
        tempButton = (VRadioButton) this.mVector.elementAt(iPosition);
      }
    }
    while (!tempButton.isEnabled());

    return tempButton;
  }

//================================================================================
// IView contract implementation below
//================================================================================

  public void init(IHandler ifvc)
  {
    this.mHandler = ifvc;
  }

  /**
   * The group is never hit for mouse events, so clicks always reach the buttons.
   */
  public boolean contains(int x, int y)
  {
  return false;
  }

  /**
  * Required to drop the references held with mVector
  */
  public void destroy()
  {
  // After destroy, any add, remove or navigation call throws a NullPointerException.
  this.mVector = null;
  }

  public Object getProperty(ID propertyID)
  {
    return null;
  }

  public boolean setProperty(ID propertyID, Object value)
  {
    return false;
  }

  public void addListener(Class listenerType, EventListener listener)
  {
  }

  public void removeListener(Class listenerType, EventListener listener)
  {
  }

  /**
  * Overridden method, we ignore this and do nothing
  */
  public void paint(Graphics g)
  {
  }

  public void repaint(Rectangle aoi)
  {
  }

  // --------------------------- containment methods ---------------------------

  /**
  * Adds the given radio button to the group; the layoutConstraint is ignored.
  */
  public void add(Object componentOrText, int layoutConstraint)
  {
    // Any object is stored without a type check, but the navigation methods cast elements to
    // VRadioButton.
    this.mVector.addElement(componentOrText);
  }

  /*
  * Removes the given radio button from the group.
  */
  public void remove(Object componentOrIndex)
  {
    this.mVector.removeElement(componentOrIndex);
  }


  /*
  * Removes all radio buttons from the group.
  */
  public void removeAll()
  {
    this.mVector.removeAllElements();
  }

  /**
  * Retrieves the index of the given object from the Vector
  * @param applet the object whose index is looked up
  * @return int, -1 if the object is not in the group
  */
  public int getIndexOf (Object applet)
  {
    int iResult = -1;

    // The contains check only avoids a second scan for a missing object; indexOf alone already
    // gives -1.
    if (this.mVector.contains(applet))
    {
      iResult = this.mVector.indexOf(applet);
    }
    return iResult;
  }

  /**
  * Retrieves the number of components in the group
  * @return int
  */
  public int getGroupSize()
  {
    return this.mVector.size();
  }

  protected String getDefaultName()
  {
    // The full class name is used here, not the base class name the other views use.
    return this.getClass().getName() + this.mInstance;
  }
}
