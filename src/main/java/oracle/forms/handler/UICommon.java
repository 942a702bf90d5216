package oracle.forms.handler;

import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.event.AnyEventListener;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.displayFilter.CharEchoFilter;
import oracle.ewt.lwAWT.lwText.displayFilter.DisplayStringFilter;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.PainterTiler;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.LocaleUtils;
import oracle.forms.engine.Main;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.PatternProducer;
import oracle.forms.engine.Runform;
import oracle.forms.properties.Alignment;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.CaseRestriction;
import oracle.forms.properties.ID;
import oracle.forms.properties.LanguageDirection;
import oracle.forms.properties.WrapStyle;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.ui.FormsToolTip;
import oracle.forms.ui.IView;
import oracle.forms.ui.VTextField;
import oracle.graphics.vgs.ui.Device;

/**
 * Base of the handlers that own a user interface component (items, canvases, windows, dialogs,
 * the status bar). It keeps the handler's identity and dispatcher, creates the view named by
 * getDefaultClass, and applies the properties every such handler shares:
 * <UL>
 * <LI> 134 Integer parent handler id (doAddParent)
 * <LI> 135 Point position, 137 Point size
 * <LI> 144 Boolean enabled, 173 Boolean visible (doShowComponent), 174 Boolean focus request
 * <LI> 146/147 Integer foreground/background colour-table index, 148 String fill pattern name
 * <LI> 149 Integer font-table index, 165 Byte reading direction (1 left to right, 2 right to left)
 * <LI> 115 Byte alignment, 152 Byte border bevel, 199 Byte case restriction, 208 Byte wrap style
 * (the ids of Alignment, BorderBevel, CaseRestriction and WrapStyle), handed to the view
 * <LI> 410 Integer PopupHelpItem id (tooltip), 539 String component name
 * </UL>
 * It also holds the focus bookkeeping shared by all handlers (static flags that tell focus events
 * caused by the client or the server from the user's own).
 */
public class UICommon implements IHandler, KeyListener
{
  private Runform mDispatcher;
  private IHandler mHandler;
  private int mHandlerId;
  private Component mComponent;
  private IView mView;
  private AnyEventListener mAnyEventListener;

  /**
   * Server position and size. They are kept even before a component exists, and onGet reports
   * them.
   */
  protected Point mPosition = new Point(0, 0);
  protected Point mSize = new Point(0, 0);

  /**
   * Server reading direction: 1 left to right, 2 right to left. onCreate sets 2 for a
   * right-to-left locale.
   */
  private byte mDirection = 1;
  /**
   * -1 until the server sets an index; onGet returns it as it is.
   */
  private int mForegroundIndex = -1;
  private int mBackgroundIndex = -1;
  private int mFontIndex = -1;
  /**
   * The server's background, kept even while a locked colour is shown.
   */
  private Color mBackground;
  private boolean mBackgroundLocked = false;
  private String mPattern;
  private boolean mPatternPending = false;
  private boolean mServerFocusRequest = false;

  // focus bookkeeping shared by all handlers
  private static boolean sFocusHidden = false;
  private static boolean sFocusRequest = false;
  private static Component sExpectedFocusIn;
  private static Component sExpectedFocusOut;
  private static MouseEvent sNeedScrollbarMouseReleasedEvent;
  private static Object sKeyEventTarget;
  private static CharEchoFilter sPasswordFilter;
  // window -> handler whose server focus request waits for the window's activation
  private static Hashtable sDeferredFocus = new Hashtable();

  public UICommon()
  {
  }

  /**
   * Builds a handler that acts for the given handler, which receives its events and messages.
   */
  public UICommon(MessageHandler handler)
  {
    // The handler must implement IHandler or the cast fails.
    setHandler((IHandler)handler);
  }

  // ---------------------------------------------------------------- MessageHandler

  public void onRegister(int handlerClassId)
  {
  }

