/*
 * Exposes a VButton's label, default-button flag and image through numeric property IDs, and
 * routes ActionListener registration to the button. getProperty and setProperty handle these IDs
 * and delegate everything else to VComponentDelegate. Requests for all properties or all listeners
 * combine the superclass lists with this class's entries. Setting the image also keeps a copy in
 * mImage and switches the button to a centered painter.
 */
package oracle.forms.ui.delegates;

import java.awt.Image;
import java.awt.event.ActionListener;
import java.util.EventListener;

import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.OracleCenteredPainter;
import oracle.forms.ui.VButton;

public class VButtonDelegate extends VComponentDelegate {
    static Class booleanClass;
    static Class imageClass;
    static Class stringClass;

    /**
     * Evaluated in order during class initialization; each entry fills its cached Class field
     * through loadClass on first use.
     */
    private static PropertyInfo[] mNewProperties =  {
                                new PropertyInfo("IS_DEFAULT", (booleanClass==null)?(booleanClass=loadClass("java.lang.Boolean")):booleanClass,
                                                 PropertyMask.addMasks(PropertyMask.GETTABLE,PropertyMask.SETTABLE)),
				new PropertyInfo("IMAGE", (imageClass==null)?(imageClass=loadClass("java.awt.Image")):imageClass,
                                                 PropertyMask.addMasks(PropertyMask.GETTABLE,PropertyMask.SETTABLE)),

                                new PropertyInfo("LABEL", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass,PropertyMask.addMasks(PropertyMask.GETTABLE,PropertyMask.SETTABLE)),
                               };

    static Class actionListenerClass;
    private static String[] mNewListeners= {
                                "java.awt.event.ActionListener",
                               };


	/**
	 * Holds the image passed to setProperty, so getProperty returns exactly that object instead of
	 * querying the button; it is null until an image is set.
	 */
	private Image mImage = null;

    public VButtonDelegate(VButton button) {
        super(button);
    }

    public final VButton getVButton() {
        return (VButton)getComponent();
    }

    public Object getProperty(ID id) {
        switch(id.toID()) {
            // Label
            case 116:
                // Returns the label as the button stores it, which is the processLabel result from
                // setProperty and so may differ from the string originally supplied.
                return getVButton().getLabel();

            // IsDefault
            case 324:
                // Converts the flag to the shared Boolean constants rather than creating a new
                // object.
                return getVButton().isDefault() ? Boolean.TRUE : Boolean.FALSE;

            // Image
            case 326:
		// Return the image that has been set, i.e. the real image
		return mImage;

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
        // Stays true for every ID handled here; only unmatched IDs take their result from the
        // superclass.
        boolean rc = true;
        switch(id.toID()) {
            // Label
            case 116:
                // The raw label passes through the inherited processLabel before reaching the
                // button; a value that is not a String throws ClassCastException.
                String label = processLabel((String)value);
                getVButton().setLabel(label);
                break;

            // isDefault
            case 324:
                // A null value throws NullPointerException when it is unboxed.
                getVButton().setDefault(((Boolean)value).booleanValue());
                break;

            // Image
            case 326:
		// Store the image as well
		mImage = (Image)value;
                getVButton().setImage((Image)value);
                // TODO: What alignment to use?
               getVButton().setPainter(OracleCenteredPainter.getInstance());
                break;

            default:
                rc = super.setProperty(id,value);
        }
        return rc;
    }

    /**
     * adds action listener
     */
    public void addListener(Class listenerType,EventListener l) {
        // Only the exact ActionListener Class object matches; such listeners are attached to the
        // button and are not passed to the superclass.
        if(listenerType == ((actionListenerClass==null)?(actionListenerClass=loadClass("java.awt.event.ActionListener")):actionListenerClass)) {
            getVButton().addActionListener((ActionListener)l);
            return;
        }

        super.addListener(listenerType,l);
    }

    /**
     * handles removing action listener
     */
    public void removeListener(Class listenerType,EventListener l) {
        if(listenerType == ((actionListenerClass==null)?(actionListenerClass=loadClass("java.awt.event.ActionListener")):actionListenerClass)) {
            getVButton().removeActionListener((ActionListener)l);
            return;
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
