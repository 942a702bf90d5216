/*
 * Runs Forms alerts, modal dialogs and printing on their own named threads, so the caller is not
 * held inside a modal show or a print job. Each static entry point builds an instance through a
 * constructor that sets mUsage, starts a thread, and run() dispatches on that value. For the three
 * dialog kinds, startThread polls until the window is visible or the instance has been marked
 * dismissed, then may wait on a frame's activation lock. Button presses and close events arrive
 * through actionPerformed and vetoableChange, which record mResult and set the dismissed flag that
 * startThread reads.
 */
package oracle.forms.handler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.lang.reflect.Method;
import java.util.Locale;

import javax.accessibility.AccessibleContext;

import oracle.ewt.alert.AlertPane;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.FocusUtils;
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.StringUtils;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.registry.MessageManager;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.ui.FWindow;

public class DialogThread implements Runnable, ActionListener, VetoableChangeListener {
  /**
   * Selects the branch run() takes; each of the four constructors assigns exactly one of these to
   * mUsage.
   */
  private static final int USAGE_DIALOG   = 0;
  private static final int USAGE_PRINT    = 1;
  private static final int USAGE_ALERT    = 2;
  private static final int USAGE_USER_ALERT = 3;
  
  /**
   * Shared counters that give each print or dialog thread a distinct numeric suffix starting at 1;
   * they are only advanced through the synchronized getters below.
   */
  private static int mPrintThreadCount = 1;
  private static int mDialogThreadCount = 1;
  
  private int mUsage = -1;
  
  private LWWindow mOwner;
  private LWWindow mDialog;
  private AlertPane mAlert;
  private int mButtons = -1;
  /**
   * Result of the last button press. It starts at 4, the button doAlert labels OK. actionPerformed
   * sets it to 4, 2 or 1 when the pressed label matches an enabled button, and to 0 otherwise.
   */
  private int mResult = 4;
  /**
   * True only while doUserAlert is inside its show call; actionPerformed and vetoableChange act on
   * the frame owner only when it is set.
   */
  private boolean mUserAlert = false;
  /**
   * Set when a dialog is closed and read by startThread's loop, so the caller stops waiting even
   * if the dialog closed before it was seen visible.
   */
  private boolean mDismissed = false;

  private String mMsgLine;
  private String mDetails;
  private MessageManager mMsgMgr;
  private Locale mLocale;
  private MessageHandler mHandler;
  private Runform mDispatcher;

  private Frame         mPrintFrame;
  private LWComponent   mPrintComponent;
  private String        mPrintTitle;

  /**
   * The margin is subtracted twice from each page dimension when scaling in the JDK 1.1 print
   * path; the title offset is where the image is drawn on the page.
   */
  private static int PRINT_MARGIN = 25;
  private static int TITLE_OFFSET = 15;

    // cached class objects used for the reflective print call
    static Class imageClass;
    static Class stringClass;

    // a constructor to build an object to display a dialog non-modally
    private DialogThread(LWWindow dialog) {
	mUsage = USAGE_DIALOG;
	mDialog = dialog;
    }


  /**
   * The handler must be an AlertDialog, because doUserAlert, actionPerformed and vetoableChange
   * cast it to read the owner window.
   */
  private DialogThread(LWWindow dialog, AlertPane alert, int buttons,
                       MessageHandler handler, Runform dispatcher) {
    mDialog = dialog;
    mAlert  = alert;
    mButtons = buttons;
    mHandler = handler;
    mDispatcher = dispatcher;
    mUsage  = USAGE_USER_ALERT;
  }
  
  /**
   * Builds the alert pane and its window eagerly, so mDialog exists before startThread begins
   * polling its visibility.
   */
  private DialogThread(LWWindow owner, Runform dispatcher, MessageManager mgr,
                       Locale locale, String msgLine, String details) {
    mUsage = USAGE_ALERT;
    mOwner = owner;
    mMsgLine = msgLine;
    mDetails = details;
    mLocale  = locale;
    mMsgMgr  = mgr;
    mDispatcher = dispatcher;

    // OK is always offered and the details bit is added only when details text exists; details "x"
    // gives 4 | 2 = 6, null gives 4.
    mButtons = 4 | (mDetails == null 
                                    ? 0 
                                    : 2);
                                    
    mAlert = new AlertPane(mMsgLine, 0, mButtons);
    mDialog = createAlertDialog(mDispatcher, mOwner, mAlert);

    // The message text is used as both the accessible name and the accessible description of the
    // alert window.
    AccessibleContext ac = mDialog.getAccessibleContext();
    ac.setAccessibleDescription(mMsgLine);
    ac.setAccessibleName(mMsgLine);
    }
  
