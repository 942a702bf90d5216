/*
 * Drives one form canvas from engine messages. On creation it builds a DrawnPanel, wraps it in a
 * scroll box unless the create message marks it as a toolbar or status alley, and then applies
 * property updates. doAddParent attaches it to a parent canvas or window according to the panel
 * usage. The canvas also serves as the panel's painter and as the drawing Device, so its
 * boilerplate display list and prompts read colors, fonts and images through it. onDestroy
 * detaches it, removes listeners and nulls the fields.
 */
package oracle.forms.handler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.image.ImageProducer;
import java.io.PrintStream;
import java.util.Vector;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.graphics.ColorUtils;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.tabPanel.TabPanel;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.ui.DrawnPanel;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.ui.FScrollBox;
import oracle.forms.ui.FormsTabPanel;
import oracle.forms.ui.FormsToolTip;
import oracle.forms.ui.GenericBorderPainter;
import oracle.forms.ui.IView;
import oracle.forms.ui.OracleBorderPainter;
import oracle.graphics.vgs.ui.Device;

public class FormCanvas extends ComponentItem implements AdjustmentListener, Painter, Device {

  /**
   * Shared by all instances; set by onRegister and returned by getHandlerClassId.
   */
  private static int sHandlerClassId = 0;
  /**
   * Display list drawn first in paint; replaced by addGraphic.
   */
  private DisplayList mBoilerplate;
  private DrawnPanel mPanel;
  /**
   * Stays null for toolbar and status alley canvases, which is why most uses check it.
   */
  private ScrollBox mScrollBox = null;
  /**
   * Starts at 2 and becomes 1 when property 258 arrives true; stopListening reads 1 as meaning an
   * adjustment listener was added.
   */
  private int mHDisplayPolicy = 2;
  private int mVDisplayPolicy = 2;
  private UICommon mParent = null;
  private PromptListItem mPromptListItem;
  /**
   * Image entries in arrival order, so entry n is the n-th property 385 received; may hold nulls.
   */
  private Vector mImage = new Vector();
  /**
   * Fetched lazily from the applet once and then shared by all canvases.
   */
  private static Toolkit mToolkit = null;
  /**
   * Set once a size comes from property 126 or is computed in onGet, so neither path sizes the
   * panel again.
   */
  private boolean mSizeInitialized = false;
  /**
   * Read once at creation; drives the black-to-white remap in getColorEntry and the tab check in
   * setBackground.
   */
  private boolean mDarkBackground = false;
  /**
   * Last background from property 147; setBackground compares it by identity with DEFAULT_COLOR.
   */
  private Color mBackground = IView.DEFAULT_COLOR;

  public FormCanvas()
  {
    setHandler(this);
  }

  public synchronized void onRegister(int handlerId)
  {
    FormCanvas.sHandlerClassId = handlerId;
  }

