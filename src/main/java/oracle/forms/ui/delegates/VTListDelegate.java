/*
 * Exposes a VTList through the delegate's generic property and listener protocol. getProperty and
 * setProperty turn numeric property IDs into reads of the item count and selected index, or into
 * select, deselect and scroll calls; all other IDs go to the superclass. Action and item listeners
 * are attached straight to the list. A single mouse listener is held in mMouseListener and
 * receives the press and release events that this delegate catches on the list's descendant
 * components, re-expressed in the list's own coordinates.
 */
package oracle.forms.ui.delegates;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventListener;

import oracle.ewt.lwAWT.LWComponent;
import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.VTList;

public class VTListDelegate extends VComponentDelegate implements MouseListener {
    /**
     * Property descriptors this class adds to the superclass set when ALL_PROPERTIES is queried;
     * COUNT and SELECTEDINDEX can only be read, and the other three can only be written.
     */
    private static PropertyInfo mNewProperties[] = new PropertyInfo[] {
        new PropertyInfo("COUNT", Integer.class, PropertyMask.GETTABLE),
        new PropertyInfo("DESELECT", Integer.class, PropertyMask.SETTABLE),
        new PropertyInfo("MAKEVISIBLE", Integer.class, PropertyMask.SETTABLE),
        new PropertyInfo("SELECT", Integer.class, PropertyMask.SETTABLE),
        new PropertyInfo("SELECTEDINDEX", Integer.class, PropertyMask.GETTABLE)
    };

    private static String mNewListeners[] = new String[] {
        "java.awt.event.ActionListener",
        "java.awt.event.ItemListener"
    };

    /**
     * The single client mouse listener; a later add replaces it, and any remove clears it whatever
     * listener is passed.
     */
    private MouseListener	mMouseListener;

    public VTListDelegate(VTList aList) {
        super(aList);
    }

    public final VTList getVTList() {
        return (VTList) getComponent();
    }

    public Object getProperty(ID aID) {
        Object Result;

        switch (aID.toID()) {
        case 333: // COUNT
            Result = new Integer(getVTList().getItemCount());
            break;

        case 334: // SELECTEDINDEX
            Result = new Integer(getVTList().getSelectedIndex());
            break;

        case 511: // ALL_PROPERTIES
            // Joins the superclass descriptors with mNewProperties, so callers see one list for
            // the whole class hierarchy.
            Result = concatenate((Object[]) super.getProperty(ID.ALL_PROPERTIES),
                    (Object[]) VTListDelegate.mNewProperties);
            break;

        case 512: // ALL_LISTENERS
            Result = concatenate((Object[]) super.getProperty(ID.ALL_LISTENERS),
                    (Object[]) VTListDelegate.mNewListeners);
            break;

        default:
            Result = super.getProperty(aID);
            break;
        }

        return Result;
    }

    public boolean setProperty(ID aID, Object aValue) {
        boolean Result = true;

        switch (aID.toID()) {
        case 335: // SELECT
            // The value must be an Integer, or the cast throws ClassCastException; these three
            // cases report true without checking the outcome.
            getVTList().select((Integer) aValue);
            break;

        case 336: // DESELECT
            getVTList().deselect((Integer) aValue);
            break;

        case 337: // MAKEVISIBLE
            getVTList().makeVisible(((Integer) aValue).intValue());
            break;

        default:
            Result = super.setProperty(aID, aValue);
            break;
        }

        return Result;
    }

    /**
     * Listener types resolved by name on first use and cached, so later calls compare the
     * requested class by identity.
     */
    private static Class actionListenerClass;
    private static Class itemListenerClass;
    private static Class mouseListenerClass;

    public void addListener(Class aClass, EventListener aListener) {
        if (aClass == ((actionListenerClass == null) ? actionListenerClass = loadClass("java.awt.event.ActionListener") : actionListenerClass)) {
            getVTList().addActionListener((ActionListener) aListener);
            return;
        }
        else if (aClass == ((itemListenerClass == null) ? itemListenerClass = loadClass("java.awt.event.ItemListener") : itemListenerClass)) {
            getVTList().addItemListener((ItemListener) aListener);
            return;
        }
        else if (aClass == ((mouseListenerClass == null) ? mouseListenerClass = loadClass("java.awt.event.MouseListener") : mouseListenerClass)) {
            // Unlike the action and item branches this one does not return, so the listener is
            // also passed to the superclass after this delegate is hooked into the current
            // descendants.
            mMouseListener = (MouseListener) aListener;
            addMListener(getComponent());
        }

        super.addListener(aClass, aListener);
    }