  /**
   * The frame is taken from the applet now and is later used to create the offscreen image and,
   * under JDK 1.1, the print job.
   */
  private DialogThread(Runform dispatcher, LWComponent component, String title) {
    mUsage = USAGE_PRINT;
    mPrintFrame = dispatcher.getApplet().getFrame();
    mPrintComponent = component;
    mPrintTitle = title;
    mDispatcher = dispatcher;
  }
  
  /**
   * Returns the started thread without waiting on it; unlike the dialog entry points, it does not
   * go through startThread's visibility wait.
   */
  public static Thread print(Runform dispatcher, LWComponent component, 
                             String title) {
    DialogThread self = new DialogThread(dispatcher, component, title);
    Thread thread = new Thread(self, "Forms-PrintThread" 
                                      + getNextPrintThreadNum());
    thread.start();
    return thread;
  }


    /**
     * The post-increment returns the current number and then advances the shared counter, so the
     * first print thread is named Forms-PrintThread1.
     */
    private static synchronized int getNextPrintThreadNum() {
	return mPrintThreadCount++;
    }


    private static synchronized int getNextDialogThreadNum() {
	return mDialogThreadCount++;
    }



    // this is the common method which sets the thread up to show  
    // and alert or dialog and waits for it to become visible.  
    private static Thread startThread(DialogThread self, 
				      Component container) {
	
	Thread thread = new Thread(self, "Forms-DialogThread" + 
				   getNextDialogThreadNum());
	
	thread.start();
	
	// only wait if the dialog has not been shown yet.
	while (!container.isVisible() && !self.isDismissed()) {
	    try {
		Thread.yield();
		// Polls every 200 ms. The dismissed check ends the loop when a dialog was closed between
		// two polls and so was never observed visible.
		Thread.sleep(200);
	    } catch (InterruptedException ie) {
		System.out.println("-- DialogThread.showDialog(): " + 
				   "Interrupted Exception.");
	    }
	}
	// Must disable this now.
	self.setDismissed(false);
	
	// If on w/n frames dialog, need to wait till possible
	// blocking frames activationComplete() has returned
	// before proceeding.
	if( container instanceof ExtendedFrame ) {
	    // For frame-hosted dialogs, waits at most 2 s on the handler's activation lock when the
	    // frame reports dialog-thread sync. The caller resumes after a notify or the timeout; an
	    // interrupt returns the thread at once.
	    FormWindow frame = ((ExtendedFrame) container).getHandler();
	    Object lockObj = frame.activationLock();
	    synchronized(lockObj) {
		if( frame.isDialogThreadSync() ) {
		    try {
			lockObj.wait(2000);
		    } catch(InterruptedException iExcep ) {
			return thread;
		    }
		}
	    }
	}
	
	return thread;
    }

    /**
     * The dialog is created in the constructor, so startThread has a window to watch as soon as
     * the thread starts.
     */
    public static Thread showAlert(LWWindow owner, Runform dispatcher,
				   MessageManager mgr, Locale locale, 
				   String msgLine, String details) {
	DialogThread self = new DialogThread(owner, dispatcher, mgr, locale, 
					     msgLine, details);
	return startThread(self, self.mDialog);
    }


								   
  public static Thread showUserAlert(LWWindow dialog, AlertPane alert, 
                                     int buttons, MessageHandler handler, 
                                     Runform dispatcher) {
                                   
    DialogThread self = new DialogThread(dialog, alert, buttons, handler,
                                         dispatcher);

    return startThread(self, dialog);
  }


    public static Thread showDialog(LWWindow dialog) {
	DialogThread self = new DialogThread(dialog);
	
	return startThread(self, dialog);
    }


  /**
   * Runs on the new thread. Alerts and user alerts beep before showing, and an unknown usage does
   * nothing.
   */
  public void run() {
    switch (mUsage) {
      case USAGE_ALERT      : 
                                Toolkit.getDefaultToolkit().beep();
                                doAlert(); 
                                break;

      case USAGE_PRINT      : doPrint(); break;

      case USAGE_USER_ALERT : 
                                  
                                Toolkit.getDefaultToolkit().beep();
                                doUserAlert(); 
                                break;

      case USAGE_DIALOG      : doDialog(); break;
    }
    return;
  }

