package oracle.forms.handler;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.PrintStream;
import java.util.EventObject;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.DesktopModalStyle;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.toolBar.ToolBar;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.ui.DrawnPanel;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.ui.SmartBar;
import oracle.forms.ui.mdi.MDIContainer;

public class FormWindow extends UICommon implements ComponentListener, PropertyChangeListener, VetoableChangeListener {

	//******************************
	//************FIELDS************
	//******************************	

	public static final int HANDLER_TREE 		= 274;
	private int mResizeCount					= 0;		//counts resize events received; the first two are ignored for non-root windows
	private Object mActivationLock				= new Object();

	private boolean mIsActivated				= false;
	private boolean mDialogThreadSync			= false;

	//class level variables
	private static int		sHandlerClassId		= 0;
	
	private static final int TYPE_ROOT		= 1;

	//ui members
	private ExtendedFrame		mWindow 		= null;
	protected FormCanvas 		mContent 		= null;

	protected SmartBar			mHSmartBar		= null;
	protected SmartBar			mVSmartBar		= null;

	private FormMenu			mMenu 			= null;
	private Frame               mRoot; //the root window if any

	private int					mMenuId 		= 0;
	private Integer				mType;			//window type received from the server

	//dirty flags
	private boolean				mMenuDirty 		= false;		//require the Menu to be created

	private boolean			 	mWindowClosing 	= false;

	private boolean				mContentSet		= false;

	//keeps track of when the expected component has shown, so we don't send
	//show message to the server
	private static Component	sExpectedComponentShown		= null;
	private static Component	sExpectedWindowActivated	= null;
	private static Component	sExpectedWindowDeactivated	= null;

	private boolean				mInitialHiddenReceived		= false;

	//other	
	private boolean				mAllowClose				= false;

	public FormWindow() {
		super();
		setHandler(this);
	}

	protected void createComponent() {
		mWindow = new ExtendedFrame(this);
		setComponent(mWindow);

		getDispatcher().getApplet().getDesktop().addWindow(mWindow, false);
		mWindow.addComponentListener(this);
		mWindow.addKeyListener(this);
		mWindow.addPropertyChangeListener(this);
		mWindow.addVetoableChangeListener(this);
		mWindow.pack();
	}

	protected final ExtendedFrame getWindow() {
		return (ExtendedFrame) getComponent(); 
	}

	protected FormCanvas getContent() {
		return mContent;
	}

	public void createMenu() {
		SmartBar handler;

		if (mMenuDirty) {					//only create if the menu is dirty
			mMenuDirty = false;
			MenuInfo menuInfo = (MenuInfo) getDispatcher().getHandler(mMenuId);
			if (menuInfo != null) {

				LWMenuBar oldMenubar = null;
				if( mMenu != null ) {
					Object menubar = mMenu.getTopMenu(); 
					oldMenubar = menubar instanceof LWMenuBar ? (LWMenuBar)menubar : null;
				}
				// The old menubar is passed in, presumably so createUIMenu can reuse it rather
				// than build a new one.
				FormMenu menu = menuInfo.createUIMenu(this,oldMenubar);
				if (menu != null) {
					setMenu(menu);
				}
				
				if (menuInfo.hasHBar()) {
					SmartBar bar = getHBar();
					ToolBar oldHBar = null;
					if( bar != null )
						oldHBar = bar.getToolBar();
					handler = menuInfo.createSmartBar(this,oldHBar, true);
					// A MenuInfo that declares a bar but yields none is treated as fatal.
					if (handler == null)
						throw new Error("WINDOW_MENU:" + "Unable to create Hor smartbar for: " + this);
				}
				else
					handler = null;

				//this next function checks if old hor smart bar exists, and if so
				//it will unlink it from its store
				setHBar(handler);

				if (menuInfo.hasVBar()) {
					SmartBar bar = getVBar();
					ToolBar oldVBar = null;
					if( bar != null )
						oldVBar = bar.getToolBar();
					handler = menuInfo.createSmartBar(this,oldVBar, false);
					if (handler == null)
						throw new Error("WINDOW_MENU:" + "Unable to create Ver smartbar for: " + this);
				}
				else
					handler = null;

				//this next function checks if old vert smart bar exists, and if so
				//it will unlink it from its store
				setVBar(handler);
			}
		}
	}