  public synchronized void onCreate(Runform appContext, Message createMsg)
  {
    super.onCreate(appContext, createMsg);
    // The panel must exist before onUpdate(createMsg) below, because every property branch works
    // on it.
    mPanel = new DrawnPanel();
    // check for dark backgrounds
    mDarkBackground = getDispatcher().getApplet().hasDarkLook();
    mPanel.setFill(UIManager.getPainter(LookAndFeel.BACKGROUND_PAINTER));
    // Null layout: children keep the bounds they are given.
    mPanel.setLayout(null);
    // Makes paint below draw the boilerplate and prompts onto the panel.
    mPanel.setPainter(this);

    // Only property 213 (usage) is handled here, because it decides which component wraps the
    // panel; all other properties go through onUpdate afterwards.
    int sCount = createMsg.size();
    for (int i = 0; i < sCount; i++)
    {
      int prop = createMsg.getPropertyAt(i);
      switch (prop)
      {
      case 213:
        byte usage = ((Byte) createMsg.getValueAt(i)).byteValue();
        // Toolbar and status alley canvases are hosted as bare panels; every other usage gets a
        // scroll box.
        if (usage != DrawnPanel.USAGE_HTOOLBARALLEY
                && usage != DrawnPanel.USAGE_VTOOLBARALLEY
                && usage != DrawnPanel.USAGE_STATUSALLEY)
        {
          // canvases other than toolbars and the status bar get a scrollbox
          mScrollBox = new FScrollBox(mPanel, 2, 2);
          mScrollBox.setBorderPainter(NullPainter.getPainter());

          // Defaults of 8 pixels per line and 64 per page; font metrics replace the line steps
          // below, and updatePageIncrement later replaces the page steps with the viewport size.
          mScrollBox.setHLineIncrement(8);
          mScrollBox.setVLineIncrement(8);
          mScrollBox.setHPageIncrement(64);
          mScrollBox.setVPageIncrement(64);
          Font f = mPanel.getFont();
          if (f != null)
          {
            FontMetrics metrics = getDispatcher().getApplet().getToolkit()
                    .getFontMetrics(f);
            if (metrics != null)
            {
              // Example: a font with max advance 10 and height 16 gives a horizontal line step of
              // 10 and a vertical one of 16.
              mScrollBox.setHLineIncrement(metrics.getMaxAdvance());
              mScrollBox.setVLineIncrement(metrics.getHeight());
            }
          }
          // Wheel scrolling stays off until property 258 or 259 turns a scrollbar on.
          mScrollBox.setWheelScrollingEnabled(false);
          // The component set here is what getComponent returns and what parents add.
          setComponent(mScrollBox);
        }
        else
        {
          setComponent(mPanel);
          mPanel.setBorderPainter(NullPainter.getPainter());
        }
        break;
      }
      // The switch's break only leaves the switch; this one ends the loop after the first 213.
      if (prop == 213) break;
    }

    // call onUpdate with the create event
    onUpdate(createMsg);
    // if the size has not been initialized try initializing again.
    if (!mSizeInitialized)
    {
      // Uses the superclass size, because this class's getSize reads the panel's real size, which
      // nothing has set yet when 126 was not sent.
      Point size = super.getSize();
      mPanel.setSize(size.x, size.y);
    }
  }

  public void setEventMask(Object mask)
  {
    super.setEventMask(mask);
    // Listeners are added again after every mask change, according to the new mask.
    setMouseEventListeners();
  }

  // Registers the mouse listeners on the panel and its scrolling parents
  // according to the current event mask.
  public void setMouseEventListeners()
  {
    // Clicks, crossing and popup share the mouse listener; it also goes on the panel's direct
    // parent when the grandparent is a ScrollBox, the container between the panel and the scroll
    // box.
    if (isMouseClickEnabled() || isMouseCrossEnabled() || isPopupMenuEnabled())
    {
      mPanel.addMouseListener(this);
      if (mScrollBox != null)
      {
        mScrollBox.addMouseListener(this);
      }
      if (mPanel.getParent() != null && mPanel.getParent().getParent() != null
              && mPanel.getParent().getParent() instanceof ScrollBox)
      {
        mPanel.getParent().addMouseListener(this);
      }
    }
    if (isMouseMoveEnabled())
    {
      mPanel.addMouseMotionListener(this);
      if (mScrollBox != null)
      {
        mScrollBox.addMouseMotionListener(this);
      }
    }
  }

