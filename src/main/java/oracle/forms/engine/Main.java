/*
 * Hosts one or more Runform clients inside an applet and drives their AWT event dispatching. The
 * applet may sit embedded in a page, inside an applet viewer window, or hand its MDI desktop to a
 * separate frame. start() first calls initDesktop(), which reads applet parameters to set the
 * look-and-feel, colour scheme, splash screen, MDI desktop and many per-session flags, and then
 * creates the first Runform through createRunform(). Once the applet is resized,
 * componentResized() calls tryDispatching(), which runs dispatchEvents() on the calling thread
 * until the last client is destroyed and mDispatcherRunning drops to false. destroy() shuts down
 * every client, detaches listeners and resets per-session state through initLocals(), so a later
 * start() can rebuild the desktop from scratch.
 */
package oracle.forms.engine;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Label;
import java.awt.MenuComponent;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWDataSourceChoice;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwText.im.InputMethodManager;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.scrolling.MouseWheelUtils;
import oracle.ewt.swing.JBufferedApplet;
import oracle.ewt.swing.JBufferedFrame;
import oracle.ewt.util.FocusUtils;
import oracle.forms.handler.UICommon;
import oracle.forms.registry.MessageManager;
import oracle.forms.test.Test;
import oracle.forms.ui.FormDesktopContainer;
import oracle.forms.ui.FormMouseGrabProvider;
import oracle.forms.ui.mdi.MDIContainer;
import oracle.forms.ui.mdi.MDIUtils;
import oracle.forms.ui.mdi.MDIWindowMenu;

import sun.applet.AppletViewer;

/**
 * Entry point for Runform applets and applications
 */


