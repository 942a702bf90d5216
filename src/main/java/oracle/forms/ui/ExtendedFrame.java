/*
 * Builds a Forms window frame around a BorderLayout root panel. A north panel holds the horizontal
 * alley, a vertical alley sits at the west edge (or the east edge for right-to-left), the form
 * canvas goes in the centre and, in SDI mode, the status bar goes in the south. In SDI mode,
 * toolbars, smart bars and the menu bar are placed into those alleys. Otherwise they are stored as
 * client properties for the MDI container to pick up. Key events that reach the frame itself are
 * redirected to the dispatcher's focus owner, and the optional LOV button forwards its presses to
 * that owner. init must run before the setters, since they read mHandler and the panels; destroy
 * sets both back to null.
 */
package oracle.forms.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import oracle.ewt.EwtComponent;
import oracle.ewt.button.PushButton;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.toolBar.ToolBar;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.handler.FormCanvas;
import oracle.forms.handler.FormWindow;
import oracle.forms.handler.UICommon;
import oracle.forms.ui.mdi.MDIContainer;
import oracle.forms.ui.mdi.MDIUtils;

public class ExtendedFrame extends FWindow implements KeyListener, ActionListener
{
  private DrawnPanel      mVToolbar                = null;
  private DrawnPanel      mHToolbar                = null;
  private DrawnPanel      mStatusBar               = null;
  private ToolBar         mHSmartBar               = null;
  private ToolBar         mVSmartBar               = null;
  private LWContainer     mHAlley                  = null;
  private LWContainer     mVAlley                  = null;
  private DrawnPanel      mContent                 = null;
  protected EwtComponent  mRootPanel               = null;
  private LWContainer     mNorthPanel              = null;
  protected FormWindow    mHandler;
  /**
   * Monitor held only while the peer is created in addNotify.
   */
  private   Object        mResizeLock              = new Object();
  /**
   * Stays true until the first setVisible(true, ...), which moves focus to the frame before
   * showing it.
   */
  protected boolean       mNoFocus                 = true;
  /**
   * Nesting counter shared by every frame: retargetKeyEvent redirects only when this is 0 on
   * entry, so a copied event that comes back through any frame's key listener is not redirected a
   * second time.
   */
  private   static int    sRedirected;
  
  /**
   * Shared counter that hands out sequence numbers in the order frames are first shown, starting
   * at 0.
   */
  private static int      sWindowCount             = 0;
  private   int           mWindowSequence;
  private   boolean       mWindowSequenceSet       = false; 
  private PushButton      mLovButton; 
  private LWTextField     mLovButtonParent;
  /**
   * True only for the duration of setBounds, so validate can tell that it is being called during a
   * reshape.
   */
  private boolean mReshaping=false;
  /**
   * Shared by all frames and fetched only while still null.
   */
  private static Image mEllipsisIcon;
  private Message mAlertDismissMsg;
  /**
   * Pixels trimmed from the LOV button's preferred width.
   */
  private static final int FUDGE_FACTOR=4;
  
  public ExtendedFrame(FormWindow fh)
  {
    this(fh,true);
  }
  
  /**
   * Passing false skips initPanels, so the panel fields and the frame's own key listener are not
   * set up here.
   */
  ExtendedFrame(FormWindow fh, boolean initPanels)
  {
    super();
    init(fh,initPanels);
  }
  public void init(FormWindow fh, boolean initPanels)
  {
    mHandler           = fh;
    if (initPanels)
    { 
        initPanels();
    }

    // The LOV button exists only when the dispatcher enables LOV buttons; otherwise getLovButton
    // and getLovButtonParent return null.
    if (mHandler.getDispatcher().useLovButtons())
      createLOVButton();

    // A null image makes setIcon fall back to the handler's default frame icon.
    setIcon(null);
    
    // Explicitly create the accessible object for the frame
    getAccessibleContext();
  } 

  protected void initPanels() {
    mRootPanel         = new EwtComponent();
    mRootPanel.setLayout(new BorderLayout());
    mNorthPanel       = new LWContainer();
    mNorthPanel.setLayout(new BorderLayout());
    mRootPanel.add("North", mNorthPanel);
    // The frame listens to its own keys so that retargetKeyEvent can forward them to the focus
    // owner.
    addKeyListener(this);

    mHAlley         = new LWContainer();
    mHAlley.setLayout(new BorderLayout());
    // Alleys start hidden and are shown once a toolbar or smart bar is placed in them.
    mHAlley.setVisible(false);
    mNorthPanel.add("South", mHAlley);

    mVAlley         = new LWContainer();
    mVAlley.setLayout(new BorderLayout());
    mVAlley.setVisible(false);
    // reading direction 2 is right-to-left
    if(getActualReadingDirection()== 2)
       mRootPanel.add("East", mVAlley);
    else
       mRootPanel.add("West", mVAlley);
    setContent(mRootPanel);
  }
  
