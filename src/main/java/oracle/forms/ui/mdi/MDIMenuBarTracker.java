package oracle.forms.ui.mdi;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

/**
 *  Class:         MDIMenuBarTracker
 *  Package:       oracle.forms.ui.mdi
 *
 *  Summary:       oracle.ewt.lwAWT.lwWindow.Desktop populated with
 *                 WindowTypes of FRAME and DIALOG imitate the functionality
 *                 of a MDI application. This class tracks the menu bar
 *                 ("mdiMenuBar" client property) of the active window or
 *                 its leaders, and fires an "activeMenuBar" property change
 *                 when it changes.
 **/

public
class MDIMenuBarTracker implements PropertyChangeListener
{
    // Public constants
    public static final String PROPERTY_ACTIVE_MENUBAR = "activeMenuBar";

    // Private members
    private Object                _menuBar;
    /**
     * The desktop is the source of the "activeMenuBar" events.
     */
    private PropertyChangeSupport _propSupport;

    /**
     *  Constructor: MDIMenuBarTracker
     *  Member Of  : MDIMenuBarTracker
     *  Summary    :
     *  Arguments  : oracle.ewt.lwAWT.lwWindow.Desktop desktop
     *  Returns    : <none>
     **/

    public
    MDIMenuBarTracker ( Desktop desktop )
    {
        // This builds a separate ActivationTracker on the same desktop. It only sees windows added
        // after this point.
        ActivationTracker tracker = new ActivationTracker( desktop );

        tracker.addPropertyChangeListener( this );

        _propSupport = new PropertyChangeSupport( desktop );
    }

    /**
     *  Method     : addPropertyChangeListener
     *  Member Of  : MDIMenuBarTracker
     *  Summary    :
     *  Arguments  : PropertyChangeListener pcl
     *  Returns    : <none>
     **/

    public
    void addPropertyChangeListener (  PropertyChangeListener pcl )
    {
        _propSupport.addPropertyChangeListener( pcl );
    }

    /**
     *  Method     : removePropertyChangeListener
     *  Member Of  : MDIMenuBarTracker
     *  Summary    :
     *  Arguments  : PropertyChangeListener pcl
     *  Returns    : <none>
     **/

    public
    void removePropertyChangeListener ( PropertyChangeListener pcl )
    {
        _propSupport.removePropertyChangeListener( pcl );
    }

    /**
     *  Method     : propertyChange
     *  Member Of  : MDIMenuBarTracker
     *  Summary    :
     *  Arguments  : PropertyChangeEvent event
     *  Returns    : <none>
     **/

    public
    void propertyChange ( PropertyChangeEvent event )
    {
        // Track the property when the active LWWindow changes.

        String property = event.getPropertyName();

            // This matches the tracker's constant by reference. The name passes through
            // PropertyChangeEvent unchanged from that constant.
            if ( property == ActivationTracker.PROPERTY_ACTIVE_WINDOW )
        {
            // On deactivation the new value is null, so the menu bar becomes null. Listeners get
            // an event with newMenu null whenever a menu was shown.
            Object newMenu = _getMenuBar( (LWWindow)event.getNewValue() );

              // Is the active menu different from the old menu
              // (either may be null)

            if ( ( newMenu != _menuBar ) )
            {
                Object oldMenu = _menuBar;

                  // Synchronize values of menu and notify all.

                _menuBar = newMenu;

                // Fired only on an identity change. Two different but equal menu objects would
                // still be dropped by PropertyChangeSupport.
                _propSupport.firePropertyChange( PROPERTY_ACTIVE_MENUBAR,
                                                 oldMenu, newMenu );
            }
        }
    }

    /**
     *  Method     : _getMenuBar
     *  Member Of  : MDIMenuBarTracker
     *  Summary    :
     *  Arguments  : oracle.ewt.lwAWT.lwWindow.LWWindow window
     *  Returns    : Object menu bar, or null
     **/

    private
    Object _getMenuBar( LWWindow window )
    {
        Object retval = null;

        // Same lookup as the container's: the nearest window in the leader chain with a non-null
        // "mdiMenuBar" wins.
        while ( ( window != null ) && ( retval == null ) )
        {
            // There is some property defined in this window

            retval = window.getClientProperty( "mdiMenuBar" );

               // Go upstream (Leader and grand-leaders)
               // until the property is found.

            window = window.getLeader();
        }

        return retval;
    }
}

/* end class MDIMenuBarTracker */