	protected void setLWMenuBar(LWMenuBar menubar) {
		getWindow().setLWMenuBar(menubar);
	}

	final void setMenu(FormMenu menu) {

		if (mMenu != null) {
			// The old menu is destroyed only when it still has a MenuInfo.
			if (mMenu.getMenuInfo() != null)		//if we have a menuinfo then simple dispose  UI - do not destroy
				mMenu.destroy();
		}
		mMenu = menu;
		if( menu.getTopMenu() instanceof LWMenuBar ) {
			LWMenuBar menubar = (LWMenuBar)menu.getTopMenu();
			setLWMenuBar(menubar);
			setAsMyDirection(menubar);
		}
	}

	public FormMenu getMenu() {
		return mMenu;
	}

	protected void setHBar(SmartBar bar) {
		ToolBar toolbar = null;
		SmartBar existingHBar = getHBar();
		if (existingHBar != null) {
			if (existingHBar.getMenuInfo() != null) {		//if we have a menuinfo then just destroy the smartbar
				existingHBar.destroy();
			}
		}

		mHSmartBar = bar;
		if (bar != null) {
			toolbar = bar.getToolBar();
		}
		setAsMyDirection(toolbar);

		getWindow().setHorizontalSmartBar(toolbar);
	}

	public SmartBar getHBar() {
		return mHSmartBar;
	}

	protected void setVBar(SmartBar bar) {
		ToolBar toolbar = null;
		SmartBar existingVBar = getVBar();
		if (existingVBar != null) {
			if (existingVBar.getMenuInfo() != null) {		//if we have a menuinfo then just destroy the smartbar
				existingVBar.destroy();
			}
		}

		mVSmartBar = bar;
		if (bar != null) {
			toolbar = bar.getToolBar();
		}

		getWindow().setVerticalSmartBar(toolbar);
	}

	public SmartBar getVBar() {
		return mVSmartBar;
	}

	protected void setContent(FormCanvas canvas) {
		mContent = canvas;
		mContentSet = true;
		getWindow().addToContent(mContent);
		setAsMyDirection(mContent);
	}

	protected void setVerticalToolbar(FormCanvas toolbar) {
		DrawnPanel drawnPanel = toolbar != null ? toolbar.getPanel() : null;
		getWindow().setVerticalToolbar(drawnPanel);
	}

	protected void setHorizontalToolbar(FormCanvas toolbar) {
		DrawnPanel drawnPanel = toolbar != null ? toolbar.getPanel() : null;
		getWindow().setHorizontalToolbar(drawnPanel);
	}

	protected void setStatusBar(FormCanvas statusbar) {
		DrawnPanel  drawnPanel = statusbar != null ? statusbar.getPanel() : null; 
		getWindow().setStatusBar(drawnPanel);

		setAsMyDirection(statusbar);
	}

	protected void sendActivatedEvent(boolean gained) {
		// The activation sequence passed to onMessage is 0 for a gain and 1 for a loss.
		Message msg = Message.newMessage(this, 247, gained?Boolean.TRUE:Boolean.FALSE);

		// Pending focus flushes are dropped on activation, so focus changes queued before an
		// interrupted activation do not run afterwards.
		if (gained){
			//activate cancels any pending focus changes to run asynchronously after activate interrupted
			getDispatcher().getFlushQueue().clearFlush();
		}
		
		int activationSequence = gained?0:1;
		getDispatcher().onMessage(msg, activationSequence);
		// After a deactivation the flush is requested right away, so the message goes out before
		// the next window's activation is queued behind it.
		if (!gained){
			//deactivate should be sent and flushed immediatly, not after activation triggered next in a queue.
			getDispatcher().getFlushQueue().setFlush();
		}
	}

	protected void setDirection(byte direction) {
		super.setDirection(direction);
		if (mContent != null) {
			mContent.setDirection(getDirection());    
		}
		if ( mMenu != null ) {
			if( mMenu.getTopMenu() instanceof LWMenuBar )
				((LWMenuBar)mMenu.getTopMenu()).setReadingDirection(getLWDirection(direction));
		}
		if ( mHSmartBar != null ) {
			setAsMyDirection(mHSmartBar.getToolBar());
		}

	}