  private void createLOVButton()
  {
    // If the applet has no "ellipsis" image, the icon stays null and the button shows "..." as
    // text instead.
    if (mEllipsisIcon == null)
    {
      synchronized(this)
      {
        mEllipsisIcon  = mHandler.getDispatcher().getApplet().getDefaultImage("ellipsis");
      }
    }
    if (mEllipsisIcon != null)
      mLovButton = new PushButton(mEllipsisIcon);
    else
      mLovButton = new PushButton("...");

    // A preferred size of 24x20, for example, becomes 20x20, and both the button and its
    // text-field holder take that size.
    Dimension d = mLovButton.getPreferredSize();
    d.width = d.width - FUDGE_FACTOR;
    mLovButton.setSize(d);
    
    mLovButtonParent = new LWTextField();
    mLovButtonParent.setSize(d);
    mLovButtonParent.add(mLovButton,0);
    mLovButton.addActionListener(this);
    mLovButton.setCursor(Cursor.getDefaultCursor());
    // Not focusable, so pressing the button leaves keyboard focus where it was.
    mLovButton.setFocusable(false);

  }
  
  public Dimension getTKInnerSize()
  {
    return (getContent().getSize());
  }
  
  /**
   * Keeps the frame's border and inset unchanged. For example, a 400x300 frame whose content is
   * 390x270, asked for 500x400, sets the content to 500x400 and the frame to 510x430.
   */
  public void setTKInnerSize(int w, int h)
  {
    Dimension sz1 = getSize();
    Dimension sz2 = getContent().getSize();

    //Keep inset and set content size
    getContent().setSize(w,h);    
    setSize(w+(sz1.width - sz2.width), h+(sz1.height - sz2.height));
  }  
    
  public void loseFocus()
  {
    requestFocus();
  }
  
  /**
   * The sequence number is assigned on the first call with visible true. The first frame shown
   * gets 0 and the next gets 1. Frames never shown report -1.
   */
  public void setVisible(boolean visible, boolean setFlag) {
    if (visible && mNoFocus) {
      loseFocus();
      mNoFocus = false;
    }
    super.setVisible(visible, setFlag);
    
    if (visible && !mWindowSequenceSet) {
      mWindowSequenceSet = true;
      mWindowSequence = sWindowCount++;
    }
  }


  public void addNotify(){
     getSize();
     synchronized (mResizeLock) {     
        super.addNotify();
     }

  }  
  
  /**
   * Swaps getter, the component currently in the slot, for component at constraint where in panel
   * and returns component. If both are the same object nothing changes. A null component only
   * removes the old one, and a null getter only adds the new one.
   */
  protected Component setGenericComponent(Component component, Component getter, 
                                          Container panel, String where)
  {
    if(component==getter) return component;
    
    if(component!=null && component.getParent()!=null){
      // trying to set a component that's currently in another container
    }
    if(getter!=null) {
      panel.remove(getter);
    }
    if(component!=null) {
      panel.add(where,component);
    } 
    return component;
  }
  
  
  /**
   * In MDI mode the bar is only remembered; it is neither added to the frame nor stored as a
   * client property.
   */
  public void setStatusBar(DrawnPanel comp)
  {
    if (mHandler.getDispatcher().isSDIMode())
    {
      setGenericComponent(comp, mStatusBar, mRootPanel, "South");
    }

    mStatusBar = comp;
  }


  /**
   * A null toolbar clears both the alley slot and the MDI property whatever the mode. Otherwise
   * the toolbar's own MDI flag decides between the Center of the vertical alley and the MDI client
   * property.
   */
  public void setVerticalToolbar(DrawnPanel vToolbar)
  {
    if(vToolbar== null)
    {
       setGenericComponent(vToolbar, this.mVToolbar, mVAlley, "Center");
       setMDIVerticalToolbar(vToolbar);
       mVToolbar = vToolbar;
       return;
    }

    if (!vToolbar.getMDIFlag())
    {
       setGenericComponent(vToolbar, mVToolbar, mVAlley, "Center");
       if (vToolbar != null)
          mVAlley.setVisible(true);
       else if (mVSmartBar == null)
          mVAlley.setVisible(false);
    }
    else
    {
        setMDIVerticalToolbar(vToolbar);
    }

    mVToolbar = vToolbar;
  }

