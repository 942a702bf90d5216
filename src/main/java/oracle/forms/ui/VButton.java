package oracle.forms.ui;

import java.awt.Rectangle;
import java.util.EventListener;

import oracle.ewt.button.PushButton;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VButtonDelegate;

/**
 * Push button view.
 */
	public class VButton
	  extends PushButton
	  implements IView
	{
		private IView mDelegate;
		
		private IHandler mHandler;
		
		/**
		 * This flag makes sure the FixedBorderPainter wraps the painter only once. Without it,
		 * every setLabel call would add another border layer.
		 */
		private boolean mFBPSet = false;
		
		
		/*
		 * These values identify the button
		 */
		private static int sInstanceCounter; 
		/**
		 * This number comes from a static counter that is never reset, so each button in the JVM
		 * gets its own suffix, for example 0, 1, 2. The counter is not synchronized.
		 */
		private int mInstance;
		/*
		 * Constructs the VButton
		 */
	  public VButton()
		{
      mDelegate = new VButtonDelegate(this);
      
      /*
       * These are used to form the button name
       */
      mInstance = sInstanceCounter++;
		}
		/*
		 * Initializes the VButton
		 *
		 * @param handler The <code>IHandler</code> associate with
		 * this button.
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

		public boolean setProperty(ID id, Object value)
		{
			return mDelegate.setProperty(id, value);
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
      mDelegate.removeListener(listener, ihandler);
		}
		
		/*
		 * Repaints the given area through the delegate.
		 */

	  public void repaint(Rectangle bounds)
	  {
      mDelegate.repaint(bounds);      
	  }
	  
	  /**
	   * The button holds no children, so the container calls from IView are ignored.
	   */
	  public void add(Object constraints, int index) 
	  {
		}
		
	  public void remove(Object constraints) 
	  {
		}
		
	  public void removeAll() 
	  {
	  }
	  
	  /*
	   * setLabel().  On the first call, also installs a FixedBorderPainter
	   * around the current painter.
	   */
		public void setLabel(String value)
		{
			if (!mFBPSet)
			{
				// The negative insets (-3, -1, -3, -1) reduce the border the wrapped painter
				// reserves on each side.
				setPainter(new FixedBorderPainter(getPainter(), -3, -1, -3, -1));
				mFBPSet = true;
			}
			super.setLabel(value);
		}
		
		protected String getDefaultName()
	  {
	  	// This joins the base class name and the instance number, so the fourth button created
	  	// gets the suffix 3.
	  	return (getBaseClassName() + String.valueOf(mInstance));
	  }

	}