	protected void setAsMyDirection(Object obj) {
		if (obj instanceof UICommon) {
			((UICommon)obj).setDirection(getDirection());
		} else if( obj instanceof LWComponent ) {
			((LWComponent)obj).setReadingDirection(getLWDirection(getDirection()));
		}
	}
  
	private void handleWindowActivated(EventObject e) {  
		if (getHandler() == null)
			return;
		
		Component comp = getComponent();

		if (!getDispatcher().isSDIMode()){
			//Keeps the status line activated in MDI applications
			//by setting it as the application's default status line
			MDIContainer appsMDIContainer  = getDispatcher().getApplet().getMDIContainer();
			if ( appsMDIContainer.getDefaultStatusBar() == null ) {
				UICommon statusUI = (FormStatusBar)getDispatcher().getCurrentStatusBar();
				if (statusUI != null){
					appsMDIContainer.setDefaultStatusBar(statusUI.getComponent());
					appsMDIContainer.updateWindowProperties(getWindow());
				}
			}
		}

		// When the server itself asked for this window to be activated, the expected marker is
		// consumed and no activated message is echoed back. Any other activation is reported.
		if (comp == getExpectedWindowActivated()) {
			setExpectedWindowActivated(null); //reset
		} else {
			sendActivatedEvent(true); 
		}

		//The rest of this method is UI Specific from here on out
		getDispatcher().setFrame((ExtendedFrame) comp);
		if (comp instanceof ExtendedFrame) {

			Message msg = ((ExtendedFrame)comp).getAlertDismissMsg();
			if (msg != null) {
				getDispatcher().onMessage(msg, 0);
				((ExtendedFrame)comp).setDialogResult(null);
			}

			//handle focus changes if necessary
			UICommon uiComp = getDispatcher().getFocusOwner();
			if (uiComp != null && uiComp.getParentWindow() == getWindow() && uiComp.getComponent() != null) {
				// setFocusHidden brackets the programmatic requestFocus calls made here.
				setFocusHidden(true);
				//if the item is shown in a ScrollBox, focus must go to its content child
				if( (uiComp instanceof TextAreaItem || uiComp instanceof ImageItem || 
						uiComp.getHandlerClassId() == HANDLER_TREE) && uiComp.getComponent() instanceof ScrollBox ) {
					ScrollBox sb = (ScrollBox)uiComp.getComponent();
					sb.getContent().requestFocus();
				} else
					uiComp.getComponent().requestFocus();
				setFocusHidden(false);
			} else if (getWindow() != null) {
				// Default to requesting focus to frame if no previous focus relative to frame;
				// this prevents the window containing the modal frame from flashing
				// with modal frame in front
				setFocusHidden(true);
				getWindow().requestFocus();
				setFocusHidden(false);
			}
		}


		//Make sure we create possible menu dirty
		if (mMenuDirty) {
			createMenu();
		}
		
		//Complete any pending deferred focus requests for the activated window
		doDeferredRequestFocus((LWWindow)e.getSource());
	}
	
	public void handleWindowDeactivated(EventObject e){
		if (getHandler() == null)
			return;

		Component comp = getComponent();		      

		//clear deferred request focus request of the window being minimized
		if( ((LWWindow)e.getSource()).isMinimized()) {
			clearDeferredRequestFocus((LWWindow)e.getSource());
		}

		// Same echo suppression as for activation: a deactivation the server caused (when another
		// window was shown or raised) is swallowed once and the marker reset.
		if (comp == getExpectedWindowDeactivated()) {
			setExpectedWindowDeactivated(null);	
		} else {
			sendActivatedEvent(false);
		}

		//The rest of this method is UI Specific from here on out
		if (!mWindowClosing){ 
			if (comp instanceof ExtendedFrame && ((ExtendedFrame) comp).getDesktop() != LWComponent.getFocusedComponent()) {
				setFocusHidden(true);
				((ExtendedFrame)comp).loseFocus();
				setFocusHidden(false);
			}
		}
	}