  /**
   * Returns true except in the default branch, where the superclass decides.
   */
  public synchronized boolean onUpdate(int property, Object value)
  {

    boolean synchronous = true;
    Point size;
    Object oldValue = null;
    int color;

    switch (property)
    {
    case 126:
      // Property 126 sets both the real size and the AWT size, and marks the size as set.
      mPanel.setRealSize((Point) value);
      mPanel.setSize(((Point) value).x, ((Point) value).y);
      mSizeInitialized = true;
      break;
    case 130:
      getPanel().setCanvasType(((Byte) value).byteValue());
      break;
    case 139:
      // The scroll box is null for toolbar and status canvases.
      getPanel().setOrigin(mScrollBox, (Point) value);
      break;
    case 146:
      color = ((Integer) value).intValue();
      // The color index goes through the dispatcher's color table; the result is applied to the
      // scroll box's inner container first, then to the panel, and the pattern is redrawn on each.
      oldValue = getHandler().getDispatcher().getColorEntry(color);
      if (mScrollBox != null)
      {
        Component panel = getPanel().getParent();
        panel.setForeground((Color) oldValue);
        updatePattern(panel, false);
      }
      getPanel().setForeground((Color) oldValue);
      super.onUpdate(property, value);
      updatePattern(getPanel(), false);
      break;
    case 147:
      color = ((Integer) value).intValue();
      // Kept in mBackground for the default-color check in setBackground.
      mBackground = getHandler().getDispatcher().getColorEntry(color);
      super.onUpdate(property, value);
      if (mScrollBox != null)
      {
        Component panel = getPanel().getParent();
        panel.setBackground(mBackground);
        updatePattern(panel, false);
      }
      getPanel().setBackground(mBackground);
      updatePattern(getPanel(), false);
      break;
    case 148:
      // Pattern change: the superclass stores it first, then both containers are redrawn with the
      // true flag.
      super.onUpdate(property, value);
      if (mScrollBox != null)
      {
        updatePattern(getPanel().getParent(), true);
      }
      updatePattern(getPanel(), true);
      break;

    case 165:
      byte prevDir = getDirection();

      setDirection(((Byte) value).byteValue());

      // Prompts are marked dirty and repainted only when the direction actually changes.
      if (getDirection() != prevDir)
      {
        if (mPromptListItem != null) mPromptListItem.dirtyAllPrompts();
        mPanel.repaint();
      }
      break;
    case 213:
      // Usage also arrives after creation; doAddParent and onDestroy switch on it.
      getPanel().setUsage(((Byte) value).byteValue());
      break;
    case 215:
      getPanel().setMDIFlag(((Boolean) value).booleanValue());
      break;
    case 257:
      int id_handler = ((Integer) value).intValue();
      getDispatcher().getHandler(id_handler);
      break;
    case 258:
      // A true value switches the policy from 2 to 1, adds the adjustment listener and enables the
      // wheel; false changes nothing, so a shown scrollbar stays shown.
      if (((Boolean) value).booleanValue())
      {
        mHDisplayPolicy = 1;
        mScrollBox.setHDisplayPolicy(mHDisplayPolicy);
        mScrollBox.addHAdjustmentListener(this);
        mScrollBox.setWheelScrollingEnabled(true);
      }
      break;
    case 259:
      if (((Boolean) value).booleanValue())
      {
        mVDisplayPolicy = 1;
        mScrollBox.setVDisplayPolicy(mVDisplayPolicy);
        mScrollBox.addVAdjustmentListener(this);
        mScrollBox.setWheelScrollingEnabled(true);
      }
      break;
    case 260:
      size = (Point) value;
      break;
    case 385:
      // Each byte array adds exactly one image entry, keeping indexes aligned with what the engine
      // sent.
      doAddImageEntry((byte[]) value);
      break;
    case 410:
      Object oldPopHelp;
      int id = ((Integer) value).intValue();
      // The value is a handler id whose PopupHelpItem supplies the tooltip; that tooltip component
      // then replaces the value for the superclass.
      oldPopHelp = getDispatcher().getHandler(id);
      value = ((PopupHelpItem) oldPopHelp).getComponent();
      getPanel().setToolTipValue((FormsToolTip) value);
      // falls through: the superclass also receives the tooltip component
    default:
      synchronous = super.onUpdate(property, value);
      // Page increments are recomputed after the superclass applies 136 or 137.
      if (mScrollBox != null
              && (property == 136 || property == 137))
      {
        updatePageIncrement();
      }
    }
    return synchronous;
  }

