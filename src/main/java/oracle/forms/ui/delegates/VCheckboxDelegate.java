/*
 * Maps a checkbox's label and checked state onto numeric property IDs, reading and writing them on
 * the LWCheckbox held inside the VCheckbox rather than on the wrapper itself. Item listeners are
 * attached to that same inner checkbox, while other IDs and listener types go to
 * VComponentDelegate. It also supplies the look-and-feel background painter as its gray fill.
 */
package oracle.forms.ui.delegates;

import java.awt.event.ItemListener;
import java.util.EventListener;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.painter.Painter;
import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.VCheckbox;

public class VCheckboxDelegate extends VComponentDelegate {

    static Class stringClass;
    static Class booleanClass;
    /**
     * Added to the superclass list when all properties are requested; both entries are gettable
     * and settable.
     */
    private static PropertyInfo[] mNewProperties =  {
                                new PropertyInfo("LABEL", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass,PropertyMask.addMasks(PropertyMask.GETTABLE,PropertyMask.SETTABLE)),
                                new PropertyInfo("VALUE", (booleanClass==null)?(booleanClass=loadClass("java.lang.Boolean")):booleanClass,PropertyMask.addMasks(PropertyMask.GETTABLE,PropertyMask.SETTABLE))
                               };

    static Class itemListenerClass;
    private static String[] mNewListeners= {
                                "java.awt.event.ItemListener",
                               };


    public VCheckboxDelegate(VCheckbox checkbox) {
        super(checkbox);
    }

    public final VCheckbox getVCheckbox() {
        return (VCheckbox)getComponent();
    }

    /**
     * Every label, state and item-listener operation goes through this inner component.
     */
    private LWCheckbox getLWCheckbox() {
        return getVCheckbox().getLWCheckBox();
    }

       public Object getProperty(ID id) {
        switch(id.toID()) {
            // Label
            case 116:
                return getLWCheckbox().getLabel();

            // State
            case 131:
                // The boolean state becomes Boolean.TRUE or Boolean.FALSE, so a checked box
                // reports TRUE.
                return getLWCheckbox().getState() ? Boolean.TRUE : Boolean.FALSE;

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
        boolean rc = true;
        switch(id.toID()) {
            // Label
            case 116:
                // Labels pass through the inherited processLabel first, so reading the label back
                // returns the processed text.
                String label = processLabel((String)value);
                getLWCheckbox().setLabel(label);
                break;

            // State
            case 131:
                // The value must be a non-null Boolean: null throws NullPointerException on
                // unboxing, and other types throw ClassCastException.
                getLWCheckbox().setState(((Boolean)value).booleanValue());
                break;

        default:
               rc = super.setProperty(id,value);
        }
        return rc;
    }

         /**
     * adds item listener
     */
    public void addListener(Class listenerType,EventListener l) {
        // Compares Class objects by identity; matching listeners go to the inner checkbox and
        // return without reaching the superclass.
        if(listenerType == ((itemListenerClass==null)?(itemListenerClass=loadClass("java.awt.event.ItemListener")):itemListenerClass)) {
            getLWCheckbox().addItemListener((ItemListener)l);
            return;
        }

        super.addListener(listenerType,l);
    }



 /**
     * handles removing item listener
     */
    public void removeListener(Class listenerType,EventListener l) {
        if(listenerType == ((itemListenerClass==null)?(itemListenerClass=loadClass("java.awt.event.ItemListener")):itemListenerClass)) {
            getLWCheckbox().removeItemListener((ItemListener)l);
            return;
        }
        super.removeListener(listenerType,l);
    }

    /**
     * Overrides the inherited gray fill with the painter UIManager returns for
     * LookAndFeel.BACKGROUND_PAINTER.
     */
    protected Painter getGrayFill() {
        return UIManager.getPainter(LookAndFeel.BACKGROUND_PAINTER);
    }

    /**
     * Same lazy class lookup as the other delegates; a missing class becomes NoClassDefFoundError.
     */
    static Class loadClass(String nm) {
      try {
         return Class.forName(nm);
      } catch(ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
