package oracle.forms.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.EventListener;

import oracle.ewt.event.AnyEventListener;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.Painter;
import oracle.ewt.popup.ToolTipClient;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VRadioButtonDelegate;

/**
* <p>The peer implementation of a radio button for a Forms application.
* It places an ExtendedCheckbox in an EqualRowLayout, thus reusing the
* functionality of that class.<br>
* Most calls are cascaded to the checkbox to keep it in sync with the
* button.</p>
*/
public class VRadioButton extends LWContainer implements IView
{
  private static int sInstanceCounter;
  private IView mDelegate;
  private IHandler mHandler;
  private int mInstance;
  private ExtendedCheckbox mCheckbox;

  /**
  * Constructor for the radio button.
  */
  public VRadioButton()
  {
    // The button is a container laid out as one equal row holding a single ExtendedCheckbox, which
    // carries all of the visible behaviour.
    super(new EqualRowLayout(0, 0, 1));
    this.mCheckbox = new ExtendedCheckbox();
    // add the checkbox to the Layout instance.
    this.add(this.mCheckbox);

    this.mDelegate = new VRadioButtonDelegate(this);
    this.mInstance = sInstanceCounter++;
  }

  /**
  * Retrieves the ExtendedCheckbox as a field that can be accessed.
  * @return Checkbox
  */
  public final ExtendedCheckbox getCheckBox()
  {
    return mCheckbox;
  }

 /**
 * Returns the associated radio group.
 * @return VRadioGroup
 */
  public VRadioGroup getRadioGroup()
  {
    // The cast assumes that only a VRadioGroup is ever set as the checkbox group, which
    // setRadioGroup guarantees.
    return (VRadioGroup)this.mCheckbox.getCheckboxGroup();
  }

  /**
  * Set the given radio button group.
  * @param radioGroup  matching radio group
  */
  public void setRadioGroup(VRadioGroup radioGroup)
  {
    // The checkbox gets the group first so that its exclusive selection applies, then the group
    // records this button for next and previous navigation.
    this.mCheckbox.setCheckboxGroup(radioGroup);
    // -1 means append; the group ignores the constraint anyway, so buttons keep the order in which
    // they joined.
    radioGroup.add(this,-1); // Add to the vector maintained by VRadioGroup
  }

  /**
   * Searches the sibling radio buttons, from last to first, for the
   * "group leader". If the "group leader" radio button exists, the
   * VRadioGroup of the "group leader" is returned. Otherwise, the
   * VRadioGroup of the current VRadioButton is returned.
   *
   * @return VRadioGroup
   */
  public VRadioGroup getLeadersRadioGroup()
  {
    // This method needs a parent container; calling it before the button is added throws a
    // NullPointerException.
    VRadioGroup radioGroup = null;

    //Find the "group leader" radio button.
    Container parent = this.getParent();
    int count = parent.getComponentCount();
    Component[] components = parent.getComponents();

    // Scanning runs from the last sibling back to the first, so when several siblings claim to
    // lead, the one added latest wins.
    for (int i = count - 1 ; i >= 0; i--)
    {
      if ((components[i] != this) &&
       (components[i] instanceof VRadioButton))
      {
        IView view = (IView) components[i];

        // The reference comparison with Boolean.TRUE only matches when the delegate returns that
        // exact constant; an equal Boolean created elsewhere would not match.
        if (view.getProperty(ID.GROUPLEADER) == Boolean.TRUE)
        {
          //We found the "group leader" radio button.
          //Get its radio group and return it.
          radioGroup = (VRadioGroup) view.getProperty(ID.RADIOGROUP);
          return radioGroup;
        }
      }
    }
    //Ok, we did not find the "group leader" radio button.
    //The radio group of this instance will have the leadership.
    radioGroup = this.getRadioGroup();
    return radioGroup;
  }

//================================================================================
// IView contract implementation below
//================================================================================

  /**
  * Sets the Handler,
  * creates a new RadioGroup for this button
  * and calls 'init' on the delegate.
  */
  public void init(IHandler ifvc)
  {
    this.mHandler = ifvc;
    // Every button starts in a fresh group of its own; merging into a leader's group has to happen
    // later.
    this.setRadioGroup(new VRadioGroup());
    this.mDelegate.init(ifvc);
  }

  /**
  * Does nothing.
  */
  public void destroy()
  {
  }

  /**
  * returns a property's value.
  * Cascades any property request to delegate
  * @param propertyID The request property
  * @return Object
  */
  public Object getProperty(ID propertyID)
  {
    return this.mDelegate.getProperty(propertyID);
  }

  /**
  * Sets the Property to the given value
  * Cascades the action to the delegate
  * @param propertyID The property to set.
  * @param value The value to set
  */
  public boolean setProperty(ID propertyID, Object value)
  {
    return this.mDelegate.setProperty(propertyID, value);
  }

  /**
  * Adds listener of the type to this item
  * Cascades the add action to the delegate
  * @param listenerType the type of listener to be added
  * @param listener - the listener to add
  */
  public void addListener(Class listenerType, EventListener listener)
  {
    this.mDelegate.addListener(listenerType, listener);
  }

  /**
  * Removes listener of the type from this item.
  * Cascades the remove to the delegate
  * @param listenerType  - the type of listener to be removed.
  * @param listener - the listener to remove
  */
  public void removeListener(Class listenerType, EventListener listener)
  {
    this.mDelegate.removeListener(listenerType, listener);
  }

