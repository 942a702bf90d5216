/*
 * Runs the client side of a message exchange with a remote server. It reads applet parameters and
 * a registry file, opens a connection through FormsDispatcher, and sends an initial message
 * describing the screen, colors and default font. Replies carry action codes that create, update,
 * query and destroy MessageHandler objects, which are kept in a table by id; this object is itself
 * registered as handler 1. Sending goes through onMessage, which lets one caller at a time send
 * and defers the rest, and a blocking send reads replies in processSet until a terminal message
 * ends the round. shutdownRunform ends the session, and only its first call has any effect.
 */
package oracle.forms.engine;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import oracle.bali.share.util.IntegerUtils;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.event.AnyEventListener;
import oracle.ewt.event.tracking.GlassMouseGrabProvider;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.util.BIDIText;
import oracle.ewt.util.ClipboardProxy;
import oracle.ewt.util.FocusUtils;
import oracle.ewt.util.InputEventUtils;
import oracle.forms.handler.ComponentItem;
import oracle.forms.handler.DialogThread;
import oracle.forms.handler.FormStatusBar;
import oracle.forms.handler.UICommon;
import oracle.forms.net.Connection;
import oracle.forms.net.MessageQueue;
import oracle.forms.net.SocketConnection;
import oracle.forms.properties.ID;
import oracle.forms.registry.MessageManager;
import oracle.forms.test.Test;
import oracle.forms.ui.IView;
import oracle.forms.ui.StatusBarInterface;
import oracle.forms.ui.TimerEvent;
import oracle.i18n.util.LocaleMapper;

/**
 * Acts as both the session dispatcher and handler 1. It also listens to every event on the desktop
 * component, the grab overlay and each UICommon handler, so that processEventStart and
 * processEventEnd can bracket event processing.
 */
