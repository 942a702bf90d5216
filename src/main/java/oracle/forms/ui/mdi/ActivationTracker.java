package oracle.forms.ui.mdi;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.DesktopEvent;
import oracle.ewt.lwAWT.lwWindow.DesktopListener;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

/**
 *  Class:         ActivationTracker
 *  Package:       oracle.forms.ui.mdi
 *
 *  Summary:       oracle.ewt.lwAWT.lwWindow.Desktop populated with
 *                 WindowTypes of FRAME and DIALOG imitate the functionality
 *                 of a MDI application. This class listens to every window
 *                 added to a Desktop and fires an "activeWindow" property
 *                 change whenever one of those windows is activated or
 *                 deactivated.
 **/

public
class ActivationTracker implements PropertyChangeListener
                                 , DesktopListener
{
    // Public constants
    public static final String PROPERTY_ACTIVE_WINDOW = "activeWindow";

    // Private members
    private PropertyChangeSupport   _propSupport;

    /**
     *  Constructor: ActivationTracker
     *  Member Of  : ActivationTracker
     *  Summary    :
     *  Arguments  : oracle.ewt.lwAWT.lwWindow.Desktop desktop
     *  Returns    : <none>
     **/

    public
    ActivationTracker ( Desktop desktop )
    {
        // Registering here means every window later added to the desktop gets this tracker as a
        // property listener through windowAdded. Windows already on the desktop when the tracker
        // is built are not picked up.
        desktop.addDesktopListener( this );

        // The desktop, not this tracker, is the event source that listeners see on every
        // "activeWindow" event.
        _propSupport = new PropertyChangeSupport( desktop );
    }

    /**
     *  Method     : addPropertyChangeListener
     *  Member Of  : ActivationTracker
     *  Summary    :
     *  Arguments  : PropertyChangeListener listener
     *  Returns    : <none>
     **/

    public
    void addPropertyChangeListener (  PropertyChangeListener listener )
    {
        // Listeners are only told about "activeWindow" changes. They get no event for windows
        // already active when they register.
        _propSupport.addPropertyChangeListener( listener );
    }

    /**
     *  Method     : removePropertyChangeListener
     *  Member Of  : ActivationTracker
     *  Summary    :
     *  Arguments  : PropertyChangeListener listener
     *  Returns    : <none>
     **/

    public
    void removePropertyChangeListener ( PropertyChangeListener listener )
    {
        // Removing a listener that was never added has no effect on PropertyChangeSupport.
        _propSupport.removePropertyChangeListener( listener );
    }

    /**
     *  Method     : firePropertyChange
     *  Member Of  : ActivationTracker
     *  Summary    :
     *  Arguments  : String    propertyName
     *               Object    oldValue
     *               Object    newValue
     *  Returns    : <none>
     **/

    public
    void firePropertyChange ( String    propertyName
                            , Object    oldValue
                            , Object    newValue
                            )
    {
        // PropertyChangeSupport drops the event when oldValue and newValue are equal and non-null.
        // Here one side is always null, so every activation and deactivation reaches the
        // listeners.
        _propSupport.firePropertyChange( propertyName, oldValue, newValue );
    }

    /**
     *  Method     : propertyChange
     *  Member Of  : ActivationTracker
     *  Summary    :
     *  Arguments  : PropertyChangeEvent event
     *  Returns    : <none>
     **/

    public
    void propertyChange ( PropertyChangeEvent event )
    {
            // Only the window's "active" property is relayed. All other property changes on
            // tracked windows are ignored.
            if ( event.getPropertyName() == "active" )
        {
                // Anything other than the Boolean.TRUE instance, including a null value, is
                // treated as deactivation. The event is then fired with the window as the old
                // value and null as the new value.
                if(event.getNewValue() == Boolean.TRUE)
              // The window has become the active one.
            {
                // Fire off the information with the newly active window.

                firePropertyChange( PROPERTY_ACTIVE_WINDOW, null,
                                    (LWWindow)event.getSource()
                                  );
            } // end if window.active
            else
              // The window has become deactivated, still want to notify.
            {
                // Fire off the information - with the old active window, no new one.

                firePropertyChange( PROPERTY_ACTIVE_WINDOW,
                                    (LWWindow)event.getSource(), null
                                  );
            } // end else
        } // end if active property
    }

    /**
     *  Method     : desktopAdded
     *  Member Of  : ActivationTracker
     *  Summary    :
     *  Arguments  : DesktopEvent event
     *  Returns    : <none>
     **/

    public
    void desktopAdded( DesktopEvent event )
    {
    }

    /**
     *  Method     : desktopRemoved
     *  Member Of  : ActivationTracker
     *  Summary    :
     *  Arguments  : DesktopEvent event
     *  Returns    : <none>
     **/

    public
    void desktopRemoved( DesktopEvent event )
    {
    }

    /**
     *  Method     : windowAdded
     *  Member Of  : ActivationTracker
     *  Summary    :
     *  Arguments  : DesktopEvent event
     *  Returns    : <none>
     **/

    public
    void windowAdded( DesktopEvent event )
    {
      // Pairs with windowRemoved. Without this, activation of the new window would never reach
      // this tracker.
      event.getWindow().addPropertyChangeListener( this );
    }

    /**
     *  Method     : windowRemoved
     *  Member Of  : ActivationTracker
     *  Summary    :
     *  Arguments  : DesktopEvent event
     *  Returns    : <none>
     **/

    public
    void windowRemoved( DesktopEvent event )
    {
        // Detaches from removed windows so their later property changes stop producing
        // "activeWindow" events.
        event.getWindow().removePropertyChangeListener( this );
    }
}

/* end class ActivationTracker */
