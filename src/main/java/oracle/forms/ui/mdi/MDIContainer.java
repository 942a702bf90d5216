package oracle.forms.ui.mdi;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import oracle.ewt.EwtComponent;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

/**
 *  Class:         MDIContainer
 *  Package:       oracle.forms.ui.mdi
 *
 *  Summary:       This class provides a Frame-sized container for
 *                 an <code>oracle.ewt.lwAWT.lwWindow.Desktop</code> object.
 *                 It provides Dynamic Placement for the various MDI
 *                 items (ToolBar, StatusBar, MenuBar, Main Desktop).
 *
 *                 The bars shown are taken from client properties of the
 *                 active window (or its leaders), falling back to the
 *                 defaults set on this container.
 **/

public
class MDIContainer extends LWComponent
                   implements ComponentListener
                            , PropertyChangeListener
{
    // Private members

    private LWWindow          _activeWindow;
    /**
     * Defaults are used for any bar that the active window and its leaders do not define through a
     * client property.
     */
    private Component         _defaultMenuBar;
    private Component         _defaultStatusBar;
    private Component         _defaultHorizontalToolBar;
    private Component         _defaultVerticalToolBar;
    private Component         _defaultHorizontalClientToolBar;
    private Component         _defaultVerticalClientToolBar;

    private LWComponent       _northPane;
    private LWComponent       _imagePane;
    private LWComponent       _westPane;

    /**
     * These hold the component currently shown in each slot, or null. The update methods compare
     * against them to skip re-adding the same component.
     */
    private Component         _addedMenuBar;
    private Component         _addedHorizontalToolBar;
    private Component         _addedVerticalToolBar;
    private Component         _addedHorizontalClientToolBar;
    private Component         _addedVerticalClientToolBar;
    private Component         _addedStatusBar;
    private Desktop           _desktop;
    /**
     * Last width seen by componentResized, used to compute how far right-to-left windows must
     * shift.
     */
    private Dimension         _size;
    private EwtComponent      _borderComp;
    /**
     * Nesting depth of suspendPainting/resumePainting. While it is non-zero, the automatic
     * validate calls are skipped.
     */
    private int               _freezeCount;

    private Dimension         _canvasSize      = new Dimension(0,0);
    private ScrollBox   	  _box;
    /**
     *  Constructor: MDIContainer
     *  Member Of  : MDIContainer
     *  Summary    : Builds the pane layout around the desktop.
     *  Arguments  : Desktop Desktop object to use for MDIContainer
     *               Image               (i.e. a big logo, watermark and such),
     *                                   may be null
     *
     *  Returns    : <none>
     **/

    public
    MDIContainer ( Desktop desktop
                 , Image   image
                 )
    {
            // Inner content: the scroll box sits in its CENTER. The outer NORTH/WEST/SOUTH slots
            // belong to this container.
            _borderComp = new EwtComponent();
            _borderComp.setLayout( new BorderLayout() );

            // The desktop component is wrapped in a scroll box so that the desktop can scroll when
            // it is larger than the visible area.
            _box = new ScrollBox (desktop.getDesktopComponent()
                                 ,0
                                 ,0);
            _box.setBorderPainter(null);

        // North pane: horizontal toolbar in CENTER, horizontal client toolbar in SOUTH, and the
        // image/menu pane in NORTH.
        _northPane = new LWComponent();
        _northPane.setLayout( new BorderLayout() );

        // Holds the image (east) and the menu bar (center)

        _imagePane = new LWComponent();
        _imagePane.setLayout( new BorderLayout() );

        // West pane: vertical toolbar in WEST and vertical client toolbar in EAST.
        _westPane  = new LWComponent();
        _westPane.setLayout( new BorderLayout() );

        // Setup the layout manager for the class itself.

            setLayout( new BorderLayout() );

        // Component tree changes here and in the update methods all lock on the default Toolkit,
        // so they do not interleave with each other.
        synchronized ( Toolkit.getDefaultToolkit() )
        {
            if ( null != image )
            // If the caller supplied an image, show it
            {
                _imagePane.add ( BorderLayout.EAST
                               , new ImageCanvas ( image )
                               );
            }

                // Add desktop to MDIContainer (inner content)
            _borderComp.add(BorderLayout.CENTER,_box );

            // Add the panes to the class (outer content)
            _northPane.add ( BorderLayout.NORTH
                           , _imagePane
                           );

            // The status bar is added later in SOUTH. No EAST slot is used.
            add(BorderLayout.NORTH, _northPane   );
            add(BorderLayout.CENTER,_borderComp  );
            add(BorderLayout.WEST  ,_westPane    );
        }
        // Setup tracker and register this class as component listener
        // for the desktop.

        new ActivationTracker( desktop ).addPropertyChangeListener( this );

        // Desktop resizes drive componentResized, which shifts right-to-left windows and
        // revalidates.
        desktop.getDesktopComponent().addComponentListener( this );

        // Assigned last, but the tracker listener is already attached. An activation arriving
        // before this line would see a null _desktop in propertyChange.
        _desktop = desktop;
    }

    /**
     *  Method     : getDefaultMenuBar
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : <none>
     *  Returns    : Component item used if no items are defined by selected window
     **/

    public
    Component getDefaultMenuBar()
    {
        return _defaultMenuBar;
    }

    /**
     *  Method     : getDefaultStatusBar
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : <none>
     *  Returns    : Component item used if no items are defined by selected window
     **/

    public
    Component getDefaultStatusBar()
    {
        return _defaultStatusBar;
    }

    /**
     *  Method     : getDefaultHorizontalToolBar
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : <none>
     *  Returns    : Component item used if no items are defined by selected window
     **/

    public
    Component getDefaultHorizontalToolBar()
    {
        return _defaultHorizontalToolBar;
    }


    /**
     *  Method     : getDefaultHorizontalClientToolBar
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : <none>
     *  Returns    : Component item used if no items are defined by selected window
     **/

    public
    Component getDefaultHorizontalClientToolBar()
    {
        return _defaultHorizontalClientToolBar;
    }


    /**
     *  Method     : getDefaultVerticalToolBar
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : <none>
     *  Returns    : Component item used if no items are defined by selected window
     **/

    public
    Component getDefaultVerticalToolBar()
    {
        return _defaultVerticalToolBar;
    }

	public
	ScrollBox getMDIScrollBox()
	{
		return _box;
	}

    /**
     *  Method     : getDefaultVerticalClientToolBar
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : <none>
     *  Returns    : Component item used if no items are defined by selected window
     **/

    public
    Component getDefaultVerticalClientToolBar()
    {
        return _defaultVerticalClientToolBar;
    }


    /**
     *  Method     : setDefaultMenuBar
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : Component item used if no items are defined by selected window
     *  Returns    : <none>
     **/

    public
    void setDefaultMenuBar( Component menuBar )
    {
        // Setting the same component again does nothing. Identity, not equals, decides whether it
        // is the same.
        if ( menuBar != _defaultMenuBar )
        {
            Component oldMenuBar = _defaultMenuBar;

             // Update the value now, the update methods use
             // getDefaultMenuBar

            _defaultMenuBar = menuBar;

            // Update the menubar stuff

            LWWindow activeWindow = _getActiveWindow();

            // The new default is shown at once only when no window is active. Otherwise it appears
            // on the next activation change or updateWindowProperties call that finds no
            // window-level value.
            if ( activeWindow == null )
            {
                __updateMenuBar( activeWindow );
            }
        }
    }

    /**
     *  Method     : setDefaultStatusBar
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : Component item used if no items are defined by selected window
     *  Returns    : <none>
     **/

    public
    void setDefaultStatusBar( Component statusBar )
    {
        if ( statusBar != _defaultStatusBar )
        {
            Component oldStatusBar = _defaultStatusBar;

             // Update the value now, the update methods use
             // getDefaultStatusBar

            _defaultStatusBar = statusBar;

            // Update the statusbar stuff

            LWWindow activeWindow = _getActiveWindow();

            // Same rule as setDefaultMenuBar: applied immediately only while no window is active.
            if ( activeWindow == null )
            {
                __updateStatusBar( activeWindow );
            }
        }
    }

    /**
     *  Method     : setDefaultHorizontalToolBar
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : Component item used if no items are defined by selected window
     *  Returns    : <none>
     **/

    public
    void setDefaultHorizontalToolBar( Component toolBar )
    {
        if ( toolBar != _defaultHorizontalToolBar )
        {
            Component oldToolBar = _defaultHorizontalToolBar;

             // Update the value now, the update methods use
             // getDefaultHorizontalToolBar

            _defaultHorizontalToolBar = toolBar;

            // Update the toolbar stuff

            LWWindow activeWindow = _getActiveWindow();

            // Applied immediately only while no window is active.
            if ( activeWindow == null )
            {
                __updateHorizontalToolBar( activeWindow );
            }
        }
    }

    /**
     *  Method     : setDefaultHorizontalClientToolBar
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : Component item used if no items are defined by selected window
     *  Returns    : <none>
     **/

    public
    void setDefaultHorizontalClientToolBar( Component toolBar )
    {
        if ( toolBar != _defaultHorizontalClientToolBar )
        {
            Component oldToolBar = _defaultHorizontalClientToolBar;

             // Update the value now, the update methods use
             // getDefaultHorizontalClientToolBar

            _defaultHorizontalClientToolBar = toolBar;

            // Update the toolbar stuff

            LWWindow activeWindow = _getActiveWindow();

            // Applied immediately only while no window is active.
            if ( activeWindow == null )
            {
                __updateHorizontalClientToolBar( activeWindow );
            }
        }
    }


    /**
     *  Method     : setDefaultVerticalToolBar
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : Component item used if no items are defined by selected window
     *  Returns    : <none>
     **/

    public
    void setDefaultVerticalToolBar( Component toolBar )
    {
        if ( toolBar != _defaultVerticalToolBar )
        {
            Component oldToolBar = _defaultVerticalToolBar;

             // Update the value now, the update methods use
             // getDefaultVerticalToolBar

            _defaultVerticalToolBar = toolBar;

            // Update the toolbar stuff

            LWWindow activeWindow = _getActiveWindow();

            // Applied immediately only while no window is active.
            if ( activeWindow == null )
            {
                __updateVerticalToolBar( activeWindow );
            }
        }
    }

    /**
     *  Method     : setDefaultVerticalClientToolBar
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : Component item used if no items are defined by selected window
     *  Returns    : <none>
     **/

    public
    void setDefaultVerticalClientToolBar( Component toolBar )
    {
        if ( toolBar != _defaultVerticalClientToolBar )
        {
            Component oldToolBar = _defaultVerticalClientToolBar;

             // Update the value now, the update methods use
             // getDefaultVerticalClientToolBar

            _defaultVerticalClientToolBar = toolBar;

            // Update the toolbar stuff

            LWWindow activeWindow = _getActiveWindow();

            // Applied immediately only while no window is active.
            if ( activeWindow == null )
            {
                __updateVerticalClientToolBar( activeWindow );
            }
        }
    }

    /**
     *  Method     : __setActiveWindow
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : LWWindow window setter
     *  Returns    : <none>
     **/

    void
    __setActiveWindow( LWWindow window )
    {
        // Plain setter. It does not update any bars.
        _activeWindow = window;
    }

    /**
     *  Method     : __updateMenuBar
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : oracle.ewt.lwAWT.lwWindow.LWWindow window
     *  Returns    : <none>
     **/

    void
    __updateMenuBar( LWWindow window )
    {
        // The window's value, or its nearest leader's value, takes precedence over the default. A
        // null window falls straight through to the default.
        Component added = (Component)
            _getWindowProperty( window, "mdiMenuBar" );

        if ( added == null )
        {
            added = getDefaultMenuBar();
        }

        // Are the defined components different
        // from the current added components.

        if ( ( added != _addedMenuBar ) )
        {
            // The old component is removed before the new one is added, so the CENTER slot of the
            // image pane never holds two menu bars.
            if ( _addedMenuBar != null )
            {
                synchronized( Toolkit.getDefaultToolkit() )
                {
                    _imagePane.remove( _addedMenuBar );
                }
            }

            if ( added != null )
            {
                synchronized( Toolkit.getDefaultToolkit() )
                {
                    // This is the slot next to the optional image in EAST.
                    _imagePane.add( BorderLayout.CENTER, added );
                }
            }

            // Store the added component, even if it's null

            _addedMenuBar = added;
        }
    }

    /**
     *  Method     : __updateStatusBar
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : oracle.ewt.lwAWT.lwWindow.LWWindow window
     *  Returns    : <none>
     **/

    void
    __updateStatusBar( LWWindow window )
    {
        Component added = (Component)
            _getWindowProperty( window, "mdiStatusBar" );

        if ( added == null )
        {
            added = getDefaultStatusBar();
        }

        // Are the defined components different
        // from the current added components.

        if ( ( added != _addedStatusBar ) )
        {
            if ( _addedStatusBar != null )
            {
                synchronized( Toolkit.getDefaultToolkit() )
                {
                    // The status bar is added directly to this container, not to a pane.
                    remove( _addedStatusBar );
                }
            }

            if ( added != null )
            {
                synchronized( Toolkit.getDefaultToolkit() )
                {
                    add( BorderLayout.SOUTH, added );
                }
            }

            // Store the added component, even if it's null

            _addedStatusBar = added;
        }
    }

    /**
     *  Method     : __updateHorizontalToolBar
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : oracle.ewt.lwAWT.lwWindow.LWWindow window
     *  Returns    : <none>
     **/

    void
    __updateHorizontalToolBar( LWWindow window )
    {
        Component added = (Component)
            _getWindowProperty( window, "mdiHorizontalToolBar" );

        if ( added == null )
        {
            added = getDefaultHorizontalToolBar();
        }

        // Are the defined components different
        // from the current added components.

        if ( ( added != _addedHorizontalToolBar ) )
        {
            if ( _addedHorizontalToolBar != null )
            {
                synchronized( Toolkit.getDefaultToolkit() )
                {
                    _northPane.remove( _addedHorizontalToolBar );
                }

                // Toolbars get a component listener so that their show, hide, move and resize
                // trigger validate. The listener is detached when the toolbar leaves the slot, so
                // a swapped-out toolbar no longer triggers validate.
                _addedHorizontalToolBar.removeComponentListener( this );
            }

            if ( added != null )
            {
                synchronized( Toolkit.getDefaultToolkit() )
                {
                    _northPane.add( BorderLayout.CENTER, added );
                }

                // Attached only to the component actually shown. This keeps the add and remove
                // calls balanced.
                added.addComponentListener( this );
            }

            // Store the added component, even if it's null

            _addedHorizontalToolBar = added;
        }
    }

    /**
     *  Method     : __updateHorizontalClientToolBar
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : oracle.ewt.lwAWT.lwWindow.LWWindow window
     *  Returns    : <none>
     **/

    void
    __updateHorizontalClientToolBar( LWWindow window )
    {
        Component added = (Component)
            _getWindowProperty( window, "mdiHorizontalClientToolBar" );

        if ( added == null )
        {
            added = getDefaultHorizontalClientToolBar();
        }

        // Are the defined components different
        // from the current added components.

        if ( ( added != _addedHorizontalClientToolBar ) )
        {
            if ( _addedHorizontalClientToolBar != null )
            {
                synchronized( Toolkit.getDefaultToolkit() )
                {
                    _northPane.remove( _addedHorizontalClientToolBar );
                }

                // Detached together with removal so that listener registrations stay one per shown
                // toolbar.
                _addedHorizontalClientToolBar.removeComponentListener( this );
            }

            if ( added != null )
            {
                synchronized( Toolkit.getDefaultToolkit() )
                {
                    _northPane.add( BorderLayout.SOUTH, added );
                }

                added.addComponentListener( this );
            }

            // Store the added component, even if it's null

            _addedHorizontalClientToolBar = added;
        }
    }

    /**
     *  Method     : __updateVerticalToolBar
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : oracle.ewt.lwAWT.lwWindow.LWWindow window
     *  Returns    : <none>
     **/

    void
    __updateVerticalToolBar( LWWindow window )
    {
        Component added = (Component)
            _getWindowProperty( window, "mdiVerticalToolBar" );

        if ( added == null )
        {
            added = getDefaultVerticalToolBar();
        }

        // Are the defined components different
        // from the current added components.

        if ( ( added != _addedVerticalToolBar ) )
        {
            if ( _addedVerticalToolBar != null )
            {
                synchronized( Toolkit.getDefaultToolkit() )
                {
                    _westPane.remove( _addedVerticalToolBar );
                }

                // Detached together with removal so that listener registrations stay one per shown
                // toolbar.
                _addedVerticalToolBar.removeComponentListener( this );
            }

            if ( added != null )
            {
                synchronized( Toolkit.getDefaultToolkit() )
                {
                    _westPane.add( BorderLayout.WEST, added );
                }

                added.addComponentListener( this );
            }

            // Store the added component, even if it's null

            _addedVerticalToolBar = added;
        }
    }

    /**
     *  Method     : __updateVerticalClientToolBar
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : oracle.ewt.lwAWT.lwWindow.LWWindow window
     *  Returns    : <none>
     **/

    void
    __updateVerticalClientToolBar( LWWindow window )
    {
        Component added = (Component)
            _getWindowProperty( window, "mdiVerticalClientToolBar" );

        if ( added == null )
        {
            added = getDefaultVerticalClientToolBar();
        }

        // Are the defined components different
        // from the current added components.

        if ( ( added != _addedVerticalClientToolBar ) )
        {
            if ( _addedVerticalClientToolBar != null )
            {
                synchronized( Toolkit.getDefaultToolkit() )
                {
                    _westPane.remove( _addedVerticalClientToolBar );
                }

                // Detached together with removal so that listener registrations stay one per shown
                // toolbar.
                _addedVerticalClientToolBar.removeComponentListener( this );
            }

            if ( added != null )
            {
                synchronized( Toolkit.getDefaultToolkit() )
                {
                    _westPane.add( BorderLayout.EAST, added);
                }

                added.addComponentListener( this );
            }

            // Store the added component, even if it's null

            _addedVerticalClientToolBar = added;
        }
    }

    /**
     *  Method     : _getActiveWindow
     *  Member Of  : MDIContainer
     *  Summary    : Only one window is active per MDIContainer.
     *  Arguments  : <none>
     *  Returns    : LWWindow active
     **/

    private
    LWWindow _getActiveWindow()
    {
        return _activeWindow;
    }

    /**
     *  Method     : _getWindowProperty
     *  Member Of  : MDIContainer
     *  Summary    : Looks up a client property on the window, then on its
     *               leaders, until one is found.
     *  Arguments  : oracle.ewt.lwAWT.lwWindow.LWWindow window
     *               String property
     *  Returns    : Object property value, or null
     **/

    private
    Object _getWindowProperty( LWWindow window, String property )
    {
        Object retval = null;

        // The walk stops at the first non-null value or when there are no more leaders. A window's
        // own value hides any value on its leaders.
        while ( ( window != null ) && ( retval == null ) )
        {
            // There is some property defined in this window

            retval = window.getClientProperty( property );

               // Go upstream (Leader and grand-leaders)
               // until the property is found.

            window = window.getLeader();
        }

        return retval;
    }

    /**
     *  Method     : _getContent
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : <none>
     *  Returns    : Component that holds the desktop scroll box
     **/

    public
    LWComponent _getContent()
    {
         // Returns the border component that holds the scroll box, not the desktop itself.
         return _borderComp;
    }

    /**
     *  Method     : updateWindowProperties
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : oracle.ewt.lwAWT.lwWindow.LWWindow window
     *  Returns    : <none>
     **/

    public
    void
    updateWindowProperties( LWWindow lwwindow )
    {
        // Client property changes on a window that is not the active one are ignored. Those values
        // take effect when that window becomes active.
        if (_getActiveWindow() == lwwindow)
        {
            // Update MenuBar

            __updateMenuBar( lwwindow );

            // Update HorizontalToolBar

            __updateHorizontalToolBar( lwwindow );

            // Update HorizontalClientToolBar

            __updateHorizontalClientToolBar( lwwindow );

            // Update VerticalToolBar

            __updateVerticalToolBar( lwwindow );

            // Update VerticalClientToolBar

            __updateVerticalClientToolBar( lwwindow );

            // Update StatusBar

            __updateStatusBar( lwwindow );

            // While painting is suspended, layout is deferred. resumePainting validates when the
            // count returns to zero.
            if ( _freezeCount == 0 )
            {
                validate();
            }
        }
    }

    /**
     *  Method     : suspendPainting
     *  Member Of  : MDIContainer
     *  Summary    : Suspends repaints of the desktop and the tool bar
     *               panes; calls nest with resumePainting.
     *  Arguments  : <none>
     *  Returns    : <none>
     **/

    public
    void
    suspendPainting()
    {
        // Only the outermost suspend freezes. Nested calls just raise the count, for example two
        // suspends followed by one resume still leave painting frozen.
        if ( _freezeCount++ == 0 )
        {
            // When the desktop is not an LWComponent, nothing is frozen, including the panes, but
            // the count still changes.
            if ( _desktop instanceof LWComponent )
            {
                LWComponent ewt = (LWComponent)_desktop;
                ewt.freezeRepaints();

                _northPane.freezeRepaints();
                _westPane.freezeRepaints();
            }
        }
    }

    /**
     *  Method     : resumePainting
     *  Member Of  : MDIContainer
     *  Summary    : Resumes repaints suspended by suspendPainting
     *               and validates the container.
     *  Arguments  : <none>
     *  Returns    : <none>
     **/

    public
    void
    resumePainting()
    {
        // Only the call that brings the count to zero unfreezes. A call made while the count is
        // already zero also unfreezes and validates, and the count stays at zero instead of going
        // negative.
        if ( ( _freezeCount == 0 ) || ( --_freezeCount == 0 ) )
        {
            if ( _desktop instanceof LWComponent )
            {
                LWComponent ewt = (LWComponent)_desktop;
                ewt.unfreezeRepaints();

                _northPane.unfreezeRepaints();
                _westPane.unfreezeRepaints();

                // Detect the JDK version: on JDK 1.1 validate
                // directly, otherwise validate on the dispatch thread

                String version = System.getProperty( "java.version" );

                    // On a 1.1 runtime, validate runs on the calling thread.
                    if (version.startsWith("1.1"))
                {
                    validate();
                }
                    else
                {
                    // Outside the event dispatch thread, the validate is queued onto it. It then
                    // runs after this method returns, not before.
                    if ( EventQueue.isDispatchThread() )
                    {
                        // Do the validate directly within this block

                        validate();
                    }
                    else
                    {
                        // Not on the dispatch thread: schedule the validate there.

                        EventQueue.invokeLater(
                            new Runnable ()
                                {
                                    public void run()
                                    {
                                        validate();

                                    }
                                }
                            );
                    }
                }
            }
        }
    }

    /**
     *  Method:     isPaintingSuspended
     *  Member Of:  MDIContainer
     *  Summary:    Tells whether painting is currently suspended.
     *  Arguments:  <none>
     *  Returns:    boolean suspended
     **/

    public
    boolean isPaintingSuspended()
    {
        return _freezeCount != 0;
    }

    /**
     *  Method     : propertyChange
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : PropertyChangeEvent event
     *  Returns    : <none>
     **/

    public
    void propertyChange( PropertyChangeEvent event )
    {
        String property = event.getPropertyName();

        // Only activation changes from this container's own tracker are handled here. Other
        // property names are ignored.
        if ( property.equals( ActivationTracker.PROPERTY_ACTIVE_WINDOW ) )
        {
            // The new value is null when a window was deactivated.

            LWWindow newWin = (LWWindow)event.getNewValue();

            boolean fDoReturn = false;

            // If no window is active, keep the current bars as long
            // as some frame is still visible.

            if ( newWin == null )
            {
				// After a deactivation, if any visible FRAME remains, nothing changes. The old
				// bars stay, and _activeWindow keeps pointing at the deactivated window.
				for (Enumeration windows = _desktop.getWindows();windows.hasMoreElements();)
                {
                    LWWindow lwwindow = (LWWindow)windows.nextElement();

                    if ( ( lwwindow.getType() == WindowType.FRAME ) &&
                         ( lwwindow.isVisible() )
                       )
                    {
                        fDoReturn = true;

                        break;
                    }
                }
            }

            // The early return also skips __setActiveWindow.
            if ( fDoReturn ) { return; }

            // With a null newWin, every slot falls back to its default.
            __updateMenuBar( newWin );
            __updateHorizontalToolBar( newWin );
            __updateVerticalToolBar( newWin );
            __updateHorizontalClientToolBar( newWin );
            __updateVerticalClientToolBar( newWin );
            __updateStatusBar( newWin );

            if ( _freezeCount == 0 )
            {
                validate();
            }

            // The active window is recorded after the bars are updated. During the updates,
            // _getActiveWindow still returns the previous window.
            __setActiveWindow( newWin );
        }
    }

    /**
     *  Method     : componentHidden
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : ComponentEvent e
     *  Returns    : <none>
     **/

    public
    void componentHidden(ComponentEvent e)
    {
         // Fired for the desktop component and for shown toolbars. Layout is redone unless
         // painting is suspended.
         if ( _freezeCount == 0 )
         {
            validate();
         }
    }

    /**
     *  Method     : componentShown
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : ComponentEvent e
     *  Returns    : <none>
     **/

    public
    void componentShown(ComponentEvent e)
    {
         if ( _freezeCount == 0 )
         {
            validate();
         }
    }

    /**
     *  Method     : componentMoved
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : ComponentEvent e
     *  Returns    : <none>
     **/

    public
    void componentMoved(ComponentEvent e)
    {
         if ( _freezeCount == 0 )
         {
            validate();
         }
    }

    /**
     *  Method     : componentResized
     *  Member Of  : MDIContainer
     *  Summary    :
     *  Arguments  : ComponentEvent evt
     *  Returns    : <none>
     **/

    public
    void componentResized( ComponentEvent evt )
    {
        // The first resize has no previous size, so the baseline equals the current size and diff
        // is 0.
        Enumeration windows =  _desktop.getWindows();

           // Variable indicates if there is any reason to refresh
           // the scrollbox portion of the mainwindow

        boolean fRepainted = false;
        Dimension dim = getSize();
        int diff;

        if ( _size == null )
        {
            _size = getSize();
        }

           // Calculate the difference that needs to be
           // added to each RTL component

           diff = dim.width - _size.width;
           // For example, a width change from 800 to 900 gives diff 100. Each window with reading
           // direction 2 then moves 100 pixels right, keeping its distance from the right edge.
           _size = dim;

        while ( windows.hasMoreElements() )
        {
            LWWindow lwwindow = (LWWindow)windows.nextElement();

            // Right-to-left window: shift it by the width change.

            if ( lwwindow.getActualReadingDirection() == 2 )
            {
                Point pt = lwwindow.getLocation();

                lwwindow.setLocation( pt.x + diff , pt.y );

                fRepainted = true;
            }
        }
        // The scroll box is invalidated only if some window moved and the width actually changed.
        if (fRepainted && diff!=0)
        {
          _box.invalidate();
        }
        if (_freezeCount == 0)
        {
            validate();
        }
    }
}
