/*
 * Adapts a VTextField to the delegate property protocol by adding one readable and writable SECURE
 * flag, mapped to the field's isTextSecure and setTextSecure; every other property and every
 * listener request goes to the superclass.
 */
package oracle.forms.ui.delegates;

import java.util.EventListener;

import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.VTextField;

public class VTextFieldDelegate extends VCommonTextDelegate {
    /**
     * Appended to the superclass descriptors when ALL_PROPERTIES is read.
     */
    private static PropertyInfo mNewProperties[] = new PropertyInfo[] {
        new PropertyInfo("SECURE", Boolean.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE))
    };

    /**
     * Empty, so this class adds no listener names to ALL_LISTENERS.
     */
    private static String mNewListeners[] = new String[] {
    };

    public VTextFieldDelegate(VTextField aTextField) {
        super(aTextField);
    }

    public final VTextField getVTextField() {
        return (VTextField) getComponent();
    }

    public Object getProperty(ID aID) {
        Object Result;
        VTextField TextField = getVTextField();

        switch (aID.toID()) {
        case 197: // SECURE
            // Reads the field's current state through toBoolean on each call, so the value
            // reflects the component rather than a stored copy.
            Result = toBoolean(TextField.isTextSecure());
            break;

        case 511: // ALL_PROPERTIES
            Result = concatenate((Object[]) super.getProperty(ID.ALL_PROPERTIES),
                    (Object[]) VTextFieldDelegate.mNewProperties);
            break;

        case 512: // ALL_LISTENERS
            Result = concatenate((Object[]) super.getProperty(ID.ALL_LISTENERS),
                    (Object[]) VTextFieldDelegate.mNewListeners);
            break;

        default:
            Result = super.getProperty(aID);
            break;
        }

        return Result;
    }

    public boolean setProperty(ID aID, Object aValue) {
        VTextField TextField = getVTextField();

        switch (aID.toID()) {
        case 197: // SECURE
            // Converts the incoming value with toBoolean and reports success without checking the
            // outcome.
            TextField.setTextSecure (toBoolean(aValue));
            return true;

        default:
            return super.setProperty(aID, aValue);
        }
    }

    /**
     * Adds no listener types of its own and simply passes the request to the superclass.
     */
    public void addListener(Class aClass, EventListener aListener) {
        super.addListener(aClass, aListener);
    }

    public void removeListener(Class aClass, EventListener aListener) {
        super.removeListener(aClass, aListener);
    }

    static Class loadClass(String aClass) {
        try {
            return Class.forName(aClass);
        }
        catch (ClassNotFoundException ClassException) {
            throw new NoClassDefFoundError(ClassException.getMessage());
        }
    }
}