  /**
   * Keeps the dispatcher and the handler id and creates the view, if the class has one, so that
   * subclasses can attach their listeners before applying the create message with onUpdate.
   */
  public synchronized void onCreate(Runform dispatcher, Message message)
  {
    mDispatcher = dispatcher;
    mHandlerId = message.getHandlerId();
    // The locale only sets the default; a 165 entry in the create message overrides it.
    if (LocaleUtils.getReadingDirectionForLocale(dispatcher.getLocale()) == 2)
      mDirection = 2;
    Class viewClass = getDefaultClass();
    if (viewClass != null)
    {
      try
      {
        // The view class needs a public no-argument constructor. A failure is thrown as an Error,
        // not returned.
        mView = (IView)viewClass.newInstance();
      }
      catch (Exception e)
      {
        throw new Error("Unable to create the view " + viewClass.getName() + ": " + e);
      }
      mView.init(this);
    }
  }

  public synchronized void onUpdate(Message message)
  {
    int count = message.size();
    // Entries are applied in message order, so a later entry for the same property wins.
    for (int i = 0; i < count; i++)
      onUpdate(message.getPropertyAt(i), message.getValueAt(i));
  }

  /**
   * Applies one property. Returns false if the property is not one this class knows, so a
   * subclass can go on with it.
   */
  public synchronized boolean onUpdate(int property, Object value)
  {
    switch (property)
    {
    case 134:
      doAddParent(((Integer)value).intValue());
      break;
    case 135:
      mPosition = (Point)value;
      // The view gets the first chance at each property. The component is set directly only when
      // there is no view or the view declines.
      if (mView == null || !mView.setProperty(ID.LOCATION, value))
      {
        if (mComponent != null)
          mComponent.setLocation(mPosition);
      }
      break;
    case 137:
    {
      Point size = (Point)value;
      // The size is recorded even when neither the view nor a component takes it.
      setSize(size);
      if (mView == null || !mView.setProperty(ID.SIZE, size))
      {
        if (mComponent != null)
          mComponent.setSize(size.x, size.y);
      }
      break;
    }
    case 144:
      if (mView == null || !mView.setProperty(ID.ENABLED, value))
      {
        if (mComponent != null)
          mComponent.setEnabled(((Boolean)value).booleanValue());
      }
      break;
    case 146:
    {
      mForegroundIndex = ((Integer)value).intValue();
      Color color = getDispatcher().getColorEntry(mForegroundIndex);
      if (mView == null || !mView.setProperty(ID.FOREGROUND, color))
      {
        if (mComponent != null)
          mComponent.setForeground(color);
      }
      // A pattern is drawn in the component's colours, so a colour change must redraw it.
      if (mPattern != null)
        updatePattern(getComponent(), false);
      break;
    }
    case 147:
      mBackgroundIndex = ((Integer)value).intValue();
      // The colour is recorded even while locked, so unlockBackground can apply it later.
      mBackground = getDispatcher().getColorEntry(mBackgroundIndex);
      // A locked background (required item) keeps its colour; the server's is applied on unlock.
      if (!mBackgroundLocked)
        applyBackground(mBackground);
      if (mPattern != null)
        updatePattern(getComponent(), false);
      break;
    case 148:
      mPattern = (String)value;
      // patternChanged is true, so a null pattern resets the fill to the look-and-feel background.
      updatePattern(getComponent(), true);
      break;
    case 149:
    {
      mFontIndex = ((Integer)value).intValue();
      Font font = getDispatcher().getFontEntry(mFontIndex);
      if (mView == null || !mView.setProperty(ID.FONT, font))
      {
        if (mComponent != null)
          mComponent.setFont(font);
      }
      // underline and strike-through are not part of an AWT font
      if (mView instanceof VTextField)
        ((VTextField)mView).setStyle(getDispatcher().getStyle(mFontIndex));
      break;
    }
    case 165:
      setDirection(((Byte)value).byteValue());
      break;
    case 115:
      // Number accepts both Byte and Integer values for these ids.
      setViewProperty(ID.ALIGNMENT, Alignment.getInstance(((Number)value).intValue()));
      break;
    case 152:
      setBorderBevel(((Number)value).intValue());
      break;
    case 199:
      setViewProperty(ID.CASE_FOLD, CaseRestriction.getInstance(((Number)value).intValue()));
      break;
    case 208:
      setViewProperty(ID.WRAP_STYLE, WrapStyle.getInstance(((Number)value).intValue()));
      break;
    case 173:
      doShowComponent(((Boolean)value).booleanValue());
      break;
    case 174:
      if (Boolean.TRUE.equals(value))
        doRequestFocus();
      break;
    case 410:
    {
      Object tip = value;
      // An Integer names a PopupHelpItem handler, whose FormsToolTip component is what the view or
      // component gets.
      if (value instanceof Integer)
        tip = ((UICommon)getDispatcher().getHandler(((Integer)value).intValue())).getComponent();
      if (mView == null || !mView.setProperty(ID.TOOLTIP, tip))
      {
        Component c = getEventComponent();
        // Only lightweight components take a tooltip; for any other component it is dropped.
        if (c instanceof LWComponent)
          ((LWComponent)c).setToolTipValue((FormsToolTip)tip);
      }
      break;
    }
    case 539:
      if (mComponent != null)
        mComponent.setName((String)value);
      break;
    default:
      return false;
    }
    return true;
  }