	public void componentResized(ComponentEvent e) {
		ExtendedFrame frame = getWindow();
		
		if (getHandler() == null || getComponent() == null || frame.isMinimized()){
			return;
		}

		if (mRoot == null) {
			mResizeCount++;
			Dimension cSize = getContentViewSize();				//need to wait until its been created

			//Skip sizes with zero width or height until the content has been set
			if (!mContentSet && (cSize.width == 0 || cSize.height == 0)) {
				return;
			}
			if (mContentSet && (cSize.width !=  mSize.x || cSize.height !=  mSize.y)){
				//make sure we keep size data up to date
				mSize = new Point(cSize.width, cSize.height);
			}
		} else {
			// A null event is the explicit call made when the window becomes root. Events from
			// mRoot itself are skipped, so the stored size is updated only from the desktop parent
			// or from the explicit call, while a resize message is still sent.
			if (e == null || e.getSource() != mRoot){
				Dimension size = mRoot.getSize();
				mSize = new Point(size.width, size.height);
			}
		}
		
		sendResizedEvent();
	}

	private void sendResizedEvent() {
		if (getDispatcher() == null || !getDispatcher().isRunning() || getHandler() == null) {
			return; 
		} else {
			
			// For a non-root window the first two resize events arise while the frame is created
			// and packed; sending them would report sizes the server did not set. mResizeCount is
			// incremented only on the non-root path.
			if (mRoot == null && mResizeCount <= 2) {	//the first two resize events of a non-root window are ignored
				return;
			}

			Message msg = Message.newMessage(getHandler(), 137, mSize);
			getDispatcher().onMessage(msg, 0);
			
		}
	}

	//Returns the inner size last set on the frame
	public Dimension getContentViewSize() {
		return ((ExtendedFrame)getComponent()).getTKInnerSize();
	}

	//Finds the panel that holds the content DrawnPanel
	public Component getContentView (Container container) {

		// Only direct Panel children and their direct children are searched. The panel returned is
		// the first one holding a DrawnPanel with usage 1; null is returned when there is none.
		for (int i = 0; i < container.getComponentCount(); i++){
			Component candidate = container.getComponent(i);

			if (candidate instanceof Panel){

				for ( int j = 0; j < ((Container)candidate).getComponentCount(); j++ ) {

					Component subCandidate = ((Container)candidate).getComponent(j);

					if ( subCandidate instanceof DrawnPanel ) {
						if (((DrawnPanel)subCandidate).getUsage() == DrawnPanel.USAGE_CONTENT){
							return candidate;
						}
					}
				}
			}
		}
		return null;

	}

	public void componentMoved(ComponentEvent e) {
		if ( getHandler() == null || getComponent() == null )
		    return;

		// With a root window, move events arrive from both mRoot and the frame; only mRoot's are
		// handled. A null event, as when becoming root, is always handled.
		if (mRoot != null && e != null && e.getSource() != mRoot)
			//using root windows the moved events are fired twice,
			//from mRoot and from the ExtendedFrame,
			//so only the event from mRoot is handled
			return;

		Component comp = mRoot != null?mRoot:getComponent();

		Message msg = Message.newMessage(getHandler(), 135, comp.getLocation());
		getDispatcher().onMessage(msg, 1);
	}        

	public void componentShown(ComponentEvent e) {
		if( getHandler() == null || mRoot != null )
		    return;

		if (getComponent() == getExpectedComponentShown()) {
			setExpectedComponentShown(null);	//reset
		} else {
			Message msg = Message.newMessage(getHandler(), 173, Boolean.TRUE);
			getDispatcher().onMessage(msg, 0);
		}
	}

	public void componentHidden(ComponentEvent e) {
		if( getHandler() == null || mRoot != null )
		    return;

		//the first hidden event after creation is skipped (if we are not root)
		if (!mInitialHiddenReceived) {
			mInitialHiddenReceived = true;
		} else {
			Message msg = Message.newMessage(getHandler(), 173, Boolean.FALSE);
			getDispatcher().onMessage(msg, 0);
		}
	}

	//******************************
	//***********INTERFACE**********
	//******************************

