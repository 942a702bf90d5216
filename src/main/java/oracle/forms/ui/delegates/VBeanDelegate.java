/*
 * Adapts a VBean to the generic property and listener protocol. getProperty and setProperty switch
 * on the numeric ID from toID(), adding a settable border bevel and listing it among all
 * properties, while unmatched IDs fall through to VComponentDelegate. CustomListener registrations
 * go straight to the bean, and every other listener type is passed up. The Class objects used for
 * these checks are resolved lazily through loadClass and cached in static fields.
 */
package oracle.forms.ui.delegates;

import java.util.EventListener;

import oracle.ewt.lwAWT.LWContainer;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.CustomListener;
import oracle.forms.ui.VBean;

public class VBeanDelegate extends VComponentDelegate {

   static Class borderBevelClass;
   /**
    * Built during class initialization, so loadClass runs here, and a missing BorderBevel class
    * surfaces as NoClassDefFoundError the first time this delegate class is used.
    */
   private static PropertyInfo[] mNewProperties =  {
      new PropertyInfo("BORDER_BEVEL",
      (borderBevelClass== null)?(borderBevelClass=loadClass("oracle.forms.properties.BorderBevel")):borderBevelClass,
      PropertyMask.addMasks(PropertyMask.GETTABLE,PropertyMask.SETTABLE))
   };
   static Class customListenerClass;
   private static String[] mNewListeners= {
      "oracle.forms.ui.CustomListener",
   };

   /**
    * Remembered so getProperty can return the bevel last set; it is null until setBorderBevel
    * runs.
    */
   private BorderBevel mBorderBevel;
		
   public VBeanDelegate(VBean comp) {
      super(comp);
   }

   public final VBean getVBean() {
      return (VBean)getComponent();
   }
	
   /**
   * return property remembering new properties.
   */
   public Object getProperty(ID id) {
      VBean dc = getVBean();

      switch(id.toID()) {
         // BorderBevel
         case 152:
            return mBorderBevel;

         // all properties
         case 511:
            // Combines the superclass's property descriptors with BORDER_BEVEL, so callers
            // enumerating properties also see the added one.
            return concatenate((Object[])super.getProperty(ID.ALL_PROPERTIES),(Object[])mNewProperties);

         // all listeners
         case 512:
            return concatenate((Object[])super.getProperty(ID.ALL_LISTENERS),(Object[])mNewListeners);

         default:
            return super.getProperty(id);
      }
   }

   /**
   * sets a property remembering new properties.
   */
   public boolean setProperty(ID id, Object value) {
      VBean dc = getVBean();

      switch(id.toID()) {
         // BorderBevel
         case 152:
            setBorderBevel(dc,value);
            return true;
         default:
            return super.setProperty(id,value);
      }
   }

   /**
   * adds custom listener
   */
   public void addListener(Class listenerType, EventListener l) {
      // Compares Class objects by identity, so only exactly CustomListener matches; such listeners
      // go to the bean and skip the superclass.
      if(listenerType == ((customListenerClass==null)?(customListenerClass=loadClass("oracle.forms.ui.CustomListener")):customListenerClass)) {
         getVBean().addCustomListener((CustomListener)l);
         return;
      }

      super.addListener(listenerType,l);
   }

   /**
   * handles removing of custom listener
   */
   public void removeListener(Class listenerType,EventListener l) {
      if(listenerType == ((customListenerClass==null)?(customListenerClass=loadClass("oracle.forms.ui.CustomListener")):customListenerClass)) {
         getVBean().removeCustomListener((CustomListener)l);
         return;
      }

      super.removeListener(listenerType,l);
   }

   public void setBorderBevel(LWContainer lwc,Object borderBevel) {
      mBorderBevel=(BorderBevel)borderBevel;
      // The bevel's toID() indexes the inherited sBorder painter table; a null value throws
      // NullPointerException here, after the field has already been set to null.
      lwc.setBorderPainter(sBorder[mBorderBevel.toID()]);
   }

   /**
    * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
    * helper can be called from static initializers without a throws clause.
    */
   static Class loadClass(String nm) {
      try {
         return Class.forName(nm);
      } catch(ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

}
