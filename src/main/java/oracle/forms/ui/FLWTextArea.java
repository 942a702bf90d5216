/*
 * Text area whose cut and copy catch the IllegalStateException thrown by the superclass and report
 * a clipboard error through ClipboardErrorUtils on the enclosing VTextArea's parent. The applet's
 * alert-dialog setting is passed along as the message mode. The parent must be a VTextArea,
 * because both methods cast to it before the try.
 */
package oracle.forms.ui;

import java.awt.Container;

import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.forms.engine.Main;

public class FLWTextArea extends LWTextArea 
{
  public void cut() {
      Main mainApplet = ((VTextArea)getParent()).getHandler().getApplet();   
      try
      {
      	  super.cut();
      }
      catch(IllegalStateException se)
      {
	  	  boolean useMessage = mainApplet.isAlertDialogDisabled();
          Container mainContainer = ((VTextArea)getParent()).getParent();
          ClipboardErrorUtils.getInstance(mainContainer);
          ClipboardErrorUtils.displayMessage(mainContainer, useMessage);
      }
    
   }

  public void copy() {
      Main mainApplet = ((VTextArea)getParent()).getHandler().getApplet();   
	  try
      {
      	  super.copy();
      }
      catch(IllegalStateException se)
      {
		  boolean useMessage = mainApplet.isAlertDialogDisabled();
		  Container mainContainer = ((VTextArea)getParent()).getParent();
		  ClipboardErrorUtils.getInstance(mainContainer);
		  ClipboardErrorUtils.displayMessage(mainContainer, useMessage);
      }
    
   }
}