	public synchronized void onRegister(int handlerId) {
		// The registered handler id is static, so every FormWindow reports the last id registered.
		sHandlerClassId = handlerId;
	}

	public synchronized void onCreate(Runform runForm, Message config) {

		super.onCreate(runForm, config);
		
		createComponent();
		onUpdate(config);									//updates the handler based on data from the create message

		//the position is applied again after the update, so that it is
		//set once the window size from the create message is known
		if( isToLeft() )
			getWindow().setLogicalLocation(mPosition.x, mPosition.y);
	}
	
	
	public Object onGet(int what){
		if (mRoot != null){
			switch(what){
	        case 129:
	            return mRoot.getTitle();
	        case 130:
	            return mType;
	        default:
	            return null;    
	        }
		}else{
			return super.onGet(what);
		}
	}

	public synchronized boolean onUpdate(int what, Object value) {

		boolean 		handleMsg 	= true;
		LWWindow		win		  	= null;
		Message			msg		  	= null;

		// Once root, only title, position, size and maximize are applied to the applet frame;
		// every other property is ignored and reported as handled.
		if (mRoot != null) {
			return onUpdateRoot(what, value);
		}

		switch(what){

        case 242:
            getWindow().setMaximized(((Boolean)value).booleanValue()); 
            break;
        case 243:
            getWindow().setMinimized(((Boolean)value).booleanValue());
            break;
        case 233:

            Image image = null;
            String fileName = (String)value;
            // The name "default", in any case, clears the icon by passing a null image.
            if(!fileName.equalsIgnoreCase("default"))
                image = getDispatcher().getApplet().getDefaultImage(fileName);
            getWindow().setIcon(image);

            break;
        case 137:
            setSize((Point)value);
            getWindow().setTKInnerSize(((Point)value).x, ((Point)value).y);    //all size calculus is done by receiver

            break;
        case 135:
            mPosition = (Point)value;
            getWindow().setLogicalLocation(mPosition.x, mPosition.y);
 
            break;
        case 129:
            if (getWindow() != null)
                getWindow().setTitle((String)value);
			break;
     	case 228:
     		getWindow().setClosable(((Boolean)value).booleanValue());    
     		break;
		case 229:
			getWindow().setMovable(((Boolean)value).booleanValue());    
			break;
		case 230:
			getWindow().setMinimizable(((Boolean)value).booleanValue());    
			break;
		case 231:
			getWindow().setMaximizable(((Boolean)value).booleanValue());    
			break;
		case 227:
			getWindow().setResizable(((Boolean)value).booleanValue());    
			break;
		case 173:
			int visibleValue = ((Number)value).intValue();

			if (visibleValue > 0) {
				// The server sends a positive handler id of the window that loses activation. The
				// expected markers are set before the visibility change so the resulting
				// deactivate, activate and shown events are not sent back to the server, then
				// cleared afterwards so later user-driven events are reported. A non-positive id
				// shows or hides the window without suppression.
				setExpectedWindowDeactivated(((FormWindow)getDispatcher().getHandler(visibleValue)).getComponent());  //To avoid MDI deactivation
				setExpectedWindowActivated(getComponent());
				setExpectedComponentShown(getComponent());
			}

			if( visibleValue != 0 && getContent() != null ){
				msg = Message.newMessage(getContent(), 173, Boolean.TRUE);
				getContent().onUpdate(msg);
			}

			handleMsg = super.onUpdate(what, visibleValue != 0?Boolean.TRUE:Boolean.FALSE);

			if (visibleValue > 0) {
				setExpectedWindowActivated(null);	
				setExpectedWindowDeactivated(null);
			} 

			break;
		case 249:		
			FormCanvas formCanvas = (FormCanvas)getDispatcher().getHandler((Integer)value);			
			getWindow().setMDIHorizontalToolbar(formCanvas.getPanel());
			break;
		case 248:
			formCanvas = (FormCanvas)getDispatcher().getHandler((Integer)value);
			getWindow().setMDIVerticalToolbar(formCanvas.getPanel());
			break;
        case 130:
            mType = (Integer)value;
            switch (mType.intValue()){
            case TYPE_ROOT:
                // Becoming root moves all listening from the ExtendedFrame to the applet frame and
                // the desktop's parent, because the frame is contained in and resized by them. The
                // explicit moved and resized calls then push the root's current location and size
                // to the server.
                mRoot = getDispatcher().getApplet().getFrame();
                getDispatcher().setRootWindow(this);
                mRoot.addComponentListener(this);
                //If rootWindow then also add componentlistener to window containing desktop
                getDispatcher().getApplet().getDesktop().getParent().addComponentListener(this) ; 
                //Remove Listeners from ExtendedFrame because
                //the mRoot window contains and resizes it
                mWindow.removeComponentListener(this);
                mWindow.removeKeyListener(this);
                mWindow.removePropertyChangeListener(this);
                mWindow.removeVetoableChangeListener(this);      
                componentMoved(null);   //explicitly set values
                componentResized(null); //explicitly set values
                break;
            default:
                mWindow.setType(WindowType.DIALOG);
            }
            break;
		case 246:
			win = getWindow();
			visibleValue = ((Number)value).intValue();

			if (visibleValue > 0) {
				setExpectedWindowDeactivated(((FormWindow)getDispatcher().getHandler(visibleValue)).getComponent()); //To avoid MDI deactivation
				setExpectedWindowActivated(getComponent());
			}

			// The window is not raised when it is already the dispatcher's current frame.
			if (win != getDispatcher().getFrame()) {		//we do not want to try and bring ourselves to front
				win.moveToFront();																				 
				win.setActive(true);
				if( win.isMinimized() )
					win.setMinimized(false);
			}

			if (visibleValue != 0) {
				setExpectedWindowActivated(null);	
				setExpectedWindowDeactivated(null);
			}
			
			break;
		case 239:
			FormMenu old = mMenu;
			int tempId = ((Number)value).intValue();
			// Setting the same menu id again is a no-op only when a menu already exists. Otherwise
			// the menu is marked dirty and built now if the frame is visible, else on the next
			// show or activation.
			if (tempId == mMenuId && mMenu != null)
				break;
			mMenuId = tempId;
			mMenuDirty = true;
			if (((ExtendedFrame)getComponent()).isVisible()) {
				createMenu();
			}
			break;
		case 236:
		    if (getWindow() != null) {
		        Cursor cursor = Cursor.getPredefinedCursor(((Number)value).byteValue());
		        setCursor(cursor, cursor);
		    }
		    break;
		case 245:
			//Printing is done in DialogThread to avoid blocking the server
			//receiving thread.
			doWindowPrint();
			break;
		// These property ids are accepted but deliberately have no client-side effect.
		case 216:
		case 223:
		case 224:
		case 225:
		case 226:
		case 232:
		case 234:
		case 235:
		case 237:
		case 238:
		case 240:
		case 241:
		case 244:
			break;
		case 222:
			// Value 3 selects modality with the style built for the MDI scroll box, and 2 selects
			// desktop modality. Any other value leaves the current modality unchanged.
			if (((Integer)value).intValue() == 3) {
				MDIContainer mdiContainer = getDispatcher().getApplet().getMDIContainer();
				mWindow.setModal(true);
				mWindow.setModalStyle(AppsModalStyle.getAppsModalStyle(mdiContainer.getMDIScrollBox()));
			} else if (((Integer)value).intValue() == 2) {
				mWindow.setModal(true);
				mWindow.setModalStyle(DesktopModalStyle.getDesktopModalStyle());
			}
			break;
		case 539:
			if (getWindow() != null)
				getWindow().setName((String)value);
			break;
		default:
			// forward call to parent
			handleMsg = super.onUpdate(what, value);
		}

		return handleMsg;
	}

