/*
 * Drives an image item for the form engine, showing a view component whose default class is
 * VImage, and it registers as focus, key and mouse listener on creation and removes them on
 * destroy. Updates enter through onUpdate. Codes 384 and 385 carry an image name or raw bytes to
 * setValue, which builds an image, checks it with ImageUtils.loadImage and falls back to the
 * applet's "badimage" default. onGet answers code 155 from scroll position and viewport size, and
 * code 388 from the stored selection rectangle. A mouse-motion listener is attached only when the
 * event mask enables mouse moves.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.PrintStream;

import oracle.ewt.graphics.ImageUtils;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.ID;
import oracle.forms.ui.VImage;

public class ImageItem extends ComponentItem
{
  public static final byte DEFAULT_BORDER_WIDTH = 2;
  /**
   * Static, so one id shared by every ImageItem; set at registration and returned by
   * getHandlerClassId.
   */
  private static int sHandlerClassId = 0;
  /**
   * Static cache, filled from the applet the first time byte data is decoded.
   */
  private static Toolkit mToolkit = null;
  /**
   * Holds whatever rectangle code 388 last supplied; starts empty, so a read before any update
   * yields 0,0,0,0.
   */
  private Rectangle mSelRect;
  /**
   * Listener and view classes resolved lazily through classForName on first use, then reused.
   */
  static Class focusListenerClass;
  static Class keyListenerClass;
  static Class mouseListenerClass;
  static Class mouseMotionListenerClass;
  static Class vImageClass;
  
  public ImageItem()
  {
    this.mSelRect = new Rectangle();

    setHandler(this);
  }

  public void onRegister(int classId)
  {
    sHandlerClassId = classId;
  }

  public synchronized void onCreate(Runform runform, Message message)
  {
    // The superclass creates the view, so it must run before the cast and the listener
    // registration.
    super.onCreate(runform, message);
    setComponent((Component)getView());

    getView().addListener(focusListenerClass == null ? (focusListenerClass = classForName("java.awt.event.FocusListener")) : focusListenerClass, this);
    getView().addListener(keyListenerClass == null ? (keyListenerClass = classForName("java.awt.event.KeyListener")) : keyListenerClass, this);
    getView().addListener(mouseListenerClass == null ? (mouseListenerClass = classForName("java.awt.event.MouseListener")) : mouseListenerClass, this);

    getView().setProperty(ID.BORDER_BEVEL, BorderBevel.NONE);

    // Applies the creation message's properties only after the view and listeners are in place.
    onUpdate(message);
  }

  public synchronized boolean onUpdate(int property, Object value)
  {
    boolean handled = true;
    switch (property) {
    case 139:
      getView().setProperty(ID.CANVASORIGIN, (Point)value);
      break;
    // Name and byte updates share setValue, which branches on the runtime type.
    case 384:
      setValue((String)value);
      break;
    case 385:
      setValue((byte[])value);
      break;
    case 386:
      getView().setProperty(ID.SCALE, (Integer)value);
      break;
    case 388:
      // Stores the caller's rectangle itself, so later changes to that object show through code
      // 388 reads.
      this.mSelRect = ((Rectangle)value);
      break;
    case 387:
    // Codes 387 and 389 are left to the superclass.
    case 389:
    default:
      handled = super.onUpdate(property, value);
    }

    return handled;
  }

  public synchronized void onGet(Message message)
  {
    int count = message.size();
    // Each requested property is answered in place in the same message with setValueAt.
    for (int index = 0; index < count; index++) {
      int property = message.getPropertyAt(index);

      Object value = null;

      switch (property)
      {
      case 155:
        Point scrollPosition = (Point)getView().getProperty(ID.SCROLL_POSITION);

        Dimension viewportSize = (Dimension)getView().getProperty(ID.VIEWPORT_SIZE);
        // Example: scroll position (10,20) with a 300x200 viewport gives Rectangle(10,20,300,200).
        value = new Rectangle(scrollPosition.x, scrollPosition.y, viewportSize.width, viewportSize.height);
        break;
      default:
        value = super.onGet(property);
      }
      // The selection rectangle is used only when the superclass returned null, and a copy is
      // handed out so the caller cannot alter the stored one.
      if (value == null) {
        switch (property)
        {
        case 388:
          value = new Rectangle(this.mSelRect.x, this.mSelRect.y, this.mSelRect.width, this.mSelRect.height);
          break;
        }
      }

      message.setValueAt(index, value);
    }
  }

  public void onDestroy()
  {
    // Listeners are removed only when a view exists.
    if (getView() != null) {
      getView().removeListener(focusListenerClass == null ? (focusListenerClass = classForName("java.awt.event.FocusListener")) : focusListenerClass, this);
      getView().removeListener(keyListenerClass == null ? (keyListenerClass = classForName("java.awt.event.KeyListener")) : keyListenerClass, this);
      getView().removeListener(mouseListenerClass == null ? (mouseListenerClass = classForName("java.awt.event.MouseListener")) : mouseListenerClass, this);

      // Mirrors setMouseEventListeners, which adds the motion listener only when mouse moves are
      // enabled.
      if (isMouseMoveEnabled()) {
        getView().removeListener(mouseMotionListenerClass == null ? (mouseMotionListenerClass = classForName("java.awt.event.MouseMotionListener")) : mouseMotionListenerClass, this);
      }

    }

    super.onDestroy();
  }

  public Message getFinalMessage()
  {
    // Clears the dispatcher's observer and sends no final message.
    getDispatcher().clearObserver(false);
    return null;
  }

  public int getHandlerClassId()
  {
    return sHandlerClassId;
  }

  public void setEventMask(Object eventMask)
  {
    super.setEventMask(eventMask);
    // Rechecks whether the new mask needs the mouse-motion listener.
    setMouseEventListeners();
  }

  public void setMouseEventListeners()
  {
    if (isMouseMoveEnabled())
      getView().addListener(mouseMotionListenerClass == null ? (mouseMotionListenerClass = classForName("java.awt.event.MouseMotionListener")) : mouseMotionListenerClass, this);
  }

  public Component getAccessibleComponent()
  {
    Component component = null;
    // A VImage exposes its inner content component for accessibility instead of itself.
    if ((getComponent() instanceof VImage))
      component = ((VImage)getComponent()).getContent();
    else {
      component = super.getAccessibleComponent();
    }

    return component;
  }

  public void listProperties(PrintStream stream, String prefix)
  {
  }

  private void createBorder()
  {
  }

  private void setValue(Object value)
  {
    // An empty byte array clears the image without reporting a load failure.
    boolean cleared = false;
    Image image = null;
    Object imageName = null;
    // Names resolve through the applet's custom images; the name is kept for the failure log.
    if ((value instanceof String)) {
      String name = (String)value;
      image = getDispatcher().getApplet().getCustomImage(name);
      imageName = name;
    }
    else {
      // Anything that is not a String is cast to byte[].
      byte[] imageData = (byte[])value;
      if (imageData.length == 0) {
        cleared = true;
      }
      else {
        if (mToolkit == null)
          mToolkit = getDispatcher().getApplet().getToolkit();
        image = mToolkit.createImage(imageData);
      }
    }

    // An image that fails ImageUtils.loadImage counts as missing.
    if ((image != null) && (!ImageUtils.loadImage(image)))
      image = null;
    // Example: an empty array sets cleared, image stays null and the view gets null; a failed name
    // or byte decode instead shows "badimage" and logs.
    if ((image == null) && (!cleared)) {
      image = getDispatcher().getApplet().getDefaultImage("badimage");
      if (imageName != null) {
        System.out.println("Unable to load image " + imageName + " for Image Item.");
      }
      else {
        System.out.println("Unable to load image for Image Item.");
      }
    }
    getView().setProperty(ID.VALUE, image);
  }

  protected Class getDefaultClass()
  {
    // VImage is the view class when none is configured.
    return vImageClass == null ? (vImageClass = classForName("oracle.forms.ui.VImage")) : vImageClass;
  }

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, keeping the message.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }
}
