/*
 * Base for dialog handlers on a light-weight window. createDialog builds a dialog FWindow,
 * registers this object as its key, mouse, property and vetoable listener, installs an
 * EwtContainer as content and adds the window to the applet desktop; onDestroy undoes those steps.
 * onUpdate applies size and name updates, and show sizes, optionally centers and displays mDialog
 * through DialogThread. Escape and window closing both go through doCancelDialog, which either
 * fires the registered cancel button's action at the subclass or disposes the window and sends
 * message 105. The mDialogClosing flag, shared by vetoableChange and disposeDialog, stops disposal
 * and close handling from re-entering each other.
 */
package oracle.forms.handler;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.PrintStream;
import java.util.EventObject;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.util.FocusUtils;
import oracle.ewt.util.StringUtils;
import oracle.forms.engine.Message;
import oracle.forms.ui.FWindow;

public abstract class CommonDialog
  extends UICommon
  implements MouseListener, PropertyChangeListener, VetoableChangeListener
{

  protected LWWindow     mDialog;
  private EwtContainer mContent;
  private PushButton   mCancelButton;

  private boolean mIsResizable;
  private boolean mIsAutoCenter = true;
  private boolean mIsAutoSize = true;
  /**
   * Set while a close is being handled or while mDialog is disposed, so that each path can see the
   * other is already running.
   */
  private boolean mDialogClosing = false;

  public abstract void actionPerformed(ActionEvent evt);

  public LWWindow createDialog(LWWindow parent, boolean isModal)
  {

    LWWindow dialog = new FWindow(WindowType.DIALOG,parent,isModal);
    ((FWindow)dialog).setModalStyle(AppsModalStyle.getAppsModalStyle(getDispatcher().getApplet().getMDIContainer().getMDIScrollBox()));
    dialog.addKeyListener(this);
    dialog.addMouseListener(this);
    dialog.addPropertyChangeListener(this);
    dialog.addVetoableChangeListener(this);
    mContent = new EwtContainer();
    dialog.setContent(mContent);
    FocusUtils.setDefaultFocusTraversalKeys(dialog);
    getDispatcher().getApplet().getDesktop().addWindow(dialog,false);
    // A null icon makes setIcon fall back to the default frame icon.
    setIcon(null);
    return dialog;
  }

  public synchronized boolean onUpdate(int code, Object value)
  {
    Object     val = null;
    boolean isHandled = true;

    switch (code)
    {
     case 137 : {
       // size: add the window insets to the requested content size
       Insets i = ((Container)getComponent()).getInsets();
       // The point is copied so the insets are added to a new object and the caller's value is
       // left unchanged; with requested content 300x200 and insets left 4, right 4, top 20, bottom
       // 4, the window becomes 308x224.
       Point p = new Point((Point)value);
       p.x += i.left + i.right;
       p.y += i.top + i.bottom;
       setSize(p);
       getComponent().setSize(p.x, p.y);
       break;
     }

     case 539 : {
         mDialog.setName((String)value);
         break;
     }

     // Codes not handled here go to UICommon, and its result becomes the return value.
     default : {
       isHandled = super.onUpdate(code, value);
       break;
     }
    }

    return isHandled;
  }

  public synchronized void onDestroy()
  {
    // Reverses the registrations made in createDialog; the null check covers a handler whose
    // component is absent.
    LWWindow d = (LWWindow)getComponent();

    if (d != null)
    {
      getDispatcher().getApplet().getDesktop().removeWindow(d);
      d.setModalStyle(null);
      d.removeKeyListener(this);
      d.removeMouseListener(this);
      d.removePropertyChangeListener(this);
      d.removeVetoableChangeListener(this);
      d.setContent(null);
      d.setLeader(null);
    }

    super.onDestroy();
    mDialog = null;
    mCancelButton = null;
  }

  protected void setCancelButton(PushButton button)
  {
    mCancelButton = button;
  }

  public void setAutoCenter(boolean isAutoCenter)
  {
    mIsAutoCenter = isAutoCenter;
  }

  public void setAutoSize(boolean isAutoSize)
  {
    mIsAutoSize = isAutoSize;
  }

  public boolean isAutoCenter()
  {
    return mIsAutoCenter;
  }

  public boolean isAutoSize()
  {
    return mIsAutoSize;
  }

    //
    // MouseListener methods
    //


    public void mouseClicked(MouseEvent evt) {
      // These callbacks exist to satisfy MouseListener and take no action in either branch.
      if (getDispatcher() == null) return;
    }

   public void mouseEntered(MouseEvent evt) {
      if (getDispatcher() == null) return;
    }

    public void mouseExited(MouseEvent evt) {
      if (getDispatcher() == null) return;
    }

   public void mousePressed(MouseEvent evt) {
      if (getDispatcher() == null) return;
    }

    public void mouseReleased(MouseEvent evt) {
      if (getDispatcher() == null) return;
    }


    //
    // KeyListener methods
    //

    public void keyPressed(KeyEvent evt)
    {
      if (getHandler() == null || getDispatcher() == null) return;
      // Retargeting happens before the press is handled; keyTyped and keyReleased later drop
      // events whose source is not getKeyEventTarget().
      retargetKeyEvent(evt.getSource());
      keyPressedImpl(evt);
    }

    public void keyTyped(KeyEvent evt)
    {
      if (getHandler() == null || getDispatcher() == null) return;

      Object source = evt.getSource();
      if(getKeyEventTarget() != source)
      {
        evt.consume();
        return;
      }

      keyTypedImpl(evt);
    }

    public void keyReleased(KeyEvent evt)
    {
      if (getHandler() == null || getDispatcher() == null) return;

      Object source = evt.getSource();
      // A release from another source is consumed and that source becomes the new target, instead
      // of being handled here.
      if(getKeyEventTarget() != source)
      {
        evt.consume();
        retargetKeyEvent(source);
        return;
      }

      keyReleasedImpl(evt);
    }

    public void keyPressedImpl(KeyEvent evt)
    {
        // Escape is consumed so nothing else acts on it, then treated as a cancel.
        if(evt.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
          evt.consume();
          doCancelDialog();
        }
    }

    protected void sendCancelDialogEvent()
    {
      Message msg = Message.newMessage(this,105,null);
      getDispatcher().onMessage(msg,0);
    }

    protected void doCancelDialog()
    {
      // Without a cancel button the window is disposed and cancel message 105 is sent to the
      // dispatcher; with one, a synthetic ACTION_PERFORMED event whose source is the button lets
      // the subclass handle it as a click.
      if(mCancelButton == null)
      {
        disposeDialog();
        sendCancelDialogEvent();
      }
      else
      {
        actionPerformed(new ActionEvent(mCancelButton,ActionEvent.ACTION_PERFORMED,null));
      }
    }

  public void doShowComponent(boolean isShow)
  {
    if(isShow)
    {
      show();
    }
    else
    {
      mDialog.setVisible(false);
    }
  }

  public void show()
  {
    Dimension wSize = null;
    Dimension mSize = null;

    // With auto-size the window packs to its preferred size; otherwise it only grows to the
    // minimum, e.g. size 150x300 with minimum 200x120 becomes 200x300.
    if (mIsAutoSize)
    {
      mDialog.pack();
    }
    else
    {
      wSize = getComponent().getSize();
      mSize = getComponent().getMinimumSize();

      if (wSize.width < mSize.width || wSize.height < mSize.height)
      {
        if (wSize.width < mSize.width) wSize.width = mSize.width;
        if (wSize.height < mSize.height) wSize.height = mSize.height;
        getComponent().setSize(wSize);
      }
    }

    if (mIsAutoCenter) center();
    DialogThread.showDialog(mDialog);

    // Keep the dialog non-resizable, unless we explicitly ask for it
    if(!mIsResizable)
    {
      // The window's resizable setting is changed only after showing, and only when the dialog is
      // non-resizable; a true value leaves it unchanged.
      mDialog.setResizable(mIsResizable);
    }
  }

  /**
   * Sets whether the dialog may be resized once it is shown.
   */
  public void setResizable(boolean resizable)
  {
    mIsResizable = resizable;
  }

  public boolean isResizable()
  {
    return mIsResizable;
  }


    public void listProperties(PrintStream out,  String indent)
    {
    }


    protected String processLabel(String label, LWComponent comp)
    {
        // A null or empty label becomes a single space, so the later steps always have a string.
        if (label == null || label.equals("")) label = " ";
        // An explicit mnemonic marker wins; otherwise the first uppercase letter is used, e.g. "ok
        // Now" gets index 3, and a label with no uppercase gets no mnemonic.
        int htmlIndex = StringUtils.getMnemonicIndex(label);
        if (htmlIndex != -1)
        {
            comp.setMnemonicIndex(htmlIndex);
        }
        else
        {
            char[] chars = label.toCharArray();
            int count = chars.length;
            for (int i = 0; i < count; i++)
            {
                if (Character.isUpperCase(chars[i]))
                {
                    comp.setMnemonicIndex(i);
                    break;
                }
            }
        }
        label = StringUtils.stripMnemonic(label);
        return label;
    }


  private void center()
  {
    Dimension size = mDialog.getSize();

    Point loc = mDialog.getParent().getLocation();
    Dimension pSize = mDialog.getParent().getParent().getSize();
    // Centers against the grandparent's size, offset by the parent's location: grandparent
    // 800x600, dialog 300x200, parent at (50,40) gives (200,160).
    int x = (pSize.width - size.width)  / 2 - loc.x;
    int y = (pSize.height - size.height) / 2 - loc.y;


    //
    // if the dialog does not fit, fall back to a fixed position
    //
    if (x < 0 || y < 0 )
    {
        // When either coordinate is negative, direction 2 puts the dialog at x equal to minus the
        // applet width and y 0; any other direction uses (100,100).
        if (getDirection() == 2)
        {
            x = -getDispatcher().getApplet().getSize().width;
            y = 0;
        }
        else
        {
            x = 100;
            y = 100;
        }
    }
    mDialog.setLocation(x, y);
  }

  public void propertyChange(PropertyChangeEvent ev)
  {
  }

  public void vetoableChange(PropertyChangeEvent      ev)
    throws PropertyVetoException
  {
    String name = ev.getPropertyName();

    // Only a change of "closed" to true acts, and not while a close is already in progress.
    if (name == "closed" && !mDialogClosing && ((Boolean)ev.getNewValue()).booleanValue())
    {
      mDialogClosing = true;
      // With the flag set, the disposeDialog call inside doCancelDialog skips dispose, so a window
      // close only sends the cancel message.
      handleWindowClosing(ev);
      mDialogClosing = false;
    }
  }

  protected void handleWindowClosing(EventObject evt)
  {
    doCancelDialog();
  }

  public EwtContainer getContent()
  {
      return mContent;
  }

  protected void disposeDialog()
  {
    if(!mDialogClosing)
    {
      if(mDialog != null)
      {
        // If dispose fires a "closed" vetoable change, vetoableChange sees the flag and does not
        // start a second cancel.
        mDialogClosing = true;
        mDialog.dispose();
        mDialogClosing = false;
      }
    }
  }

  public void setIcon(Image frameIcon)
  {
      if (mDialog != null)
      {
          // An image that fails to load is replaced by the default icon; if that is also null, the
          // current icon is kept.
          if (frameIcon != null && !ImageUtils.loadImage(frameIcon))
              frameIcon = null;

          if (frameIcon == null)
              frameIcon = getDefaultFrameIcon();

          if (frameIcon != null)
              mDialog.setFrameIcon(frameIcon);
      }
  }

}