  public void setMDIVerticalToolbar(DrawnPanel t)
  {
    setMDIProperty("mdiVerticalClientToolBar", t);
  }

  /**
   * Same as setVerticalToolbar, using the horizontal alley and the horizontal MDI property.
   */
  public void setHorizontalToolbar(DrawnPanel hToolbar)
  {
    if(hToolbar== null)
    {
          setGenericComponent(hToolbar, mHToolbar, mHAlley, "Center");
          setMDIHorizontalToolbar(hToolbar);
          mHToolbar=hToolbar;
          return;
    }

    if (!hToolbar.getMDIFlag())
    {
      setGenericComponent(hToolbar, mHToolbar, mHAlley, "Center");
      if (hToolbar != null)
        mHAlley.setVisible(true);
      else if (mHSmartBar == null)
        mHAlley.setVisible(false);
    }
    else
    {
      setMDIHorizontalToolbar(hToolbar);
    }

    mHToolbar = hToolbar;
  }

  public void setMDIHorizontalToolbar(DrawnPanel h)
  {
     setMDIProperty("mdiHorizontalClientToolBar", h);
  }

  /**
   * Here the dispatcher's SDI mode decides, not a flag on the bar. The smart bar goes West in the
   * vertical alley, beside the toolbar at Center, and the alley is hidden only when neither is
   * present.
   */
  public void setVerticalSmartBar(ToolBar comp)
  {
    if (mHandler.getDispatcher().isSDIMode())
    {
      if (mVSmartBar != comp)
      {
        setGenericComponent(comp, mVSmartBar, mVAlley, "West");
        mVSmartBar = comp;
        if (comp != null)
          mVAlley.setVisible(true);
        else if (mVToolbar == null)
          mVAlley.setVisible(false);
      }
    }
    else
    {
      setMDIProperty("mdiVerticalToolBar", comp);
    }
  }


  /**
   * The smart bar goes North in the horizontal alley, above the toolbar at Center, and the alley
   * is hidden only when both are absent.
   */
  public void setHorizontalSmartBar(ToolBar comp) 
  {
    if (mHandler.getDispatcher().isSDIMode())
    {
      if (mHSmartBar != comp)
      {
        setGenericComponent(comp, mHSmartBar, mHAlley, "North");
        mHSmartBar = comp;
        if (comp != null)
          mHAlley.setVisible(true);
        else if (mHToolbar == null)
          mHAlley.setVisible(false);
      }
    }
    else
    {
      setMDIProperty("mdiHorizontalToolBar", comp);
    }
  }


  /**
   * The canvas panel is remembered for getContentView even when the canvas has no component. A
   * component, if present, starts at the full frame size and fills the root panel's Center.
   */
  public void addToContent(FormCanvas canvas)
  {
    Component comp = canvas.getComponent();
    mContent = canvas.getPanel();
    if (comp!=null)
    {
      comp.setSize(getSize());
      mRootPanel.add("Center", comp);
    }
  }

  public DrawnPanel getContentView()
  {
    return mContent;
  }
  
  /**
   * The counter is incremented before the check and decremented on every path, so only the
   * outermost call acts. For example, the outer call sees 0 and redirects. If the copied event
   * reaches a frame listener again, that call sees 1 and does nothing.
   */
  private void retargetKeyEvent(KeyEvent e)
  {
    if ((sRedirected++ <= 0) && (mHandler != null))
    {
      UICommon c = mHandler.getDispatcher().getFocusOwner();
      if (c != null)
      {
        Component owner = c.getComponent();
        if (owner != null)
        {
          if (c.getParentWindow() == this)
          {
            e.consume();
            // Move focus to the owner without showing it, then redeliver the key
            UICommon.setFocusHidden(true);
            owner.requestFocus();
            UICommon.setFocusHidden(false);
            // The copy keeps the id, time, modifiers, key code and key char of the consumed
            // original but targets the owner.
            owner.dispatchEvent(new KeyEvent(owner, e.getID(), e.getWhen(), e.getModifiers(), e.getKeyCode(), e.getKeyChar()));                    

          }
          // A tab press whose focus owner lies in another window is swallowed
          else if ( (e.getKeyCode() == KeyEvent.VK_TAB) &&
                    (e.getID() == KeyEvent.KEY_PRESSED) )
          {
            e.consume();
          }
        }
      }
    }  
    sRedirected--;
  }    

