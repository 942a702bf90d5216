/*
 * Glass-pane mouse grab provider that can block all mouse input and decides which cursor is shown.
 * While the MouseGrab listener is registered, it consumes every mouse and motion event;
 * unregistering is deferred to the event queue. The cursor is chosen in order: the wait cursor
 * while busy, then the override cursor, then the superclass's choice. Each change is applied to
 * the proxy component and to its first heavyweight ancestor that is not the applet.
 */
package oracle.forms.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import oracle.ewt.event.tracking.GlassMouseGrabProvider;
import oracle.ewt.util.EventQueueUtils;
import oracle.forms.engine.Main;

public class FormMouseGrabProvider extends GlassMouseGrabProvider
{
    /**
     * Removes both grabs; unregisterMouseGrab queues it instead of removing them directly.
     */
    private class MouseGrabRemover implements Runnable
    {
        public void run()
	    {
	        removeMouseGrab(mMouseGrab);
            removeMouseMotionGrab(mMouseGrab);
	    }
    }

    private Cursor          mOverrideCursor = null;
    private MouseGrab	    mMouseGrab      = new MouseGrab();
	private MouseGrabRemover mMouseGrabRemover = new MouseGrabRemover();
    private boolean         mBusy           = false;

    public FormMouseGrabProvider()
    {
        super();
    }

    public void registerMouseGrab()
    {
        super.addMouseGrab(mMouseGrab);
        super.addMouseMotionGrab(mMouseGrab);
    }

    public void unregisterMouseGrab()
    {
        EventQueueUtils.invokeLater(mMouseGrabRemover);
    }

    /**
     * DEFAULT_CURSOR maps to a null override, which lets getCursor fall back to the superclass.
     */
    public void setOverrideCursor(int type)
    {
      if (type == Cursor.DEFAULT_CURSOR)
        setOverrideCursor((Cursor)null);
      else
        setOverrideCursor(Cursor.getPredefinedCursor(type));
    }
    
    public synchronized void setOverrideCursor(Cursor cursor)
    {
        // Setting the same cursor again does nothing. While busy, the new cursor is only stored
        // and is shown when setBusy(false) runs.
        if ( cursor == mOverrideCursor )
			return;
		
		mOverrideCursor = cursor;
        if (!isBusy())
          _updateCursor(cursor);
		
    }
    
    public Cursor getOverrideCursor()
    {
        return mOverrideCursor;
    }
    
    /**
     * When passing in false to setBusy, this will set the cursor to
     * the last known override cursor.
     */
    public synchronized void setBusy(boolean busy)
    {
        if (busy == mBusy)
            return;
        
	mBusy = busy;
	_updateCursor(busy ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) :
							mOverrideCursor);			
    }
    
    public boolean isBusy()
    {
        return mBusy;
    }

	
    /**
     * Busy takes precedence over any override, and a null override defers to the superclass.
     */
    protected Cursor getCursor(Component component,boolean sWin, boolean sStd) 
	{
 		if(mBusy)
            return Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

        Cursor cursor = mOverrideCursor;
		if ( cursor == null )
	    	cursor = super.getCursor(component,sWin,sStd);
		return cursor;
	}


	/**
	 * A null cursor becomes the default cursor. The loop climbs past lightweight parents and the
	 * Main applet and sets the cursor on the first other ancestor only.
	 */
	private void _updateCursor(Cursor cursor)
	{	
        if(cursor == null)
                cursor = Cursor.getDefaultCursor();
    	getProxyComponent().setCursor(cursor);
    
		// Also set the cursor on the first heavyweight ancestor
		// that is not the applet
		Component component = getProxyComponent();
		while( component != null )
		{
		  if( component.isLightweight() || (component instanceof Main) )
		  {
		    component = component.getParent();
		  }
		  else
		  {
		    if ( cursor == null )
                cursor = Cursor.getDefaultCursor();
		    	
		        component.setCursor(cursor);
		    break;
		  }
		}
	}



	/**
	 * One instance per provider. Consuming every event kind is what makes a registered grab block
	 * mouse input.
	 */
	private static class MouseGrab extends MouseAdapter implements MouseMotionListener
    {
		public void mousePressed(MouseEvent e)
		{
			e.consume();
		}

		public void mouseReleased(MouseEvent e)
		{
			e.consume();
		}

		public void mouseClicked(MouseEvent e)
		{
			e.consume();
		}

		public void mouseMoved(MouseEvent e)
		{
			e.consume();
		}

		public void mouseDragged(MouseEvent e)
		{
			e.consume();
		}

		public void mouseEntered(MouseEvent e)
		{
			e.consume();
		}

		public void mouseExited(MouseEvent e)
		{
			e.consume();
		}
	}
}
