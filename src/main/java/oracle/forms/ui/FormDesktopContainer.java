/*
 * Desktop container that disables automatic focus transfer by returning false from
 * isAutoFocusTransfer.
 */
package oracle.forms.ui;

import oracle.ewt.lwAWT.lwWindow.DesktopContainer;

public class FormDesktopContainer extends DesktopContainer{
   public FormDesktopContainer() {
       super();
   }
   protected boolean isAutoFocusTransfer() {
      return false;
   } 
}