public class Runform 
	implements 	MessageHandler, 
				DispatcherEnvironment,
				Test,
				ClipboardOwner, 
				AnyEventListener, 
				Runnable
{
	
	/**
	 * Delivery modes for onMessage. SEND_BLOCK queues the message and then reads server replies
	 * until the round ends. SEND_ENQUEUE only queues the message. SEND_NEXT queues it and makes an
	 * active blocking round run again. SEND_DELIVER becomes SEND_BLOCK while mOnMessageEntryCount
	 * is zero.
	 */
	public static final int SEND_BLOCK = 0;
	public static final int SEND_ENQUEUE = 1;
	public static final int SEND_NEXT = 2;
	public static final int SEND_DELIVER = 3;

	/**
	 * Values chosen from connectMode; initConnection maps them to dispatcher types 1, 2 and 3.
	 */
	public static final int RUNFORM_SOCKET_CONNECTION = 1;
	public static final int RUNFORM_HTTP_CONNECTION = 3;
	public static final int RUNFORM_HTTPS_CONNECTION = 4;
		
	/**
	 * Style bits and weight levels for font entries. parseFontAttr yields only 0, 1 or 7, so
	 * registry defaults can express only plain, italic and bold.
	 */
	public static final byte FONT_PLAIN  		= 0;
	public static final byte FONT_STYLE_ITALIC 	= (byte)(1<<0);
	public static final byte FONT_UNDERLINE 	= (byte)(1<<2);
	public static final byte FONT_OVERSTRIKE 	= (byte)(1<<6);
	public static final byte FONT_WEIGHT_MEDIUM = (byte)(5);
	public static final byte FONT_WEIGHT_DEMIBOLD = (byte)(6);
	public static final byte FONT_WEIGHT_BOLD 	= (byte)(7);
	public static final byte FONT_WEIGHT_EXTRABOLD = (byte)(8);
	public static final byte FONT_WEIGHT_ULTRABOLD = (byte)(9);

	// Bit values for enabling functionality according to specific languages.

	private static final int LOCALESUPPORT_BIDI = 		0x00000001;
	private static final int LOCALESUPPORT_CONTEXTUALLAYOUT =	0x00000002;
	private static final int LOCALESUPPORT_CONTEXTUALSHAPING = 	0x00000004;
	private static final int LOCALESUPPORT_LOGICALORDER =		0x00000008;
	private static final int LOCALESUPPORT_VISUALORDER =		0x00000010;
	private static final int LOCALESUPPORT_MULTIBYTE =		0x00000020;


	private static int DSP_MAX_COLOR_ENTRIES = 220;

	private static final int DSP_DISPATCHER_CLASSID = 1;
	private static final int DSP_DISPATCHER_ID = 1;

	/**
	 * Ids used by initDispatcher. The registry must map class id 1 to a loadable class, and this
	 * object is stored as handler 1; these match what getHandlerClassId and getHandlerId report.
	 */
	private static final int sHandlerClassId = 1;
	private static final int sHandlerId = 1;

	//Local Constants for sysPrefs Section[FONT_MAP] Entries

	private static final String DSP_SYSPREFS_DFLT_FONTNAME = "defaultFontname"; 
	private static final String DSP_SYSPREFS_DFLT_FONTSIZE = "defaultSize"; 
	private static final String DSP_SYSPREFS_DFLT_FONTSTYLE = "defaultStyle"; 
	private static final String DSP_SYSPREFS_DFLT_FONTWEIGHT = "defaultWeight"; 
	private static final String DSP_SYSPREFS_APPFONTNAMES = "appFontnames";
	private static final String DSP_SYSPREFS_JAVAFONTNAMES = "javaFontnames";

	/**
	 * Keys in the registry section "app.ui", read by initAppUIPrefs and addElementToVAList.
	 */
	private static final String APP_UI_PREFS_LOVBUTTONS = "lovButtons";
	private static final String APP_UI_PREFS_REQFIELDVA = "requiredFieldVA";
	private static final String APP_UI_PREFS_REQFIELDVABGCOLOR = "requiredFieldVABGColor";

	private static final int WORK_DELAY = 10;

	/**
	 * Class names preloaded by run(). Because the index into this list is static and shared, each
	 * name is loaded once across all threads running run(), whichever instance they belong to.
	 */
	private static final String[] mWorkClasses = 
		{	"oracle.forms.handler.UICommon",
		 	"oracle.ewt.lwAWT.LWComponent",
		 	"oracle.forms.handler.FormWindow",
		 	"oracle.forms.ui.ExtendedFrame",
		 	"oracle.forms.handler.FormCanvas",
		 	"oracle.forms.ui.DrawnPanel",
		 	"oracle.forms.handler.TextFieldItem",
		 	"oracle.forms.ui.VTextField",
		 	"oracle.forms.handler.AlertDialog",
		 	"oracle.forms.handler.FormStatusBar",
		 	"oracle.ewt.lwAWT.lwMenu.LWMenuBar",
		 	"oracle.ewt.button.PushButton" 
		};

	private KeyBinder mKeyBinder = null;
	
	private MessageManager mMsgMgr = new MessageManager(
		"oracle.forms.engine.RunformBundle");

	private Main mMainApplet;

	/**
	 * Passed to the dispatcher's init; cleared when the printServerDetails parameter is "0" or
	 * "false".
	 */
	private boolean mPrintSrvDetails = true;

	protected String mServerApp = null;  
	protected String  mServerArgs = null;
	protected String  mClientBrowser = null;  
	protected String  mRegistryPath = null;
	protected int 	mScreenRes = 0;
	protected int 	mConnectionType = RUNFORM_SOCKET_CONNECTION;

	/**
	 * Arguments received in property 289 just before the applet is asked for a new Runform; the
	 * copying constructor uses them as that Runform's mServerArgs.
	 */
	protected String mRunProductArgs = null;
	protected String mServerHost = null;

	protected int mServerPort = 0;
	protected String mServerURL = null;

	private Clipboard mClipboard;

	private int mColorIndex = 0;
	private Vector mFontEntries = new Vector();
	private FontEntry mDefaultFontEntry;

	private String[] mAppFontNames;
	private String[] mJavaFontNames;

	private Registry mRegistry;

	private Connection mServerConnection;

	private Hashtable mHandlerClassTable = new Hashtable();
	private Hashtable mHandlerTable = new Hashtable();

	private MessageHandler mMessageObserver = null;
	private MessageHandler mScrollObserver = null;

	/**
	 * Color slots by index: 0 up to mColorIndex-1 hold the base colors plus colors added by the
	 * server, 246 to 254 hold look-and-feel colors, and 255 holds the default color. All other
	 * slots stay null.
	 */
	private Color[] mColorTable = new Color[256];
	/**
	 * Optional table named by the colorTable parameter; getColorEntry consults it before
	 * mColorTable.
	 */
	private ColorTable mColorTableOverride = null;

	private String mWorkingMsg = "";

	private boolean mPlayTest = false;

	private boolean mRecordNames = false;

	private LWWindow mFrame = null;

	private boolean mCursorChanged = false;
	private boolean mDispatcherRunning = false;

	private Integer mVGSVersion;

	/**
	 * Read by onMessageReal: while it is zero, SEND_NEXT and SEND_DELIVER are treated as
	 * SEND_BLOCK.
	 */
	private int mOnMessageEntryCount = 0;

	// Nesting depth of event processing outside the desktop component.
	// While non-zero, blocking sends are deferred until processEventEnd().
	private int mProcessEventNesting = 0;

	// This flag is used to indicate if we need to block when
	// processEventEnd() is called.
	private boolean mBlockRequired = false;

	// This flag is set when a "send next" is issued.
	private boolean mMessageSentNext = false;

	private Object mOnMessageLock = new Object();
	/**
	 * Thread that currently owns sending through onMessage, or null. It is guarded by
	 * mOnMessageThreadLock, as is mDeferredQueue.
	 */
	private Thread mOnMessageThread = null;
	private Object mOnMessageThreadLock = new Object();
	/**
	 * Messages offered while another call owns sending. The owner swaps in a fresh Vector under
	 * the lock before sending the old one.
	 */
	private Vector mDeferredQueue;

	private boolean mClientSDIMode = false;

	/**
	 * Created first in startRunform, but its looper thread starts only after the initial exchange;
	 * shutdownRunform calls clearLooper on it unconditionally.
	 */
	private FlushQueue mFlushQueue = null;

	private Heartbeat mHeartbeat = null;

	private ASyncThread mASyncThread = null;
	
	/**
	 * Delay given to ASyncThread on HTTP(S) connections, taken from the asyncEventDelay parameter.
	 * It is 5 when the parameter is absent or not a number, and a negative value turns
	 * asynchronous processing off.
	 */
	private int mAsyncEventDelay = 0;

	private ComponentItem mFocusOwner = null;

	private boolean mUseLovButtons = false;

	private boolean mUseRequiredFieldVA = false;
	private Color mRequiredVABGColor;
	/**
	 * Handler ids whose background is currently locked to mRequiredVABGColor.
	 */
	private Vector mRequiredVAList = new Vector();
	/**
	 * Set by the first showAlert. Once true, further alerts are dropped, and the message loops
	 * stop and destroy this Runform.
	 */
	private boolean mErrorOccured = false;
	private StatusBarInterface mStatusBar = null;

	/**
	 * Key code and modifiers that isTabAccessKey matches. They are F2 with no modifiers until
	 * property 176 supplies a Point whose x is the key code and y the modifiers.
	 */
	private int mTabAccessKeyCode = KeyEvent.VK_F2;
	private int mTabAccessModifiers = 0;

	private boolean mServerCharsetSinglebyte = true;
	
	/**
	 * Static index into mWorkClasses, shared by all instances and guarded by synchronizing on that
	 * array.
	 */
	private static int mWorkClassNumber = 0;

	private MessageHandler mRootWindow;

	protected FormsDispatcher mDispatcher = null;

	/**
	 * Makes shutdownRunform run only once.
	 */
	private boolean mShutdown = false;
	/**
	 * Client-time reporting, enabled by property 524. mClientStartTime is reset when the first
	 * item of each reply round arrives, and each blocking send reports the milliseconds elapsed
	 * since then in mClientTime.
	 */
	private boolean mClientTimeEnabled = false;
	private int mClientTime = 0;
	private long mClientStartTime = 0;

	/**
	 * Latency test state. latencyTick stores one round-trip time per tick in mLatencyResults,
	 * which has room for twice the tick count. mLastLatency holds a start time until the 519 reply
	 * turns it into an elapsed time.
	 */
	public static final int NUM_LATENCY_TICK_COUNT = 3;
	private int mLatencyTickCount = 0;
	private int mLatencyCurrentCount = 0;
	private boolean mLatencyTestRunning = false;
	private long[] mLatencyResults = null;
	private long mLastLatency;

	// Get the OS name
	private String mOSName = System.getProperty("os.name");
	private String mOSVersion = System.getProperty("os.version");

	/**
	 * When set, setWaitCursors and resetWaitCursors leave the busy cursor alone.
	 */
	private boolean mNonBlockingWaitCursor = false;
	
	// Suspends of the Middle Desktop's painting not yet resumed (they nest)
	private int mIsPaintSuspended = 0;

	private String mServerCharset = null;
	
	private boolean mScrollControl = false;

	private Monitor mMonitor;
	private String mChronosEnabledParam;
	/**
	 * Static so that one writer thread serves every Monitor on the page; initMonitoring starts a
	 * new one when it has died.
	 */
	private static ChronosWriter mChronosWriter;

	/**
	 * With runform null, the settings come from applet parameters. Otherwise they are copied from
	 * the given Runform, except that the server arguments come from its mRunProductArgs, so a
	 * second session starts with the arguments delivered in property 289.
	 */
	protected Runform(Main applet, Runform runform)
	{

		if (runform == null)
		{
			mServerApp = null;
			mServerArgs = null;
			mClientBrowser = null;
			mRegistryPath = null;
			mMainApplet = applet;

			// The host falls back to the code base host, then to "unknown".
			mServerHost = mMainApplet.getParameter("serverHost");

			if (mServerHost == null || mServerHost.equals(""))
			{
				mServerHost = mMainApplet.getCodeBase().getHost();
				if (mServerHost == null || mServerHost.equals(""))
					mServerHost = "unknown";
			}

			String printSrvDetails = mMainApplet.getParameter("printServerDetails");

			if (printSrvDetails != null && ( (printSrvDetails.equals("0")) || (printSrvDetails.equalsIgnoreCase("false")) ))
			{
				mPrintSrvDetails = false;
			}

			// A non-numeric serverPort throws NumberFormatException out of the constructor; only
			// asyncEventDelay below falls back on a parse error.
			String serverPort = mMainApplet.getParameter("serverPort");
			if (serverPort != null && !serverPort.equals(""))
				mServerPort = Integer.parseInt(serverPort);
			else
				mServerPort = Integer.parseInt(SocketConnection.NET_DEFAULT_PORT);

			mServerURL = mMainApplet.getParameter("serverURL");
			if (mServerURL == null || mServerURL.equals(""))
				mServerURL = null;

			String scrollCtrl = mMainApplet.getParameter("scrollControl");
			if (scrollCtrl != null && 
				( (scrollCtrl.equals("yes")) || (scrollCtrl.equals("true")) ))
			{
				mScrollControl = true;
			}

			// clientDPI overrides the toolkit's screen resolution; createInitialMessage turns a 0
			// into 100.
			String clientDPI = mMainApplet.getParameter("clientDPI");
			if (clientDPI != null && !clientDPI.equals(""))
				mScreenRes = Integer.parseInt(clientDPI);
			else
				mScreenRes = mMainApplet.getToolkit().getScreenResolution();

			// A serverURL forces HTTP. Otherwise connectMode selects http or https, ignoring case,
			// and any other value, including none, means a socket connection.
			String connectMode;
			if (mServerURL != null)
				connectMode = "http";
			else
				connectMode = mMainApplet.getParameter("connectMode");
			
			if (connectMode != null && connectMode.equalsIgnoreCase("http"))
				mConnectionType = RUNFORM_HTTP_CONNECTION;
			else if (connectMode != null && connectMode.equalsIgnoreCase("https"))
				mConnectionType = RUNFORM_HTTPS_CONNECTION;
			else
				mConnectionType = RUNFORM_SOCKET_CONNECTION;

			mRunProductArgs = null;

			// Example: "10" gives 10, "abc" prints a warning and gives 5, and an absent value
			// gives 5.
			String aeDelay = mMainApplet.getParameter("asyncEventDelay");
			if (aeDelay != null && !aeDelay.equals(""))
			{
				try
				{
					mAsyncEventDelay = Integer.parseInt(aeDelay);
				}
				catch (NumberFormatException ne)
				{
					System.out.println("Warning: invalid value " + aeDelay
							+ " ignored for parameter " + "asyncEventDelay"
							+ " -  defaulting to " 
							+ 5 + " seconds");
					mAsyncEventDelay = 5;
				}
			}
			else
			{
				// Use default value
				mAsyncEventDelay = 5;
			}

			mServerApp = mMainApplet.getParameter("serverApp");
			mServerArgs = mMainApplet.getParameter("serverArgs");
			mClientBrowser = mMainApplet.getParameter("clientBrowser");
			mRegistryPath = mMainApplet.getParameter("registryPath");
		}
		else
		{
			mMainApplet = applet;
			mServerHost = runform.mServerHost;
			mServerPort = runform.mServerPort;
			mServerURL = runform.mServerURL;
			mScreenRes = runform.mScreenRes;
			mConnectionType = runform.mConnectionType;
			mServerApp = runform.mServerApp;
			mServerArgs = runform.mRunProductArgs;
			mClientBrowser = runform.mClientBrowser;
			mRegistryPath = runform.mRegistryPath;
			mAsyncEventDelay = runform.mAsyncEventDelay;
			mScrollControl = runform.mScrollControl;
		}

		// Created in both branches before any send can defer into it.
		mDeferredQueue = new Vector();

		FocusUtils.disableDefaultKeyboardNavigation();

		// Listen to all events of the desktop component and of the grab overlay.
		((LWComponent)mMainApplet.getDesktop().getDesktopComponent()).addAnyEventListener(this);


		// Events on the cursor grab overlay are tracked too; shutdownRunform removes this listener
		// again.
		GlassMouseGrabProvider grabber = mMainApplet.getCursorGrabProvider();
		if (grabber != null)
		{
			Component target = grabber.getProxyComponent();
			if (target != null && target instanceof LWComponent)
			{
				LWComponent overlay = (LWComponent) target;
				overlay.addAnyEventListener(this);
			}
		}
	}

	/**
	 * True from startRunform until shutdown, a failed start or a network error in onMessageReal.
	 * Most entry points return early when it is false.
	 */
	public boolean isRunning()
	{
		return mDispatcherRunning;
	}


	/**
	 * Clears the running flag first, so message loops and sends return early. Then it stops the
	 * flush looper, heartbeat and asynchronous threads and disconnects, ignoring any exception
	 * from that phase. Handlers get onDestroy only when no error alert has been shown. Afterwards
	 * the tables and references are dropped.
	 */
	public void shutdownRunform()
	{
		if (mShutdown)
			return;
			
		mShutdown = true;

		mDispatcherRunning = false;

		mFlushQueue.clearLooper();

		if (mServerConnection != null)
		{
			try
			{
				if (mHeartbeat != null)
				{
					synchronized (mHeartbeat)
					{
						mHeartbeat.kill();
						mHeartbeat = null;
					}
				}
				if (mASyncThread != null)
				{
					mASyncThread.kill();
					synchronized (mASyncThread)
					{
						// Notify in case the async thread is sleeping
						mASyncThread.notify();
						mASyncThread = null;
					}
				}
				mServerConnection.disconnect();
			}
			catch (Exception e)
			{
			}
		}

		// The busy cursor is cleared even when no connection was ever opened.
		getApplet().getCursorGrabProvider().setBusy(false);
		
		GlassMouseGrabProvider grabber = mMainApplet.getCursorGrabProvider();
		if (grabber != null)
		{
			Component target = grabber.getProxyComponent();
			if (target != null && target instanceof LWComponent)
			{
				LWComponent overlay = (LWComponent) target;
				overlay.removeAnyEventListener(this);
			}
		}
		
		
		// After an error alert, handlers get no onDestroy and mHandlerTable is left in place.
		if (!hasErrorOccured())
		{
			destroyHandlers();
		}
		
		// Removing all the entries from the table
		mHandlerClassTable.clear();
		mDeferredQueue.removeAllElements();
		mRequiredVAList.removeAllElements();
		resetWaitCursors();

		for (int i = 0; i < mColorTable.length ; i ++)
			mColorTable[i] = null;
		
		// Clear references so they can be garbage collected.
		mKeyBinder						= null;
		mFocusOwner						= null;
		mServerConnection				= null;
		mRegistry						= null;
		mColorTable						= null;
		mColorTableOverride				= null;
		mVGSVersion						= null;
		mClipboard						= null;
		mDefaultFontEntry				= null;
		mStatusBar						= null;
		mRootWindow						= null;
		mMessageObserver				= null;
		mScrollObserver					= null;
		mHandlerClassTable				= null;

		mRequiredVABGColor				= null;
		mRequiredVAList					= null;
	}
	
	/**
	 * Calls onDestroy on every registered handler except this object, then clears the table and
	 * drops it. After this, getHandler must not be called.
	 */
	public void destroyHandlers()
	{
		// Final clean up onDestroy for all other handlers than the Runform
		if (mHandlerTable.size() > 1)
		{
			for (Enumeration e = mHandlerTable.keys(); e.hasMoreElements();)
			{
				MessageHandler mh = (MessageHandler)mHandlerTable.get(e.nextElement());
				if (mh != null && mh != this)
					mh.onDestroy();
			}
		}
		mHandlerTable.clear();
		mHandlerTable = null;
	}
	
	/**
	 * The init order matters. The FlushQueue exists before the init steps, so a later
	 * shutdownRunform can clear it. The registry is loaded before the handler classes, fonts and
	 * UI prefs that read it. The colors, default font, UI prefs and monitor are set before
	 * sendInitialMessage sends them. Any failure shows one alert, with the stack trace as detail,
	 * and asks the applet to destroy this Runform.
	 */
	protected void startRunform()
	{
		getApplet().getCursorGrabProvider().setBusy(true);

		try
		{
			mDispatcherRunning = true;

			mFlushQueue = new FlushQueue(this);

			initClipboard();
			initRegistry();
			initConnection();
			initDispatcher();
			initColorTable();
			initFontTable();
			initHeartBeat();
			initAppUIPrefs();
			initKeyBinder();
			initMonitoring();

			sendInitialMessage();

			// Once everything initialized, start running the Flush Queue Looper
			new Thread(mFlushQueue, "Flush Queue").start();
		}
		catch (Exception e)
		{
			mDispatcherRunning = false;

			getApplet().exitSplashscreen();
			
			getApplet().getCursorGrabProvider().setBusy(false);

			// A RunformException already carries a localized message; any other exception gets the
			// GENERIC text.
			if (e instanceof RunformException)
				showAlert(e.getMessage(), exceptionToString(e));
			else
				showAlert(mMsgMgr.getMessage("GENERIC", getApplet()
						.getLocale()), exceptionToString(e));
			getApplet().destroyRunform(this);
		}
	}

	/**
	 * Builds the first message addressed from this object. It carries the client version,
	 * resolution and screen size, server arguments, the colors registered so far, the default
	 * font, a character cell size in points, locale and time zone data, and monitoring settings.
	 * It also installs the default font in the UI defaults for title bars, menus and windows.
	 */
	protected Message createInitialMessage() throws Exception
	{
		Toolkit toolkit = getApplet().getToolkit();
		Message msg = new Message(this);

		Dimension screenSize = toolkit.getScreenSize();

		msg.add(268, Version.getInteger());
		System.out.println(mMsgMgr.getMessage(
			"VERSION", 
			getApplet().getLocale(), 
			Version.getString(), 
			null, 
			null));

		// A resolution of 0 would divide by zero in the point conversions below, so 100 is used
		// instead.
		if (mScreenRes == 0)
			mScreenRes = 100;
		msg.add(263,
			new Point(mScreenRes, mScreenRes));

		msg.add(264, new Point(screenSize.width, screenSize.height));

		// Only socket connections require serverArgs.
		if ((mConnectionType == RUNFORM_SOCKET_CONNECTION)
			&& (mServerArgs == null || mServerArgs.equals("")))
			{
				throw new RunformException(mMsgMgr.getMessage(
					"BADARGS",
					getApplet().getLocale()));
			}

		msg.add(265, "server " + mServerArgs);
		msg.add(266, new Integer(256));

		// Sends each color added so far, RGB only: Color.red, whose getRGB is 0xFFFF0000, goes out
		// as 0xFF0000.
		for (int m = 0; m < mColorIndex; m++)
		{
			msg.add(284, IntegerUtils.getInteger(getColorEntry(m)
					.getRGB() & 0xFFFFFF));
		}

		msg.add(383, mDefaultFontEntry.mName);

		msg.add(377, IntegerUtils.getInteger(mDefaultFontEntry.mSize));
		msg.add(378, new Byte(mDefaultFontEntry.mStyle));
		msg.add(379, new Byte(mDefaultFontEntry.mWeight));

		Font javaFont = mDefaultFontEntry.getFont(false);

		UIManager.getDefaults().put("TitleBar.font", javaFont);
		UIManager.getDefaults().put("MenuBar.font", javaFont);
		UIManager.getDefaults().put("PopupMenu.font", javaFont);
		mMainApplet.getMDIContainer().setDefaultMenuBar(mMainApplet.createDefaultMenuBar());

		UIManager.getDefaults().put("Window.font", javaFont);

		FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(javaFont);

		int avgCharWidth = fm.charWidth('e');
		int maxCharWidth = fm.getMaxAdvance();

		// getMaxAdvance returns -1 when the font does not know its widest character, so the width
		// of 'W' is used.
		if ( maxCharWidth == -1 )
			maxCharWidth = fm.charWidth('W');

		// The width of 'e' is moved a quarter of the way toward the widest character, or
		// multiplied by 1.2 when both are equal. For example, 7 and 15 px give 7 + 8/4 = 9, while
		// 7 and 7 give 8.
		avgCharWidth = avgCharWidth != maxCharWidth 
				? avgCharWidth + ( ( maxCharWidth - avgCharWidth ) / 4 )
				: (int)( ( (double)avgCharWidth ) * 1.2 );

		int charHeight; 
		// A font height of 16 px gives 25 px on Windows (×1.6) and 23 px elsewhere (×1.45),
		// truncated.
		if (mOSName.startsWith("Windows"))
		{
			charHeight = (int)( fm.getHeight() * 1.6 );
		}
		else
		{
			charHeight = (int)(fm.getHeight() * 1.45);
		}

		// Pixels become points with integer division: 9 px at 96 dpi gives 9*72/96 = 6.
		int avgCharWidthPts = (avgCharWidth * 72) / mScreenRes;
		int charHeightPts = (charHeight * 72) / mScreenRes;
		msg.add(267, new Point(
			avgCharWidthPts, charHeightPts));

		// Only Arabic and Hebrew default locales, including the older "iw" code, set the bidi
		// flag.
		String curLang = Locale.getDefault().getLanguage();
		if (curLang.equals("ar") || curLang.equals("he") || curLang.equals("iw"))
			msg.add(290, IntegerUtils.getInteger(LOCALESUPPORT_BIDI));

		msg.add(291, new Boolean(mUseRequiredFieldVA));

		String userParams = mMainApplet.getParameter("serverUserParams");
		if (userParams != null && !userParams.equals(""))
		{
			msg.add(510, userParams);
		}

		String datetimeLocalTZ = mMainApplet.getParameter("datetimeLocalTZ");
		if (datetimeLocalTZ != null && !datetimeLocalTZ.equals(""))
			msg.add(529, datetimeLocalTZ);

		msg.add(530, TimeZone.getDefault().getID());

		// EndUserMonitoringEnabled is read as hex flags, so "1F" gives 31 and "true" gives 0xFFFF.
		// Any other value drops the monitor, so no monitoring properties are sent.
		if (mMonitor != null)
		{
			Integer i = null;
			try
			{
				i = new Integer(Integer.parseInt(mChronosEnabledParam, 16));
			}
			catch(Exception e)
			{
				if (!mChronosEnabledParam.equalsIgnoreCase("true"))
				{
					//Invalid parameter
					mMonitor = null;
				}
				else
				{
					//assume they want all on;
					i = new Integer(0xFFFF);
				}
				

			}
			if (mMonitor != null)
			{
				msg.add(540, i);
				msg.add(536, mMonitor.getBlockStart());
			}
		}
		return msg;
	}

	/**
	 * Loads the shared registry file from the code base, then an application file named after
	 * serverApp. With registryPath "conf" and serverApp "app", the file is codebase/conf/app.dat;
	 * the slash is added so the name resolves inside that directory. Without registryPath, it
	 * resolves next to the shared file. A missing application file is ignored, but a missing
	 * shared file or a bad URL raises REGMIS.
	 */
	private void initRegistry() throws Exception
	{
		URL sharedReg = null;
		mRegistry = new Registry(mServerApp);

		try
		{
			sharedReg = new URL(getApplet().getCodeBase(), getRegistryName());
			mRegistry.loadRegistry(sharedReg);

			if (mServerApp != null && !mServerApp.equals(""))
			{
				if (mRegistryPath != null && !mRegistryPath.equals(""))
				{
					sharedReg = new URL(getApplet().getCodeBase(),
						mRegistryPath.endsWith("/") ? mRegistryPath : mRegistryPath + "/");
				}

				sharedReg = new URL(sharedReg, mServerApp + ".dat");
				try
				{
					mRegistry.loadRegistry(sharedReg);
				}
				catch (IOException ie)
				{
					// No App specific reg file.
					// Continue on with default reg file.
				}
			}
			FormsImageLoader.sharedInstance().setRegistry(mRegistry);

		}
		catch (MalformedURLException e)
		{
			throw new RunformException(mMsgMgr.getMessage(
				"REGMIS",
				getApplet().getLocale(), e.toString(),
				null, null));
		}
		catch (IOException e)
		{
			throw new RunformException(mMsgMgr.getMessage(
				"REGMIS",
				getApplet().getLocale(),
				sharedReg.toExternalForm(), null, null));
		}
	}

	private void initClipboard()
	{
		mClipboard = ClipboardProxy.getSystemClipboard();
	}

	private void initConnection() throws Exception
	{
		int sectionID = 2;

		try
		{

			int connectionType;
			switch (mConnectionType)
			{
				case RUNFORM_SOCKET_CONNECTION:  connectionType = 1;
												 break;
				case RUNFORM_HTTP_CONNECTION:    connectionType = 2;
												 break;
				case RUNFORM_HTTPS_CONNECTION:   connectionType = 3;
												 break;
				default:                         throw new RunformException(mMsgMgr.getMessage(
													  "CONMACH",
													  getApplet().getLocale(),
													  "JNI local Server",
													  null, null));
			}
				
			// For the listener support.
			String listenerName = mMainApplet.getParameter( "formsMessageListener" );

			FormsMessageListener msgListener = null;
			// A listener class that cannot be loaded or instantiated is only logged; the session
			// continues without a listener.
			if (listenerName != null && !listenerName.equals("")) 
			{
				Class listenerClass;
				try
				{
					listenerClass = Class.forName(listenerName);
					msgListener = (FormsMessageListener)listenerClass.newInstance();
				}
				catch (Exception e)
				{
					System.err.println ("Listener class : " + listenerName + " not found");
				}
				catch (Error er)
				{
					System.err.println ("Errorin initializing : " +listenerName);
				}
			}

			mDispatcher = new FormsDispatcher ();

			mDispatcher.init(
				connectionType,
				mServerHost,
				mServerPort,
				mServerURL,
				null,
				msgListener,
				this,
				mPrintSrvDetails);


			mServerConnection = mDispatcher.getConnection();

			// The listener is initialized only after mDispatcher.init has returned.
			if ( msgListener != null )
			{
				msgListener.init (mDispatcher);
			}
		}
		catch (UnknownHostException e)
		{
			throw new RunformException(mMsgMgr.getMessage(
				"CONMACH",
				getApplet().getLocale(),
				mServerHost == null ? "Local" : mServerHost,
				new Integer(mServerPort),
				null),e);
		}
		catch (MalformedURLException e)
		{
			String strHost = mServerHost == null ? "Local" : mServerHost;
			int iPort = mServerURL == null ? mServerPort : -1;
			if (mServerURL != null)
			{
				int url_end = mServerURL.indexOf("?");
				strHost = (url_end > 0 ? mServerURL.substring(0,url_end) : mServerURL);
			}
			throw new RunformException(mMsgMgr.getMessage(
				"CONMACH",
				getApplet().getLocale(),
				strHost,
				new Integer(iPort),
				null),e);
		}
		catch (RunformException e)
		{
			throw new RunformException(mMsgMgr.getMessage(
				"JINITVER",
				getApplet().getLocale(),
				"1.1.8.2", 
				null, 
				null),e);
		}
		catch (IOException e)
		{
			String strHost = mServerHost == null ? "Local" : mServerHost;
			int iPort = mServerURL == null ? mServerPort : -1;
			if (mServerURL != null)
			{
				int url_end = mServerURL.indexOf("?");
				strHost = (url_end > 0 ? mServerURL.substring(0,url_end) : mServerURL);
			}
			throw new RunformException(mMsgMgr.getMessage(
				"CONFAIL",
				getApplet().getLocale(),
				strHost,
				new Integer(iPort),
				null),e);
		}
		catch (Exception e)
		{
			String strHost = mServerHost == null ? "Local" : mServerHost;
			int iPort = mServerURL == null ? mServerPort : -1;
			if (mServerURL != null)
			{
				int url_end = mServerURL.indexOf("?");
				strHost = (url_end > 0 ? mServerURL.substring(0,url_end) : mServerURL);
			}
			throw new RunformException(mMsgMgr.getMessage(
				"CONFAIL",
				getApplet().getLocale(),
				strHost,
				new Integer(iPort),
				null),e);
		}
	}

	/**
	 * Loads the class registered for id 1 and stores this object as handler 1; a missing registry
	 * entry becomes REGMIS2.
	 */
	private void initDispatcher() throws Exception
	{
		try
		{
			registerHandlerClass(sHandlerClassId);
			registerHandler(sHandlerId, this);
		}
		catch (ClassNotFoundException e)
		{
			throw new RunformException(mMsgMgr.getMessage(
				"REGMIS2",
				getApplet().getLocale(),
				e.getMessage(), null, null));
		}
	}

	/**
	 * addColorEntry fills indices 0-12, so mColorIndex ends at 13 and server colors from property
	 * 284 continue from 13. The upper slots are set directly and do not move mColorIndex.
	 */
	private void initColorTable()
	{
		// Basic color table, indices 0 to 12
		//
		addColorEntry(Color.black);
		addColorEntry(Color.blue);
		addColorEntry(Color.cyan);
		addColorEntry(Color.darkGray);
		addColorEntry(Color.gray);
		addColorEntry(Color.green);
		addColorEntry(Color.lightGray);
		addColorEntry(Color.magenta);
		addColorEntry(Color.orange);
		addColorEntry(Color.pink);
		addColorEntry(Color.red);
		addColorEntry(Color.white);
		addColorEntry(Color.yellow);

		// PLAF designated color table, indices 246 to 254
		//
		UIDefaults defaults = UIManager.getLookAndFeel().getDefaults();
		mColorTable[246] = defaults.getColor(LookAndFeel.VERY_DARK_INTENSITY);
		mColorTable[247] = defaults.getColor(LookAndFeel.CONTROL); 
		mColorTable[248] = defaults.getColor(LookAndFeel.DARK_INTENSITY);
		mColorTable[249] = defaults.getColor(LookAndFeel.NORMAL_INTENSITY);
		mColorTable[250] = defaults.getColor(LookAndFeel.PINSTRIPE1);
		mColorTable[251] = defaults.getColor(LookAndFeel.PINSTRIPE1);
		mColorTable[252] = defaults.getColor(LookAndFeel.PINSTRIPE2);
		mColorTable[253] = defaults.getColor(LookAndFeel.PINSTRIPE3);

		if (getApplet().hasOracleLF())
			mColorTable[254] = defaults.getColor(LookAndFeel.PINSTRIPE4);
		else
			mColorTable[254] = SystemColor.textHighlight;

		// added for default color for 255
		//
		mColorTable[255] = IView.DEFAULT_COLOR;

		// Any failure, including an absent colorTable parameter, leaves the override null.
		try
		{
			mColorTableOverride = (ColorTable)Class.forName(
				getApplet().getParameter("colorTable")).newInstance();
		}
		catch (Exception e)
		{
			// No additional color table available.
		}
	}

	/**
	 * Reads the default font from the registry section fontMap. The name defaults to "Serif", a
	 * missing or non-numeric size gives 1000, and style and weight default to plain. appFontnames
	 * and javaFontnames are parallel comma-separated lists used by getJavaFontName.
	 */
	private void initFontTable() throws Exception
	{
		String s = mRegistry.getEntry("fontMap",
			DSP_SYSPREFS_DFLT_FONTNAME);

		String defaultFontname;
		if (s != null)
			defaultFontname = s;
		else
			defaultFontname = "Serif";

		s = mRegistry.getEntry("fontMap", DSP_SYSPREFS_DFLT_FONTSIZE);

		int defaultFontsize;
		try
		{
			defaultFontsize = Integer.parseInt(s);
		}
		catch (NumberFormatException e)
		{
			defaultFontsize = 1000;
		}

		s = mRegistry.getEntry("fontMap", DSP_SYSPREFS_DFLT_FONTSTYLE);

		byte defaultFontstyle;
		if (s != null)
			defaultFontstyle = (byte)parseFontAttr(s);
		else
			defaultFontstyle = FONT_PLAIN;

		s = mRegistry.getEntry("fontMap", DSP_SYSPREFS_DFLT_FONTWEIGHT);

		byte defaultFontweight;
		if (s != null)
			defaultFontweight = (byte)parseFontAttr(s);
		else
			defaultFontweight = FONT_PLAIN;

		mAppFontNames = parseFontNames(mRegistry.getEntry("fontMap",
			DSP_SYSPREFS_APPFONTNAMES));

		mJavaFontNames = parseFontNames(mRegistry.getEntry("fontMap",
			DSP_SYSPREFS_JAVAFONTNAMES));

		mDefaultFontEntry = new FontEntry(defaultFontname,
			defaultFontsize, defaultFontstyle, defaultFontweight,
			(byte) 5, 0, this);
	}

	/**
	 * Turns on the lovButtons and requiredFieldVA options only when their app.ui entries are
	 * exactly "true". The second option is reported to the server in the initial message.
	 */
	private void initAppUIPrefs()
	{
		String s = mRegistry.getEntry("app.ui",
				APP_UI_PREFS_LOVBUTTONS);

		if (s.equals("true"))
		{
			mUseLovButtons = true;
		}
		
		s = mRegistry.getEntry("app.ui",
			APP_UI_PREFS_REQFIELDVA);
		if (s.equals("true"))
		{
			mUseRequiredFieldVA = true;
		}
	}

	/**
	 * heartBeat is given in minutes and may be fractional: "0.5" gives 30000 ms. A missing or
	 * unparsable value gives 120000 ms. The Heartbeat thread is started at most once per Runform.
	 */
	private void initHeartBeat()
	{
		if (mHeartbeat == null)
		{
			double delay = 120000.0;
			String parm = getApplet().getParameter("heartBeat");

			if (parm != null && !parm.equals(""))
			{
				try
				{
					BigDecimal bd = new BigDecimal(parm);
					delay = bd.doubleValue() * 60 * 1000;
				}
				catch (Exception e)
				{
					delay = 120000.0;
				}
			}
			mHeartbeat = new Heartbeat(this, (long)delay);
			new Thread(mHeartbeat, "HeartBeat").start();
		}
	}

	private void initKeyBinder()
	{
		if (mKeyBinder == null)
		{
			mKeyBinder = KeyBinder.getKeyBinder();
		}
	}
	
	/**
	 * Monitoring starts only when both EndUserMonitoringEnabled and EndUserMonitoringURL are given
	 * and the first is neither empty nor "false". Each session gets its own Monitor, and one that
	 * cannot be built leaves monitoring off.
	 */
	private void initMonitoring()
	{
		mChronosEnabledParam = mMainApplet.getParameter("EndUserMonitoringEnabled");
		String chronosURLParam = mMainApplet.getParameter("EndUserMonitoringURL");
		if (mChronosEnabledParam != null && chronosURLParam != null 
		    && !mChronosEnabledParam.equals("")
		    && !mChronosEnabledParam.equalsIgnoreCase("false"))
		{
			if ( mChronosWriter == null || (mChronosWriter != null && !mChronosWriter.isAlive()))
			{
				//One to write to for all the monitors that may exist from one page
				mChronosWriter = new ChronosWriter();
				mChronosWriter.start();
			}
			
			//One per Forms run on a page
			if (mMonitor == null)
			{
				try
				{
					mMonitor = new Monitor(chronosURLParam, mChronosWriter);
				}
				catch(Exception e)
				{
				    System.out.println("Chronos initialisation failed:");
					e.printStackTrace();
					System.out.println("Check EndUserMonitoringURL param is valid URL: " + chronosURLParam);
				}
			}
		}

		return;
	}
	
	/**
	 * Each pass takes the next class name under the array's lock, so concurrent callers never load
	 * the same entry twice. Load failures are skipped, and the loop ends once the shared index
	 * passes the end.
	 */
	public void run()
	{
		boolean more = true;

		do
		{
			try
			{
				synchronized(mWorkClasses)
				{
					if (mWorkClassNumber < mWorkClasses.length)
					{
						Class.forName(mWorkClasses[mWorkClassNumber++]);
					}
					else
					{
						more = false;
					}
				}
			}
			catch (Exception e) 
			{
			}
		}
		while (more);
	}

	/**
	 * initRegistry resolves this path against the code base.
	 */
	protected String getRegistryName()
	{
		return "oracle/forms/registry/Registry.dat";
	}

	/**
	 * Returns null for an unknown id.
	 */
	public MessageHandler getHandler(int handlerId)
	{
		return (MessageHandler)mHandlerTable.get(IntegerUtils.getInteger(handlerId));
	}

	// instantiate a handler specified with classId
	private Class findHandlerClass(int classId)
	{
		return (Class)mHandlerClassTable.get(IntegerUtils.getInteger(classId));
	}

	/**
	 * Looks up the class name in section "oracle.classById" using the id in decimal as key (id 12
	 * gives key "12"). It then loads the class and caches it for findHandlerClass. A missing entry
	 * throws ClassNotFoundException with the CLSMIS text.
	 */
	private Class registerHandlerClass(int classId) throws ClassNotFoundException
	{
		Class klass;
		String key = Integer.toString(classId);
		String className = mRegistry.getEntry("oracle.classById", key);
		if (className == null)
		{
			throw new ClassNotFoundException(
				mMsgMgr.getMessage("CLSMIS",
				getApplet().getLocale(), key, null,
				null));
		}
		klass = Class.forName(className);
		mHandlerClassTable.put(IntegerUtils.getInteger(classId), klass);
		return klass;
	}

	/**
	 * Replaces any handler already stored under the same id.
	 */
	private void registerHandler(int handlerId, MessageHandler handler)
	{
		Object old = mHandlerTable.put(
			IntegerUtils.getInteger(handlerId), handler);
	}

	/**
	 * Resolves the class, loading and caching it on first use, instantiates it and stores it
	 * before onCreate runs, so lookups by id during onCreate find it. onRegister is called only on
	 * the instance whose creation first loaded the class. UICommon handlers also report their
	 * events to this object.
	 */
	private final void onCreateHandler(int handlerClassId, int handlerId,
		Message msg) throws Exception
	{
		Class klass;
		MessageHandler handler;

		boolean handlerClassRegistered = false;
		try
		{
			try
			{
				klass = findHandlerClass(handlerClassId);
				if (klass == null)
				{
					klass = registerHandlerClass(handlerClassId);
					handlerClassRegistered = true;
				}
				handler = (MessageHandler)klass.newInstance();
				
				registerHandler(handlerId, handler);
				if (handlerClassRegistered)
					handler.onRegister(handlerClassId);
				handler.onCreate(this, msg);
				
				if (handler instanceof UICommon)
				{
					((UICommon)handler).addAnyEventListener(this);
				}
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new RunformException(mMsgMgr.getMessage(
					"CLSMIS2",
					getApplet().getLocale(), cnfe.getMessage(),
					null, null));
			}
			catch (InstantiationException ie)
			{
				// An InstantiationException is only logged with the CREOBJ text; message
				// processing continues.
				System.out.println(mMsgMgr.getMessage(
					"CREOBJ", getApplet().getLocale(),
					ie.getMessage(), null, null));
			}
			catch (IllegalAccessException iae)
			{
				throw new RunformException(mMsgMgr.getMessage("ACCCLS",
					getApplet().getLocale(), iae.getMessage(), null,
					null));
			}
			catch (Exception e)
			{
				throw e;
			}
		}
		finally
		{
		}
	}

	private final void onUpdateHandler(int handlerId, Message msg)
	{
		getHandler(handlerId).onUpdate(msg);
	}

	private final void onGetHandler(int handlerId, Message msg)
	{
		getHandler(handlerId).onGet(msg);
	}

	/**
	 * Calls onDestroy if the handler exists, then removes it. The table may already be null after
	 * destroyHandlers.
	 */
	private final void onDestroyHandler(int handlerId)
	{
		Integer iHandlerId = IntegerUtils.getInteger(handlerId);
		// Get handler from the table and call Destroy method
		MessageHandler ihh = getHandler(handlerId);
		if (ihh != null)
			ihh.onDestroy();
		// Remove MessageHandler instance from the table 
		if(mHandlerTable!=null)
			mHandlerTable.remove(iHandlerId);
	}

	private final void onClientGetReturnHandler(int handlerId, Message msg)
		throws Exception
	{
		getHandler(handlerId).onClientGetReturn(msg);
	}

	/**
	 * Gives the old observer a chance to send its final message before it
	 * is replaced. Returns true if the observer actually changes.
	 */
	private boolean setObserverInternal(MessageHandler oldMessageObs, MessageHandler newMessageObs)
	{
		// We only take action if the observer has actually been set to something different.
		if (oldMessageObs != newMessageObs)
		{
			// The final message goes out as a blocking send, so it reaches the server before the
			// caller stores the new observer.
			if (oldMessageObs != null)
			{
				Message mymsg = oldMessageObs.getFinalMessage();
				if ( mymsg != null )
				{
					this.onMessage(mymsg, Runform.SEND_BLOCK);
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * The observer's pending final message is sent by onMessageReal ahead of every outgoing
	 * message.
	 */
	public void setObserver(MessageHandler observer)
	{
		if (setObserverInternal(mMessageObserver, observer))
		{
			mMessageObserver = observer;
		}
	}

	/**
	 * Same as setObserver, but for the scroll observer, whose final message is sent first.
	 */
	public void setScrollObserver(MessageHandler observer)
	{
		if (setObserverInternal(mScrollObserver, observer))
		{
			mScrollObserver = observer;
		}
	}
	
	/**
	 * Drops the observer without sending its final message; the finalize flag only prints a
	 * notice.
	 */
	public void clearObserver(boolean finalize)
	{
		if (finalize)
		{
			System.out.println("clearObserver(true) to be implemented.");
		}
		mMessageObserver = null;
	}

	public void clearScrollObserver(boolean finalize)
	{
		if (finalize)
		{
			System.out.println("clearScrollObserver(true) to be implemented.");
		}
		mScrollObserver = null;
	}

	public void onMessage(Message msg, boolean block)
	{
		onMessage(msg, block ? Runform.SEND_BLOCK : Runform.SEND_ENQUEUE);
	}

	/**
	 * Lets one caller at a time send. If sending is already owned, by another thread or by a
	 * nested call on this thread, the message is deferred with its mode. During event processing a
	 * blocking send is downgraded to enqueue, and processEventEnd replays the block later. The
	 * owner sends its own message, then drains everything deferred meanwhile with painting
	 * suspended.
	 */
	public void onMessage(Message msg, int deliveryTime)
	{
		Vector dq = null;
		
		synchronized (getOnMessageThreadLock()) 
		{
			if (!isRunning())
				return;

			// Force to send enqueue to avoid block when
			// processEventStart has already blocked.
			//
			if ((mProcessEventNesting != 0) && 
				(deliveryTime == Runform.SEND_BLOCK))
			{
				deliveryTime = Runform.SEND_ENQUEUE;
				mBlockRequired = true;
			}
			if (mOnMessageThread != null) 
			{
				DeferredMessage m = new DeferredMessage(msg, deliveryTime);
				mDeferredQueue.addElement(m);
				return;
			}
			mOnMessageThread = Thread.currentThread();
		}
		
		// Ownership is released in the same locked step that finds the queue empty, so a message
		// deferred at that moment is never left behind.
		while (isRunning())
		{
			// Called onMessageReal. Pass the original message.
			if (dq == null)
			{
				onMessageReal(msg, deliveryTime);
			}
			else
			{
				try
				{
					suspendPainting();
					sendDeferredMessages(dq, false);
				}
				finally
				{
					resumePainting();
				}
			}
			synchronized (getOnMessageThreadLock())
			{
				if (mDeferredQueue.size() > 0) 
				{
					dq = mDeferredQueue;
					mDeferredQueue = new Vector();
					continue;
				}
				mOnMessageThread = null;
			}
			break;
		}
	}
	
	/**
	 * Queues the observers' final messages, then msg unless play-test mode is on. For SEND_BLOCK
	 * it appends a terminal message and reads replies in processSet, repeating while
	 * mMessageSentNext is set. The wait cursor is shown and painting suspended around this. An
	 * error shows a NETERR alert, stops the session and asks the applet to destroy it.
	 */
	public void onMessageReal(Message msg, int deliveryTime)
	{
		String alertMsg = null;
		String alertDetail = null;

		if (!isRunning()) return;
		// While mOnMessageEntryCount is zero, SEND_NEXT and SEND_DELIVER become SEND_BLOCK, so the
		// message is followed by a terminal and a read of the reply.
		if (mOnMessageEntryCount == 0 &&
			(deliveryTime == Runform.SEND_NEXT ||
			 deliveryTime == Runform.SEND_DELIVER))
			deliveryTime = Runform.SEND_BLOCK;
			
		if (deliveryTime == Runform.SEND_BLOCK)
			setWaitCursors();

		try
		{
			suspendPainting();

			if (mScrollObserver != null)
			{
				Message mymsg = mScrollObserver.getFinalMessage();
				if (mymsg != null)
					mDispatcher.putMessage(mymsg);
			}

			if (mMessageObserver != null)
			{
				Message mymsg = mMessageObserver.getFinalMessage();
				if (mymsg != null)
					mDispatcher.putMessage(mymsg);
			}
			
			if (!getPlayTest())
			{
				if (msg != null)
					mDispatcher.putMessage(msg);
			}
				
			if (deliveryTime == Runform.SEND_NEXT)
			{
				mMessageSentNext = true;
			}
			else if (deliveryTime == Runform.SEND_BLOCK)
			{
				do
				{
					// Latency timing starts just before the terminal message; the 519 reply in
					// onUpdate turns it into elapsed milliseconds.
					if (mLatencyTestRunning)
						mLastLatency = System.currentTimeMillis();

					// Reports the time since the first reply item of the previous round arrived;
					// processSet sets mClientStartTime.
					if (mClientTimeEnabled && mClientStartTime > 0)
					{
						mClientTime = (int)(System.currentTimeMillis() 
							- mClientStartTime);
						Integer clientTime = new Integer(mClientTime);
						Message m = new Message(
							mRootWindow, 
							ID.CTIME_MESSAGE.toID(), 
							clientTime);

						mDispatcher.putMessage (m);
					}
					
					if (mMonitor != null && mRootWindow != null)
					{
						byte[] block =  mMonitor.getBlockStart();
	                    Message m = new Message(
    	                    mRootWindow,
        	                536,
            	            block);
						
						mDispatcher.putMessage(m);
					}
					
					// Cleared before each round; if it is set again before the round ends, the
					// loop runs another round.
					mMessageSentNext = false;
					mDispatcher.putTerminal(new TerminalMessage());

					processSet();

				}
				while (mMessageSentNext);
			}	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			alertMsg = mMsgMgr.getMessage(
				"NETERR",
				getApplet().getLocale());
			alertDetail = exceptionToString(e);

			mDispatcherRunning = false;
		}
		finally
		{
			// Only blocking sends set the wait cursor, so only they reset it.
			if (deliveryTime == Runform.SEND_BLOCK)
			{
				resetWaitCursors();
				if (mMonitor != null)
					mMonitor.clearBlockEnd();
			}
				
			resumePainting();
		}
		
		// An alert shown by any handler during the round also ends this Runform.
		if (alertMsg != null)
		{
			showAlert(alertMsg, alertDetail);
			mMainApplet.destroyRunform(this);
		}
		else
		{
			if (hasErrorOccured())
				mMainApplet.destroyRunform(this);
		}
	}

	public final Object getOnMessageThreadLock()
	{
		return mOnMessageThreadLock;
	}

	public final Object getOnMessageLock()
	{
		return mOnMessageLock;
	}

	/**
	 * Returns whether processSet keeps reading. Code 1 ends the round. Code 2 first sends
	 * everything deferred during the round, all enqueued because more is true, then sends the
	 * terminal back and keeps reading. Code 3 only sends the terminal back and keeps reading. Any
	 * other code ends the round.
	 */
	private final boolean processTerminalMessage(TerminalMessage msg)
		throws Exception
	{
		if (!isRunning()) return false;
		Vector dq = null;

		switch (msg.getResponseCode())
		{
			case 1 :
			{
				return false;
			}
			case 2 :
			{
				mMessageSentNext = false;
				synchronized (getOnMessageThreadLock())
				{
					if (mDeferredQueue.size() > 0) 
					{
						dq = mDeferredQueue;
						mDeferredQueue = new Vector();
					}
				}
				if (dq != null)
				{
					sendDeferredMessages(dq, true);
				}
				mDispatcher.putTerminal(msg);
				return true;
			}
			case 3 :
			{
				mMessageSentNext = false;
				mDispatcher.putTerminal(msg);
				return true;
			}
		}
		return false;
	}

	/**
	 * Sends every entry but the last as SEND_ENQUEUE. The last goes as SEND_BLOCK if any entry
	 * asked for something other than enqueue, unless more is true, so at most the last one blocks.
	 * Example: [ENQUEUE, BLOCK, ENQUEUE] with more false sends two enqueued messages, then the
	 * third with a block; with more true, all three are only enqueued.
	 */
	private void sendDeferredMessages(Vector dq, boolean more)
	{
		if (dq == null)
			return;
		DeferredMessage dm = null;
		int size = dq.size();
		boolean sendNext = false;
		if (size < 1)
			return;
		for (int i = 0; i < size - 1; i++) 
		{
			dm = (DeferredMessage)dq.elementAt(i);
			if (dm.getDeliveryTime() != Runform.SEND_ENQUEUE)
			{
				sendNext = true;
			}
			onMessageReal(dm.getMessage(), Runform.SEND_ENQUEUE);
		}
		dm = (DeferredMessage)dq.elementAt(size - 1);
		if (!sendNext && dm.getDeliveryTime() != Runform.SEND_ENQUEUE)
		{
			sendNext = true;
		}
		if (more)
		{
			sendNext = false;
		}
		onMessageReal(dm.getMessage(), sendNext ? 
				Runform.SEND_BLOCK : Runform.SEND_ENQUEUE);
	}

	/**
	 * Dispatches by action code: 1 creates a handler, 2 updates it, 3 destroys it, 4 lets the
	 * handler fill in values and queues the same message back, and 7 passes a client-get return.
	 * Other codes are ignored. After codes 3 and 7 the message is passed to cacheMessage.
	 */
	private final void processMessage(Message msg) throws Exception
	{
		if (!isRunning()) return;
		switch (msg.getActionCode())
		{
			case 1 :
				onCreateHandler(msg.getHandlerClassId(), msg.getHandlerId(),
					msg);
				break;
			case 2 :
				onUpdateHandler(msg.getHandlerId(), msg);
				break;
			case 3 :
				onDestroyHandler(msg.getHandlerId());
				msg.cacheMessage();
				break;
			case 4 :
				onGetHandler(msg.getHandlerId(), msg);

				mDispatcher.putMessage(msg);
				break;
			case 7 :
				onClientGetReturnHandler(msg.getHandlerId(), msg);
				msg.cacheMessage();
				break;
			default :
				break;
		}
	}

	/**
	 * Reads the dispatcher's input queue until a terminal message ends the round, the queue is
	 * destroyed, the session stops or an alert has been shown. Each element is handled while still
	 * at the head and removed afterwards. A queued Exception is rethrown to onMessageReal.
	 */
	private final void processSet() throws Exception
	{
		boolean exit = false;
		boolean firstTerminalMessage = true;

		MessageQueue mQ = getFormsDispatcher().getInputMessageQueue();
		while (!exit && isRunning())
		{
			if (hasErrorOccured())
				return;

			synchronized(mQ)
			{
				if (mQ.size() == 0)
				{
					try
					{
						mQ.wait();
					}
					catch (InterruptedException interruptExc)
					{
						if(Thread.currentThread().getName().
							equalsIgnoreCase("TaskScheduler timer"))
						{
							// The scheduler thread receives interrupts; keep waiting.
							continue;
						}
						else
						{
							System.out.println("Thread causing the error:" + Thread.currentThread().getName());
							throw interruptExc;
						}
					}

				}
			}

			if (mQ.isDestroyed())
				return;

			Object element;
			synchronized(mQ)
			{
				element = mQ.getAt(0);
			}

			// The first item of the round marks the start of client time.
			if (mClientTimeEnabled && firstTerminalMessage)
			{
				mClientStartTime = System.currentTimeMillis();
				firstTerminalMessage = false;
			}

			if (element instanceof Message)
			{
				processMessage((Message)element);
			}
			else
			{
				if (element instanceof TerminalMessage)
				{
					exit = !processTerminalMessage((TerminalMessage)element);
				}
				else
				{
					if (element instanceof Exception)
					{
						throw (Exception)element;
					}
				}
			}

			synchronized(mQ)
			{
				mQ.removeAt(0);
			}
		}
	}
	
	public void onRegister(int classId)
	{
		throw new NoSuchMethodError(
			"The dispatcher doesn't implement onRegister()");
	}

	public void onCreate(Runform dispatcher, Message msg)
	{
		throw new NoSuchMethodError("The dispatcher doesn't implement onCreate()");
	}

	/**
	 * Applies each property of a message addressed to this handler, in order. For example: 285
	 * shows an alert, 284 and 287 append a color or font entry, 289 stores new server arguments
	 * and asks the applet for another Runform, 405 and 407 clear or set clipboard text, 527 starts
	 * or stops asynchronous processing, and 525 applies the server's language setting.
	 */
	public void onUpdate(Message msg)
	{
		int count = msg.size();

		for (int i = 0; i < count; i++)
		{
			int property = msg.getPropertyAt(i);
			Object obj = msg.getValueAt(i);

			switch (property)
			{
				case 285 :
					showAlert((String)obj, null);
				break;

				case 282 :
					Toolkit.getDefaultToolkit().beep();
				break;

				case 288 :
					setPlayTest((Boolean)obj);
				break;

				case 289 :
					mRunProductArgs = (String)obj;
					mMainApplet.createRunform(this);
				break;

				case 283 :
					doHyperLink( (String[]) obj);
				break;

				case 284 :
					addColorEntry(((Integer)obj).intValue());
				break;

				case 287 :
					addFontEntry((Message)obj);
				break;

				case 286 :
					setWorkingMsg((String)obj);
				break;

				case 292 :
					Component mdi = (Component)getApplet().getMDIContainer()
							.getParent();
					mdi.update(mdi.getGraphics());
				break;

				// The value is a handler id; that handler becomes the current status bar.
				case 353 :
					setCurrentStatusBar(
						(FormStatusBar)getHandler((Integer)obj));
						break;

				case 236 :
					getApplet().getCursorGrabProvider().setOverrideCursor(((Byte)obj).byteValue());
				break;

				case 405 :
					clearClipboardString();
				break;

				case 407 :
					setClipboardString((String)obj);
				break;

				case 322 :
					setVGSVersion((Integer) obj);
				break;

				// The first value of the nested message decides whether KeyBinder.doKeyBinding
				// applies it.
				case 516 : 
					if ((Boolean)((Message)obj).getValueAt(0))
						KeyBinder.doKeyBinding((Message)obj);	
				break;

				case 291 :
					if (getDispatcher().useRequiredFieldVA())
					{
						Message mymsg = (Message)obj;
						processRequiredVAList(mymsg);
					}
				break;
				
				case 176 : 
					Point p = (Point)obj;
					mTabAccessKeyCode = p.x;
					mTabAccessModifiers = p.y;
				break;

				case 519:
					if (mLatencyTestRunning)
						mLastLatency = System.currentTimeMillis() - mLastLatency;
					break;

				case 524:
					mClientTimeEnabled = true;
					mClientStartTime = System.currentTimeMillis();
					break;
				
				case 269:
					showAlert(mMsgMgr.getMessage("TOOOLD",
						getApplet().getLocale()), null);
				break;
				
				case 270:
					showAlert(mMsgMgr.getMessage("TOONEW",
						getApplet().getLocale()), null);
				break;
				
				// In SDI mode, the default menu bar set on the MDI container is removed.
				case 276:
					mClientSDIMode = ((Boolean)obj).booleanValue();
					if (mClientSDIMode)
					{
						// release resources set up for MDI mode
						getApplet().getMDIContainer().setDefaultMenuBar(null);
					}
					break;
					
				case 279:
					mServerCharsetSinglebyte = 
							((Boolean)obj).booleanValue();
					break;
					
				case 536: //Chronos
					if (mMonitor != null)
					{
						try 
						{
							mMonitor.updateMonitor((Message)obj);
						}
						catch (Exception e)
						{
						    System.out.println("Monitoring failed - disabling");
							e.printStackTrace();
							//turn off chronos
							mMonitor = null;
							
						}
					}
					break;
					
				case 538:
					mRecordNames = ((Boolean)obj).booleanValue();
					break;
					
				case 527:
					boolean startAsync = ((Boolean)obj).booleanValue();
					if (startAsync)
						startAsyncProcessing();
					else
						stopAsyncProcessing();
					break;
					
				// The value has the form "LANGUAGE_TERRITORY.CHARSET", with the charset part
				// optional: "X_Y.Z" gives language "X_Y", charset "Z" and a locale built from "X"
				// and "Y". The locale and bidi settings change only when the nlsLang parameter is
				// absent, empty or "true"; the server charset is set in every case.
				case 525:
					String url_nls = getApplet().getParameter( "nlsLang" );
					String server_nls_lang = (String)obj;
					String language = null;
					String territory = null;
					String charset = null;
					String lang = getApplet().getLocale().toString().toUpperCase();
	
					if (server_nls_lang.indexOf( "." ) == -1)
					{
						// The string after NLS_LANG does not contain any charset.
						language = server_nls_lang;
						charset = "";
					}
					else
					{
						language = server_nls_lang.substring( 0, server_nls_lang.indexOf( "." ) );
						charset = server_nls_lang.substring( server_nls_lang.indexOf( "." ) + 1 );
					}
					
					if ( url_nls == null || ( url_nls.equalsIgnoreCase( "true" ) ) || url_nls.equalsIgnoreCase( "" ) )
					{
						if (lang.startsWith("AR") ||
							lang.startsWith("IW") ||
							lang.startsWith("HE"))
							BIDIText.setBIDIClientLocale(getApplet().getLocale());

						// Set AlwaysInsertVisualControlChar for right-to-left languages,
						// depending on JDK and OS version.
						if (getApplet().getJDKVersion().startsWith("1.1"))
						{
							if (getApplet().getOsVersion().startsWith("5"))
							{
								// windows 2000
								if (lang.startsWith("AR") ||
									lang.startsWith("IW") ||
									lang.startsWith("HE"))
									BIDIText.setAlwaysInsertVisualControlChar(true);
							}
							else if (getApplet().getOsName().startsWith("Windows NT"))
							{
								// windows nt
								if (lang.startsWith("IW") ||
									lang.startsWith("HE"))
									BIDIText.setAlwaysInsertVisualControlChar(true);
							}
						}
						else
						{
							if (lang.startsWith("AR") ||
								lang.startsWith("IW") ||
								lang.startsWith("HE"))
								BIDIText.setAlwaysInsertVisualControlChar(true);
						}

						getApplet().setLocale( 
							LocaleMapper.getJavaLocale( language.substring( 0, language.indexOf( '_' ) ),
							language.substring( language.indexOf( '_' ) + 1 ) ) );
					}
					//Set the server character set.  This is used to
					//overwrite the locale charset when converting
					//between string and bytebuffer
					mServerCharset = 
						LocaleMapper.getJavaCharacterSet(1, charset);
					// NONE maps to 0, NATIONAL to 1, and CONTEXT or any other value to 2. Without
					// the parameter, the setting is left alone.
					String digitSubstitution = getApplet().getParameter("digitSubstitution");
					if (digitSubstitution != null)
					{
						
						if (digitSubstitution.equalsIgnoreCase("NONE"))
							BIDIText.setDigitSubstitution(0);
						else if (digitSubstitution.equalsIgnoreCase("NATIONAL"))
							BIDIText.setDigitSubstitution(1);
						else if (digitSubstitution.equalsIgnoreCase("CONTEXT"))
							BIDIText.setDigitSubstitution(2);
						else 
							BIDIText.setDigitSubstitution(2);
					}
					break;
					
			}
		}
	}

	/**
	 * Fills in only properties 406 (clipboard text) and 408 (its length). The default case skips
	 * setValueAt, so other entries keep their values.
	 */
	public void onGet(Message msg)
	{
		int count = msg.size();
		for (int i = 0; i < count; i++)
		{
			Object o = null;
			int property = msg.getPropertyAt(i);
			switch (property)
			{
				case 406 :
					o = getClipboardString();
				break;

				case 408 :
					o = IntegerUtils.getInteger(getClipboardStringLength());
				break;

				default :
				continue;
			}
			msg.setValueAt(i, o);
		}
	}

	/**
	 * A request to destroy handler 1 ends the whole session.
	 */
	public void onDestroy()
	{
		mMainApplet.destroyRunform(this);
	}

	/**
	 * This handler never has a final message, so using it as an observer sends nothing extra.
	 */
	public Message getFinalMessage()
	{
		return null;
	}

	// DispatcherEnviroment Methods
	public int getHandlerClassId()
	{
		return DSP_DISPATCHER_CLASSID;
	}

	public int getHandlerId()
	{
		return DSP_DISPATCHER_ID;
	}

	public Runform getDispatcher()
	{
		return this;
	}

	// end of DispatcherEnviroment methods
	
	public void onClientGetReturn(Message msg)
	{
	}
	
	public FormsDispatcher getFormsDispatcher()
	{
		return mDispatcher;
	}

	public Registry getRegistry()
	{
		return mRegistry;
	}

	private void setPlayTest(Boolean playTest)
	{
		mPlayTest = playTest.booleanValue();
	}

	private final boolean getPlayTest()
	{
		return mPlayTest;
	}

	public void lostOwnership(Clipboard clip, Transferable trans)
	{
	}

	private void clearClipboardString()
	{
		setClipboardString("");
	}

	private void setClipboardString(String data)
	{
		mClipboard.setContents(new StringSelection(data), this);
	}

	/**
	 * Returns null when isClipboardValidationDisabled is true, when the clipboard is empty or
	 * holds no text, or on an I/O or state error.
	 */
	private String getClipboardString()
	{
		String s = null;

		// Some browser does not permit access to clipboard
		boolean noAccessToClipboard = getDispatcher().getApplet().isClipboardValidationDisabled();

		try
		{
			if (!noAccessToClipboard)
			{
				Transferable trans = mClipboard.getContents(this);
														
				if (trans != null)
					s = (String)trans.getTransferData(DataFlavor.stringFlavor);
			}
		}
		catch (UnsupportedFlavorException e)
		{
			
		}
		catch (IOException e)
		{
			
		}
		catch(IllegalStateException e)
		{
			s = null;
		}
		return s;
	}

	/**
	 * A null string counts as length 0.
	 */
	private int getClipboardStringLength()
	{
		String s = getClipboardString();
		return (s == null ? 0 : s.length());
	}
	
	public void setVGSVersion(Integer i)
	{
		mVGSVersion = i;
	}

	public Integer getVGSVersion()
	{
		return mVGSVersion;
	}

	/**
	 * params[0] is the URL and params[1] the target. Without a clientBrowser parameter, the URL is
	 * resolved against the document base and shown by the applet context. With one, the parameter
	 * is split on whitespace and the URL appended last, so "/usr/bin/viewer -new" runs
	 * ["/usr/bin/viewer", "-new", url].
	 */
	public void doHyperLink(String[] params)
	{
		String url = new String(params[0]);
		String target = new String(params[1]);
		String codebase = mClientBrowser;

		if (codebase == null || codebase.equals(""))
		{

			try
			{
				URL u = new URL(getApplet().getDocumentBase(), url);
				getApplet().getAppletContext().showDocument(u, target);
			}
			catch (MalformedURLException m)
			{
				String s = new String(mMsgMgr.getMessage("BADURL",
					getApplet().getLocale(), url, target,
					m.getMessage()));
					DialogThread.showAlert(getFrame(), this, mMsgMgr,
					getApplet().getLocale(), s, null);
			}
		}
		else
		{
	
			try
			{
				StringTokenizer st = new StringTokenizer(codebase);
				String[] cmd = new String[st.countTokens() + 1];
				int n = 0;
				while (st.hasMoreTokens())
					cmd[n++] = st.nextToken();
				cmd[n] = url;
				Runtime.getRuntime().exec(cmd);
			}
			catch (java.io.IOException ioe)
			{
				showAlert(mMsgMgr.getMessage("EXECFAIL",
					getApplet().getLocale(),
					codebase, url, ioe.getMessage()), null);
			}
		}
	}

	/**
	 * Appends at the next low index, so the server's first color lands at 13, after the base
	 * colors.
	 */
	protected void addColorEntry(int rgb)
	{
		addColorEntry(new Color(rgb));
	}

	private void addColorEntry(Color color)
	{
		mColorTable[mColorIndex++] = color;
	}

	/**
	 * Shows at most one alert per session. The first call sets the error flag and later calls
	 * return at once; the flag then ends the message loops and destroys this Runform. The dialog
	 * is parented to the frame only while it is visible.
	 */
	public void showAlert(String msg, String detail)
	{
		// When we are shutting down and the alert was not displayed
		// there is little point to do it now. That is, unless the shutdown
		// was caused by an alert.

		if (mShutdown && hasErrorOccured())
			return;
			
		if (hasErrorOccured())
			return;
		
		mErrorOccured = true;

		DialogThread.showAlert(
			getFrame(),
			this,
			mMsgMgr,
			getApplet().getLocale(), 
			msg,
			detail);
	}

	/**
	 * Prints the root cause of a RunformException when there is one, otherwise the exception
	 * itself, prefixed with "Java Exception:" for use as alert detail.
	 */
	public String exceptionToString(Exception e)
	{
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		Throwable t = null;

		if (e instanceof RunformException)
			t = ((RunformException)e).getRootCause();
		if (t == null)
			t = (Throwable)e;
		t.printStackTrace(pw);
		
		return "Java Exception:\n" + sw.toString();
	}

	private void setWorkingMsg(String workingMsg)
	{
		mWorkingMsg = workingMsg;
	}

	public String getWorkingMsg()
	{
		return mWorkingMsg;
	}

	/* -- MessageHandlerEnv methods -- */

	public URL getCodeBase()
	{
		return getApplet().getCodeBase();
	}

	public String getParameter(String name)
	{
		return getApplet().getParameter(name);
	}

	public int getScreenResolution()
	{
		return getApplet().getToolkit().getScreenResolution();
	}

	public Dimension getScreenSize()
	{
		return getApplet().getToolkit().getScreenSize();
	}

	public Font getFont()
	{
		return getApplet().getFont();
	}

	public Locale getLocale()
	{
		return getApplet().getLocale();
	}

	/* -- end DispatcherEnviroment methods implementation -- */

	public Main getApplet()
	{
		return mMainApplet;
	}
	
	/**
	 * The override wins for any index where it returns a color; otherwise mColorTable is used,
	 * whose unset slots are null. An index outside 0-255 throws.
	 */
	public Color getColorEntry(int colorNum)
	{
		if (mColorTableOverride != null)
		{
			Color color = mColorTableOverride.getColorEntry(colorNum);
			if (color != null)
			{
				return color;
			}
		}
		return mColorTable[colorNum];
	}

	/**
	 * Font numbers index mFontEntries from 1, in arrival order, and 0 means the component default,
	 * so 3 gives the third entry added. Negative numbers or numbers past the end give the applet
	 * font.
	 */
	public Font getFontEntry(int fontNum)
	{
		if (fontNum == 0)
			return LWComponent.DEFAULT_FONT;
		else if (fontNum >= 0 && (fontNum <= mFontEntries.size()))
		{
			FontEntry fontEntry = (FontEntry)mFontEntries
					.elementAt(fontNum - 1);
			return fontEntry.getFont(true);
		}
		else
			return getApplet().getFont();
	}

	/**
	 * Uses the same numbering as getFontEntry but returns only the style; out-of-range numbers
	 * give plain.
	 */
	public byte getStyle(int fontNum)
	{
		if (fontNum == 0)
			return FONT_PLAIN;
		else if (fontNum >= 0 && (fontNum <= mFontEntries.size()))
		{
			FontEntry fontEntry = (FontEntry)mFontEntries
					.elementAt(fontNum - 1);
			return fontEntry.mStyle;
		}
		else
			return FONT_PLAIN;
	}

	/**
	 * getDefaultFontEntry
	 * 
	 * returns the default font entry for this environment.
	 * 
	 * @return FontEntry mDefaultFontEntry
	 */
	public FontEntry getDefaultFontEntry()
	{
		return mDefaultFontEntry;
	}

	/**
	 * Splits on commas and trims each name, so "A , B" gives ["A", "B"]; StringTokenizer drops
	 * empty tokens.
	 */
	private static final String[] parseFontNames(String s)
	{
		StringTokenizer st = new StringTokenizer(s, ",");
		String[] names = new String[st.countTokens()];

		int i = 0;
		while (st.hasMoreTokens())
		{
			names[i] = st.nextToken().trim();
			i++;
		}
		return names;
	}

	/**
	 * Space-separated tokens map PLAIN to 0, BOLD to 7 and ITALIC to 1, each token replacing the
	 * previous value. The first unknown token resets the result to 0 and stops parsing. So "BOLD"
	 * gives 7 and "BOLD X" gives 0.
	 */
	private static final int parseFontAttr(String s)
	{
		int a = 0;
		StringTokenizer st = new StringTokenizer(s, " ");
		while (st.hasMoreTokens())
		{
			String token = st.nextToken();
			if (token.equals("PLAIN"))
				a = 0;
			else if (token.equals("BOLD"))
				a = 7;
			else if (token.equals("ITALIC"))
				a = 1;
			else
			{
				a = 0;
				break;
			}
		}
		return a;

	}

	final int getScreenRes()
	{
		return mScreenRes;
	}

	/**
	 * Finds appFontName in appFontnames and returns the javaFontnames entry at the same position,
	 * checking only up to the shorter list. With lists "A,B" and "x,y", "B" gives "y", while "C"
	 * gives the default font name.
	 */
	String getJavaFontName(String appFontName)
	{
		String ret = appFontName;
		for (int ix = 0; ix < mJavaFontNames.length
				&& ix < mAppFontNames.length; ix++)
		{
			if (mAppFontNames[ix].equals(appFontName))
			{
				ret = mJavaFontNames[ix];
				break;
			}
		}
		if (ret == appFontName)
		{
			ret = mDefaultFontEntry.mName;
		}
		return ret;
	}

	/**
	 * Name, size, style, weight and charset start from the default entry and are replaced by the
	 * properties the message carries. A message with only 377 = 12 yields the default font at size
	 * 12.
	 */
	private void addFontEntry(Message msg)
	{
		String name = mDefaultFontEntry.mName;
		int size = mDefaultFontEntry.mSize;
		byte style = mDefaultFontEntry.mStyle;
		byte weight = mDefaultFontEntry.mWeight;
		byte orientation = mDefaultFontEntry.mWeight;
		int charSet = mDefaultFontEntry.mCharset;

		int count = msg.size();
		for (int i = 0; i < count; i++)
		{
			int property = msg.getPropertyAt(i);
			Object obj = msg.getValueAt(i);
			switch (property)
			{
				case 383 :
					name = (String)obj;
				break;
	
				case 377 :
					size = ((Integer)obj).intValue();
				break;
	
				case 378 :
					style = ((Byte)obj).byteValue();
				break;
	
				case 379 :
					weight = ((Byte)obj).byteValue();
				break;
	
				case 376 :
					charSet = ((Integer)obj).intValue();
				break;
	
				case 380 :
					orientation = ((Byte)obj).byteValue();
				break;
	
				default :
				break;
			}
		}
		FontEntry fontEntry = new FontEntry(name, size, style, weight,
			orientation, charSet, this);
		mFontEntries.addElement(fontEntry);
	}

	public void setFrame(LWWindow frame)
	{
		mFrame = frame;
	}

	/**
	 * Returns the frame only while it is visible, so alerts are otherwise shown without a parent.
	 */
	public LWWindow getFrame()
	{
		if (mFrame != null)
			return (mFrame.isVisible() ? mFrame : null);
		else
			return null;
	}

	public void listProperties(PrintStream stream, String indent)
	{
	
	}

	public FlushQueue getFlushQueue()
	{
		return mFlushQueue;
	}

	public ComponentItem getFocusOwner()
	{
		return mFocusOwner;
	}

	public void setFocusOwner(ComponentItem comp)
	{
		mFocusOwner = comp;
	}

	public final boolean isTabAccessKey(KeyEvent ke)
	{
		return mTabAccessKeyCode == ke.getKeyCode() 
			&& mTabAccessModifiers == InputEventUtils.getMods(ke);
	}

	/**
	 * Events from the desktop component itself are ignored, except timer events. Other events
	 * raise the nesting count under the lock onMessage uses, so blocking sends made while handling
	 * them are downgraded. A timer event's own SEND_BLOCK is downgraded the same way, because the
	 * count is already raised.
	 */
	public void processEventStart(java.util.EventObject evt)
	{
		if (getApplet().getDesktop() != null && 
			evt.getSource() == getApplet().getDesktop().getDesktopComponent() &&
			!(evt instanceof TimerEvent))
		{
			// Processing on the desktop, exclude.  Except for TimerEvent.
			return;
		}
		synchronized (getOnMessageThreadLock()) 
		{
			mProcessEventNesting++;
		}
		if (evt instanceof TimerEvent)
		{
			TimerEvent te = (TimerEvent)evt;
			onMessage(te.getTimerMessage(), Runform.SEND_BLOCK);
		}
	}
	
	/**
	 * Lowers the nesting count. When it reaches zero and a block was downgraded meanwhile, it
	 * sends a null message with SEND_BLOCK, which queues only observer messages and a terminal,
	 * then reads the reply. Example: two nested events each make a blocking send; both are
	 * enqueued, and one round trip happens when the outer event ends.
	 */
	public void processEventEnd(java.util.EventObject evt)
	{
		if (getApplet().getDesktop() != null && 
			evt.getSource() == getApplet().getDesktop().getDesktopComponent() &&
			!(evt instanceof TimerEvent))
		{
			// Processing on the desktop, exclude.  Except for TimerEvent.
			return;
		}
		int nesting;
		boolean blockRequired = false;
		synchronized (getOnMessageThreadLock()) 
		{
			nesting = --mProcessEventNesting; 
			if (nesting == 0)
			{
				blockRequired = mBlockRequired; 
				mBlockRequired = false; 
			}
		}
		if (nesting == 0 && blockRequired)
		{
			onMessage(null, Runform.SEND_BLOCK);
		}
	}
	
	/**
	 * Handle the wait cursors and status bar state.
	 */
	private void setWaitCursors()
	{
		// Status bar property 8 shows the busy state; it is not touched in SDI mode.
		if (!isRunning()) return;
		if (!isNonBlockingWaitCursorSet())
			getApplet().getCursorGrabProvider().setBusy(true);
		StatusBarInterface statusBar = getCurrentStatusBar();
		if (statusBar != null && !isSDIMode())
			statusBar.setStatusBarProperty(8,
				Boolean.TRUE);
	}
	
	/**
	 * When network statistics are visible, properties 6 and 7 receive the connection's byte count
	 * and round-trip count.
	 */
	private void resetWaitCursors()
	{
		if (!isRunning()) return;
		if (!isNonBlockingWaitCursorSet())
			getApplet().getCursorGrabProvider().setBusy(false);
		StatusBarInterface statusBar = getCurrentStatusBar();
		if (statusBar != null && !isSDIMode())
		{
			statusBar.setStatusBarProperty(8,
				Boolean.FALSE);
			
			if (getApplet().isNetStatsVisible())
			{
				int bc = mServerConnection.getBytesCount();
				int rt = mServerConnection.getRoundTripsCount();
				statusBar.setStatusBarProperty(6,
					IntegerUtils.getInteger(bc));
				statusBar.setStatusBarProperty(7,
					IntegerUtils.getInteger(rt));
			}
		}
	}
		
	/**
	 * Keeps the busy cursor across rounds; while it is active, blocking sends neither set nor
	 * reset the cursor.
	 */
	public synchronized void setNonBlockingWaitCursors(boolean active) 
	{
		mNonBlockingWaitCursor = active;
		getApplet().getCursorGrabProvider().setBusy(active);
	}
	
	private boolean isNonBlockingWaitCursorSet()
	{
		return mNonBlockingWaitCursor;
	}

	public final boolean useLovButtons()
	{
		return mUseLovButtons;
	}
	
	public final boolean useRequiredFieldVA()
	{
		return mUseRequiredFieldVA;
	}

	/**
	 * Makes mRequiredVAList match the item ids sent as property 170. Ids missing from the message
	 * are unlocked and removed, and new ones are added and locked, so list [4, 7] with message [7,
	 * 9] unlocks 4 and locks 9. A null message unlocks and clears everything.
	 */
	private void processRequiredVAList(Message mymsg)
	{

		Vector temp = new Vector();
		Vector toBeRemoved = new Vector();
		Vector itemIdList = new Vector();

		if (mymsg != null)		
		{
			int size = mymsg.size();
			for (int i = 0; i < size; i++)
			{
				int property = mymsg.getPropertyAt(i);
				Object obj = mymsg.getValueAt(i);

				switch (property)
				{
					case 170 :
						temp.addElement(obj);
					break;
					default :
					break;
				}
			}

			// Now Determine if anything needs to be removed from the current list
			// because it is not in the incoming array

			for (int i = 0; i < mRequiredVAList.size(); i++)
				if (!temp.contains(mRequiredVAList.elementAt(i)))
					toBeRemoved.addElement(mRequiredVAList.elementAt(i));

			for (int i = 0; i < toBeRemoved.size(); i++)
				removeElementFromVAList((Integer)toBeRemoved.elementAt(i));

			for (int i = 0; i < temp.size(); i++)
				addElementToVAList((Integer)temp.elementAt(i));
		}
		else // we have a blank delivered back to us, clear the va list
		{
			resetBGColors();
			mRequiredVAList.removeAllElements();
		}
	}

	private void resetBGColors()
	{
		for (int i = 0; i < mRequiredVAList.size(); i++)
		{
			UICommon uiCommon = (UICommon) 
				getHandler(((Integer)mRequiredVAList.elementAt(i)).intValue());

			if (uiCommon != null)
				uiCommon.unlockBackground();
		}
	}
	
	/**
	 * Duplicate ids are ignored. The color is parsed once from the requiredFieldVABGColor entry as
	 * "r,g,b". A non-numeric part becomes 255, 0 or 0 respectively, and a missing part makes the
	 * whole color red, so "200,x,10" gives (200,0,10) and "200" gives red.
	 */
	public void addElementToVAList(Integer itemId)
	{
		if (!mRequiredVAList.contains(itemId))
		{    
			UICommon uiCommon =
				(UICommon)getHandler(itemId.intValue());
			mRequiredVAList.addElement(itemId);
				
			// GetBGColor
			if (mRequiredVABGColor == null)
			{
				String rgbString = mRegistry.getEntry(
					"app.ui", APP_UI_PREFS_REQFIELDVABGCOLOR);

				StringTokenizer st = new StringTokenizer(rgbString, ",");
				    
				try
				{
					int red = 0;
					int green = 0;
					int blue = 0;

					try
					{
						red = Integer.parseInt(st.nextToken().trim());
					}
					catch (NumberFormatException ne)
					{
						red = 255;
					}
					try
					{
						green = Integer.parseInt(st.nextToken().trim());
					}
					catch (NumberFormatException ne)
					{
						green = 0;
					}
					try
					{
						blue = Integer.parseInt(st.nextToken().trim());
					}
					catch (NumberFormatException ne)
					{
						blue = 0;
					}
				    
					mRequiredVABGColor = new Color(red, green, blue);
				}
				catch (Exception se)
				{
					mRequiredVABGColor = Color.red;
				}
			}

			uiCommon.lockBackground(mRequiredVABGColor);
		}
	}
    
	/**
	 * Unlocks the background only if the handler still exists, but removes the id either way.
	 */
	public void removeElementFromVAList(Integer itemId)
	{
		if (mRequiredVAList.contains(itemId))
		{
			UICommon uiCommon =
				(UICommon) getHandler(itemId.intValue());

			if (uiCommon != null)
				uiCommon.unlockBackground();

			mRequiredVAList.removeElement(itemId);
		}
	}

	public boolean isSDIMode()
	{
		return mClientSDIMode;
	}
	
	public boolean isServerCharsetSinglebyte()
	{
		return mServerCharsetSinglebyte;
	}	
	
	public StatusBarInterface getCurrentStatusBar()
	{
		return mStatusBar;
	}

	/**
	 * If the cursor is busy when the bar changes, the busy flag moves from the old bar to the new
	 * one. Outside SDI mode, the bar's component, or null, becomes the MDI container's status bar.
	 */
	public void setCurrentStatusBar(FormStatusBar statusBar)
	{
		StatusBarInterface oldStatusBar = mStatusBar;
		mStatusBar = statusBar;

		// Because a Form can get its statusBar and busy status at different
		// times, we must manipulate the status bar here.
		if (oldStatusBar != statusBar &&
			getApplet().getCursorGrabProvider().isBusy())
		{
			if (oldStatusBar != null)
			{
				oldStatusBar.setStatusBarProperty(8,
					Boolean.FALSE);
			}
			if (statusBar != null && !isSDIMode())
			{
				statusBar.setStatusBarProperty(8,
					Boolean.TRUE);
			}
		}
		Component statComponent = null;
		if (statusBar != null)
			statComponent = statusBar.getComponent();

		if (!isSDIMode())
		{
			// put this statusBar at the bottom of MDIContainer
			getApplet().getMDIContainer().setDefaultStatusBar(statComponent);
		}
	}

	public boolean hasErrorOccured()
	{
		return mErrorOccured;
	}
	
	public void setErrorOccured(boolean error)
	{
		mErrorOccured = error;
	}

	public MessageHandler getRootWindow()
	{
		return mRootWindow;
	}

	public void setRootWindow(MessageHandler rw)
	{
		mRootWindow = rw;
	}
	
	/**
	 * Sent with SEND_BLOCK, so the splash screen is closed only after the first reply round.
	 */
	protected void sendInitialMessage() throws Exception
	{
		Message msg = createInitialMessage();

		if (msg != null)
		{
			onMessage(msg, Runform.SEND_BLOCK);
			getApplet().exitSplashscreen();
		}
	}

	/**
	 * Counts only the suspends actually made, so that resumePainting can balance them.
	 */
	protected void suspendPainting()
	{
		if (getApplet().getMDIContainer() != null && isRunning())
		{
			getApplet().getMDIContainer().suspendPainting();
			mIsPaintSuspended++;
		}
	}

	/**
	 * After the session stops, resumes still go through while the count is positive, so suspends
	 * made before shutdown are undone.
	 */
	protected void resumePainting()
	{
		if (getApplet().getMDIContainer() != null && (isRunning() || mIsPaintSuspended > 0))
		{
			getApplet().getMDIContainer().resumePainting();
			mIsPaintSuspended = Math.max(0, mIsPaintSuspended - 1);
		}
	}

	// Use this method to do any P&L or OS specific stuff
	boolean isPlatformWindowsXP() 
	{
		// Windows 2000 with version 5.1 counts as XP, as does an os.name of "Windows XP" in any
		// case.
		if ((mOSName.equals("Windows 2000") && 
			mOSVersion.equals("5.1")) ||
			mOSName.equalsIgnoreCase("Windows XP"))
			return true;
		else
			return false;
	}

	public void startLatencyTest()
	{
		startLatencyTest(NUM_LATENCY_TICK_COUNT);
	}
	
	/**
	 * Resets the tick counter and allocates room for 2 × ticks results.
	 */
	public void startLatencyTest(int ticks)
	{
		mLatencyTickCount = ticks;
		mLatencyTestRunning = true;
		mLatencyCurrentCount = 0;
		mLatencyResults = new long[mLatencyTickCount*2];
	}
	
	public void endLatencyTest()
	{
		mLatencyTestRunning = false;
	}
	
	/**
	 * Returns null while the test runs or before enough ticks have run. Otherwise it returns the
	 * averages of the first and second halves, using integer division: with 3 ticks, a first half
	 * of 30, 40, 50 gives 40.
	 */
	public long[] getLatencyResults() 
	{
		if (mLatencyTestRunning || mLatencyCurrentCount < mLatencyTickCount)
			return null;
			
		long total = 0;
		long totalClient = 0;
		for (int i = 0; i < mLatencyTickCount; i++)
		{
			total += mLatencyResults[i];
			totalClient += mLatencyResults[i+mLatencyTickCount];
		}
		long[] result = new long[2];
		
		result[0] = total/mLatencyTickCount;
		result[1] = totalClient/mLatencyTickCount;
		return result;
	}
	
	/**
	 * Sends property 519 with SEND_BLOCK and stores the measured round-trip time. The flag tells
	 * the server whether more ticks follow; it is false once the count has reached the tick total.
	 */
	public void latencyTick()
	{
		if (!mLatencyTestRunning)
			throw new RuntimeException ("Error : latency check not started");
			
		Boolean more = Boolean.TRUE;
		if (mLatencyCurrentCount >= mLatencyTickCount)
			more = Boolean.FALSE;
			
		Message m = new Message(this);
		
		m.add(519, more);
		onMessage(m, Runform.SEND_BLOCK);
		mLatencyResults[mLatencyCurrentCount] = mLastLatency;
		mLatencyCurrentCount++;
	}

	/**
	 * Formats the named message with up to three arguments; returns null only if mMsgMgr is null.
	 */
	public String getMessageFromBundle( String messageName, Locale locale, Object arg1, Object arg2, Object arg3 )
	{
		String message = null;

		if (mMsgMgr != null)
		{
			Object args[] = new Object[3];
			args[0] = arg1;
			args[1] = arg2;
			args[2] = arg3;
			message = mMsgMgr.getMessage(messageName, locale, args);
		}
		return message;
	}
	
	public void addUserIDToServerArgs( String userID )
	{
		// Inserts the user id after "userid=" in the server arguments,
		// but only when no value follows the '=' yet.

		// Return if passed a null value for the user id
		if (userID == null)
		{
			return;
		}

		// The search runs on a lowercased copy of the same length, so the index applies to the
		// original string. Example: "module=m userid= x" with "u1" finds '=' at 15 and a space at
		// 16, giving "module=m userid=u1 x".
		int index = mServerArgs.toLowerCase().indexOf("userid=");
		if (index <= 0)
		{
            return;
        }
        
		int equals = mServerArgs.indexOf('=', index) + 1;
		if (equals < mServerArgs.length() &&
		    mServerArgs.charAt(equals) != ' ')
		{
			return;
		}

		StringBuffer sb = new StringBuffer(mServerArgs);
		sb.insert(equals, userID);
		mServerArgs = sb.toString();

		return;
	}
			
	/**
	 * Does nothing if a thread is already running. HTTP and HTTPS connections pass
	 * mAsyncEventDelay to the thread; socket connections use the constructor without a delay.
	 */
	private synchronized void 
	startAsyncProcessing()
	{
		if (mASyncThread != null)
		{
			// Already in Async mode
			return;
		}
		
		// Configure the ASyncThread according to the connection type
		mASyncThread = null;
		
        if ((mConnectionType == RUNFORM_HTTP_CONNECTION) ||
            (mConnectionType == RUNFORM_HTTPS_CONNECTION))
        {
        	if (mAsyncEventDelay < 0)
        	{
        		// When running HTTP(S), a negative mAsyncEventDelay value
        		// means the user doesn't want to enable Async Event processing
        		return;
        	}
        	
			mASyncThread = new ASyncThread(this, mAsyncEventDelay);
        }
        else 
        {
        	mASyncThread = new ASyncThread(this);
        }

		mASyncThread.start();
	}
	
	/**
	 * Synchronized like startAsyncProcessing, so a start and a stop cannot interleave.
	 */
	private synchronized void
	stopAsyncProcessing()
	{
		if (mASyncThread != null)
		{
			// stop Async Thread
			mASyncThread.kill();
			synchronized (mASyncThread)
			{
				// Notify in case the ASyncThread is sleeping
				mASyncThread.notify();
			}
			mASyncThread = null;
		}
	}

	/**
	 * Waits on the given thread's monitor until notified, but throws at once if the dispatcher's
	 * reader is no longer active.
	 */
	private void waitForReaderNotification(Thread thread)
		throws Exception
	{
		synchronized (thread)
		{
			if (!mDispatcher.isReaderActive())
			{
				throw new Exception("The server has closed the connection "
					            + "with the client");
			}
			else
				thread.wait();
		}
	}

	public Connection getConnection()
	{
		return mDispatcher.getConnection();
	}


	public String getServerCharset()
	{
		return mServerCharset;
	}
	
 	public void setRecordNames(Boolean b)
  	{
  		mRecordNames = b.booleanValue();
 	}	  
	 
	public boolean getRecordNames()
	{
  		return mRecordNames;
	}
  
	public boolean getScrollControl()
	{
		return mScrollControl;
	}
}