  /**
   * Shows the primary alert and, if Details was pressed, a second alert with the full text. The
   * code after each setVisible(true) reads mResult, so it relies on that call returning only after
   * actionPerformed has hidden the window.
   */
  private void doAlert() {
    String detailsLabel = null;
    mAlert.setMessage(mMsgLine);
    
    // Labels are localized through the message manager, and the same OK label is reused for the
    // details alert.
    String okLabel = mMsgMgr.getMessage("OK", mLocale);
    mAlert.setButtonLabel(4, okLabel);
    setAlertButtonMnemonic(mAlert, 4, okLabel);
    if (mDetails != null) {
      detailsLabel = mMsgMgr.getMessage("DETAILS", mLocale);
      mAlert.setButtonLabel(2, detailsLabel);
      setAlertButtonMnemonic(mAlert, 2, detailsLabel);
    }

    mAlert.addActionListener(this);
    centerWindow(mDispatcher, mDialog);
    mDialog.setTitle("Forms");
    // Clears the busy cursor so the alert can be used.
    mDispatcher.getApplet().getCursorGrabProvider().setBusy(false);
    // Focus goes to the pane, then to its default button, falling back to the cancel button.
    mAlert.requestFocus();
    if (mAlert.getDefaultComponent() != null) {
      mAlert.getDefaultComponent().requestFocus();
    }
    else if (mAlert.getCancelComponent() != null) {
      mAlert.getCancelComponent().requestFocus();
    }
    mDialog.setResizable(false);
    mDialog.setVisible(true);
    // The window is disposed right after closing so the details alert, if any, can replace it in
    // mDialog.
    mDialog.dispose();


    // the details button was pressed: show a second alert with the details
    if (mResult == 2) { 
      mAlert = new AlertPane(mDetails, 0, 4);
      // Message "M", label "L" and details "D" give the text "M\n\nL\nD".
      mAlert.setMessage(mMsgLine + "\n\n" + detailsLabel + "\n" + mDetails);

      mAlert.setButtonLabel(4, okLabel);
      setAlertButtonMnemonic(mAlert, 4, okLabel);
      mDialog = createAlertDialog(mDispatcher, mOwner, mAlert);

      AccessibleContext ac = mDialog.getAccessibleContext();
      ac.setAccessibleDescription(mMsgLine + "\n\n" + detailsLabel + "\n" + 
                                                                    mDetails);
      ac.setAccessibleName(mMsgLine + "\n\n" + detailsLabel + "\n" + mDetails);

      mDialog.setTitle("Forms");

      mAlert.addActionListener(this);

      // Only OK is enabled now, so actionPerformed maps a press to 4 or 0 and the details branch
      // cannot run again.
      mButtons = 4;
      centerWindow(mDispatcher, mDialog);
      mAlert.requestFocus();
      if (mAlert.getDefaultComponent() != null) {
        mAlert.getDefaultComponent().requestFocus();
      }
      else if (mAlert.getCancelComponent() != null) {
        mAlert.getCancelComponent().requestFocus();
      }
      mDialog.setVisible(true);
      mDialog.dispose();
    }

    // clean up the handlers if the form reported an error
    if (mDispatcher.hasErrorOccured()) {
      mDispatcher.destroyHandlers();
    }
    
  }
  
  /**
   * Shows a caller-built alert and posts the result to the dispatcher as a message from the
   * handler. When the owner is an ExtendedFrame this is skipped, because actionPerformed or
   * vetoableChange has already stored the result on that frame.
   */
  private void doUserAlert() {
    LWWindow dialog = mDialog;
    LWWindow owner = ((AlertDialog)mHandler).getOwner();
    // Set before showing, so presses during the show also route the result to a frame owner.
    mUserAlert = true;
    mAlert.addActionListener(this);      
    // The vetoable listener lets a close without a button press still record result 4.
    mDialog.addVetoableChangeListener(this);
    mAlert.setVisible(true);
    // Packed after the pane is made visible so the size includes it; centering then uses that
    // size.
    mDialog.pack();
    centerWindow(mDispatcher, mDialog);
    mDialog.setResizable(false);
    mDialog.setVisible(true);
    mUserAlert = false;  

    // skip this for w/n frames dialogs, their response has already
    // been set on the owner frame
    if (!(owner instanceof ExtendedFrame)) {
      // The result is narrowed to a byte; its possible values here are 0, 1, 2 and 4.
      Message m = new Message(mHandler, 476,
                  new Byte((byte) mResult));
      mDispatcher.onMessage(m, 0);
    }
  }
  
