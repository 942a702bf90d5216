/*
 * Connects a pop-up choice list to the generic property and listener interface: COUNT and
 * SELECTEDINDEX are read from the underlying LWChoice, SELECT calls its select, and every other ID
 * goes to the parent delegate. Item and drop-down listeners are attached straight to the
 * component. A mouse listener is held in one field while this delegate registers itself on every
 * nested child, so that presses and releases on inner parts are converted to the list's own
 * coordinates and forwarded to that single listener.
 */
package oracle.forms.ui.delegates;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventListener;

import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWComponent;
import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.DropDownListener;
import oracle.forms.ui.VPopList;

public class VPopListDelegate
        extends VComponentDelegate
        implements MouseListener
{
    // ---------- Static Variables ---------- //  
    private static PropertyInfo[] mNewProperties =
    {
        /* ordered */
                new PropertyInfo("COUNT", loadClass("java.lang.Integer"), PropertyMask.GETTABLE),
                new PropertyInfo("SELECT", loadClass("java.lang.Integer"), PropertyMask.SETTABLE),
                new PropertyInfo("SELECTEDINDEX", loadClass("java.lang.Integer"), PropertyMask.GETTABLE)
        /* ordered */
    };

    /**
     * Names only the item and drop-down listener types; mouse listeners are also handled in
     * addListener but are not added to this list.
     */
    private static String[] mNewListeners =
    {
        /* ordered */
                "java.awt.event.ItemListener",
                "oracle.forms.ui.DropDownListener"
        /* ordered */
    };

    // ---------- Object Variables ---------- //
    private MouseListener mMouseListener;

    // ---------- Public Methods  ---------- //
    public VPopListDelegate(LWChoice component)
    {
        super(component);
    }

    public final VPopList getVPopList()
    {
        return (VPopList)(getComponent());
    }

    public Object getProperty(ID pID)
    {
        Object value = null;

        switch (pID.toID())
        {
/* Ordered */
            case 333: // COUNT
            {
                value = new Integer(((LWChoice) getComponent()).getItemCount());
            }
            break;

            case 334: // SELECTEDINDEX
            {
                int index = ((LWChoice) getComponent()).getSelectedIndex();
                value = new Integer(index);
            }
            break;

/* Other properties */

            case 511: // ALL_PROPERTIES
            {
                // Reports the parent's property metadata together with mNewProperties, so callers
                // see one combined set for this component.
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

    public boolean setProperty(ID pID, Object pValue)
    {
        boolean success = true;

        switch (pID.toID())
        {
/* Ordered */
            case 335: // SELECT
            {
                ((LWChoice) getComponent()).select(((Integer) pValue).intValue());
            }
            break;

/* other properties */
            default:
            {
                success = super.setProperty(pID, pValue);
            }
        }

        return success;
    }

    public void addListener(Class pListener, EventListener pHandler)
    {
        // Item and drop-down listeners go only to the component and return early, so the parent
        // delegate never sees them; a mouse listener takes the later path to the parent as well.
        if (pListener == ItemListener.class)
        {
            ((LWChoice) getComponent()).addItemListener((ItemListener) pHandler);
            return;
        }
        if (pListener == DropDownListener.class)
        {
            ((VPopList) getComponent()).addDropDownListener((DropDownListener) pHandler);
            return;
        }
        if (pListener == MouseListener.class)
        {
            // Only one mouse listener is kept for forwarding: a second add replaces the first as
            // the target.
            mMouseListener = (MouseListener) pHandler;
            addMListener(getComponent());// add mouse listener
            // to all sub-components

        }
        super.addListener(pListener, pHandler);
    }

    public void removeListener(Class pListener, EventListener pHandler)
    {
        if (pListener == ItemListener.class)
        {
            ((LWChoice) getComponent()).removeItemListener((ItemListener) pHandler);
            return;
        }
        if (pListener == DropDownListener.class)
        {
            ((VPopList) getComponent()).removeDropDownListener((DropDownListener) pHandler);
            return;
        }
        if (pListener == MouseListener.class)
        {
            // Clears the forwarding target whichever handler is passed, then detaches this
            // delegate from the nested children.
            mMouseListener = null;
            delMListener(getComponent()); // remove this from all sub-components
        }
        super.removeListener(pListener, pHandler);
    }

    private void addMListener(Component pC)
    {
        Component temp;

        // Depth-first walk over all nested children, skipping null slots; each descendant must be
        // an LWComponent for the recursive cast to succeed. The top component itself is not
        // registered here.
        for (int i = 0, max = ((LWComponent) pC).getComponentCount();i < max;i++)
        {
            temp = ((LWComponent) pC).getComponent(i);
            if (temp != null)
            {
                temp.addMouseListener(this);
                addMListener(temp);
            }
        }
    }

    private void delMListener(Component pC)
    {
        Component temp;

        // Walks the same tree as addMListener, so children added after registration are neither
        // attached nor detached.
        for (int i = 0, max = ((LWComponent) pC).getComponentCount();i < max;i++)
        {
            temp = ((LWComponent) pC).getComponent(i);

            if (temp != null)
            {
                temp.removeMouseListener(this);
                delMListener(temp);
            }
        }
    }

    public void mousePressed(MouseEvent pE)
    {
        if (mMouseListener != null)
        {
            // translate the event for this component. 
            Component c = pE.getComponent();
            // The loop sums the locations of the source and each ancestor below the list component
            // to get the source's offset inside the list. Example: a source at (5,3) inside a
            // child at (10,20) gives (15,23), so a press at (2,2) is forwarded as (17,25). If the
            // source is outside the list, the walk stops at null after adding every ancestor.
            Component t = getComponent();

            int xa = 0, ya = 0;
            Point pt;

            while (c != t && c != null)
            {
                pt = c.getLocation();
                xa += pt.x;
                ya += pt.y;

                c = c.getParent();
            }
            pE.translatePoint(xa, ya);
            mMouseListener.mousePressed(pE);
            // Undoes the shift so the same event object keeps its original coordinates for any
            // other listener on the source.
            pE.translatePoint(-(xa), -(ya));
        }
    }
    /**
     * Only press and release are forwarded; clicks, enter and exit on children are ignored here.
     */
    public void mouseClicked(MouseEvent e)
    {}
    public void mouseEntered(MouseEvent e)
    {}
    public void mouseExited(MouseEvent e)
    {}
    public void mouseReleased(MouseEvent pE)
    {
        if (mMouseListener != null)
        {
            // translate the event for this component. 
            Component c = pE.getComponent();
            // Same translation as mousePressed, with the release forwarded instead.
            Component t = getComponent();
            int xa = 0, ya = 0;
            Point pt;

            while (c != t && c != null)
            {
                pt = c.getLocation();
                xa += pt.x;
                ya += pt.y;

                c = c.getParent();
            }
            pE.translatePoint(xa, ya);
            mMouseListener.mouseReleased(pE);
            pE.translatePoint(-(xa), -(ya));
        }
    }

    static Class loadClass(String classname)
    {
        try
        {
            // Wrapping the checked exception in an Error lets the static tables call this in their
            // initializers; a missing class then fails initialization of this class.
            return Class.forName(classname);
        }
        catch (ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
