/*
 * Adapts a VTextArea to the delegate property and listener protocol, adding a wrap style and a
 * vertical scroll-bar policy. Setting either property stores the value in a field and pushes it to
 * the component. Reading returns the stored field rather than querying the component, so the two
 * stay in step only when changes go through setProperty. Text and selection listeners are attached
 * to the text area directly, and all other listener types go to the superclass.
 */
package oracle.forms.ui.delegates;

import java.awt.event.TextListener;
import java.util.EventListener;

import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwText.SelectionListener;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.CharacterWrapper;
import oracle.ewt.textWrapper.NoWrapper;
import oracle.ewt.textWrapper.TextWrapper;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.properties.WrapStyle;
import oracle.forms.ui.VTextArea;

public class VTextAreaDelegate extends VCommonTextDelegate {
    /**
     * Indexed by WrapStyle.toID(): entries 0 and 1 both hold NoWrapper's wrapper, 2 holds
     * CharacterWrapper's and 3 holds WordWrapper's, so an ID outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final TextWrapper sWrapper[] = new TextWrapper[] {
        NoWrapper.getTextWrapper(),
        NoWrapper.getTextWrapper(),
        CharacterWrapper.getTextWrapper(),
        WordWrapper.getTextWrapper()
    };

    private static PropertyInfo mNewProperties[] = new PropertyInfo[] {
        new PropertyInfo("WRAP_STYLE", WrapStyle.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
        new PropertyInfo("VSBARPOLICY", Boolean.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE))
    };

    /**
     * Empty, so ALL_LISTENERS yields only the superclass listener names.
     */
    private static String mNewListeners[] = new String[] {
    };
    /**
     * Last values given through setProperty and returned by getProperty; they start as NONE and
     * false whatever the component's initial state.
     */
    private WrapStyle mWrapStyle = WrapStyle.NONE;
    private boolean mVScrollBarPolicy = false;

    public VTextAreaDelegate(VTextArea aTextArea) {
        super(aTextArea);
    }

    /**
     * Requires the component to be a ScrollBox whose content is an LWCommonText; either cast fails
     * otherwise.
     */
    public final LWCommonText getLWCommonText() {
        return (LWCommonText) ((ScrollBox) getComponent()).getContent();
    }

    public final VTextArea getVTextArea() {
        return (VTextArea) getComponent();
    }

    public Object getProperty(ID aID) {
        Object Result;
        VTextArea TextArea = getVTextArea();

        switch (aID.toID()) {
        case 208: // WRAP_STYLE
            Result = mWrapStyle;
            break;

        case 209: // VSBARPOLICY
            Result = (mVScrollBarPolicy) ? Boolean.TRUE : Boolean.FALSE;
            break;

        case 511: // ALL_PROPERTIES
            Result = concatenate((Object[]) super.getProperty(ID.ALL_PROPERTIES),
                    (Object[]) VTextAreaDelegate.mNewProperties);
            break;

        case 512: // ALL_LISTENERS
            Result = concatenate((Object[]) super.getProperty(ID.ALL_LISTENERS),
                    (Object[]) VTextAreaDelegate.mNewListeners);
            break;

        default:
            Result = super.getProperty(aID);
            break;
        }

        return Result;
    }

    public boolean setProperty(ID aID, Object aValue) {
        boolean Result;
        VTextArea TextArea = getVTextArea();

        switch (aID.toID()) {
        case 208: // WRAP_STYLE
            // The value must be a WrapStyle; it is stored first, and then its toID picks the
            // wrapper from sWrapper.
            mWrapStyle = (WrapStyle) aValue;
            TextArea.setTextWrapper(sWrapper[mWrapStyle.toID()]);
            Result = true;
            break;

        case 209: // VSBARPOLICY
            // The field keeps the boolean itself, while the component receives the mapped display
            // policy.
            mVScrollBarPolicy = toBoolean(aValue);
            // 0 shows the vertical scroll bar on demand, 2 never shows it
            TextArea.setVDisplayPolicy ((toBoolean(aValue)) ? 0 : 2);
            Result = true;
            break;

        default:
            Result = super.setProperty(aID, aValue);
            break;
        }

        return Result;
    }

    private static Class textListenerClass;
    private static Class selectionListenerClass;

    public void addListener(Class aClass, EventListener aListener) {
        VTextArea TextArea = getVTextArea();

        // Handled here without calling the superclass, so text and selection listeners are
        // registered only on the text area.
        if (aClass == ((textListenerClass == null) ? textListenerClass = loadClass("java.awt.event.TextListener") : textListenerClass)) {
            TextArea.addTextListener((TextListener) aListener);
        }
        else if (aClass == ((selectionListenerClass == null) ? selectionListenerClass = loadClass("oracle.ewt.lwAWT.lwText.SelectionListener") : selectionListenerClass)) {
            TextArea.addSelectionListener((SelectionListener) aListener);
        }
        else {
            super.addListener(aClass, aListener);
        }
    }

    public void removeListener(Class aClass, EventListener aListener) {
        VTextArea TextArea = getVTextArea();

        // Uses the same class matching as addListener, so a listener is removed from the place it
        // was added.
        if (aClass == ((textListenerClass == null) ? textListenerClass = loadClass("java.awt.event.TextListener") : textListenerClass)) {
            TextArea.removeTextListener((TextListener) aListener);
        }
        else if (aClass == ((selectionListenerClass == null) ? selectionListenerClass = loadClass("oracle.ewt.lwAWT.lwText.SelectionListener") : selectionListenerClass)) {
            TextArea.removeSelectionListener((SelectionListener) aListener);
        }
        else {
            super.removeListener(aClass, aListener);
        }
    }

    /**
     * Same lookup helper as in the list delegate: a missing class becomes NoClassDefFoundError.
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