  private void doDialog() {
    mDialog.setVisible(true);    
    // A modal dialog is closed again when this returns; as for alerts, that ends the wait in
    // startThread, which may not have seen the dialog shown (closed within its 200 ms sleep).
    setDismissed(true);
  }
    
  /**
   * Renders the component into an offscreen image made by the frame and prints a copy of it, by
   * reflection on newer JVMs or through an AWT PrintJob under 1.1. If the image, copy or graphics
   * cannot be obtained, it only beeps and releases whatever was created.
   */
  private void doPrint() {
    if (mPrintFrame.getBackground() == null) {
      mPrintFrame.setBackground(Color.white);
    }
    Dimension size = mPrintComponent.getSize();
    Image image = mPrintFrame.createImage(size.width, size.height);
    // The copy is a second image built from the offscreen image's source; the copy is what gets
    // printed.
    Image copy  = image == null ? null
                  : Toolkit.getDefaultToolkit().createImage(image.getSource());
    Graphics g = image == null ? null : image.getGraphics();

    if (image == null || copy == null || g == null) {
      Toolkit.getDefaultToolkit().beep();
      if (image != null) {
        image.flush();
        image = null;
      }
      if (copy != null) {
        copy.flush();
        copy = null;
      }
      if (g != null) {
        g.dispose();
      }
      return;
    }
    
    
    // Prefix check: any java.version not starting with 1.1 takes the reflective path.
    if (!System.getProperty("java.version").startsWith("1.1")) {
      // non JDK11 printing is done by the class
      // oracle.forms.handler.FormPrintableImpl, which is loaded and
      // called through reflection.
      g.setClip(0, 0, size.width, size.height);
      mPrintComponent.printAll(g);
      
      try {
        // The printing class is looked up by name at run time; its absence or any reflective
        // failure only prints a stack trace.
        Class printImpl = Class.forName("oracle.forms.handler.FormPrintableImpl");
        // Parameter classes are cached in the static fields on first use. A failed lookup raises
        // NoClassDefFoundError from loadClass, an Error that this catch of Exception does not
        // handle.
        Class[] methodImageParams = new Class[]{
          DialogThread.imageClass == null ?
            (DialogThread.imageClass = loadClass("java.awt.Image")) :
            DialogThread.imageClass, int.class, int.class
        };
        
        Class[] methodStrParams = new Class[]{
          DialogThread.stringClass == null?
            (DialogThread.stringClass = loadClass("java.lang.String")):
            DialogThread.stringClass
        };

        Method m1 =  printImpl.getMethod("setImage",methodImageParams);
        Method m2 =  printImpl.getMethod("setJobName",methodStrParams);
        Method m3 = printImpl.getMethod("doPrint",null);
        Object printInstance = printImpl.newInstance();
        if(printInstance != null) {
          // A JPSPrint applet parameter equal to false, in any case, calls setJPSPrint(false)
          // first; other values leave the default.
          String jpsPrint = mDispatcher.getApplet().getParameter("JPSPrint");
          if (jpsPrint != null && jpsPrint.equalsIgnoreCase("false")) {
            Method m4 =  printImpl.getMethod("setJPSPrint",new Class[] {boolean.class});
            m4.invoke(printInstance,new Object[] {new Boolean(false)});
          }
          // The call order is setImage, setJobName, then doPrint, passing the copy with its pixel
          // size.
          m1.invoke(printInstance,new Object[] { copy, new Integer(size.width), new Integer(size.height)});
          m2.invoke(printInstance,new Object[] { mPrintTitle});
          m3.invoke(printInstance,null);
        }
      } catch (Exception cfnfExp) {
        cfnfExp.printStackTrace(System.out);
      }
      
    } else {
	    PrintJob job = Toolkit.getDefaultToolkit().getPrintJob(mPrintFrame, mPrintTitle, null);
	    if (job == null) {
	      return;
	    }
	    Graphics printGraphics = job.getGraphics();
	    Dimension pageSize = job.getPageDimension();
	    if (printGraphics == null) {
	      Toolkit.getDefaultToolkit().beep();
	      job.end();
	      return;
	    }
	
	    g.setClip(0, 0, size.width, size.height);
	    mPrintComponent.printAll(g);
      
	    int width  = size.width;
	    int height = size.height;

      // Scaling is on by default and follows the applet setting when a dispatcher exists.
      boolean scalePrint = true;
      if (mDispatcher != null) {
        scalePrint = mDispatcher.getApplet().getScalePrintedImage();
      }

      // Example with margin 25: a 1000x500 image on a 600x800 page exceeds 550 in width. diffx
      // 400/1000 = 0.4 beats diffy -300/500 = -0.6, so width becomes 550 and height becomes
      // 500*600/1000 - 50 = 250.
      if (scalePrint && 
        (size.width > pageSize.width - PRINT_MARGIN * 2 || 
         size.height > pageSize.height - PRINT_MARGIN * 2)) {
        float diffx = (float)(size.width - pageSize.width);
        float diffy = (float)(size.height - pageSize.height);
        // If this is true we need to scale the image in width to
        // ratio between pageWidth and imageWidth.
        // If this is false we need to scale the image in height to
        // the ratio between pageHeight and imageHeight.
        if (diffx / (float)size.width > diffy / (float)size.height) {
          width  = pageSize.width - PRINT_MARGIN * 2;
          height = (size.height * pageSize.width / size.width) -
                      PRINT_MARGIN * 2;
        }
        else {
          height = pageSize.height - PRINT_MARGIN * 2;
          width  = (size.width * pageSize.height / size.height) -
                      PRINT_MARGIN * 2;
        }
          
      }
      // Drawn at TITLE_OFFSET on both axes using the computed size; unscaled images keep their
      // pixel size.
      printGraphics.drawImage(copy, TITLE_OFFSET, TITLE_OFFSET, 
                  width, height, null);
      printGraphics.dispose();

      job.end();
    }

    // Both print paths reach this cleanup of the offscreen image, its copy and the graphics.
    image.flush();
    image = null;

    copy.flush();
    copy = null;
    
    g.dispose();
  }
  