  /**
   * @return     Returns the lovButton.
   */
  public PushButton getLovButton()
  {
      return mLovButton;
  }
  /**
   * @return     Returns the lovButtonParent.
   */
  public LWTextField getLovButtonParent()
  {
      return mLovButtonParent;
  }

  public void keyPressed(KeyEvent e)
  {
    retargetKeyEvent(e);
  }

  public void keyReleased(KeyEvent e)
  {
    retargetKeyEvent(e);
  }

  public void keyTyped(KeyEvent e)
  {
    retargetKeyEvent(e);
  }

  /**
   * Only the LOV button is handled; the press is reported to whatever field currently owns focus.
   */
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == mLovButton)
    {
      mHandler.getDispatcher().getFocusOwner().sendLOVButtonPressedMessage();
    }
  }

  public void setLWMenuBar(LWMenuBar mb)
  {
    if (mHandler.getDispatcher().isSDIMode())
       setMenuBar(mb);
    else
       setMDIProperty("mdiMenuBar", mb);
  }

  /**
   * Every MDI-mode bar and menu goes through here. It is stored as a client property, and then the
   * applet's MDI container, if any, is asked to refresh this window from its properties.
   */
  private void setMDIProperty(String key, Component value)
  {
     Runform dispatcher = mHandler.getDispatcher();
     putClientProperty(key, value);

     MDIContainer mdiContainer = dispatcher.getApplet().getMDIContainer();
     if (mdiContainer != null)
        mdiContainer.updateWindowProperties(this);
  }

  /**
   * Falls back to the default icon when the image is null or ImageUtils.loadImage reports failure.
   * If the default is also null, the current icon is left as is.
   */
  public void setIcon(Image img)
  {
    if (img==null || !ImageUtils.loadImage(img))
    {
      img = mHandler.getDefaultFrameIcon();
    }
    
    if (img!=null)
      setFrameIcon(img);
  }
  
  public void setBounds(int x, int y, int w, int h)
  {
    mReshaping=true;
    super.setBounds(x,y,w,h);
    mReshaping=false;
  }
  public void validate()
  {
    // skip validation while reshaping a right-to-left window
    if(getReadingDirection()== 2 && mReshaping==true )
       return;
    super.validate();
  }


  public void setDialogResult(Message alertDismissMsg){
    this.mAlertDismissMsg=alertDismissMsg;
  }
  public Message getAlertDismissMsg(){
    return this.mAlertDismissMsg;
  }

  public FormWindow getHandler()
  {
     return mHandler;
  }

  public void setLogicalLocation(int x, int y)
  {
    // mirror the x position for right-to-left windows
    if (getReadingDirection() == 2)
    {
      // For example, with a desktop 1000 wide, a frame 300 wide and x = 100, the frame is placed
      // at x = 600.
      Rectangle deskBounds = MDIUtils.getDesktopBounds(getDesktop());
      Dimension dim = getSize();
      x = deskBounds.width - dim.width - x;
    }
    setLocation(x, y);
  }

  /**
   * Empties each bar and container and then drops the references, along with the handler, the
   * resize lock and the LOV button.
   */
  public void destroy()
  {
    if (mVToolbar != null)
       mVToolbar.removeAll();
    if (mHToolbar != null)
       mHToolbar.removeAll();
    if (mStatusBar != null)
       mStatusBar.removeAll();
    if (mHSmartBar != null)
       mHSmartBar.removeAll();
    if (mVSmartBar != null)
       mVSmartBar.removeAll();
    if (mHAlley != null)
       mHAlley.removeAll();
    if (mVAlley != null)
       mVAlley.removeAll();
    if (mRootPanel != null)
       mRootPanel.removeAll();
    if (mNorthPanel != null)
       mNorthPanel.removeAll();

    mVToolbar = null;
    mHToolbar = null;
    mStatusBar = null;
    mHSmartBar = null;
    mVSmartBar = null;
    mVSmartBar = null;
    mHAlley = null;
    mVAlley = null;
    mRootPanel = null;
    mNorthPanel = null;

    mHandler = null;
    mResizeLock = null;
    mLovButton = null;
  }


  /**
   * Returns -1 until the frame has been shown once.
   */
  public int getWindowSequence() {
    return (mWindowSequenceSet ? mWindowSequence : -1);
  }

  public DrawnPanel getVerticalToolbar() {
     return mVToolbar;
  }
}