  public synchronized Object onGet(int property)
  {
    Object ret = null;
    switch (property)
    {
    case 126:
      // A content panel with no explicit size lays itself out once and takes its laid-out size as
      // its real size.
      if (!mSizeInitialized && mPanel.getUsage() == DrawnPanel.USAGE_CONTENT)
      {
        mPanel.doLayout();
        Point size = new Point(mPanel.getSize().width, mPanel.getSize().height);
        mPanel.setRealSize(size);
        mSizeInitialized = true;
      }
      ret = getSize();
      break;
    case 139:
      ret = (Object) mPanel.getLocation();
      break;
    default:
      ret = super.onGet(property);
    }
    return ret;
  }

  protected void setDirection(byte direction)
  {
    super.setDirection(direction);
    // Maps the form's direction to the lightweight direction on the panel; onUpdate for 165
    // reaches this override too.
    mPanel.setReadingDirection(getLWDirection(direction));
    mPanel.repaint();
  }

  private void doAddImageEntry(byte[] b)
  {
    boolean colTransparent = false;
    java.awt.Image im;
    // An empty array adds a null entry that counts as transparent; a non-empty array that yields
    // no image gets the "badimage" default instead.
    if (b.length == 0)
    {
      im = null;
      colTransparent = true;
    }
    else
    {
      if (mToolkit == null)
      {
        mToolkit = getDispatcher().getApplet().getToolkit();
      }
      im = mToolkit.createImage(b);
    }
    if (im == null && !colTransparent) im = getDispatcher().getApplet()
            .getDefaultImage("badimage");
    mImage.addElement(im);
  }

  public Component getComponent()
  {
    return super.getComponent();
  }

  public DrawnPanel getPanel()
  {
    return mPanel;
  }