  /**
   * Creates the FWindow that hosts an alert pane. It applies the modal style taken from the MDI
   * scroll box, adds the window to the applet desktop, packs it to the pane and installs default
   * focus traversal keys. Callers center and show it themselves.
   */
  public static LWWindow createAlertDialog(Runform dispatcher, LWWindow owner, 
                                           AlertPane alert) {
    LWWindow dialog = new FWindow(WindowType.DIALOG, owner, true);
    AppsModalStyle modalStyle = 
                   AppsModalStyle.getAppsModalStyle(
                                  dispatcher.getApplet().getMDIContainer().getMDIScrollBox());
    dialog.setModalStyle(modalStyle);
    dialog.setContent(alert);
    dispatcher.getApplet().getDesktop().addWindow(dialog, false);
    dialog.pack();
    
    FocusUtils.setDefaultFocusTraversalKeys(dialog);
    
    return dialog;
  }

  /**
   * Centers the dialog in the nearest ScrollBox ancestor of the desktop, or in the desktop when
   * there is none, and subtracts the desktop's own location. A null argument makes it do nothing.
   */
  public static void centerWindow(Runform dispatcher, LWWindow dialog) {
    if(dispatcher == null || dialog == null) {
      return;
    }

    Dimension dlgSize;
    Dimension mdiSize = dispatcher.getApplet().getDesktop().getSize();
    dlgSize = dialog.getSize();
    
    Component desktop = dispatcher.getApplet().getDesktop();
    Dimension scrollBoxSize = null;
    Point desktopLoc = new Point(0, 0);
    
    if (desktop != null) {
      desktopLoc = desktop.getLocation();
      Component comp;
      // Walks up the parents until it reaches a ScrollBox or runs out of parents.
      for (comp = desktop.getParent(); 
	   !(comp == null) &&
         !(comp instanceof ScrollBox); 
         comp = comp.getParent()) {/*NOP*/}
      
      if (comp != null) {
        scrollBoxSize = comp.getSize();
      }

      if (scrollBoxSize != null) {
        mdiSize = scrollBoxSize;
      }
    }
       
    int x;   
    // A dialog wider than the area is pinned to x 0, or to minus the applet width for the reading
    // direction tested below.
    if (mdiSize.width < dlgSize.width) {
      x = 0;
      Locale locale = dispatcher.getApplet().getLocale();
      // right-to-left reading direction
      if (locale != null && LocaleUtils.getReadingDirectionForLocale(locale) == 2) {
       x = -dispatcher.getApplet().getSize().width;    
      }
    }
    else {
      // Example: an area 800 wide, a dialog 300 wide and a desktop at x 100 give (800 - 300) / 2 -
      // 100 = 150.
      x = (mdiSize.width - dlgSize.width) / 2;
      x -= desktopLoc.x;
    }
    
    int y;    
    if (mdiSize.height < dlgSize.height) {
      y = 0;
    }
    else {
      y = (mdiSize.height - dlgSize.height) / 2;
      y -= desktopLoc.y;
    }
    
    dialog.setLocation(x, y);
    
  }
  
