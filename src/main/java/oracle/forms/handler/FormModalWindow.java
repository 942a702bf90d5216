package oracle.forms.handler;

import java.io.PrintStream;

import oracle.ewt.lwAWT.lwWindow.DesktopModalStyle;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.forms.ui.ExtendedFrame;

/**
 * This class defines the window handler for a modal window.
 */
public class FormModalWindow
        extends FormWindow
{

  private static int  sHandlerClassId = 0;

  private ExtendedFrame mDialog = null;

  public FormModalWindow()
  {
  }

  public void createComponent()
  {
    // The frame reports component, property and vetoable changes back to this handler.
    mDialog = new ExtendedFrame(this);
    // add listener for clean close
    mDialog.addComponentListener(this);
    mDialog.addPropertyChangeListener(this);
    mDialog.addVetoableChangeListener(this);

    super.setComponent(mDialog);

    // add this frame to the desktop
    getDispatcher().getApplet().getDesktop().addWindow(mDialog, false);

    // pack before properties are applied
    mDialog.pack();

  }

  public void doWindowPrint()
  {
    DialogThread.print(getDispatcher(), mDialog, mDialog.getTitle());
  }

  public void doShowComponent(boolean pVisibility)
  {
    if (pVisibility)
    {
      if (!mDialog.isVisible())
      {
        // Setting leader for modal dialogs
        mDialog.setLeader(getDispatcher().getFrame());

        // The menu is built just before showing, so it reflects the menu info at that moment.
        createMenu();

        DialogThread.showDialog(mDialog);

        // re-apply the title once shown
        mDialog.setTitle(mDialog.getTitle());

      }
    }
    else // hide
    {
      mDialog.setVisible(false);
    }
  }


  /**
   * This method is the callback that the VM uses to inform the handler of the
   * handler class ID assigned during registration. This method saves that ID
   * for future use.
   */
  public synchronized void onRegister(int pHandlerClassId)
  {
    sHandlerClassId = pHandlerClassId;
  }

  public synchronized boolean onUpdate(int pFirstCategory, Object pSecondCategory)
  {
    boolean retval = false;

    switch (pFirstCategory)
    {
      case 227: // resizable
        //  Non-layout property can be set directly on the view.
        mDialog.setResizable(( (Boolean) pSecondCategory).booleanValue());
        retval = true;
        break;

        // parent id: values 2 and 3 make this a modal dialog on the desktop
      case 222:
        // Any other parent value leaves the window type and modality as they are, but the update
        // is still reported as handled.
        if ( ((Integer) pSecondCategory).intValue() == 2 ||
            ((Integer) pSecondCategory).intValue() == 3 )
        {
          // To adapt the modal window to desktop,
          mDialog.setType(WindowType.DIALOG);
          mDialog.setLeader(getDispatcher().getFrame());
          mDialog.setModal(true);
          mDialog.setModalStyle(DesktopModalStyle.getDesktopModalStyle() );

        }
        retval = true;
        break;

      case 129: // title
        // Non-layout property can be set directly on the view.
        mDialog.setTitle( (String) pSecondCategory);
        // The title is applied to the frame and then passed on so the base handler processes it
        // too.
        retval = super.onUpdate(pFirstCategory, pSecondCategory);
        break;

      default:
        retval = super.onUpdate(pFirstCategory, pSecondCategory);
        break;
    }

    return retval;
  }

  public synchronized void onDestroy()
  {
    super.onDestroy();
    mDialog = null;
  }

  public int getHandlerClassId()
  {
    return sHandlerClassId;
  }


  public void listProperties(PrintStream pPrintStream, String pIncrement)
  {

  }

}
