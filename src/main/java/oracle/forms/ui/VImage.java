package oracle.forms.ui;

import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.EventListener;

import oracle.ewt.event.AnyEventListener;
import oracle.ewt.imageCanvas.ScalingImageCanvas;
import oracle.ewt.painter.Painter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.ImmInsets;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VImageDelegate;

/**
 * Scrollable image view for the #IMAGE -- VView 
 * implementation.  This view displays images, plus perhaps
 * any defined vertical and horizontal scrollbars.  Use this
 * view if an image may be larger than the view rectangular.
 *
 */

public class VImage 
	extends ScrollBox
	implements IView,MouseListener
{
	private static int sInstanceCounter;

	private IView mDelegate;
	
	private IHandler mHandler;

	private int mInstance;
  
  private MouseListener mMouseListener = null;


	public VImage()
	{
   	// The scaling canvas is the scroll content, so every cast of getContent to ScalingImageCanvas
   	// in this class depends on this constructor argument.
   	super(new FScalingImageCanvas(), 2, 2);

   	((ScalingImageCanvas)getContent()).setInteriorAlignmentX(0.5f);
		((ScalingImageCanvas)getContent()).setInteriorAlignmentY(0.5f);
		mDelegate = new VImageDelegate(this);   	
		mInstance = sInstanceCounter++;	
	}

	/*
	 * Initializes the VImage
	 *
	 * @param handler The <code>IHandler</code> associate with
	 * this image container.
	 */

	public void init(IHandler handler)
	{
  	mHandler=handler;
  	mDelegate.init(handler);
	}
		
	public void destroy()
	{
	}
		
	/*
	 * Returns the value associated with <code>id</code>.
	 */

	public Object getProperty(ID id)
	{
   	return mDelegate.getProperty(id);
	}

	/*
	 * Sets the value associated with <code>id</code> to 
	 * <code>value</code>.
	 */

	public boolean setProperty(ID id, Object image)
	{
	  	return mDelegate.setProperty(id, image);
	}

	/*
	 * Registers an EventListener
	 * 
	 * @param listener The type of event to be received
	 * @param ihandler The interface to the object which 
	 * will handle the events.
	 */
	public void addListener(Class listener, EventListener ihandler)
	{
  		mDelegate.addListener(listener,ihandler);
	}
	/*
	 * Deregisters an EventListener
	 * 
	 * @param listener The type of event to be received
	 * @param ihandler The interface to the object which 
	 * will handle the events.
	 */

	public void removeListener(Class listener, EventListener ihandler)
	{
  		mDelegate.removeListener(listener,ihandler);
	}
		

  public void repaint(Rectangle bounds)
  {
   	mDelegate.repaint(bounds);   	
  }
	  
  public void add(Object constraints, int index) 
  {
	}
		
  public void remove(Object constraints) 
  {
	}
	  
  public void removeAll() 
  {
	}
	
	/**
	 * mousePressed listener, registered with the
	 * image canvas.  Adjusts the event coordinates and passes
	 * the event on to the handler's mouse listener.
	 */
  
  public void mousePressed(MouseEvent e)
  {	
  	// Events that arrive before init are dropped.
  	if(mHandler == null)
  	{
  		return;
 		}

      	// First, see if it is a popup trigger. On Windows,
      	// a right button press counts as one.
		String os = System.getProperty("os.name");
		boolean result = false;
		// On Windows, a right-button press counts as a popup trigger. Elsewhere the platform's
		// isPopupTrigger decides.
		if ( os.startsWith("Windows") )
		{
    		if ( (e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK )
    		{
      			result = true;
    		}
  		}
  		else
  		{
    		result = e.isPopupTrigger();
  		}

		// A popup trigger is passed on with the border offset;
		// otherwise the event is handled like a mouse press.

		if ( result )
		{
      		// Account for the margin first
			ImmInsets immin0 = getBorderInsets();
      		// A popup press is shifted by the border insets, and a normal press by the scroll
      		// position, so the listener gets image coordinates. Each offset is taken back
      		// afterwards because the same event object goes on to other listeners.
      		e.translatePoint(immin0.left, immin0.top);
      		// The handler's listener is reached only through this view, which installs itself on
      		// the canvas, so mMouseListener has to be registered before any events arrive.
      		mMouseListener.mousePressed(e);
      		e.translatePoint(-immin0.left,-immin0.top);
    	}
		else
		{
      		// Account for the scroll position next.
			Point curpos = getScrollPosition();
      		e.translatePoint(curpos.x, curpos.y);
      		mMouseListener.mousePressed(e);
      		e.translatePoint(-curpos.x, -curpos.y);
      		// Only a plain press asks for focus; a popup press does not.
      		setProperty(ID.FOCUS, Boolean.TRUE);
		}
	}

	/**
	 * mouseReleased listener, registered with the
	 * image canvas.  See comments for mousePressed...
	 */

	public void mouseReleased(MouseEvent e)
	{
		if(mHandler!= null)
		{
      		// Account for the scroll position first
			Point curpos = getScrollPosition();
      		e.translatePoint(curpos.x, curpos.y);
      		mMouseListener.mouseReleased(e);
      		e.translatePoint(-curpos.x, -curpos.y);
		}
	}

	public void mouseEntered(MouseEvent e)
	{
		if(mHandler!= null)
		{
			mMouseListener.mouseEntered(e);
		}
	}
	
	public void mouseExited(MouseEvent e)
	{
		if(mHandler!= null)
		{
      		mMouseListener.mouseExited(e);
		}
	}
	
	public void mouseClicked(MouseEvent e)
	{
		if(mHandler!= null)
		{
		mMouseListener.mouseClicked(e);
		}
	}

  public void addAnyEventListener(AnyEventListener l)
  {
    ((ScalingImageCanvas)getContent()).addAnyEventListener(l);
  }
  

  public void removeAnyEventListener(AnyEventListener l)
  {
    ((ScalingImageCanvas)getContent()).removeAnyEventListener(l);
  }
  

	public void addFocusListener(FocusListener listener)
	{
    getContent().addFocusListener(listener);
	}

	public void removeFocusListener(FocusListener listener)
	{
    getContent().removeFocusListener(listener);
	}

	public void addKeyListener(KeyListener listener)
	{
    getContent().addKeyListener(listener);
	}

	public void removeKeyListener(KeyListener listener)
	{
    getContent().removeKeyListener(listener);
	}

	/**
	 * Only one mouse listener is kept. Later additions are ignored until that listener is removed.
	 */
	public void addMouseListener(MouseListener listener)
	{
    if (mMouseListener == null)
    {
      mMouseListener = listener;
      getContent().addMouseListener(this);
    }
	}

  public void removeMouseListener(MouseListener listener)
  {
		// Removal works only for the exact listener that was registered; any other argument is
		// ignored.
		if(mMouseListener == listener)
		{
    		mMouseListener = null;
      		getContent().removeMouseListener(this);
		}
  }

	public void addMouseMotionListener(MouseMotionListener listener)
	{
    getContent().addMouseMotionListener(listener);
	}

	public void removeMouseMotionListener(MouseMotionListener listener)
	{
    getContent().removeMouseMotionListener(listener);
	}

	public void requestFocus()
	{
    getContent().requestFocus();
	}

  public void setCanvasOrigin(int x, int y)
  {
    ((ScalingImageCanvas)getContent()).setCanvasOrigin(x,y);
  }

  public Painter getFill()
  {
    if (getContent() != null)
    {
      return ((ScalingImageCanvas)getContent()).getFill();
    }
    else
    {
      return null;
    }
  }

  public void setFill(Painter p)
  {
    ((ScalingImageCanvas)getContent()).setFill(p);
  }

  /**
   * Set the new image.
   */

  public void setImage(Image newImage)
  {
		// The old image is flushed after the canvas switches, so the canvas is never left pointing
		// at a flushed image.
		Image oldImage = ((ScalingImageCanvas)getContent()).getImage();                                                                   
		((ScalingImageCanvas)getContent()).setImage(newImage);
    	if (oldImage != null)
    	{
      		oldImage.flush();
    	}
  }

  /**
   * Set the scaling factor as a percentage.
   */

  public void setScale(Integer scale)
  {
    ((ScalingImageCanvas)getContent()).setXScalingFactor((double)scale.intValue() / 100);
    ((ScalingImageCanvas)getContent()).setYScalingFactor((double)scale.intValue() / 100);
    ((ScalingImageCanvas)getContent()).invalidateCanvas();
  }

	protected String getDefaultName()
	{
		return (getBaseClassName() + String.valueOf(mInstance));
	}

}