  /**
   * Under a parent canvas this canvas is added at index 0; under a FormWindow that is not a
   * TabControl it fills the window slot for its usage. For any other parent, mParent stays unset.
   */
  public void doAddParent(int parentwindowId)
  {
    MessageHandler parent = getDispatcher().getHandler(parentwindowId);
    if (parent instanceof FormCanvas)
    {
      mParent = (UICommon) parent;
      DrawnPanel panel = ((FormCanvas) parent).getPanel();
      byte usage = panel.getUsage();
      if (usage == DrawnPanel.USAGE_VTOOLBARALLEY
              || usage == DrawnPanel.USAGE_HTOOLBARALLEY)
      {
        // Toolbar children take the look's light color or the system menu colors, with no border.
        if (getDispatcher().getApplet().hasOracleLF())
        {
          Color backgroundColor = UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.LIGHT_INTENSITY);
          getPanel().setBackground(backgroundColor);
        }
        else
        {
          getPanel().setForeground(SystemColor.menuText);
          getPanel().setBackground(SystemColor.menu);
        }
        getPanel().setBorderPainter(NullPainter.getPainter());
      }
      if (usage == DrawnPanel.USAGE_VTOOLBARALLEY || usage == DrawnPanel.USAGE_HTOOLBARALLEY
              || usage == DrawnPanel.USAGE_STATUSALLEY)
      {
        // Toolbar and status children are added as bare panels, others through their component,
        // which is the scroll box when there is one.
        panel.add(getPanel(), 0);
      }
      else
      {
        panel.add(getComponent(), 0);
      }
    }
    else if (!(parent instanceof TabControl) && parent instanceof FormWindow)
    {
      mParent = (UICommon) parent;
      switch (getPanel().getUsage())
      {
      case DrawnPanel.USAGE_CONTENT:
        ((FormWindow) parent).setContent(this);
        break;
      case DrawnPanel.USAGE_VTOOLBARALLEY:
        ((FormWindow) parent).setVerticalToolbar(this);
        break;
      case DrawnPanel.USAGE_HTOOLBARALLEY:
        ((FormWindow) parent).setHorizontalToolbar(this);
        break;
      case DrawnPanel.USAGE_STATUSALLEY:
        ((FormWindow) parent).setStatusBar(this);
        break;
      case DrawnPanel.USAGE_OTHER:
        // An MDI panel is taken out of its container and becomes the component itself; otherwise
        // it receives focus and key events, which stopListening removes.
        if (getPanel().getMDIFlag())
        {
          Container cParent = getPanel().getParent();
          if (cParent != null) cParent.remove(getPanel());
          setComponent(getPanel());
        }
        else
        {
          getPanel().addFocusListener(this);
          getPanel().addKeyListener(this);
        }
        break;
      }
    }
    // A pattern that arrived before the parent existed is applied now.
    if (isPatternPending()) updatePattern(getPanel(), false);
  }

  public void doShowComponent(boolean visible)
  {

    // The global focus-hidden flag is forced on during the visibility change and then restored to
    // its earlier value.
    boolean oldFocusHidden = UICommon.isFocusHidden();
    UICommon.setFocusHidden(true);
    // Hiding moves focus away first when the focus owner lies inside this panel.
    if (!visible) loseFocusIfNecessary();
    if (mScrollBox != null)
    {
      mScrollBox.setVisible(visible);
      // Run after the scroll box is made visible, because updatePageIncrement does nothing while
      // it is hidden.
      updatePageIncrement();
    }
    setBackground();
    if (isPatternPending()) updatePattern(getPanel(), false);
    mPanel.setVisible(visible);
    UICommon.setFocusHidden(oldFocusHidden);
  }

  public Point getSize()
  {
    // The real size from property 126 or onGet; also returned as the device size.
    return getPanel().getRealSize();
  }

  public Point getOrigin()
  {
    return getPanel().getOrigin();
  }

  private void stopListening()
  {
    if (mPanel != null)
    {
      // Listeners are removed under the same conditions that added them, so this reads the current
      // mask and display policies.
      if (isMouseClickEnabled() || isMouseCrossEnabled()
              || isPopupMenuEnabled())
      {
        mPanel.removeMouseListener(this);
      }
      if (isMouseMoveEnabled())
      {
        mPanel.removeMouseMotionListener(this);
      }
      if (mPanel.getUsage() == DrawnPanel.USAGE_OTHER)
      {
        mPanel.removeFocusListener(this);
        mPanel.removeKeyListener(this);
      }
      if (mPanel.getParent() != null && mPanel.getParent().getParent() != null
              && mPanel.getParent().getParent() instanceof ScrollBox)
      {
        mPanel.getParent().removeMouseListener(this);
      }
    }
    if (mScrollBox != null)
    {
      if (isMouseClickEnabled() || isMouseCrossEnabled()
              || isPopupMenuEnabled())
      {
        mScrollBox.removeMouseListener(this);
      }
      if (isMouseMoveEnabled())
      {
        mScrollBox.removeMouseMotionListener(this);
      }
      if (mHDisplayPolicy == 1)
      {
        mScrollBox.removeHAdjustmentListener(this);
      }
      if (mVDisplayPolicy == 1)
      {
        mScrollBox.removeVAdjustmentListener(this);
      }
    }
  }

  public synchronized void onDestroy()
  {
    // Only toolbar and status slots are cleared in the window; the content slot is left as it is.
    if (mParent != null && mParent instanceof FormWindow)
    {
      switch (getPanel().getUsage())
      {
      case DrawnPanel.USAGE_VTOOLBARALLEY:
        ((FormWindow) mParent).setVerticalToolbar(null);
        break;
      case DrawnPanel.USAGE_HTOOLBARALLEY:
        ((FormWindow) mParent).setHorizontalToolbar(null);
        break;
      case DrawnPanel.USAGE_STATUSALLEY:
        ((FormWindow) mParent).setStatusBar(null);
        break;
      }
    }
    // Listeners are removed before the panel is emptied and destroyed; the fields are nulled only
    // after super.onDestroy.
    stopListening();
    if (mPanel != null)
    {
      mPanel.removeAll();
      mPanel.destroy();
    }
    if (mScrollBox != null) mScrollBox.removeAll();
    if (mImage != null) mImage.removeAllElements();
    super.onDestroy();
    mPanel = null;
    mScrollBox = null;
    mBoilerplate = null;
    mPromptListItem = null;
    mImage = null;
  }

  public int getHandlerClassId()
  {
    return sHandlerClassId;
  }

  public void adjustmentValueChanged(AdjustmentEvent e)
  {
    // A user scroll registers this handler as scroll observer; getFinalMessage is the counterpart
    // that reports the location.
    getDispatcher().setScrollObserver(getHandler());
    getPanel().setUserScrolled(true);
  }

  public Message getFinalMessage()
  {
    Point location = null;
    Message msg = null;
    location = mPanel.getLocation();
    // Sends the panel location as property 139, the same value onGet returns for 139, and clears
    // the scroll observer.
    msg = Message.newMessage(getHandler(), 139, location);
    getDispatcher().clearScrollObserver(false);
    return msg;
  }

  public void addGraphic(DisplayList dl)
  {
    mBoilerplate = dl;
    // Repaints the outer component, which is the scroll box when there is one.
    getComponent().repaint();
  }

  public void addPromptListItem(PromptListItem promptList)
  {
    mPromptListItem = promptList;
  }

  public void listProperties(PrintStream pStream, String indent)
  {
  }

  public void paint(Graphics g, Dimension preferredSize,
          Rectangle bounds)
  {
    // Boilerplate is drawn before prompts, so prompts end up on top; both use this object as the
    // device.
    if (mBoilerplate != null) mBoilerplate.drawGraphic(g, this);
    if (mPromptListItem != null) mPromptListItem.onDraw(g, this);
  }

  public Color getColorEntry(int colorIndex)
  {
    Color color = getDispatcher().getColorEntry(colorIndex);
    // On dark looks only pure black is remapped: with a panel background luminance of 100 it
    // becomes white, while at 200 it stays black.
    if (mDarkBackground && Color.black.equals(color))
    {
      int luminance = ColorUtils.getApproximateLuminance(getPanel()
              .getBackground());
      if (luminance <= 139) color = Color.white;
    }
    return color;
  }

  public Font getFontEntry(int fontIndex)
  {
    return getDispatcher().getFontEntry(fontIndex);
  }

  public byte getStyle(int colorIndex)
  {
    return getDispatcher().getStyle(colorIndex);
  }

  public Image getImageEntry(int imageIndex)
  {
    Image image;
    // An index out of range, a null entry or an image that fails to load all give null.
    if (imageIndex >= 0
            && imageIndex < mImage.size())
    {
      image = (Image) mImage.elementAt(imageIndex);
      if (image != null)
      {
        if (!ImageUtils.loadImage(image))
          image = null;
      }
    }
    else
      image = null;
    return image;
  }

  public char[] getSymbolEntry(int index)
  {
    return null;
  }

  public Image createImage(ImageProducer producer)
  {
    // Images are created by the outer component, the scroll box or the panel.
    return getComponent().createImage(producer);
  }

  public Image createImage(int width, int height)
  {
    return getComponent().createImage(width, height);
  }

  public byte getDeviceDirection()
  {
    return getDirection();
  }

  public Point getDeviceSize()
  {
    return getSize();
  }

  /**
   * Built once, on the first setBorderBevel, for the look the applet has at that time; shared by
   * all canvases.
   */
  private static BorderPainter[] sBorder = null;

  /**
   * mode indexes sBorder, so it must be 0 (no border), 1 or 2.
   */
  protected void setBorderBevel(int mode)
  {
    if (sBorder == null)
    {
      sBorder = new BorderPainter[3];
      sBorder[0] = NullPainter.getPainter();
      if (getDispatcher().getApplet().hasOracleLF())
      {
        sBorder[1] = new OracleBorderPainter(
                1);
        sBorder[2] = new OracleBorderPainter(
                2);
      }
      else
      {
        sBorder[1] = new GenericBorderPainter(
                1);
        sBorder[2] = new GenericBorderPainter(
                2);
      }
    }
    mScrollBox.setBorderPainter(sBorder[mode]);
    if (mParent != null && mParent instanceof FormCanvas)
    {
      DrawnPanel parentPanel = ((FormCanvas) mParent).getPanel();
      if (parentPanel.getUsage() == DrawnPanel.USAGE_VTOOLBARALLEY
              || parentPanel.getUsage() == DrawnPanel.USAGE_HTOOLBARALLEY)
      {
        // A parent toolbar canvas gets the same border as this scroll box.
        parentPanel.setBorderPainter(sBorder[mode]);
      }
    }
  }

  private void updatePageIncrement()
  {
    if (mScrollBox != null && mScrollBox.isVisible())
    {
      // Validation comes first so the viewport size is current; with a separate frame and isToLeft
      // the whole applet is validated instead.
      if (!mScrollBox.isValid())
      {
        if (getDispatcher().getApplet().useSeparateFrame() && isToLeft())
        {
          getDispatcher().getApplet().validate();
        }
        else
        {
          mScrollBox.validate();
        }
      }
      Dimension viewportsize = mScrollBox.getViewPortSize();
      if (viewportsize.width != 0)
      {
        // Example: a 400 by 300 viewport gives page steps of 400 and 300; a zero dimension keeps
        // the previous step.
        mScrollBox.setHPageIncrement(viewportsize.width);
      }
      if (viewportsize.height != 0)
      {
        mScrollBox.setVPageIncrement(viewportsize.height);
      }
    }
  }

  public void setBackground()
  {
    // In dark looks, canvases with the default background color that lie
    // on a tab panel get the control color of the look, to avoid big
    // contrasts with the tab page background.
    if (mBackground == LWComponent.DEFAULT_COLOR && mDarkBackground
            && getPanel().getCanvasType() != 0)
    {
      Container parent = getComponent().getParent();
      if (parent != null)
      {
        Component[] siblings = parent.getComponents();
        Point location = getComponent().getLocation();
        for (int i = 0; i < siblings.length; i++)
        {
          if (siblings[i] instanceof TabPanel)
          {
            Rectangle rect = siblings[i].getBounds();
            // Half-open containment of the component's top-left corner: for a tab at (10,10) sized
            // 200 by 100, (50,40) matches and (210,40) does not.
            if (rect.x <= location.x
                    && location.x < rect.x + rect.width && rect.y <= location.y
                    && location.y < rect.y + rect.height)
            {
              if (mScrollBox != null)
              {
                getPanel().getParent()
                        .setBackground(
                                UIManager
                                        .getLookAndFeel()
                                        .getDefaults()
                                        .getColor(
                                                LookAndFeel.CONTROL));
              }
              getPanel().setBackground(
                      UIManager.getLookAndFeel().getDefaults()
                              .getColor(LookAndFeel.CONTROL));
              break;
            }
          }
        }
      }
    }
  }

  private void loseFocusIfNecessary()
  {
    ComponentItem focusOwner = getDispatcher().getFocusOwner();
    if (focusOwner != null)
    {
      DrawnPanel contentView = focusOwner.getContentView();
      Component parent = focusOwner.getComponent().getParent();
      DrawnPanel me = getPanel();
      // Walks up from the focus owner's parent until it reaches this panel, the owner's content
      // view or null.
      boolean iAmParent = (parent == me);

      while (!iAmParent && (parent != contentView) && (parent != null))
      {
        parent = parent.getParent();
        if (parent == me) iAmParent = true;
      }

      if (iAmParent)
      {
        // Only an ExtendedFrame window is told to lose focus.
        LWWindow w = focusOwner.getParentWindow();
        if (w != null && w instanceof ExtendedFrame)
        {
          ((ExtendedFrame) w).loseFocus();
        }
      }
    }
  }

  public boolean isTabCanvas()
  {
    boolean isTabCanvas = false;
    Component c = getPanel();
    // Checks the panel itself and its ancestors up to the first LWWindow; any FormsTabPanel among
    // them makes it a tab canvas.
    while (c != null && (!(c instanceof LWWindow)) && !isTabCanvas)
    {
      if (c instanceof FormsTabPanel)
      {
        isTabCanvas = true;
      }
      c = c.getParent();
    }
    return isTabCanvas;
  }
}
