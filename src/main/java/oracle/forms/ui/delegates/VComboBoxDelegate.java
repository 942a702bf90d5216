/*
 * Extends the pop-list delegate with the editable text field of a VComboBox. By numeric ID it
 * reads or writes maximum length, case restriction, editability, text selection, paste permission
 * and typed text, and it accepts selection by text or by index. The case restriction is kept in
 * mCaseRestriction and applied both as a string filter on the text field and to the existing list
 * items. Listener registration is split by type between the combo box, its text field and
 * VPopListDelegate, and a mouse listener goes to both the text field and the superclass.
 */
package oracle.forms.ui.delegates;

import java.awt.Point;
import java.awt.event.MouseListener;
import java.awt.event.TextListener;
import java.util.EventListener;

import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.SelectionListener;
import oracle.ewt.util.stringFilter.StringFilter;
import oracle.forms.properties.CaseRestriction;
import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.DropDownListener;
import oracle.forms.ui.VComboBox;

public class VComboBoxDelegate extends VPopListDelegate {
   static Class integerClass;
   static Class caseRestrictionClass;
   static Class booleanClass;
   static Class pointClass;
   static Class stringClass;

    /**
     * OK_TO_PASTE and USERTEXT are gettable only, and setProperty has no case for their IDs, so
     * setting them falls through to the superclass. OK_TO_PASTE reuses the Boolean class cached by
     * the EDITABLE entry just before it.
     */
    private static PropertyInfo[] mNewProperties =  {
      new PropertyInfo("MAX_LENGTH",(integerClass==null)?(integerClass=loadClass("java.lang.Integer")):integerClass,
                        PropertyMask.addMasks(PropertyMask.GETTABLE,PropertyMask.SETTABLE)),
		new PropertyInfo("CASE_FOLD",(caseRestrictionClass==null)?(caseRestrictionClass=loadClass("oracle.forms.properties.CaseRestriction")):caseRestrictionClass,PropertyMask.addMasks(PropertyMask.GETTABLE,PropertyMask.SETTABLE)),
		new PropertyInfo("EDITABLE",(booleanClass==null)?(booleanClass=loadClass("java.lang.Boolean")):booleanClass,PropertyMask.addMasks(PropertyMask.GETTABLE,PropertyMask.SETTABLE)),
		new PropertyInfo("OK_TO_PASTE",(booleanClass==null)?(booleanClass=loadClass("java.lang.Boolean")):booleanClass,PropertyMask.GETTABLE),
		new PropertyInfo("SELECTION",(pointClass==null)?(pointClass=loadClass("java.awt.Point")):pointClass,
                        PropertyMask.addMasks(PropertyMask.GETTABLE,PropertyMask.SETTABLE)),
		new PropertyInfo("USERTEXT",(stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass,PropertyMask.GETTABLE)
    };

    static Class textListenerClass;
    static Class dropDownListenerClass;
    static Class selectionListenerClass;
    static Class mouseListenerClass;
    /**
     * Only these two types are reported as listeners, although addListener also accepts drop-down
     * and mouse listeners.
     */
    private static String[] mNewListeners= {
					    "java.awt.event.TextListener",
					    "oracle.ewt.lwAWT.lwText.SelectionListener",
					   };

    // Private Data
	private String mUserItem;
    /**
     * The restriction last set through setProperty, returned as is by getProperty; it is null
     * until then.
     */
    private CaseRestriction mCaseRestriction;

    public VComboBoxDelegate(VComboBox comp) {
        super(comp);
    }

    public final VComboBox getVComboBox() {
        return (VComboBox)getComponent();
    }

    public Object getProperty(ID id) {
        switch(id.toID()) {
            // MaxLength
            case 117:
                return new Integer(getVComboBox().getMaxLength());

            // UserText
            case 339:
                return getVComboBox().getItem(-1);

            // CaseFold
            case 199:
                return mCaseRestriction;

            // Editable
            case 194:
				// The inherited toBoolean converts the text field's editable flag into the object
				// form that callers of getProperty receive.
				return toBoolean(getVComboBox().getLWTextField().isEditable());

            // Selection
            case 195:
                LWTextComponent lwTextField = getVComboBox().getLWTextField();
                // Packs the selection range into a Point, with x as the start offset and y as the
                // end offset; with characters 2 through 5 selected, the result is Point(2,5).
                return new Point(lwTextField.getSelectionStart(),lwTextField.getSelectionEnd());

            // OkToPaste
            case 531:
		// The paste decision is left to the inherited handleOKToPaste, which is given the combo
		// box's text field.
		return handleOKToPaste(getVComboBox().getLWTextField());

            // all properties
            case 511:
                return concatenate((Object[])super.getProperty(ID.ALL_PROPERTIES),(Object[])mNewProperties);

            // all listeners
            case 512:
                return concatenate((Object[])super.getProperty(ID.ALL_LISTENERS),(Object[])mNewListeners);

	    default:
                return super.getProperty(id);
	}
    }

    public boolean setProperty(ID id, Object value) {
        VComboBox dc = getVComboBox();
        boolean rc = true;

        switch(id.toID()) {
            // MaxLength
            case 117:
                dc.setMaxLength(((Integer)value).intValue());
                break;

            // case
            case 199:
                // Stored first so getProperty reflects it; a null value fails on toID() below with
                // NullPointerException.
                mCaseRestriction = (CaseRestriction)value;
                LWCommonText field =  dc.getLWTextField();
                // The restriction's ID indexes the inherited sFilter table, and the chosen filter
                // is installed on the text field's value strings.
                StringFilter filter = sFilter[mCaseRestriction.toID()];
		field.setValueStringFilter(filter);
                // Existing entries are rewritten through the same filter so the list agrees with
                // the restriction. For a filter that upper-cases, the items {"abc","Def"} become
                // {"ABC","DEF"}, and an empty list stays empty.
                String[] items = dc.getItems();
                String[] filterItems = new String[items.length];
                for (int i = 0; i < items.length; i++) {
                    filterItems[i] = filter.convertString(items[i]);
                }
                dc.setItems(filterItems);
                break;

            // select by text or by index
            case 335:
                if(value instanceof String) {
                    dc.select(((String)value));
                    // After the matching entry is selected, the caret is placed at the end of the
                    // text with no highlighted range, so selecting "Blue" gives a start and end of
                    // 4.
                    dc.getLWTextField().select(((String)value).length(),((String)value).length());
                } else if (value instanceof Integer) {
                    dc.select(((Integer)value).intValue());
                }
                // Values that are neither String nor Integer are ignored, yet rc stays true and
                // the ID counts as handled.
                break;

            default:
                rc = super.setProperty(id,value);
	}
        return rc;
    }


    /**
     * adds text, dropdown, selection and mouse listeners
     */
    public void addListener(Class listenerType,EventListener l) {
        // Each branch compares Class objects by identity against a lazily cached type. Text and
        // drop-down listeners go to the combo box, and selection listeners go to its text field.
        if(listenerType == ((textListenerClass==null)?(textListenerClass=loadClass("java.awt.event.TextListener")):textListenerClass)) {
            getVComboBox().addTextListener((TextListener)l);
        } else if(listenerType == ((dropDownListenerClass==null)?(dropDownListenerClass=loadClass("oracle.forms.ui.DropDownListener")):dropDownListenerClass)) {
            getVComboBox().addDropDownListener((DropDownListener)l);
        } else if(listenerType == ((selectionListenerClass==null)?(selectionListenerClass=loadClass("oracle.ewt.lwAWT.lwText.SelectionListener")):selectionListenerClass)) {
            getVComboBox().getLWTextField().addSelectionListener((SelectionListener)l);
        } else if (listenerType == ((mouseListenerClass==null)?(mouseListenerClass=loadClass("java.awt.event.MouseListener")):mouseListenerClass)) {
            // Clicks on the text field reach the listener through this registration, and the
            // superclass call that follows registers it again through VPopListDelegate.
            getVComboBox().getLWTextField().addMouseListener((MouseListener)l);
	    super.addListener(listenerType,l);
        } else {
            super.addListener(listenerType,l);
	}
    }

    /**
     * handles removing text, dropdown, selection and mouse listeners
     */
    public void removeListener(Class listenerType,EventListener l) {
        // A mouse listener is removed from the text field and also through the superclass,
        // matching addListener.
        if(listenerType == ((textListenerClass==null)?(textListenerClass=loadClass("java.awt.event.TextListener")):textListenerClass)) {
          getVComboBox().removeTextListener((TextListener)l);
          // Text, drop-down and selection listeners return here without reaching the superclass,
          // mirroring addListener.
          return;
        } else if(listenerType == ((dropDownListenerClass==null)?(dropDownListenerClass=loadClass("oracle.forms.ui.DropDownListener")):dropDownListenerClass)) {
          getVComboBox().removeDropDownListener((DropDownListener)l);
          return;
        } else if(listenerType == ((selectionListenerClass==null)?(selectionListenerClass=loadClass("oracle.ewt.lwAWT.lwText.SelectionListener")):selectionListenerClass)) {
          getVComboBox().getLWTextField().removeSelectionListener((SelectionListener)l);
          return;
        } else if (listenerType == ((mouseListenerClass==null)?(mouseListenerClass=loadClass("java.awt.event.MouseListener")):mouseListenerClass)) {
          getVComboBox().getLWTextField().removeMouseListener((MouseListener)l);
        }
        super.removeListener(listenerType,l);
    }

    static Class loadClass(String nm) {
      try {
         return Class.forName(nm);
      } catch(ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
