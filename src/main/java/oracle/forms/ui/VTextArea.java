/*
 * A scrolling multi-line text view whose constructor installs an FLWTextArea as the scroll box
 * content. Listener registration, focus, enabling, colours, font, fill, wrapping and naming are
 * forwarded to that content instead of being handled by the scroll box alone. The view contract
 * calls (init, properties, listeners, repaint) go to a delegate created after the content is set.
 * Child add and remove requests are ignored. The handler passed to init is kept so that getHandler
 * can return it.
 */
package oracle.forms.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.TextListener;
import java.util.EventListener;

import oracle.ewt.event.AnyEventListener;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.SelectionListener;
import oracle.ewt.painter.Painter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.TextWrapper;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VTextAreaDelegate;

public class VTextArea extends ScrollBox implements IView
{
  private static int sInstanceCounter;
  private IView mDelegate;
  private int mInstance;
  private IHandler mHandler = null;

  public VTextArea()
  {
    setContent(new FLWTextArea());
    mDelegate = new VTextAreaDelegate(this);
    setHDisplayPolicy(2);
    // The shared counter is read and then incremented, giving each text area its own number for
    // the default name.
    mInstance = sInstanceCounter++;
  }


  public void init(IHandler ifvc)
  {
    // The handler is stored before the delegate is initialised, so getHandler already returns it
    // while the delegate's init runs.
    this.mHandler = ifvc;
    this.mDelegate.init(ifvc);
  }


  /**
   * Returns null until init has been called.
   */
  public IHandler getHandler()
  {
    return this.mHandler;
  }


  public void destroy()
  {
  }


  public Object getProperty(ID propertyID)
  {
    return this.mDelegate.getProperty(propertyID);
  }


  public boolean setProperty(ID propertyID, Object value)
  {
    return this.mDelegate.setProperty(propertyID, value);
  }


  public void addListener(Class listenerType, EventListener listener)
  {
    this.mDelegate.addListener(listenerType, listener);
  }


  public void removeListener(Class listenerType, EventListener listener)
  {
    this.mDelegate.removeListener(listenerType, listener);
  }


  public void repaint(Rectangle aoi)
  {
    this.mDelegate.repaint(aoi);
  }


  /**
   * The scroll box holds only its text content, so add, remove and removeAll through the view
   * contract change nothing.
   */
  public void add(Object componentOrText, int layoutConstraint)
  {
    return;
  }


  public void remove(Object componentOrIndex)
  {
  }


  public void removeAll()
  {
  }

//================================================================================
// FLWTextArea cascading calls
//================================================================================

  public void addAnyEventListener(AnyEventListener l)
  {
   ((LWTextArea)getContent()).addAnyEventListener(l);
  }

  public void removeAnyEventListener(AnyEventListener l)
  {
   ((LWTextArea)getContent()).removeAnyEventListener(l);
  }

  public void addFocusListener(FocusListener l)
  {
   // Listeners are registered on the content, so the events come from the text area rather than
   // from the scroll box frame.
   getContent().addFocusListener(l);
  }

  public void removeFocusListener(FocusListener l)
  {
   getContent().removeFocusListener(l);
  }

  public void addKeyListener(KeyListener l)
  {
   getContent().addKeyListener(l);
  }

  public void removeKeyListener(KeyListener l)
  {
   getContent().removeKeyListener(l);
  }

  public void addMouseListener(MouseListener l)
  {
   getContent().addMouseListener(l);
  }

  public void removeMouseListener(MouseListener l)
  {
   getContent().removeMouseListener(l);
  }

  public void addMouseMotionListener(MouseMotionListener l)
  {
   getContent().addMouseMotionListener(l);
  }

  public void removeMouseMotionListener(MouseMotionListener l)
  {
   getContent().removeMouseMotionListener(l);
  }

  /**
   * These casts require the content to be an LWTextArea, and there is no null check, so calling
   * them before content is set throws.
   */
  public void addTextListener(TextListener l)
  {
   ((LWTextArea)getContent()).addTextListener(l);
  }

  public void removeTextListener(TextListener l)
  {
   ((LWTextArea)getContent()).removeTextListener(l);
  }

  public void addSelectionListener(SelectionListener l)
  {
    ((LWTextArea)getContent()).addSelectionListener(l);
  }

  public void removeSelectionListener(SelectionListener l)
  {
   ((LWTextArea)getContent()).removeSelectionListener(l);
  }

  public void setEnabled(boolean enabled)
  {
    // Only the content is enabled or disabled, and the scroll box's own enabled flag is left
    // unchanged.
    getContent().setEnabled(enabled);
  }

  public Color getBackground()
  {
    Component content = getContent();
    // The content's colour is reported when there is content, and the scroll box's colour is used
    // as the fallback.
    if (content != null)
      return content.getBackground();
    return super.getBackground();
  }

  public void setBackground(Color colour)
  {
    // The colour is set on both the scroll box and the content, so the frame around the text uses
    // the same colour.
    super.setBackground(colour);

    Component content = getContent();
    if (content != null)
       content.setBackground(colour);
  }

  public Painter getFill()
  {
    // Returns null when no content has been set.
    if (getContent() != null)
        return ((LWTextArea)getContent()).getFill();
    return null;
  }

  public void setFill(Painter fill)
  {
    Component content = getContent();
    if (content != null)
        ((LWTextArea)content).setFill(fill);
  }

  public void setFont(Font newFont)
  {
    super.setFont(newFont);

    Component content = getContent();
    if (content != null)
       content.setFont(newFont);
  }

  public Color getForeground()
  {
    Component content = getContent();
    if (content != null)
      return content.getForeground();
    return super.getForeground();
  }

  public void setForeground(Color colour)
  {
    // Only the content receives the foreground colour, and getForeground reads it back from the
    // content when one exists.
    Component content = getContent();
    if (content != null)
       content.setForeground(colour);
  }

  public void setTextWrapper(TextWrapper textWrapper)
  {
    ((LWTextArea)getContent()).setTextWrapper(textWrapper);
  }

  public void requestFocus()
  {
   // The focus request goes to the text area so that typing reaches it directly.
   getContent().requestFocus();
  }

  protected String getDefaultName()
  {
    return getBaseClassName() + this.mInstance;
  }

  public void setName(String str)
  {
    super.setName(str);
    // The content is named only if it exists, and it takes the same name as the scroll box.
    if (getContent() != null)
    {
      getContent().setName(str);
    }
  }
}