	//message handling in case of root window
	private boolean onUpdateRoot (int what, Object value){

		switch (what) {
		case 129:
            mRoot.setTitle((String)value);
			break;
		case 135:
            mPosition = (Point)value;
            mRoot.setLocation(mPosition);
			break;
		case 137:
            Point size = (Point)value;
            mRoot.setSize(size.x, size.y);
            mRoot.validate();	
            getDispatcher().getApplet().correctSize();
			break;
		case 242:
			// Maximizing the root fills the screen from 0,0; restoring (false) only revalidates
			// and keeps the current bounds.
			boolean max = value == Boolean.TRUE;
			if(max){			
				Dimension screenSize = mRoot.getToolkit().getScreenSize();
				mRoot.setBounds(0, 0, screenSize.width, screenSize.height);    
			}

			mRoot.validate();	
			getDispatcher().getApplet().correctSize();
			break;
		default:
			break;
		}

		return true;
	}

	//******************************
	//***********OTHER**************
	//******************************

	//display the window 
	public void doShowComponent(boolean state){

		// When hiding, focus is moved to the desktop first if the focus owner lives in this
		// window, so focus is not left on a hidden component.
		if (!state) {
			//get the owner, and call requestFocus() on Desktop
			//the owning component must belong to this window
			//can only be done if we are removing the window
			UICommon uiComp = getDispatcher().getFocusOwner();
			if (uiComp != null && uiComp.getParentWindow() == getWindow()) {
				DesktopContainer desktop = (DesktopContainer) getWindow().getDesktop();
				if (desktop != null) {
					setFocusHidden(true);
					desktop.requestFocus();
					setFocusHidden(false);
				}
			}
		}

		if (state && mMenuDirty){
			createMenu();
		}
		
		// A modal window is shown through DialogThread, so the blocking show does not hold the
		// caller. The title is set again after the show. An already visible modal window is left
		// as it is.
		if( state && mWindow.isModal() ){
			if (!mWindow.isVisible()){
				
				DialogThread.showDialog(mWindow);
				mWindow.setTitle(mWindow.getTitle());
			}
		} else {
			mWindow.setVisible(state);
		}
	}