  /**
   * Checks the enabled bits in the order 4, 2, 1 against the pressed label, so a label shared by
   * two buttons resolves to the higher bit; no match gives 0. It then hides the dialog and marks
   * it dismissed so startThread's wait ends.
   */
  public void actionPerformed(ActionEvent aEvent) {
    // The event source is cast to PushButton.
    String label = ((PushButton)aEvent.getSource()).getLabel();
    if (((mButtons & 4) != 0) && 
        label.equals(mAlert.getButtonLabel(4))) {
      mResult = 4;
    }
    else if (((mButtons & 2) != 0) && 
        label.equals(mAlert.getButtonLabel(2))) {
      mResult = 2;
    }
    else if (((mButtons & 1) != 0) && 
        label.equals(mAlert.getButtonLabel(1))) {
      mResult = 1;
    }
    else {
      mResult = 0;
    }
    
    if (mUserAlert) {
      // get the owner frame from the AlertDialog again and set the
      // dialog result only if the dialog is for w/n frames handling.
      LWWindow dialog = ((AlertDialog)mHandler).getOwner();
      if (dialog instanceof ExtendedFrame) {
        Message m = new Message(mHandler, 476,
                                new Byte((byte) mResult));
        ((ExtendedFrame)dialog).setDialogResult(m);
      }
    }
    
    mDialog.setVisible(false);
    setDismissed(true);
  }
  
  /**
   * Uses the mnemonic that StringUtils finds in the label. Otherwise it uses the first upper-case
   * character, so "Details" gets index 0, and a label with no upper case gets no mnemonic.
   */
  private void setAlertButtonMnemonic(AlertPane alert, int button, 
                                      String label) {
    int mnemonicIndex = StringUtils.getMnemonicIndex(label);
    if (mnemonicIndex == -1) {
      // no explicit mnemonic: use the first upper case character
      char[] chars = label.toCharArray();
      for (int i=0, length = chars.length; i<length; i++) {
        if (Character.isUpperCase(chars[i])) {
          alert.setButtonMnemonicIndex(button, i);
          return;
        }
      }
    }
    else {
      alert.setButtonMnemonicIndex(button, mnemonicIndex);
    }
  }

    private boolean isDismissed() {
      return mDismissed;
    }

    private void setDismissed(boolean dismissed) {
      mDismissed = dismissed;
    }

    /**
     * Only a "closed" event with new value Boolean.TRUE during a user alert records result 4 and
     * marks the dialog dismissed; the method throws nothing, so it never vetoes.
     */
    public void vetoableChange(PropertyChangeEvent evt) {
	if ((evt.getPropertyName() == "closed") && 
	    (evt.getNewValue() == Boolean.TRUE) && mUserAlert) {
	    mResult = 4;
      // get the owner frame from the AlertDialog again and set the
      // dialog result only if the dialog is for w/n frames handling.
      LWWindow dialog = ((AlertDialog)mHandler).getOwner();
      if (dialog instanceof ExtendedFrame) {
	        Message m = new Message(mHandler, 476,
                                  new Byte((byte) mResult));
        ((ExtendedFrame)dialog).setDialogResult(m);
      }
      setDismissed(true);
    }
  }

    /**
     * Turns the checked ClassNotFoundException into an unchecked error that carries the same
     * message.
     */
    static Class loadClass(String cname) {
        try {
            return Class.forName(cname);
        } catch (ClassNotFoundException cnf) {
            throw new NoClassDefFoundError(cnf.getMessage());
        }
    }

}