  public synchronized void onGet(Message message)
  {
    int count = message.size();
    for (int i = 0; i < count; i++)
      message.setValueAt(i, onGet(message.getPropertyAt(i)));
  }

  /**
   * Returns the current value of a property the server asks for, or null if it is unknown.
   */
  public synchronized Object onGet(int property)
  {
    Component c = getComponent();
    switch (property)
    {
    case 135:
      // The location comes from the component when there is one. The size is always the server's.
      return (c != null) ? c.getLocation() : mPosition;
    case 137:
      return mSize;
    case 144:
      // Without a component, enabled reads TRUE but visible reads FALSE.
      return (c != null && !c.isEnabled()) ? Boolean.FALSE : Boolean.TRUE;
    case 146:
      return Integer.valueOf(mForegroundIndex);
    case 147:
      return Integer.valueOf(mBackgroundIndex);
    case 148:
      return mPattern;
    case 149:
      return Integer.valueOf(mFontIndex);
    case 165:
      return Byte.valueOf(mDirection);
    case 173:
      return (c != null && c.isVisible()) ? Boolean.TRUE : Boolean.FALSE;
    case 539:
      return (c != null) ? c.getName() : null;
    default:
      return null;
    }
  }

  public void onClientGetReturn(Message message)
  {
  }

  public Message getFinalMessage()
  {
    return null;
  }

  /**
   * Detaches the component from its parent and from the dispatcher's event watch. getHandler()
   * returns null afterwards, which tells late events that the handler is gone.
   */
  public synchronized void onDestroy()
  {
    Component c = getComponent();
    if (c != null)
    {
      // The dispatcher's event watch is removed before the component leaves its parent.
      if (mAnyEventListener != null && c instanceof LWComponent)
        ((LWComponent)c).removeAnyEventListener(mAnyEventListener);
      if (c.getParent() != null)
        c.getParent().remove(c);
    }
    mAnyEventListener = null;
    // A window activated later must not move the focus to a destroyed handler.
    removeDeferredRequests(this);
    mHandler = null;
  }

  public int getHandlerId()
  {
    return mHandlerId;
  }

  public int getHandlerClassId()
  {
    return 0;
  }

  public Runform getDispatcher()
  {
    return mDispatcher;
  }

  // ---------------------------------------------------------------- IHandler and AppletStub

  public Main getApplet()
  {
    return getDispatcher().getApplet();
  }

  /**
   * Takes a property value a view hands to its handler. Only handlers hosting foreign content
   * (JavaContainer) keep such values; the others ignore them.
   */
  public void setProperty(ID id, Object value)
  {
  }

  public boolean isActive()
  {
    return getApplet().isActive();
  }

  public URL getDocumentBase()
  {
    return getApplet().getDocumentBase();
  }

  public URL getCodeBase()
  {
    return getDispatcher().getCodeBase();
  }

  public String getParameter(String name)
  {
    return getDispatcher().getParameter(name);
  }

  public AppletContext getAppletContext()
  {
    return getApplet().getAppletContext();
  }

  /**
   * A bean applet cannot resize itself: the server owns the item's size.
   */
  public void appletResize(int width, int height)
  {
  }

  // ---------------------------------------------------------------- handler, component, view

  public IHandler getHandler()
  {
    return mHandler;
  }

  public void setHandler(IHandler handler)
  {
    mHandler = handler;
  }

  public Component getComponent()
  {
    return mComponent;
  }