	public synchronized void onDestroy() {

		if (getWindow() != null){
			
			// Dialog windows are only hidden here. Other windows had the key listener added and
			// may hold deferred focus requests that must be dropped.
			if( getWindow().getType() == WindowType.DIALOG) {	
				getWindow().setVisible(false);
			}else{
				removeDeferredRequestFocus(getWindow());
				getWindow().removeKeyListener(this);			//we only set those on Windows 
			}
			
			getWindow().removeComponentListener(this);
			getWindow().removePropertyChangeListener(this);		//these we always set
			getWindow().removeVetoableChangeListener(this);
			
			// clear the dispatcher frame before disposal
			if (getDispatcher().getFrame() == getWindow())
					getDispatcher().setFrame(null);
					
			if (mRoot != null){
				getDispatcher().getApplet().getDesktop().getParent().removeComponentListener(this) ;
				mRoot.removeComponentListener(this);
			}

			if (getDispatcher().getFrame() == mWindow)
				getDispatcher().setFrame(null);
				
			//finally just remove the component from the dektop
			mAllowClose = true;
			getWindow().removeAll();
			getWindow().setLWMenuBar(null);
			getWindow().dispose();
			getWindow().destroy();
		}

		// The superclass destroy comes after the frame's children are removed; doing it earlier
		// would remove the children twice.
		super.onDestroy();			//do this here !!!, else the children will removed again for nothing

		if (mMenu != null){

			mMenu.destroy(); 												//removes the reference to handler (mMenuInfo)
		}

		if (mHSmartBar != null){
			mHSmartBar.destroy();
		}

		if (mVSmartBar != null){
			mVSmartBar.destroy();
		}

		mWindow = null; 
		mContent = null;    
		mMenu = null;
		mHSmartBar = null;
		mVSmartBar = null;
	}

	protected void doWindowPrint() {
		// print in the DialogThread thread to avoid 
		// blocking while the print dialog is being displayed
		DialogThread.print(getDispatcher(), getWindow(), getWindow().getTitle());
	}

	public int getHandlerClassId(){
		return sHandlerClassId;
	}

	public void listProperties(PrintStream stream, String top) {}

    protected synchronized void setCursor(Cursor mainCursor, Cursor componentCursor ) {
    
        if (getWindow() != null) {
            if (mainCursor != null) {
                getWindow().setCursor(mainCursor);
            }
            
            //a null component cursor leaves the cursor of the first child unchanged
            if (getWindow().getComponentCount() > 0 && componentCursor != null) {
                getWindow().getComponent(0).setCursor(componentCursor);    
            }            
        }
	}
 
