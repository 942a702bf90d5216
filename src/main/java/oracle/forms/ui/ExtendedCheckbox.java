/*
 * A checkbox that, after its normal key handling, moves focus between the radio buttons of its
 * group when the left or right arrow is pressed without Alt.
 */
package oracle.forms.ui;

import java.awt.event.KeyEvent;

import oracle.ewt.lwAWT.LWCheckbox;

public class ExtendedCheckbox extends LWCheckbox
{
   public ExtendedCheckbox()
   {
   }

   protected void processKeyEvent(KeyEvent event)
   {
      super.processKeyEvent(event);
      if (event.isConsumed())
         return;

      // The casts expect the group to be a VRadioGroup and the parent to be a VRadioButton.
      VRadioGroup group = (VRadioGroup) getCheckboxGroup();
      VRadioButton button = null;

      /*
       * if not consumed, and if keypressed and alt not down,
       * then do navigation within radiogroup.
       */
      if (group != null && event.getID() == 401 && ((event.getModifiers() & 8) == 0))
      {
         int keyCode = event.getKeyCode();

         switch (keyCode)
         {
            case KeyEvent.VK_LEFT: // left arrow
               button = group.getPreviousRadioButton((VRadioButton) getParent());
               break;
            case KeyEvent.VK_RIGHT: // right arrow
               button = group.getNextRadioButton((VRadioButton) getParent());
               break;
         }
         if (button != null)
         {
            button.getCheckBox().requestFocus();
            // The neighbouring checkbox is focused and activated, and the event is consumed so no
            // later handler reacts to the arrow.
            button.getCheckBox().activate(0);
            event.consume();
         }
      }
   }

}