  public void setComponent(Component component)
  {
    // Moves the dispatcher's event watch from the old component to the new one, so replacing the
    // component keeps it.
    if (mAnyEventListener != null)
    {
      if (mComponent instanceof LWComponent)
        ((LWComponent)mComponent).removeAnyEventListener(mAnyEventListener);
      if (component instanceof LWComponent)
        ((LWComponent)component).addAnyEventListener(mAnyEventListener);
    }
    mComponent = component;
  }

  public IView getView()
  {
    return mView;
  }

  /**
   * The class of the view created in onCreate; null for handlers that build their components
   * themselves.
   */
  protected Class getDefaultClass()
  {
    return null;
  }

  /**
   * The component that receives the mouse: the content of a scroll box, else the component.
   */
  public Component getEventComponent()
  {
    Component c = getComponent();
    if (c instanceof ScrollBox && ((ScrollBox)c).getContent() != null)
      return ((ScrollBox)c).getContent();
    return c;
  }

  /**
   * The window that holds the component (the component itself for a window), or null.
   */
  public LWWindow getParentWindow()
  {
    for (Component c = getComponent(); c != null; c = c.getParent())
    {
      if (c instanceof LWWindow)
        return (LWWindow)c;
    }
    return null;
  }

  /**
   * Lets the dispatcher watch the start and end of every event on the component.
   */
  public void addAnyEventListener(AnyEventListener listener)
  {
    // Kept so that setComponent can attach it to a component set later.
    mAnyEventListener = listener;
    if (mComponent instanceof LWComponent)
      ((LWComponent)mComponent).addAnyEventListener(listener);
  }

  public Image getDefaultFrameIcon()
  {
    return getApplet().getDefaultImage("frame");
  }

  /**
   * Draws what the handler paints itself (boilerplate graphics) on the device, a canvas. The
   * handlers that own a component paint nothing here.
   */
  public void drawGraphic(Graphics g, Device device)
  {
  }

  // ---------------------------------------------------------------- common properties

  /**
   * Puts the component on its parent, a canvas.
   */
  public void doAddParent(int parentId)
  {
    MessageHandler parent = getDispatcher().getHandler(parentId);
    // Only canvases take children; other parents are ignored. Index 0 puts the component on top of
    // the panel's z-order.
    if (parent instanceof FormCanvas && getComponent() != null)
      ((FormCanvas)parent).getPanel().add(getComponent(), 0);
  }

  public void doShowComponent(boolean visible)
  {
    if (mView == null || !mView.setProperty(ID.VISIBLE, visible ? Boolean.TRUE : Boolean.FALSE))
    {
      if (mComponent != null)
        mComponent.setVisible(visible);
    }
  }

  /**
   * Records the size the server gave; applying it to the component is left to the caller.
   */
  public void setSize(Point size)
  {
    mSize = size;
  }

  public Point getSize()
  {
    return mSize;
  }

  /**
   * Border of the view: 0 none, 1 and 2 the two bevels, 3 plain (BorderBevel ids); FormCanvas
   * puts it on its scroll box.
   */
  protected void setBorderBevel(int mode)
  {
    setViewProperty(ID.BORDER_BEVEL, BorderBevel.getInstance(mode));
  }

  private void setViewProperty(ID id, Object value)
  {
    // With no view these properties are not applied at all, and a null value is not passed on.
    if (mView != null && value != null)
      mView.setProperty(id, value);
  }

  public byte getDirection()
  {
    return mDirection;
  }

  protected void setDirection(byte direction)
  {
    mDirection = direction;
    int lwDirection = getLWDirection(direction);
    if (mView == null
        || !mView.setProperty(ID.LANGUAGE_DIRECTION, LanguageDirection.getInstance(lwDirection)))
    {
      if (mComponent instanceof LWComponent)
        ((LWComponent)mComponent).setReadingDirection(lwDirection);
    }
  }

  /**
   * The toolkit reading direction for a server direction: 1 left to right, 2 right to left,
   * 0 (the locale's) for anything else.
   */
  public int getLWDirection(byte direction)
  {
    // Example: 3 or 0 gives 0, which means the locale's direction.
    return (direction == 1 || direction == 2) ? direction : 0;
  }

  /**
   * True when the handler lays out right to left.
   */
  public boolean isToLeft()
  {
    // Every direction other than 2, including 0, counts as left to right.
    return mDirection == 2;
  }