	//************************************************
	//**************INTERFACE FOR EVENTS**************
	//************************************************

	public void propertyChange(PropertyChangeEvent e){
		Object newValue = e.getNewValue();

		// Property names are compared with == rather than equals, so this only matches when the
		// event carries the same interned literal; the same holds for "maximized", "minimized" and
		// "closed" below.
		if (e.getPropertyName() == "active") {
			mIsActivated = false;
			mDialogThreadSync = true;
			if (newValue == Boolean.TRUE){
				// Activation runs under mActivationLock and ends with notifyAll, so a thread
				// waiting on activationLock() wakes only after the activated event and the focus
				// handling are done. mIsActivated is cleared before the check, so a deactivation
				// leaves it false.
				synchronized(mActivationLock){ 
					handleWindowActivated(e);
					mIsActivated = true;
					// mDialogThreadSync is true only while the activation is being handled;
					// waiters can read isDialogThreadSync() to tell a pending activation from a
					// finished one.
					mDialogThreadSync = false;  //should never be consulted more than once -- if it is that is very bad
					mActivationLock.notifyAll();
				}
			} else {
				handleWindowDeactivated(e);
			}
		}

		if (e.getPropertyName() == "maximized") {	
            if (newValue == Boolean.TRUE) {	//as logical move occurs, we don't allow logical maximize to move
                getWindow().setMovable(false);  //The move in TK is also blocked
            } else {
                getWindow().setMovable(true);
            }
        } else if (e.getPropertyName() == "minimized") {
                
            UICommon uiComp = getDispatcher().getFocusOwner();
            
            if (uiComp != null && uiComp.getParentWindow() == getWindow() && uiComp.getComponent() != null) {
                setFocusHidden(true);
                // ScrollBox can't get repeated focusGained event to focus the item inside
                if( (uiComp instanceof TextAreaItem || uiComp instanceof ImageItem ||
                		uiComp.getHandlerClassId() == HANDLER_TREE) && uiComp.getComponent() instanceof ScrollBox) {
                    ScrollBox sb = (ScrollBox)uiComp.getComponent();
                    sb.getContent().requestFocus();
                } else {
                    uiComp.getComponent().requestFocus();
                }
                setFocusHidden(false);
            } 
                       
            //this is how we receive minimize and restore
            Message msg = Message.newMessage(this, 243, (Boolean)newValue);
            getDispatcher().onMessage(msg, 1);

            if (newValue == Boolean.FALSE) {
                doDeferredRequestFocus((LWWindow)e.getSource());
            }
            
        }
    }
   
	//Window closing, client side
	public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException{
		if (e.getPropertyName() == "closed") {
			// mWindowClosing is set on any close attempt, even a vetoed one, and stops
			// deactivation from taking focus away afterwards.
			mWindowClosing = true;
			if (getWindow() != null) {

				if (getHandler() == null)	
					return;
				else
					if(((Boolean)e.getNewValue()).booleanValue()) {
						Message msg = Message.newMessage(this, 216, Boolean.TRUE);
						getDispatcher().onMessage(msg, 0);
					}
			}
			
			// Closing is vetoed unless onDestroy has set mAllowClose. A user close only tells the
			// server, which then destroys the window itself.
			if (!mAllowClose)
				throw new PropertyVetoException("Cannot close", e);
		} 
	}

	private static final Component getExpectedComponentShown(){
		return sExpectedComponentShown;
	}

	private static final Component getExpectedWindowActivated(){
		return sExpectedWindowActivated;
	}

	private static final Component getExpectedWindowDeactivated(){
		return sExpectedWindowDeactivated;
	}

	private static final void setExpectedComponentShown(Component comp) {
		sExpectedComponentShown = comp;
	}

	private static final void setExpectedWindowActivated(Component comp){
		sExpectedWindowActivated = comp;
	}

	private static final void setExpectedWindowDeactivated(Component comp){
		sExpectedWindowDeactivated = comp;
	}

	public Object activationLock(){
		return mActivationLock;
	}

	public boolean isActivated(){
		return mIsActivated;
	}

	public boolean isDialogThreadSync(){
		return mDialogThreadSync;
	}

}