  /**
  * Cascades the repaint to the delegate
  */
  public void repaint(Rectangle boundingBox)
  {
    this.mDelegate.repaint(boundingBox);
  }

  /**
  * Not applicable to the radio button; does nothing.
  */
  public void add(Object componentOrText, int layoutConstraint)
  {
    return;
  }

  /**
  * Not applicable to the radio button; does nothing.
  */
  public void remove(Object componentOrIndex)
  {
    return;
  }

  /**
  * Not applicable to the radio button; does nothing.
  */
  public void removeAll()
  {
    return;
  }

//================================================================================
// ExtendedCheckBox cascading calls
//================================================================================

  /**
  * Delegates the action to the checkbox
  */
  public Painter getFill ()
  {
    return this.mCheckbox.getFill();
  }

  /**
  * Delegates the action to the checkbox
  */
  public char getMnemonicChar ()
  {
    return this.mCheckbox.getMnemonicChar();
  }

  /**
  * Delegates the action to the checkbox
  */
  public int getMnemonicIndex ()
  {
    return this.mCheckbox.getMnemonicIndex();
  }

  /**
  * Delegates the action to the checkbox
  */
  public boolean isEnabled()
  {
    // The enabled state lives on the checkbox, so a container setEnabled call on the checkbox
    // alone keeps this getter consistent.
    return this.mCheckbox.isEnabled();
  }

  /**
  * Sets the colour on this container and on the checkbox.
  */
  public void setBackground (Color colour)
  {
    // Colour and font are set on both the container and the checkbox, so the layout area around
    // the checkbox matches it.
    super.setBackground(colour);
    this.mCheckbox.setBackground(colour);
  }

  /**
  * Sets the colour on this container and on the checkbox.
  */
  public void setForeground (Color colour)
  {
    super.setForeground(colour);
    this.mCheckbox.setForeground(colour);
  }

  /**
  * Delegates the action to the checkbox
  */
  public void setEnabled (boolean enabled)
  {
   // Only the checkbox is enabled or disabled; the container keeps its own state.
   this.mCheckbox.setEnabled(enabled);
  }

  /**
  * Delegates the action to the checkbox
  */
  public void setFill (Painter fill)
  {
    this.mCheckbox.setFill(fill);
  }

  /**
  * Sets the font on this container and on the checkbox.
  */
  public void setFont(Font font)
  {
    super.setFont(font);
    this.mCheckbox.setFont(font);
  }

  /**
  * Delegates the action to the checkbox
  */
  public void setMnemonicChar (char mnemonicChar)
  {
    this.mCheckbox.setMnemonicChar(mnemonicChar);
  }

  /**
  * Delegates the action to the checkbox
  */
  public void setMnemonicIndex (int mnemonicIndex)
  {
    this.mCheckbox.setMnemonicIndex(mnemonicIndex);
  }

  /**
  * Delegates the action to the checkbox
  */
  public void setToolTipValue (ToolTipClient value)
  {
    this.mCheckbox.setToolTipValue(value);
  }

  /**
   * Delegates the action to the checkbox
  */
  public void requestFocus()
  {
   // Focus goes to the checkbox, since that is the component that receives key and mouse events.
   this.mCheckbox.requestFocus();
  }

//=========================================================================================================
// Listener registration is forwarded to the ExtendedCheckBox, which receives the events.
//=========================================================================================================

  /**
  * Delegates the action to the checkbox
  */
  public void addAnyEventListener(AnyEventListener listener)
  {
   // Listeners are attached to the checkbox, because it receives the events rather than the
   // container.
   this.mCheckbox.addAnyEventListener(listener);
  }

  /**
   * Delegates the action to the checkbox
  */
  public void removeAnyEventListener(AnyEventListener listener)
  {
   this.mCheckbox.removeAnyEventListener(listener);
  }

  /**
   * Delegates the action to the checkbox
  */
  public void addFocusListener(FocusListener listener)
  {
   this.mCheckbox.addFocusListener(listener);
  }

  /**
   * Delegates the action to the checkbox
  */
  public void removeFocusListener(FocusListener listener)
  {
   this.mCheckbox.removeFocusListener(listener);
  }

  /**
   * Delegates the action to the checkbox
  */
  public void addKeyListener(KeyListener listener)
  {
   this.mCheckbox.addKeyListener(listener);
  }

  /**
   * Delegates the action to the checkbox
  */
  public void removeKeyListener(KeyListener listener)
  {
   this.mCheckbox.removeKeyListener(listener);
  }

  /**
   * Delegates the action to the checkbox
  */
  public void addMouseListener(MouseListener listener)
  {
   this.mCheckbox.addMouseListener(listener);
  }

  /**
   * Delegates the action to the checkbox
  */
  public void removeMouseListener(MouseListener listener)
  {
   this.mCheckbox.removeMouseListener(listener);
  }

  /**
   * Delegates the action to the checkbox
  */
  public void addMouseMotionListener(MouseMotionListener listener)
  {
   this.mCheckbox.addMouseMotionListener(listener);
  }

  /**
   * Delegates the action to the checkbox
  */
  public void removeMouseMotionListener(MouseMotionListener listener)
  {
   this.mCheckbox.removeMouseMotionListener(listener);
  }


  protected String getDefaultName()
  {
    return getBaseClassName() + this.mInstance;
  }



  /** Names this container and the checkbox. */
  public void setName(String str)
  {
    super.setName(str);
    // The null check matters because the superclass constructor can call setName before the
    // checkbox field is assigned.
    if (this.mCheckbox != null)
    {
      this.mCheckbox.setName(str);
    }
  }
}