  private void applyBackground(Color color)
  {
    if (mView == null || !mView.setProperty(ID.BACKGROUND, color))
    {
      if (mComponent != null)
        mComponent.setBackground(color);
    }
  }

  /**
   * Shows the background colour of a required item; the server's colour is kept aside until
   * unlockBackground.
   */
  public void lockBackground(Color color)
  {
    mBackgroundLocked = true;
    applyBackground(color);
  }

  public void unlockBackground()
  {
    // Unlocking when not locked does nothing, so the server colour is not applied again.
    if (!mBackgroundLocked)
      return;
    mBackgroundLocked = false;
    // With no server colour yet, the view's default colour is shown.
    applyBackground(mBackground != null ? mBackground : IView.DEFAULT_COLOR);
  }

  /**
   * True when a fill pattern is set but could not be drawn yet, because the component's
   * colours are not known (it has none of its own and no parent to take them from).
   */
  public boolean isPatternPending()
  {
    return mPatternPending;
  }

  /**
   * Fills the component with the pattern in its foreground and background colours, for example
   * "gray50" or "brick". patternChanged says the pattern itself was just set (or cleared); when
   * false the pattern is only redrawn for new colours or a new parent.
   */
  protected void updatePattern(Component component, boolean patternChanged)
  {
    // Nothing to do when no pattern is set and none was just cleared.
    if (component == null || (mPattern == null && !patternChanged))
      return;
    Image image = null;
    if (mPattern != null)
    {
      Color fg = component.getForeground();
      Color bg = component.getBackground();
      // Colours not known yet: the pattern waits, and isPatternPending reports it.
      if (fg == null || bg == null)
      {
        mPatternPending = true;
        return;
      }
      image = PatternProducer.getProducer(component).getPattern(mPattern, fg, bg);
    }
    mPatternPending = false;
    // Only the handler's own component goes through the view; any other component gets its fill
    // set directly.
    if (component == mComponent && mView != null && mView.setProperty(ID.BGPATTERN, image))
      return;
    if (component instanceof LWComponent)
    {
      if (image != null)
        ((LWComponent)component).setFill(new PainterTiler(new FixedImagePainter(image)));
      else
        ((LWComponent)component).setFill(UIManager.getPainter(LookAndFeel.BACKGROUND_PAINTER));
    }
  }

  // ---------------------------------------------------------------- focus

  public boolean isServerFocusRequest()
  {
    return mServerFocusRequest;
  }

  public void setServerFocusRequest(boolean request)
  {
    mServerFocusRequest = request;
  }

  /**
   * The server moves the focus to this item. The focus change it causes is not reported back.
   * A window that is not shown yet, or minimized, cannot take the focus: the request then waits
   * until the window is activated or restored.
   */
  protected void doRequestFocus()
  {
    if (getComponent() == null)
      return;
    LWWindow window = getParentWindow();
    // A hidden or minimized window cannot take the focus, so the request waits in sDeferredFocus.
    if (window != null && (!window.isShowing() || window.isMinimized()))
    {
      sDeferredFocus.put(window, this);
      return;
    }
    requestFocusNow();
  }

  private void requestFocusNow()
  {
    Component c = getComponent();
    ComponentItem owner = getDispatcher().getFocusOwner();
    // If this already owns the focus, no focus events follow, so the expected components are left
    // unchanged.
    if (owner != this)
    {
      sExpectedFocusIn = c;
      sExpectedFocusOut = (owner != null) ? owner.getComponent() : null;
    }
    // Both flags are set before the request, so the focus events it causes already see them.
    mServerFocusRequest = true;
    sFocusRequest = true;
    if (mView == null || !mView.setProperty(ID.FOCUS, Boolean.TRUE))
    {
      // A scroll box passes the focus to its content, like the mouse in getEventComponent.
      if (c instanceof ScrollBox && ((ScrollBox)c).getContent() != null)
        ((ScrollBox)c).getContent().requestFocus();
      else
        c.requestFocus();
    }
  }

  /**
   * Runs the focus request that waits for this window, if any.
   */
  public static void doDeferredRequestFocus(LWWindow window)
  {
    if (window == null)
      return;
    UICommon handler = (UICommon)sDeferredFocus.remove(window);
    // A handler destroyed while its request waited is skipped.
    if (handler != null && handler.getHandler() != null)
      handler.requestFocusNow();
  }