public class Main extends JBufferedApplet implements Test, ActionListener,
                                             ComponentListener, WindowListener
{
  /**
   * Runform clients started by this applet, in creation order. destroy() removes them from the
   * end, and destroyRunform() stops dispatching once the list becomes empty.
   */
  protected Vector mClientList;

  // Applet parameters
  protected static final String APP_ARG = "serverApp";
  protected static final String ARGS_ARG = "serverArgs";
  protected static final String PORT_ARG = "serverPort";
  protected static final String HOST_ARG = "serverHost";

  // Debugging parameter for printing the complete details of
  // the http server
  protected static final String PRINT_DETAILS = "printServerDetails";

  protected static final String SERVER_URL_ARG = "serverURL";
  protected static final String BROWSER_ARG = "clientBrowser";
  protected static final String DPI_ARG = "clientDPI";
  protected static final String MODE_ARG = "connectMode";
  protected static final String REGISTRY_PATH_ARG =
    "registryPath";
  protected static final String SEPARATE_FRAME = "separateFrame";
  protected static final String COLOR_SCHEME = "colorScheme";
  protected static final String LOOKANDFEEL = "lookAndFeel";
  protected static final String SPLASHSCREEN = "splashScreen";
  protected static final String LOGO = "logo";
  protected static final String BACKGROUND = "background";
  protected static final String WEBFORMS_TITLE = "webformsTitle";
  protected static final String DEFAULT_TITLE =
    "Oracle Developer Forms Runtime - Web";
  protected static final String APP_UI_PREFS_COLORTABLE = "colorTable";
  protected static final String NETWORK_STATS = "networkStats";
  protected static final String LIST_TYPEAHEAD_DELAY = "listTypeAheadDelay";
  protected static final String DARK_LOOK = "darkLook";
  protected static final String HEARTBEAT = "heartBeat";
  protected static final String SERVER_USER_PARAMS = "serverUserParams";
  protected static final String DATETIME_LOCAL_TZ  = "datetimeLocalTZ";
  protected static final String IMAGEBASE = "imageBase";
  protected static final String SCALEPRINTEDIMAGE = "scalePrintedImage";
  protected static final String MSG_LISTENER = "formsMessageListener";
  protected static final String MAP_FONTS = "mapFonts";
  protected static final String DISABLEMDISCROLLBARS = "disableMDIScrollbars";
  protected static final String CHRONOS_ENABLED = "EndUserMonitoringEnabled";
  protected static final String CHRONOS_URL = "EndUserMonitoringURL";
  public static final String VALIDATE_CLIPBOARD = "disableValidateClipboard";
  public static final String ALERT_CLIPBOARD = "allowAlertClipboard";
  public static final String DONTTRUNCATETABS = "dontTruncateTabs";
  public static final String LATENCY_CHECK = "latencyCheck";
  public static final String NLS_LANG = "nlsLang";    
  public static final String ASYNC_EVENT_DELAY_ARG = "asyncEventDelay";    
  public static final String CURSOR_BLINK_RATE = "cursorBlinkRate";
  public static final String JPS_PRINT = "JPSPrint";

  //This is provided as a back door for turning off inline IME when the
  //characters it's not showing properly. This will be a URL parameter.
  //If it set to false, inline IME is not used. This will support inline IME
  //if it is supported by the jvm. This cannot currently be turned on or off
  //from client side.
  protected static final String INLINE_IME = "inlineIME";

  public static final String SCROLL_CONTROL = "scrollControl";
  public static final String DIGITSUBSTITUTION = "digitSubstitution";
  /**
   * Compared with equals() in getParamImage() and in the separateFrame check, so an empty
   * parameter counts as absent there.
   */
  private static final String EMPTY_STRING = "";
  public static final String SEND_TEXTCHANGED = "sendTextChanged";

  /**
   * Horizontal and vertical steps passed to MDIUtils.cascadeWindows for the CASCADE window-menu
   * command.
   */
  private static final int CASCADE_DELTA_X = 20;
  private static final int CASCADE_DELTA_Y = 20;
  /**
   * Static, so it is shared by every Main instance in the JVM. initSplashscreen() returns early
   * while it is true and exitSplashscreen() clears it, which keeps a second start from opening
   * another splash screen.
   */
  private static boolean sSplashScreenRunning = false;
  /**
   * start() sets this before the desktop is built; it is cleared when start() fails or the last
   * client is destroyed. While it is false, createRunform() does nothing and dispatchEvents()
   * leaves its loop.
   */
  private boolean mDispatcherRunning = false;

  private DesktopContainer mDesktop;
  private MDIContainer mMDIContainer;
  private Frame mFrame;
  private FormMouseGrabProvider mMouseGrab;

  private boolean mShowNetStats;
  private boolean mSeparateFrame;
  private boolean mOracleLF;
  private boolean mDarkLook;
  private boolean mScalePrintedImage;

  private boolean mDisableValidateClipboard;
  private boolean mAllowAlertDialog;
  private boolean mDisableMDIScrollbars;
  private boolean mSendTextChanged;

  private LWPopupMenu mWindowPopup;
  private MessageManager mMsgManager;
  private Locale mLocale;
  /**
   * Non-null only when init() finds the applet inside an applet viewer window. It switches on the
   * viewer-specific code in correctSize(), exitApplet() and dispatchEvents(), and it suppresses
   * the separate frame.
   */
  private Frame mAppletFrame;
  /**
   * Guards tryDispatching() so the blocking dispatch loop starts at most once per desktop;
   * initLocals() resets it.
   */
  private boolean mAlreadyTriedDispatching;
  /**
   * Major.minor number parsed by the constructor from the first three characters of java.version;
   * it stays 0.0 when parsing fails.
   */
  private double mJDKVersionNum = 0.0;
  private String mProxyHost;
  private int mProxyPort;
  private String mJDKVersion;
  private String mJDKVendor;
  private String mOsVersion;
  private String mOsName;
  /**
   * destroyRunform() sets this when the last client goes away, so that initLocals() empties the
   * MDI container and the applet; initLocals() then clears it again.
   */
  private boolean mErrorOccured = false;
  /**
   * Follows activation of mFrame through windowActivated() and windowDeactivated(); other code
   * reads it through isParentWindowActive().
   */
  private boolean mParentWindowActive = true;
  
  /**
   * Menu items on which this applet registered itself as action listener, kept so destroy() can
   * detach them.
   */
  private Vector mActionEventSources = new Vector();
  
  /**
   * Static; when true, the next windowDeactivated() brings the frame to front instead of recording
   * the deactivation. initDesktop() sets it only for a separate frame on some JDK version strings.
   */
  private static boolean firstTimeDeactivated = false;
  
  /**
   * Set once componentShown() has given focus to a client component. The overridden requestFocus()
   * then ignores requests for the applet itself until stop() clears the flag.
   */
  private boolean mFocusRequestedForApplet = false;
  private MouseWheelUtils mMouseWheelUtils = null;

  public Main()
  {
    mClientList = new Vector();
    // Wheel scrolling is switched on through a static setter before any desktop exists.
    mMouseWheelUtils = new MouseWheelUtils();
    MouseWheelUtils.setWheelScrollingEnabled(true);
    
    try
    {
      mJDKVersion = System.getProperty("java.version");
      mJDKVendor = System.getProperty("java.vendor");
      mOsName = System.getProperty("os.name");
      mOsVersion = System.getProperty("os.version");
      // For example, "1.5.0_06" gives "1.5" and then 1.5, and "11.0.2" gives "11." and then 11.0.
      // A version string shorter than three characters, or a missing property, throws here; the
      // exception is printed and mJDKVersionNum stays 0.0, so no font-mapping branch in
      // initDesktop() applies.
      String temp = mJDKVersion.substring(0, 3);
      mJDKVersionNum = Double.parseDouble(temp);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * When running inside the applet viewer, removes its banner and listens
   * for its resize events.
   */
  public void init()
  {
    super.init();
    try
    {
      // Walks up the container chain. The first ancestor that is an AppletViewer becomes
      // mAppletFrame, loses its banner label, and gets this applet as resize listener so
      // componentResized() can start dispatching. When no ancestor matches, nothing changes; any
      // exception during the walk is ignored.
      Component c = this.getParent();
      while (c != null)
      {
        if (c instanceof AppletViewer)
        {
          mAppletFrame = (Frame)c;
          removeBanner();
          mAppletFrame.addComponentListener(this);
          return;
        }
        c = c.getParent();
      }
    }
    catch (Exception e) {}
  }

  /*
     The start() method starts/restarts the applet and begins dispatching
     key/mouse input to any MDI windows. It gets called everytime the main
     web page holding the applet is loaded or re-loaded.
   */
  public final void start()
  {
    // The listener is added on every start and removed in stop(), so resize events reach
    // componentResized() only while the applet is started.
    this.addComponentListener(this);
    correctSize();

    // First start: the flag must be set before createRunform(), which creates a client only while
    // isRunning() is true. If initDesktop() throws, for example on an unknown lookAndFeel or
    // colorScheme value, the flag is cleared again and no client is created.
    if (!isRunning())
    {
      mDispatcherRunning = true;

      try
      {
        initDesktop();
      }
      catch(Exception e)
      {
        System.out.println("Following Exception occured: " + e);
        e.printStackTrace(System.out);
        mDispatcherRunning = false;
        return;
      }

      createRunform(null);
    }
    else
    {
      // Restart after stop(): the desktop already exists, so only the enclosing Frame is looked up
      // again. It is re-registered as window source because stop() removed the listener.
      Component p = mMDIContainer.getParent();
      while (p != null && !(p instanceof Frame))
        p = p.getParent();
      mFrame = (Frame)p;
      mFrame.addWindowListener(this);
    }
  }

  /*
     Stop/pause the applet and stop dispatching key/mouse input to any MDI windows.
   */
  public void stop()
  {
    removeComponentListener(this);
    if (mFrame != null)
      mFrame.removeWindowListener(this);
    // Clearing this lets the applet's own requestFocus() go through again after a restart.
    mFocusRequestedForApplet = false;
    super.stop();
  }


  public synchronized void destroy()
  {
    // Clients are first asked to close their root windows, except on JVMs whose version starts
    // with "1.1"; a missing property skips this step too.
    String jdkVersion = System.getProperty("java.version");
    if (jdkVersion != null)
    {
      if (jdkVersion.startsWith("1.1") == false)
      {
        mdiClosing();
      }
    }

    // destroyRunform() removes the element passed to it, so each pass shortens the list and the
    // loop ends when the list is empty. Destroying the last client also clears mDispatcherRunning.
    while (mClientList.size() > 0)
      destroyRunform((Runform)mClientList.lastElement());

    if (mFrame != null)
      mFrame.removeWindowListener(this);

    if (mAppletFrame != null)
    {
      mAppletFrame.removeComponentListener(this);
      mAppletFrame = null;
    }

    // Only the listener registration is undone; the items stay in their menus.
    for (int i = 0;i < mActionEventSources.size();i++)
    {
      ((LWMenuItem)mActionEventSources.elementAt(i)).removeActionListener(this);
    }
    mActionEventSources.removeAllElements();

    super.destroy();

    // important to free up applet reference by the singleton
    // to prevent leaks of this object
    if (FormsImageLoader.sharedInstance().getApplet() == this)
    {
      // The loader is a shared singleton, so clearing it only while it still points here leaves
      // another applet's binding untouched.
      FormsImageLoader.sharedInstance().setApplet(null);
    }


    // Resets flags and drops desktop references. Because the last destroyRunform() set
    // mErrorOccured, this call also empties the MDI container and the applet.
    initLocals();
  }

  /**
   * Creates a client through newRunform(), so subclasses can supply their own Runform type, then
   * records it and starts it. parent is null for the first client, which start() creates.
   */
  protected void createRunform(Runform parent)
  {
    if (isRunning())
    {
      Runform client = newRunform(this, parent);
      mClientList.addElement(client);
      client.startRunform();
    }
  }

  /*
     Destroy the client and remove it from the list of runform clients.
     If it's the last runform client, stop the dispatcher as well.
   */
  protected synchronized void destroyRunform(Runform client)
  {
    // The client shuts down before it is removed, so it is still listed while shutting down.
    client.shutdownRunform();
    mClientList.removeElement(client);

    if (mClientList.size() == 0)
    {
      mDispatcherRunning = false;
      // Set so that initLocals, called from destroy(), clears the MDI container and applet
      // contents, which after an error still show it.
      mErrorOccured = true;
      // Without a client error, the MDI container and the applet are emptied at once and
      // exitApplet() closes the viewer or the separate frame. After an error, the content stays
      // visible until initLocals() clears it during destroy().
      if(!client.hasErrorOccured())
      {
        getMDIContainer().removeAll();
        getMDIContainer().validate();
        this.removeAll();
        exitApplet();
      }
    }
  }


  public boolean isRunning()
  {
    return mDispatcherRunning;
  }

  public String getAppletInfo()
  {
    return "Web Developer, Forms Java Client " + Version.getString() + "\n" +
           "Copyright (c) 1998, 2005, Oracle.  All rights reserved.";
  }

  public String[][] getParameterInfo()
  {
    // Needs mMsgManager, which initDesktop() creates; called before that, this throws
    // NullPointerException. Each row holds the parameter name, a localized type word and a
    // localized description.
    String STRING = mMsgManager.getMessage("STRING", mLocale);
    String INTEGER = mMsgManager.getMessage("INTEGER", mLocale);
    String [][] info =
    {
      {HOST_ARG, STRING, mMsgManager.getMessage("SRVHOST", mLocale)},
      {PORT_ARG, INTEGER, mMsgManager.getMessage("SRVPORT", mLocale)},
      {APP_ARG, STRING, mMsgManager.getMessage("SRVAPP", mLocale)},
      {ARGS_ARG, STRING, mMsgManager.getMessage("SRVARGS", mLocale)}
    };
    return info;
  }

  public String getJDKVersion()
  {
    return (mJDKVersion != null)? mJDKVersion : "";
  }

  public double getJDKVersionNumber()
  {
    return mJDKVersionNum;
  }

  public String getJDKVendor()
  {
    return (mJDKVendor != null)? mJDKVendor : "";
  }

  public String getOsName()
  {
    return (mOsName != null)? mOsName : "";
  }

  public String getOsVersion()
  {
    return (mOsVersion != null)? mOsVersion : "";
  }

 public void listProperties(PrintStream printer, String header)
  {
  }

  public Frame getFrame()
  {
    return mFrame;
  }

  public DesktopContainer getDesktop()
  {
    return mDesktop;
  }

  public MDIContainer getMDIContainer()
  {
    return mMDIContainer;
  }

  public FormMouseGrabProvider getCursorGrabProvider()
  {
    return mMouseGrab;
  }

  /* FormsImageLoader Utils */
  public Image getDefaultImage(String imageName)
  {
    // Rebinding the shared loader on each call makes images resolve against this applet even after
    // another instance has taken the singleton.
    if (FormsImageLoader.sharedInstance().getApplet() != this)
    {
      FormsImageLoader.sharedInstance().setApplet(this);
    }
    return FormsImageLoader.sharedInstance().getDefaultImage(imageName);
  }

  public Image getCustomImage(String imageName)
  {
    if (FormsImageLoader.sharedInstance().getApplet() != this)
    {
      FormsImageLoader.sharedInstance().setApplet(this);
    }
    return FormsImageLoader.sharedInstance().getCustomImage(imageName);
  }

  public LWMenuBar createDefaultMenuBar()
  {
    // Menu colours follow the system menu colours only under the generic look-and-feel. The bar's
    // only menu is the Window menu built by getWindowMenu().
    LWMenuBar mb = new LWMenuBar();
    if(!(hasOracleLF()))
    {
      mb.setForeground(SystemColor.menuText);
      mb.setBackground(SystemColor.menu);
    }
    mb.add(getWindowMenu());
    return mb;
  }

  public LWMenuItem getCascadeMenuItem()
  {
    // Each item is recorded in mActionEventSources so destroy() can detach this listener. The
    // mnemonic is the first character of the localized key message, so an empty message would
    // throw StringIndexOutOfBoundsException.
    LWMenuItem item = new LWMenuItem(mMsgManager.getMessage("MENUCASCADE", mLocale));
    item.addActionListener(this);
    item.setActionCommand("CASCADE");
    mActionEventSources.addElement(item);
    item.setMnemonicChar(mMsgManager.getMessage("MENUCASCADEKEY", mLocale).charAt(0));
    return item;
  }

  public LWMenuItem getTileHMenuItem()
  {
    LWMenuItem item = new LWMenuItem(mMsgManager.getMessage("MENUTILEH", mLocale));
    item.addActionListener(this);
    item.setActionCommand("TILEH");
    mActionEventSources.addElement(item);
    item.setMnemonicChar(mMsgManager.getMessage("MENUTILEHKEY", mLocale).charAt(0));
    return item;
  }

  public LWMenuItem getTileVMenuItem()
  {
    LWMenuItem item = new LWMenuItem(mMsgManager.getMessage("MENUTILEV", mLocale));
    item.addActionListener(this);
    item.setActionCommand("TILEV");
    mActionEventSources.addElement(item);
    item.setMnemonicChar(mMsgManager.getMessage("MENUTILEVKEY", mLocale).charAt(0));
    return item;
  }

  public LWMenu getWindowMenu()
  {
    // Builds a fresh popup on every call and stores it in mWindowPopup, replacing any earlier one.
    // It holds three layout commands, a separator and an MDIWindowMenu bound to mDesktop, so
    // initDesktop() must have set mDesktop first.
    mWindowPopup = new LWPopupMenu();
    mWindowPopup.add(getCascadeMenuItem());
    mWindowPopup.add(getTileHMenuItem());
    mWindowPopup.add(getTileVMenuItem());
    mWindowPopup.add(new LWMenuSeparator());
    mWindowPopup.add(new MDIWindowMenu(mDesktop, mWindowPopup));

    LWMenu menu = new LWMenu(mMsgManager.getMessage("MENUWINDOW", mLocale), null);
    menu.setSubMenu(mWindowPopup);
    menu.setMnemonicChar(mMsgManager.getMessage("MENUWINDOWKEY", mLocale).charAt(0));

    return menu;
  }

  // Detaches the listeners of the window menu items and empties the menu
  public void cleanupWindowMenu(LWMenu menu)
  {
    // Returns early when the popup has no content container. MDIWindowMenu entries are detached as
    // popup-menu listeners, plain items are dropped from mActionEventSources so destroy() no
    // longer visits them, and then the popup is emptied.
    LWPopupMenu mp = menu.getSubMenu();

    Container mc = mp.getContent();
    if (mc == null)
    {
      return;
    }

    int count = mc.getComponentCount();
    for (int i = 0; i < count; i++)
    {
      Component comp = mc.getComponent(i);
      if (comp instanceof MDIWindowMenu)
      {
        mp.removePopupMenuListener((MDIWindowMenu)comp);
      }
      else if (comp instanceof LWMenuItem)
      {
        LWMenuItem menuItem = (LWMenuItem)comp;
        mActionEventSources.remove(menuItem);
      }
    }
    mp.removeAll();
  }

  public void actionPerformed(ActionEvent event)
  {
    // Only menu items are handled, and a null action command does nothing. Any command other than
    // CASCADE or TILEH tiles the windows vertically.
    if (!(event.getSource() instanceof LWMenuItem))
      return;

    LWMenuItem menuItem = (LWMenuItem)event.getSource();
    String cmd = menuItem.getActionCommand();
    if (cmd != null)
    {
      if (cmd.equals("CASCADE"))
      {
        MDIUtils.cascadeWindows(mDesktop, CASCADE_DELTA_X, CASCADE_DELTA_Y);
      }
      else if (cmd.equals("TILEH"))
      {
        MDIUtils.tileWindowsHorizontally(mDesktop);
      }
      else
      {
        MDIUtils.tileWindowsVertically(mDesktop);
      }
    }
  }

  public boolean isNetStatsVisible()
  {
    return mShowNetStats;
  }

  public boolean useSeparateFrame()
  {
    return mSeparateFrame;
  }

  public Image getParamImage(String property,  String defaultUrl)
  {
    // The parameter value decides the result. Absent or empty uses defaultUrl through
    // getDefaultImage(), or gives null when defaultUrl is null. "no", in any case, gives null, and
    // anything else is loaded through getCustomImage(). For example, splashScreen="no" yields null
    // and no splash is shown.
    Image image = null;
    String url = getParameter(property);
    if ((url != null) && !url.equals(EMPTY_STRING))
    {
      if (!url.equalsIgnoreCase("no"))
      {
        image = getCustomImage(url);
      }
    }
    else if (defaultUrl != null)
    {
      image = getDefaultImage(defaultUrl);
    }
    return image;
  }

  public final boolean hasDarkLook()
  {
    return mDarkLook;
  }

  public final boolean getScalePrintedImage()
  {
    return mScalePrintedImage;
  }

  public final boolean hasOracleLF()
  {
    return mOracleLF;
  }

  /*
   * Remove the splashscreen
   * note: sSplashScreenRunning is a class variable.
   */
  public void exitSplashscreen()
  {
    // Checking the static flag makes repeated calls harmless; only the first call after a splash
    // was shown closes it.
    if (sSplashScreenRunning)
    {
      Splashscreen.exitSplashscreen();
      sSplashScreenRunning = false;
    }
  }

    private void initLocals()
    {
    // Returns per-session state to its defaults, so initDesktop() starts from a known state and
    // destroy() releases the desktop. mScalePrintedImage defaults to true and every other flag to
    // false. The error branch uses mMDIContainer, so it has to run before that field is nulled
    // below.
    if(mErrorOccured)
    {
      getMDIContainer().removeAll();
      getMDIContainer().validate();
      this.removeAll();
      mErrorOccured = false;
    }
    if (mWindowPopup != null)
    {
      mWindowPopup.removeAll();
    }
    mOracleLF = false;
    mShowNetStats = false;
    mSeparateFrame = false;
    mDisableValidateClipboard = false;
    mAllowAlertDialog = false;
    mDarkLook = false;
    mScalePrintedImage = true;
    mAlreadyTriedDispatching = false;
    mSendTextChanged = false;

    mProxyHost = null;
    mProxyPort = 0;
    mWindowPopup = null;
    mMouseGrab = null;
    mDesktop = null;
    mMDIContainer = null;
    mDisableMDIScrollbars = false;
  }

  /*
     Initialize the browser environment. This method must only be called
     from start().
   */
  private void initDesktop() throws Exception
  {
    // Font mapping
    if (getJDKVersionNumber() >= 1.5)
    {
      // Font mapping for JDK 1.5 and later calls platform-internal SunGraphicsEnvironment methods
      // by reflection, so the code still runs where they are absent. Any failure is printed and
      // startup continues.
      try
      {
        Class sunGraphicsEnv = Class.forName("sun.java2d.SunGraphicsEnvironment");
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        Class ndge = ge.getClass();

        Method mUseAlternateFontforJALocales  = sunGraphicsEnv.getMethod("useAlternateFontforJALocales", null);
        Method mPreferLocaleFonts             = ndge.getMethod("preferLocaleFonts", null);
        Method mPreferProportionalFonts       = ndge.getMethod("preferProportionalFonts", null);

        mUseAlternateFontforJALocales.invoke(null, null);
        mPreferLocaleFonts.invoke(ge, null);
        mPreferProportionalFonts.invoke(ge, null);
      }
      catch (Exception ex)
      {
        ex.printStackTrace(System.out);
      }
    }
    else if (getJDKVersionNumber() == 1.4 && FocusUtils.areNewFocusAPIsAvailable())
    {
     try
     {
        Class sunGraphicsEnv = Class.forName("sun.java2d.SunGraphicsEnvironment");
        // Exactly 1.4 with the newer focus APIs available: sets a fixed fallback font name, then
        // asks for locale-specific fonts. The two tries are separate, so a failure in the first
        // does not skip the second. The String class is cached in stringClass through loadClass().
        Method mSetFallbackFont  = sunGraphicsEnv.getMethod("setFallbackFont", (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);

        mSetFallbackFont.invoke(null, new Object[]{new String("Albany WT J")});
     }
     catch (Exception ex)
     {
        ex.printStackTrace(System.out);
     }
     try
     {
      Class sunGraphicsEnv = Class.forName("sun.java2d.SunGraphicsEnvironment");
      Method mPreferLocaleSpecificFonts = sunGraphicsEnv.getMethod("preferLocaleSpecificFonts", null);
      mPreferLocaleSpecificFonts.invoke(null, null);
     }
     catch (Exception ex)
     {
      ex.printStackTrace(System.out);
     }
    }
    // Only the value "false", in any case, turns inline input-method editing off; any other value,
    // or no parameter, leaves the default.
    String inlineIme = getParameter(INLINE_IME);
    if (inlineIme != null)
    {
      if (inlineIme.equalsIgnoreCase("false"))
      {
        InputMethodManager.setInlineIMEEnabled(false);
      }
    }

    // Runs before any flag below is read from the parameters, since it resets them all.
    initLocals();
    mLocale = Locale.getDefault();

    mMsgManager = new MessageManager("oracle.forms.engine.RunformBundle");

    String darkLook = getParameter(DARK_LOOK);
    if (darkLook != null &&
        darkLook.equalsIgnoreCase("true"))
    {
      mDarkLook = true;
    }

    // Stays "unknown" when reading the property throws.
    String vendor = "unknown";
    try
    {
      vendor = System.getProperty("java.vendor");
    }
    catch (Exception e) { }

    // Print scaling is turned off only when the parameter is "false" and the JVM vendor name
    // starts with the one prefix checked here. On every other vendor the parameter is ignored.
    String scale = getParameter(SCALEPRINTEDIMAGE);
    if (scale != null &&
        scale.equalsIgnoreCase("false") &&
        vendor.toUpperCase().startsWith("MICROSOFT"))
    {
      mScalePrintedImage = false;
    }
    else
    {
      // default is the scale the image when printing
      mScalePrintedImage = true;
    }

    // An empty or missing value means Generic. Only Generic and Oracle are accepted, ignoring
    // case; anything else is reported in the status bar and thrown, and start() catches that and
    // treats it as a failed start.
    String lookAndFeel = getParameter(LOOKANDFEEL);
    if ((lookAndFeel == null) || lookAndFeel.equals(""))
    {
      lookAndFeel = "Generic";
    }

    String lookAndFeelName = null;
    if (lookAndFeel.equalsIgnoreCase("Generic"))
    {
      lookAndFeelName = "Generic";
    }
    else if (lookAndFeel.equalsIgnoreCase("Oracle"))
    {
      lookAndFeelName = "Oracle";
      mOracleLF = true;
    }
    else
    {
      this.showStatus("Illegal argument for " + LOOKANDFEEL + " applet parameter");
      throw new IllegalArgumentException("Illegal argument for " + LOOKANDFEEL + " applet parameter");
    }
    try
    {
      UIManager.setLookAndFeelByName(lookAndFeelName);
    }
    catch (Exception lafException)
    {
      throw lafException;
    }

    // Checked only under the "Oracle" look-and-feel value with a non-empty parameter. The name
    // must be in the fixed list and must also match, ignoring case, one of the look-and-feel's own
    // schemes; otherwise the exception aborts start(). Under the generic look-and-feel the
    // parameter is ignored.
    String colorSchemeName = getParameter(COLOR_SCHEME);
    if (mOracleLF && (colorSchemeName != null) && !colorSchemeName.equals(""))
    {
      boolean validScheme = false;

      if (colorSchemeName.equalsIgnoreCase("Teal") ||
          colorSchemeName.equalsIgnoreCase("Titanium") ||
          colorSchemeName.equalsIgnoreCase("Red") ||
          colorSchemeName.equalsIgnoreCase("Khaki") ||
          colorSchemeName.equalsIgnoreCase("Blue") ||
          colorSchemeName.equalsIgnoreCase("Olive") ||
          colorSchemeName.equalsIgnoreCase("Purple") ||
          colorSchemeName.equalsIgnoreCase("BLAF") ||
          colorSchemeName.equalsIgnoreCase("Swan")
          )
      {
        LookAndFeel lnf = UIManager.getLookAndFeel();
        ColorScheme[] cs = lnf.getColorSchemes();
        for (int i = 0; i < cs.length; i++)
        {
          if (cs[i].getName().equalsIgnoreCase(colorSchemeName))
          {
            lnf.setDefaultColorScheme(cs[i]);
            validScheme = true;
            break;
          }
        }
      }
      if (validScheme == false)
      {
        this.showStatus("Illegal argument for " + COLOR_SCHEME + " applet parameter");
        throw new IllegalArgumentException("Illegal argument for " +
                                           COLOR_SCHEME + " applet parameter");
      }
    }

    // Binds the shared image loader before the splash, logo and background images below are
    // requested.
    FormsImageLoader.sharedInstance().setApplet(this);

    initSplashscreen();

    // Makes the applet visible before the desktop is built, except on version strings starting
    // with "1.1".
    String jdkVersion = getJDKVersion();
    if (jdkVersion != null)
    {
      if (jdkVersion.startsWith("1.1") == false)
      {
        if (!this.isVisible())
        {
          setVisible(true);
        }
      }
    }
    mDesktop = new FormDesktopContainer();
    // mDesktop must exist before the MDI container and before getWindowMenu(), which binds its
    // window list to it. getLogo() reads mOracleLF, so the look-and-feel has to be set before this
    // line.
    mMDIContainer = new MDIContainer(mDesktop, getLogo());
    String disableScroll = getParameter(DISABLEMDISCROLLBARS);
    if (disableScroll != null && disableScroll.equalsIgnoreCase("true"))
    {
      mDisableMDIScrollbars = true;
    }
    if (mDisableMDIScrollbars)
    {
      // never show the MDI scroll bars
      mMDIContainer.getMDIScrollBox().setHDisplayPolicy(2);
      mMDIContainer.getMDIScrollBox().setVDisplayPolicy(2);
    }
    // The applet background comes from the look-and-feel's desktop colour and is later copied to
    // the separate frame.
    setBackground(UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.DESKTOP));
    mMDIContainer.setDefaultHorizontalToolBar(null);
    mMDIContainer.setDefaultVerticalToolBar(null);
    mMDIContainer.setDefaultStatusBar(null);

    setupBackgroundImage(getDesktop());

    // Created once per session, since initLocals() cleared it. It becomes the mouse-grab provider
    // of either the applet or the separate frame.
    if (mMouseGrab == null)
    {
      mMouseGrab = new FormMouseGrabProvider();
    }

    String title = null;
    if ((title = getParameter(WEBFORMS_TITLE)) == null || (title.equals("")))
    {
      title = DEFAULT_TITLE;
    }

    // A separate frame is used only when the parameter is "true", ignoring case, and the applet is
    // not in an applet viewer. The frame takes the applet's bounds and size, and the MDI container
    // goes into it instead of into the applet.
    String tmp = getParameter(SEPARATE_FRAME);
    if ((tmp != null) &&
        !tmp.equals(EMPTY_STRING) &&
        tmp.equalsIgnoreCase("True") &&
        mAppletFrame == null)
    {
      JBufferedFrame frame = new JBufferedFrame();
      frame.setBackground(getBackground());
      if (frame.getMouseGrabProvider() == null)
        frame.setMouseGrabProvider(mMouseGrab);
      frame.setLayout(new BorderLayout());
      frame.add("Center", mMDIContainer);
      mSeparateFrame = true;
      // On version strings that contain "1.5" but none of the listed update suffixes, the frame's
      // first deactivation brings it back to front. For example, "1.5.0_10" sets the flag and
      // "1.5.0_06" does not.
      String jdkVersion1 = this.getJDKVersion();
      if((jdkVersion1.indexOf("1.5") != -1)&&
          (jdkVersion1.indexOf("0_01") == -1)&&
          (jdkVersion1.indexOf("0_03") == -1)&&
          (jdkVersion1.indexOf("0_04") == -1)&&
          (jdkVersion1.indexOf("0_05") == -1)&&
          (jdkVersion1.indexOf("0_06") == -1)&&
          (jdkVersion1.indexOf("0_07") == -1))
      {
        firstTimeDeactivated = true;
      }
      frame.setBounds(getBounds());
      mFrame = frame;
      mFrame.setTitle(title);
      mFrame.setVisible(true);
      mFrame.addWindowListener(this); // this listener code should be merged into MDIContainer
      mFrame.setSize(getSize());
      mFrame.setLocale(getLocale());
    }
    else
    {
      if (getMouseGrabProvider() == null)
        setMouseGrabProvider(mMouseGrab);
      setLayout(new BorderLayout());
      add("Center", mMDIContainer);

      // Embedded case: the nearest Frame ancestor of the MDI container gets the window listener,
      // loses its menu bar and takes the title.
      Component p = mMDIContainer.getParent();
      while (p != null && !(p instanceof Frame))
        p = p.getParent();
      mFrame = (Frame)p;
      mFrame.addWindowListener(this);
      mFrame.setMenuBar(null);
      mFrame.setTitle(title);
    }

    if (FocusUtils.areNewFocusAPIsAvailable())
    {
      try
      {
        // Calls SunToolkit.setLWRequestStatus(mFrame, true) by reflection, caching the Window and
        // SunToolkit classes in static fields. It is tried only when the newer focus APIs exist,
        // and any failure is printed.
        Class[] paramTypes = {(windowClass == null) ? (windowClass = loadClass("java.awt.Window")) : windowClass, boolean.class};
        Method mSetLWRequestStatus = (sunToolkitClass == null) ? (sunToolkitClass = loadClass("sun.awt.SunToolkit")).getMethod("setLWRequestStatus", paramTypes) : sunToolkitClass.getMethod("setLWRequestStatus", paramTypes);
        mSetLWRequestStatus.invoke(null, new Object[]{mFrame, new Boolean(true)});
      }
      catch (Exception ex)
      {
        ex.printStackTrace(System.out);
      }
    }
    FocusUtils.setDefaultFocusTraversalPolicy(mFrame);

    // Any value, even an empty one, turns network statistics on; only an absent parameter leaves
    // them off.
    if (getParameter(NETWORK_STATS) != null)
    {
      mShowNetStats = true;
    }

    // A separate frame is raised with toFront() on OS names containing Linux or XP, and is given
    // focus on other systems. When embedded, the applet asks for focus through the overridden
    // requestFocus().
    if (useSeparateFrame())
    {
      String platForm = System.getProperty("os.name");
      if (platForm.indexOf("Linux") != -1 || platForm.indexOf("XP") != -1)
      {
        mFrame.toFront();
      }
      else // other platforms
      {
        mFrame.requestFocus();
      }
    }
    else
    {
        requestFocus();
      }
    // May need to handle application focus ...
    String blinkRate = getParameter(CURSOR_BLINK_RATE);
    // The value is parsed as a long and passed on unchanged; a non-numeric value is ignored.
    if (blinkRate != null)
    {
      try
      {
        LWTextComponent.setBlinkRate(Long.parseLong(blinkRate));
      }
      catch (NumberFormatException e) {}
    }
    
    if ("true".equalsIgnoreCase(getParameter(VALIDATE_CLIPBOARD)))
    {
      mDisableValidateClipboard = true;
    }
    
    String typeAheadDelay = getParameter(LIST_TYPEAHEAD_DELAY);
    if (typeAheadDelay != null)
    {
      try
      {
        // Non-numeric values and negatives are ignored; 0 is passed through.
        long ddelay = Long.parseLong(typeAheadDelay);
        // 0, which is the minimum, applies
        if (ddelay >= 0)
        {
          LWDataSourceChoice.setDefaultTypeAheadDelay(ddelay);
        }
      }
      catch (NumberFormatException e)
      {
      }
    }

    if ("true".equalsIgnoreCase(getParameter(ALERT_CLIPBOARD)))
    {
      mAllowAlertDialog = true;
    }

    // Left alignment is a static text-field setting, switched on when serverApp starts with the
    // given prefix; nothing here switches it back off.
    if (getParameter(APP_ARG) != null &&
          getParameter(APP_ARG).startsWith("OracleApplications"))
    {
      LWTextField.setTextAlwaysLeftAligned(true);
    }

    String prop = getParameter(SEND_TEXTCHANGED);
    if ((prop != null) && prop.equalsIgnoreCase("true"))
    {
      mSendTextChanged = true;
    }
  }

  public boolean isClipboardValidationDisabled()
  {
    return mDisableValidateClipboard;
  }
  public boolean isAlertDialogDisabled()
  {
    return mAllowAlertDialog;
  }
  public boolean isSendTextChanged()
  {
      return mSendTextChanged;
  }

  /*
     Shows the splashscreen if an image for it is configured and loaded.
   */
  private void initSplashscreen()
  {
    // The static flag blocks a second splash while one is running, including one opened by another
    // instance.
    if (sSplashScreenRunning)
    {
      //This is a double start case as the splashscreen is running
      return;
    }
    // Getting the value of splashscreen -- if its not set then the
    // default splashscreen should be displayed. If its set to no then
    // it indicates that no splashscreen should be shown

    Image img = getParamImage(SPLASHSCREEN,"splash");
    // If the image cannot be fully loaded, no splash is shown and the flag stays false.
    if (img != null)
    {
      //Now check if the image has been downloaded
      if (!ImageUtils.loadImage(img))
      {
        return;
      }
      //Image has been downloaded and should be splashed.
      Dimension d = getToolkit().getScreenSize();
      Point p;
      if (d != null)
      {
        // The splash is centred on the screen; for example, a 1280 by 1024 screen gives the point
        // (640, 512). A null screen size falls back to (200, 100).
        p = new Point(d.width / 2, d.height / 2);
      }
      else
      {
        p = new Point(200, 100);
      }
      Splashscreen.initSplashscreen(img, p);
      // Set only after the splash has been shown, so exitSplashscreen() acts only when a splash
      // exists.
      sSplashScreenRunning = true;
    }
  } //end initSplashScreen

  private void setupBackgroundImage(LWComponent comp)
  {
    // A missing background parameter uses the default "bgnd" image, while "no" leads to a
    // NullPainter and no image fill. prepareImage() starts loading the image at its natural size.
    Image image = getParamImage(BACKGROUND, "bgnd");
    if (image != null)
    {
      comp.setFill(new FixedImagePainter(image));
      getToolkit().prepareImage(image, -1, -1, null);
    }
    else
    {
      comp.setFill(new NullPainter());
    }
  }

  public void setLocale(Locale loc)
  {
    super.setLocale(loc);
    // Messages fetched after this call use the new locale. Only a separate frame gets its locale
    // updated here.
    mWindowPopup = null;
    this.mLocale = loc;
    if (useSeparateFrame() && mFrame != null)
    {
      mFrame.setLocale(loc);
    }
  }

  public Image getLogo()
  {
    // Under the "Oracle" look-and-feel, the BLAF and Swan schemes get the light default logo and
    // other schemes get the regular one. The generic look-and-feel has no default, so only an
    // explicit logo parameter shows a logo there.
    boolean colorSchemeBLAF = false;
    String colorSchemeName = getParameter(COLOR_SCHEME);
    if (mOracleLF && (colorSchemeName != null))
    {
      if (colorSchemeName.equalsIgnoreCase("BLAF") ||
          colorSchemeName.equalsIgnoreCase("Swan"))
      {
        colorSchemeBLAF = true;
      }
    }
    String defaultLogo = null;
    if (hasOracleLF())
    {
      if (colorSchemeBLAF)
      {
        defaultLogo = "oracle_logo_light";
      }
      else
      {
        defaultLogo = "oracle_logo";
      }
    }
    return getParamImage(LOGO, defaultLogo);
  }

  /*
     Starts dispatching events once the applet has been sized.
   */
  public void componentResized(ComponentEvent e)
  {
    if (mAppletFrame != null)
    {
      // Stop listening for parent's resize events when running in the applet viewer
      mAppletFrame.removeComponentListener(this);
    }

    // The first resize starts the event loop. Because tryDispatching() blocks inside
    // dispatchEvents(), this call returns only once the last client is gone or the wait is
    // interrupted.
    tryDispatching();
  }

  // remaining methods of the ComponentListener interface
  public void componentMoved(ComponentEvent e)
  {}
  public void componentShown(ComponentEvent e)
  {
    // Gives focus to the focus owner of the first client that has one, and sets
    // mFocusRequestedForApplet so that requestFocus() on the applet no longer takes the focus
    // away.
    if (mClientList != null)
    {
      Enumeration en = mClientList.elements();
      while (en.hasMoreElements())
      {
        Runform runform = (Runform)en.nextElement();
        UICommon uic = runform.getFocusOwner();
        if (uic != null)
        {
          uic.getComponent().requestFocus();
          mFocusRequestedForApplet = true;
          break;
        }
      }
    }
  }
  public void componentHidden(ComponentEvent e)
  {}

  public void requestFocus()
  {
    // Skips the applet's own focus request after componentShown() has focused a client component;
    // stop() re-enables it.
    if (!mFocusRequestedForApplet)
    {
      super.requestFocus();
    }
  }
  //
  // default implementation tries to dispatch events on the
  // systemEventQueue.
  public void tryDispatching()
  {
    // Only the first call per session does anything. If the queue cannot be obtained, dispatching
    // is not tried again until initLocals() resets the flag.
    if (!mAlreadyTriedDispatching)
    {
      mAlreadyTriedDispatching = true;

      EventQueue queue = null;
      try
      {
        queue = getToolkit().getSystemEventQueue();
      }
      catch (Exception e)
      {
      }

      if (queue != null)
      {
        dispatchEvents(queue);
      }
    }
  }

  /*
    This replaces the event dispatching loop in awt.EventDispatchThread.run()
    and keeps dispatching events while the runform clients are running.
  */

  public void dispatchEvents(EventQueue queue)
  {
    // Runs on the thread that called tryDispatching() and blocks in getNextEvent() until an event
    // arrives. The loop ends when isRunning() is false or the wait is interrupted, so it exits
    // only after one more event follows the destruction of the last client.
    while (isRunning())
    {
      try
      {
        AWTEvent ev = queue.getNextEvent();
        Object source = ev.getSource();

        // Closing the applet viewer window asks each client to close, instead of letting the
        // viewer handle the event.
        if (source == mAppletFrame)
        {
          if (ev.getID() == WindowEvent.WINDOW_CLOSING)
          {
            mdiClosing();
            continue; // we don't want to dispatchEvent the window closing event on the applet AppletViewer window
          }
       }


      // dispatch through ActiveEvent.dispatch if possible, otherwise
      // through the source component
        boolean dispatched = false;
      try
      {
        Class activeEvent = null;
        // getMethod throws when the event class has no public no-argument dispatch(); the
        // surrounding catch absorbs that and leaves dispatched false.
        Method dispatchMethod = ev.getClass().getMethod("dispatch", (Class[])null);

        try
        {
          activeEvent = Class.forName("java.awt.ActiveEvent");
        }
        catch (ClassNotFoundException cnfe)
        {
          try
          {
            activeEvent = Class.forName("java.awt.peer.ActiveEvent");
          }
          catch (ClassNotFoundException cnnfe)
          {
            cnnfe.printStackTrace(System.out);
          }
        }
        // Invokes dispatch() through the ActiveEvent interface. For an event that does not
        // implement it, the reflective call throws and the source-based fallback in the finally
        // block runs.
        if ((dispatchMethod!=null) && (activeEvent != null))
        {
          Method m = activeEvent.getMethod("dispatch", (Class[])null);
          m.invoke(ev, (Object[])null);
          dispatched = true;
        }
      }
      catch (Exception e) {}
      finally
      {
        if (!dispatched)
        {
          // The fallback hands the event to its source component or menu component; events with
          // any other source are dropped.
          if (source instanceof Component)
          {
            ((Component)source).dispatchEvent(ev);
          }
          else if (source instanceof MenuComponent)
          {
            ((MenuComponent)source).dispatchEvent(ev);
          }
        }
      }
    }

      catch (InterruptedException ie)
      {
        // queue is going down
        return;
      }
    }
  }

  public void mdiClosing()
  {
    // Visits clients in creation order and skips those without a root window.
    Enumeration en = mClientList.elements();
    while (en.hasMoreElements())
    {
      Runform runform = (Runform)en.nextElement();
      MessageHandler root = runform.getRootWindow();
      if (root != null)
      {
        // ask the root window to close
        Message msg = Message.newMessage(root, 216, Boolean.TRUE);
        // The message targets the root window, carries Boolean.TRUE, and is passed straight to the
        // client's onMessage().
        runform.onMessage(msg, 0);
      }
    }
  }
  //
  // when running in the applet viewer the applet takes the size of its parent
  public void correctSize()
  {
    // Applies only in the applet viewer; elsewhere the size is left alone.
    if (mAppletFrame != null)
    {
      Component parent = getParent();
      if (parent != null)
      {
        setSize(parent.getSize());
      }
    }
  }

  // WindowListener methods...if client is running in a separate frame we
  // handle window close here
  public void windowOpened(WindowEvent e)
  {
  }

  /**
   * While clients run, only closing a separate frame asks them to shut down; closing an embedded
   * frame is ignored here. After the last client is gone, the frame is disposed.
   */
  public void windowClosing(WindowEvent e)
  {
    // So we closed the window before closing the Runform assosciated with the applet ?
    if (!isRunning())
    {
      mFrame.dispose();
    }
    else if (useSeparateFrame())
      mdiClosing();
  }

  public void windowClosed(WindowEvent e)
  {
  }

  public void windowIconified(WindowEvent e)
  {
  }

  public void windowDeiconified(WindowEvent e)
  {
  }

  public void windowActivated(WindowEvent e)
  {
    mParentWindowActive = true;
  }

  public void windowDeactivated(WindowEvent e)
  {
     // One-shot: it consumes the flag, raises the frame and returns without marking the window
     // inactive.
     if(firstTimeDeactivated)
    {
      firstTimeDeactivated = false;
      getFrame().toFront();
       return;
  }
    // In some case the windowDeactivated get called more than once
    if(mParentWindowActive)
    {
      mParentWindowActive = false;
    }
  }

  public boolean isParentWindowActive()
  {
    return mParentWindowActive;
  }

  /* Created for overiding clients */
  protected Runform newRunform(Main main, Runform parent)
  {
    return new Runform(main, parent);
  }

  /*
     Removes the banner from the applet viewer
   */
  protected void removeBanner()
  {
    // Removes only the first Label child, then repacks the viewer frame.
    Component c[] = mAppletFrame.getComponents();
    for (int i = 0;i < c.length;i++)
    {
      if (c[i] instanceof Label)
      {
        mAppletFrame.remove(c[i]);
        break;
      }
    }
    mAppletFrame.pack();
  }

  protected void exitApplet()
  {
    // In the applet viewer this empties the viewer frame and ends the JVM with System.exit(0); an
    // exception thrown there is swallowed. With a separate frame only that frame is disposed, and
    // an embedded applet is left as it is.
    if (mAppletFrame != null)
    {
      try
      {
        mAppletFrame.removeAll();
        mAppletFrame.removeComponentListener(this);
        mAppletFrame = null;
        System.exit(0);
      }
      catch (Exception e){}
    }
    else if (mSeparateFrame)
    {
      mFrame.dispose();
    }
  }

  /**
   * Turns a missing class into NoClassDefFoundError, which the callers' catch (Exception) blocks
   * do not catch.
   */
  static Class loadClass(String clsName)
  {
    try
    {
      return Class.forName(clsName);
    }
    catch (ClassNotFoundException cnfe)
    {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
  /**
   * Caches for loadClass() results, filled on first use and shared by all instances.
   */
  static Class stringClass, windowClass, sunToolkitClass;
}
