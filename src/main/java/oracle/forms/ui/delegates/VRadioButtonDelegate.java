package oracle.forms.ui.delegates;

import java.awt.event.ItemListener;
import java.util.EventListener;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.painter.Painter;
import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.ExtendedCheckbox;
import oracle.forms.ui.VRadioButton;
import oracle.forms.ui.VRadioGroup;

/** 
 * This delegate is associated with the VRadioButton component
 * @see oracle.forms.ui.delegates.VComponentDelegate
 */

public class VRadioButtonDelegate
    extends VComponentDelegate
{
    // ---------- Static Variables ---------- //

    private static PropertyInfo[] mNewProperties =
    {
        /* ordered */
        new PropertyInfo("GROUPLEADER", loadClass("java.lang.Boolean"), 
                         PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
        new PropertyInfo("LABEL", loadClass("java.lang.String"), 
                         PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
        new PropertyInfo("LOCALSTATE", loadClass("java.lang.Boolean"), PropertyMask.GETTABLE),
        new PropertyInfo("RADIOGROUP", loadClass("oracle.forms.ui.IView"), PropertyMask.GETTABLE),
        new PropertyInfo("VALUE", loadClass("java.lang.Boolean"), 
                         PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
        /* end ordered */
    };

    private static String[] mNewListeners =
    {
        /* ordered */
        "java.awt.event.ItemListener"
        /* end ordered */
    };

    // ---------- Object Variables ---------- //

    private Boolean mLocalState = Boolean.FALSE;
    private Boolean mGroupLeader = Boolean.FALSE;

    // ---------- Public Methods  ---------- //

    /** 
     * Constructor
     * @param vRadioButton  VRadioButton associated with this delegate
     */
    public VRadioButtonDelegate(VRadioButton vRadioButton)
    {
        super(vRadioButton);
    }

    /** 
     * This method returns the VRadioButton associated with this delegate.
     * @return VRadioButton
     */

    public final VRadioButton getVRadioButton()
    {
        return (VRadioButton) getComponent();
    }
    
    /** 
     * This method returns the checkbox associated with VRadioButton.
     * @return ExtendedCheckbox
     */

    private ExtendedCheckbox getCheckbox()
    {
    	return getVRadioButton().getCheckBox();
    }
    
    /** 
     * This method returns the value of property specified by pID.
     * 
     * @param pID  specifies the name of the property
     *
     * @return Object  
     */
  
    public Object getProperty(ID pID)
    {
        Object value;

        switch (pID.toID())
        {
/* Ordered */

            case 116: // LABEL
            {
                value = getCheckbox().getLabel();
            }
            break;

            case 131: // VALUE
            {
                // Read live from the checkbox, not from mLocalState.
                value = getCheckbox().getState() ? Boolean.TRUE : Boolean.FALSE;
            }
            break;
            case 344: // RADIOGROUP
            {
                // Declared with type IView in the property list.
                value = getVRadioButton().getRadioGroup();
            }
            break;

            case 345: // LOCALSTATE
            {
                // Holds the last value set through VALUE. It is not updated when the checkbox
                // changes state by other means, so it can differ from what VALUE returns.
                value = mLocalState;
            }
            break;

            case 346: // GROUPLEADER
            {
                value = mGroupLeader;
            }
            break;

/* Other properties */

            case 511: // ALL_PROPERTIES
            {
                value = concatenate((Object[]) super.getProperty(ID.ALL_PROPERTIES), mNewProperties);
            }
            break;

            case 512: // ALL_LISTENERS
            {
                value = concatenate((Object[]) super.getProperty(ID.ALL_LISTENERS), mNewListeners);
            }
            break;

            default:
            {
                value = super.getProperty(pID);
            }
        }

        return value;
    }

    /** 
     * This method sets the value of property specified by pID.
     * 
     * @param pID  specifies the name of the property
     *
     * @param pValue  specifies the value of the property to be set
     *
     * @return boolean  specifies the property is set or not
     */

    public boolean setProperty(ID pID, Object pValue)
    {
        boolean success = true;

        switch (pID.toID())
        {
/* Ordered */
            case 116: // LABEL
            {
                // The checkbox receives the processed label, so LABEL reads back that form rather
                // than the string passed in.
                String label = processLabel((String) pValue);
                getCheckbox().setLabel(label);
                break;
            }

            case 131: // VALUE
            {
                // Runs before the checkbox changes. When the value is TRUE, the group's
                // resetLocalState is called with this button.
                setLocalState((Boolean) pValue);
                // when the value becomes false, clear the group's selection if it is this button
                getCheckbox().setState((Boolean) pValue);
                if (getCheckbox().getCheckboxGroup() != null && (!(Boolean)pValue) && 
                    getCheckbox().getCheckboxGroup().getSelectedCheckbox() == getCheckbox())
                {
                	 getCheckbox().getCheckboxGroup().setSelectedCheckbox(null);
                }
                break;
            }

            case 346: // GROUPLEADER
            {
                mGroupLeader = (Boolean) pValue;
                // Identity comparison: only the Boolean.FALSE instance moves the button into its
                // leader's group. Any other value just records the flag.
                if (mGroupLeader == Boolean.FALSE)
                {
                    VRadioGroup radioGroup = getVRadioButton().getLeadersRadioGroup();
                    getVRadioButton().setRadioGroup(radioGroup);
                }
                break;
            }

/* other properties */
            default:
            {
                success = super.setProperty(pID, pValue);
            }
        }

        return success;
    }

    /** 
     * This method adds a listener for the specified typed of event.
     * 
     * @param pListener  Class type of the listener to be added.
     *
     * @param pHandler EventListener associated with the event
     */
    public void addListener(Class pListener, EventListener pHandler)
    {
        // Item events are registered on the inner checkbox, which is the part that changes state.
        // The superclass never sees this listener type.
        if (pListener == java.awt.event.ItemListener.class)
        {
            getCheckbox().addItemListener((ItemListener) pHandler);
        }
        else
        {
            super.addListener(pListener, pHandler);
        }
    }

    /** 
     * This method removes a listener for the specified typed of event.
     * 
     * @param pListener  Class type of the listener to be removed.
     *
     * @param pHandler EventListener associated with the listener to be removed.
     */
    public void removeListener(Class pListener, EventListener pHandler)
    {
        if (pListener == java.awt.event.ItemListener.class)
        {
            getCheckbox().removeItemListener((ItemListener) pHandler);
        }
        else
        {
            super.removeListener(pListener, pHandler);
        }
    }

    // ---------- Private Methods  ---------- //

    private void setLocalState(Boolean pLocalState)
    {
        mLocalState = pLocalState;

        // Identity comparison: only the Boolean.TRUE instance triggers the group call. A button
        // with no group only records the value.
        if (mLocalState == Boolean.TRUE)
        {
            VRadioGroup radioGroup = getVRadioButton().getRadioGroup();
            if (radioGroup != null)
                radioGroup.resetLocalState(getVRadioButton());
        }
    }

    /**
     * Supplies the look-and-feel background painter as this component's gray fill.
     */
    protected Painter getGrayFill()
    {
        return UIManager.getPainter(LookAndFeel.BACKGROUND_PAINTER);
    }

    /**
     * Wraps the checked exception in an Error so this can be called from static field
     * initializers.
     */
    static Class loadClass(String classname)
        {
            try
            {
                return Class.forName(classname);
            }
            catch (ClassNotFoundException cnfe)
            {
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
        }
}