  /**
   * Drops the focus request waiting for this window (it was minimized).
   */
  public static void clearDeferredRequestFocus(LWWindow window)
  {
    if (window != null)
      sDeferredFocus.remove(window);
  }

  /**
   * Drops the focus request waiting for this window (it is destroyed).
   */
  public static void removeDeferredRequestFocus(ExtendedFrame window)
  {
    if (window != null)
      sDeferredFocus.remove(window);
  }

  private static void removeDeferredRequests(UICommon handler)
  {
    Enumeration windows = sDeferredFocus.keys();
    while (windows.hasMoreElements())
    {
      Object window = windows.nextElement();
      if (sDeferredFocus.get(window) == handler)
        sDeferredFocus.remove(window);
    }
  }

  /**
   * While set, focus events are ignored: the client is moving the focus itself.
   */
  public static boolean isFocusHidden()
  {
    return sFocusHidden;
  }

  public static void setFocusHidden(boolean hidden)
  {
    sFocusHidden = hidden;
  }

  /**
   * Set while a focus change asked for by the server is on its way.
   */
  public static boolean isFocusRequest()
  {
    return sFocusRequest;
  }

  public static void setFocusRequest(boolean request)
  {
    sFocusRequest = request;
  }

  /**
   * The component the server moved the focus to; its focus gain is not reported.
   */
  public static Component getExpectedFocusIn()
  {
    return sExpectedFocusIn;
  }

  public static void setExpectedFocusIn(Component component)
  {
    sExpectedFocusIn = component;
  }

  /**
   * The component the server moved the focus away from; its focus loss is not reported.
   */
  public static Component getExpectedFocusOut()
  {
    return sExpectedFocusOut;
  }

  public static void setExpectedFocusOut(Component component)
  {
    sExpectedFocusOut = component;
  }

  /**
   * A scrollbar release that a dialog opened during the press took away; the dialog hands it
   * back to the scrollbar when it closes.
   */
  public static MouseEvent getNeedScrollbarMouseReleasedEvent()
  {
    return sNeedScrollbarMouseReleasedEvent;
  }

  public static void setNeedScrollbarMouseReleasedEvent(MouseEvent event)
  {
    sNeedScrollbarMouseReleasedEvent = event;
  }

  /**
   * The shared display filter that shows every character of a secret value as '*'.
   */
  public static synchronized DisplayStringFilter getPasswordFilter()
  {
    // Created once on first use and shared; synchronized so only one instance is made.
    if (sPasswordFilter == null)
      sPasswordFilter = new CharEchoFilter('*');
    return sPasswordFilter;
  }

  // ---------------------------------------------------------------- keys

  /**
   * The owner of the key stroke in progress: the handler (or dialog component) that got the
   * key press, or that the user last clicked. Typed and released events for anyone else belong
   * to a stroke that started elsewhere and are dropped.
   */
  public static Object getKeyEventTarget()
  {
    return sKeyEventTarget;
  }

  public static void retargetKeyEvent(Object target)
  {
    sKeyEventTarget = target;
  }

  public void keyPressed(KeyEvent event)
  {
    // Before onCreate or after onDestroy, keys are ignored.
    if (getHandler() == null || getDispatcher() == null)
      return;
    // A key press makes this handler the owner of the stroke.
    retargetKeyEvent(this);
    keyPressedImpl(event);
  }

  public void keyTyped(KeyEvent event)
  {
    if (getHandler() == null || getDispatcher() == null)
      return;
    // A typed key belonging to a stroke that started elsewhere is consumed.
    if (getKeyEventTarget() != this)
    {
      event.consume();
      return;
    }
    keyTypedImpl(event);
  }

  public void keyReleased(KeyEvent event)
  {
    if (getHandler() == null || getDispatcher() == null)
      return;
    if (getKeyEventTarget() != this)
    {
      event.consume();
      // The stray release is consumed, and this handler becomes the target so its later keys are
      // not dropped.
      retargetKeyEvent(this);
      return;
    }
    keyReleasedImpl(event);
  }

  /**
   * Subclasses act on the keys they handle; the base class leaves the key to the component.
   */
  public void keyPressedImpl(KeyEvent event)
  {
  }

  public void keyTypedImpl(KeyEvent event)
  {
  }

  public void keyReleasedImpl(KeyEvent event)
  {
  }
}