    public void removeListener(Class aClass, EventListener aListener) {
        if (aClass == ((actionListenerClass == null) ? actionListenerClass = loadClass("java.awt.event.ActionListener") : actionListenerClass)) {
            getVTList().removeActionListener((ActionListener) aListener);
            return;
        }
        else if (aClass == ((itemListenerClass == null) ? itemListenerClass = loadClass("java.awt.event.ItemListener") : itemListenerClass)) {
            getVTList().removeItemListener((ItemListener) aListener);
            return;
        }
        else if (aClass == ((mouseListenerClass == null) ? mouseListenerClass = loadClass("java.awt.event.MouseListener") : mouseListenerClass)) {
            mMouseListener = null;
            delMListener(getComponent());
        }

        super.removeListener(aClass, aListener);
    }

    /**
     * Registers this delegate as a mouse listener on every descendant present now, depth first;
     * each visited component must be an LWComponent because of the cast, and children added later
     * are not covered.
     */
    private void addMListener(Component aComponent) {
        int Count = ((LWComponent) aComponent).getComponentCount();

        for (int i = 0; i < Count; i++) {
            Component Child = ((LWComponent) aComponent).getComponent(i);

            if (Child != null) {
                Child.addMouseListener(this);
                addMListener(Child);
            }
        }
    }

    /**
     * Mirror of addMListener, removing this delegate from the same descendant tree.
     */
    private void delMListener(Component aComponent) {
        int Count = ((LWComponent) aComponent).getComponentCount();

        for (int i = 0; i < Count; i++) {
            Component Child = ((LWComponent) aComponent).getComponent(i);

            if (Child != null) {
                Child.removeMouseListener(this);
                delMListener(Child);
            }
        }
    }

    public void mousePressed(MouseEvent aEvent) {
        if (mMouseListener != null) {
            Component Source = aEvent.getComponent();
            Point Point;
            int x = 0;
            int y = 0;

            // Sums each component's offset within its parent while climbing from the event source
            // to the list. For example, a source at (5,10) inside a child at (20,0) gives (25,10),
            // so a press at (3,4) reaches the listener at (28,14); if the list is not an ancestor,
            // the climb ends at null.
            while ((Source != getComponent()) && (Source != null)) {
                Point = Source.getLocation();

                x += Point.x;
                y += Point.y;
                Source = Source.getParent();
            }

            aEvent.translatePoint(x, y);
            mMouseListener.mousePressed(aEvent);
            // Restores the original coordinates so any other listener handed the same event object
            // sees them unchanged.
            aEvent.translatePoint(-x, -y);
        }
    }

    public void mouseReleased(MouseEvent aEvent) {
        if (mMouseListener != null) {
            Component Source = aEvent.getComponent();
            Point Point;
            int x = 0;
            int y = 0;

            while ((Source != getComponent()) && (Source != null)) {
                Point = Source.getLocation();

                x += Point.x;
                y += Point.y;
                Source = Source.getParent();
            }

            aEvent.translatePoint(x, y);
            mMouseListener.mouseReleased(aEvent);
            aEvent.translatePoint(-x, -y);
        }
    }

    /**
     * Only presses and releases are forwarded; entered, exited and clicked events are dropped.
     */
    public void mouseEntered(MouseEvent aEvent) {
    }

    public void mouseExited(MouseEvent aEvent) {
    }

    public void mouseClicked(MouseEvent aEvent) {
    }

    /**
     * Converts a missing class into NoClassDefFoundError, an Error, so callers need no
     * checked-exception handling.
     */
    static Class loadClass(String aClass) {
        try {
            return Class.forName(aClass);
        }
        catch (ClassNotFoundException ClassException) {
            throw new NoClassDefFoundError(ClassException.getMessage());
        }
    }
}
