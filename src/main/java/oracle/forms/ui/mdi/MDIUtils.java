package oracle.forms.ui.mdi;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Enumeration;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 *  Class:         MDIUtils
 *  Package:       oracle.forms.ui.mdi
 *
 *  Summary:       Utility class for oracle.ewt.lwAWT.lwWindow.* desktops:
 *                 cascading and tiling of MDI frame windows.
 **/

public
class MDIUtils
{
    /**
     *  Constructor: MDIUtils
     *  Member Of  : MDIUtils
     *  Summary    : Static utility class, don't allow construction
     *  Arguments  : <none>
     *  Returns    : <none>
     **/

    private
    MDIUtils ()
    {
    }

    /**
     *  Method     : cascadeWindows
     *  Member Of  : MDIUtils
     *  Summary    : Cascades the visible, resizable frame windows
     *               (FRAME) of the Desktop
     *  Arguments  : Desktop desktop (MDIAPP)
     *               int     xoffset horizontal step between windows
     *               int     yoffset vertical step between windows
     *  Returns    : <none>
     **/

    public static
    void cascadeWindows( Desktop desktop, int xoffset, int yoffset )
    {
        // Get the Rectangle of the desktop, inside its insets

        Rectangle desktopRect   = getDesktopBounds( desktop );
        // The desktop component is cast to DesktopContainer, so a desktop backed by another
        // component type fails here with ClassCastException.
        Component containerComp = desktop.getDesktopComponent();
        LWComponent dComp       = (DesktopContainer) desktop.getDesktopComponent();
        // Every cascaded window gets 70% of the width and 60% of the height. For example, a
        // 1000x800 area gives windows of 700x480.
        int maxX, maxY,
            winWidth  = (desktopRect.width  * 70 / 100),
            winHeight = (desktopRect.height * 60 / 100);
        
        maxX = desktopRect.x;
        maxY = desktopRect.y;

        // The tree lock keeps the window list from changing while windows are repositioned.
        synchronized( containerComp.getTreeLock() )
        {
            // The loop walks from the highest index down, so the last window in the desktop's
            // order lands top-left.
            int i = desktop.getWindowCount() - 1;

            dComp.freezeRepaints();

            // Run from end to start (window 'heights' are stacked)

            for (; i >= 0; i--)
            {
                LWWindow lwwindow = desktop.getWindow(i);

                // Minimized, hidden, fixed-size and non-FRAME windows keep their bounds and do not
                // advance the position.
                if ( ( lwwindow.getType() == WindowType.FRAME ) &&
                     ( lwwindow.isVisible() ) &&
                     ( lwwindow.isResizable() )
                   )
                {
                    // If the next position lies beyond the desktop,
                    // start over at the top left corner

                    if (    ( maxX > ( desktopRect.x + desktopRect.width  ) )
                         || ( maxY > ( desktopRect.y + desktopRect.height ) )
                       )
                    {
                        maxX = desktopRect.x;
                        maxY = desktopRect.y;
                    }

                    // Bring the window out of minimized/maximized state

                    _restoreWindow( lwwindow );

                    // Place and size the window per cascade position
                    lwwindow.setBounds( maxX
                                      , maxY
                                      , winWidth
                                      , winHeight
                                      );

                    // Step horizontally and vertically

                    maxX += xoffset;
                    maxY += yoffset;
                }
            }
            dComp.unfreezeRepaints();
        }
        // Validation happens outside the lock and after repaints are unfrozen.
        containerComp.validate();


    }

    /**
     *  Method     : tileWindowsHorizontally
     *  Member Of  : MDIUtils
     *  Summary    : Tiles windows in horizontal fashion
     *  Arguments  : Desktop desktop (MDIAPP)
     *  Returns    : <none>
     **/

    public static
    void tileWindowsHorizontally( Desktop desktop )
    {
        // The grid has floor(sqrt(n)) columns. For example, 5 windows give 2 columns and 2 rows,
        // and the 1 leftover window is added to the last row, so the layout is 2 + 3.
        int windowCount = _getTileCount( desktop );
        int columnCount = (int)Math.sqrt( windowCount );

        LWComponent dComp = (DesktopContainer) desktop.getDesktopComponent();

        // With no visible frames, nothing is frozen or moved.
        if ((windowCount == 0) || (columnCount == 0) ) return;

        int rowCount = windowCount / columnCount;
        // This is the number of windows left over after filling columnCount by rowCount. Each of
        // the last that many rows takes one extra window.
        int idxWndOffset  = windowCount - (columnCount * rowCount);

        Component containerComp = desktop.getDesktopComponent();

        // Get the Rectangle of the desktop, inside its insets

        Rectangle desktopRect = getDesktopBounds( desktop );

        // Several indexes and offsets to assist iteration

        // idxWndTile = idx into the desktop's window collection
        // idxWndColumn, idxWndRow    = 2-Axial (col/row) of current tile
        // idxWndMDICount = number of windows in the desktop

        int idxWndTile = 0, idxWndColumn = 0,
            idxWndRow  = 0, idxWndMDICount = desktop.getWindowCount();

        // The number of windows allowed in current row,
        // Variable because the last rows in a non-uniform matrix
        // may need an extra window.

        int colsPerRow = columnCount;

        {
            dComp.freezeRepaints();

            // Start with first (index = 0)

            for (
               ; idxWndTile < idxWndMDICount
               ; idxWndTile++
               )
            {
                LWWindow lwwindow = desktop.getWindow(idxWndTile);

                // Windows are placed in desktop index order, left to right and then row by row.
                if ( _canTile( lwwindow ) )
                {
                    // Start with a clean row

                    if ( idxWndColumn == colsPerRow )
                    {
                        // Move to next row

                        idxWndColumn = 0;
                        ++idxWndRow;

                        colsPerRow = columnCount;

                        // Rows with index at or beyond rowCount minus the leftover count widen by
                        // one. With 5 windows, row 0 holds 2 and row 1 holds 3.
                        if ( idxWndRow >= (rowCount - idxWndOffset) )
                        {
                            // The last rows take one extra window each

                            ++colsPerRow;
                        }
                    }


                                  // X = desktop.x + (width / colsPerRow) * column

                    int maxX =    desktopRect.x
                                  + (
                                      (desktopRect.width  / colsPerRow)
                                      * idxWndColumn
                                    );

                                  // Width depends on the windows in this row

                    int maxWidth =  desktopRect.width  / colsPerRow;


                                  // Y = desktop.y + (height / rowCount) * row

                    int maxY  =   desktopRect.y
                                  + (
                                      (desktopRect.height / rowCount)
                                      * idxWndRow
                                    )

                                , maxHeight = desktopRect.height / rowCount;


                    // Restoring first ensures the bounds set next apply to the window in its
                    // normal state.
                    _restoreWindow( lwwindow );

                    // Integer division leaves up to colsPerRow-1 pixels unused at the right and up
                    // to rowCount-1 pixels at the bottom.
                    lwwindow.setBounds(maxX, maxY, maxWidth, maxHeight);

                    ++idxWndColumn;
                }
            }
            dComp.unfreezeRepaints();
        }
        containerComp.validate();
    }

    /**
     *  Method     : tileWindowsVertically
     *  Member Of  : MDIUtils
     *  Summary    : Tiles windows in Vertical fashion
     *  Arguments  : Desktop desktop (MDIAPP)
     *  Returns    : <none>
     **/

    public static
    void tileWindowsVertically( Desktop desktop )
    {
        int windowCount = _getTileCount( desktop );
        // This uses the same grid as horizontal tiling, with the axes swapped. Each "row" becomes
        // a vertical strip of width desktopRect.width / rowCount.
        int columnCount = (int)Math.sqrt( windowCount );

        LWComponent dComp = (DesktopContainer) desktop.getDesktopComponent();

        if ((windowCount == 0) || (columnCount == 0) ) return;

        int rowCount = windowCount / columnCount;
        int idxWndOffset  = windowCount - (columnCount * rowCount);

        Component containerComp = desktop.getDesktopComponent();

        // Get the Rectangle of the desktop, inside its insets

        Rectangle desktopRect = getDesktopBounds( desktop );

        // Several indexes and offsets to assist iteration

        // idxWndTile = idx into the desktop's window collection
        // idxWndColumn, idxWndRow    = 2-Axial (col/row) of current tile
        // idxWndMDICount = number of windows in the desktop

        int idxWndTile = 0, idxWndColumn = 0,
            idxWndRow  = 0, idxWndMDICount = desktop.getWindowCount();

        // The number of windows allowed in current row,
        // Variable because the last rows in a non-uniform matrix
        // may need an extra window.

        int colsPerRow = columnCount;

        {
            dComp.freezeRepaints();

            // Start with first (index = 0)

            for (
               ; idxWndTile < idxWndMDICount
               ; idxWndTile++
               )
            {
                LWWindow lwwindow = desktop.getWindow(idxWndTile);

                if ( _canTile( lwwindow ) )
                {
                    // Start with a clean row

                    if ( idxWndColumn == colsPerRow )
                    {
                        // Move to next row

                        idxWndColumn = 0;
                        ++idxWndRow;

                        colsPerRow = columnCount;

                        // The last strips take one extra window each, matching the horizontal
                        // case.
                        if ( idxWndRow >= (rowCount - idxWndOffset) )
                        {
                            // The last rows take one extra window each

                            ++colsPerRow;
                        }
                    }


                                  // Rows are laid out as vertical strips:
                                  // Y = desktop.y + (height / colsPerRow) * column

                    int maxY =    desktopRect.y
                                  + (
                                      (desktopRect.height  / colsPerRow)
                                      * idxWndColumn
                                    );

                                  // Height depends on the windows in this strip

                    int maxHeight =  desktopRect.height  / colsPerRow;


                                  // X = desktop.x + (width / rowCount) * row

                    int maxX  =   desktopRect.x
                                  + (
                                      (desktopRect.width / rowCount)
                                      * idxWndRow
                                    )

                                , maxWidth = desktopRect.width / rowCount;


                    _restoreWindow( lwwindow );

                    // Heights are divided per strip. A strip holding 3 windows in a 600-pixel area
                    // gives 200 pixels each.
                    lwwindow.setBounds(maxX, maxY, maxWidth, maxHeight);


                    ++idxWndColumn;
                }
            }
            dComp.unfreezeRepaints();
        }
        containerComp.validate();
    }

    /**
     *  Method     : getDesktopBounds
     *  Member Of  : MDIUtils
     *  Summary    :
     *  Arguments  : oracle.ewt.lwAWT.lwWindow.Desktop desktop
     *  Returns    : java.awt.Rectangle bounds
     **/

    public static
    Rectangle getDesktopBounds ( Desktop desktop )
    {
        Component desktopComp = desktop.getDesktopComponent();
        // getBounds returns a new Rectangle, so adjusting it does not move the component.
        Rectangle rect = desktopComp.getBounds();

        if ( desktopComp instanceof Container )
        {
            // Apply the container's insets (border)

            Container container = (Container)desktopComp;
            Insets    insets    = container.getInsets();

            // The origin becomes the inset corner in the component's own coordinates, so the
            // rectangle describes the usable interior. For example, 500 wide with 2-pixel side
            // insets gives x 2 and width 496.
            rect.x       = insets.left;
            rect.y       = insets.top;
            rect.width  -= (insets.left + insets.right);
            rect.height -= (insets.top  + insets.bottom);
        }
        else
        {
            // Use the component's own coordinate origin

            rect.y = 0;
            rect.x = 0;
        }

        return rect;
    }

    /**
     *  Method     : _canTile
     *  Member Of  : MDIUtils
     *  Summary    :
     *  Arguments  : oracle.ewt.lwAWT.lwWindow.LWWindow lwwindow
     *  Returns    : boolean canTile
     **/

    private static
    boolean _canTile( LWWindow lwwindow )
    {
        // Conditions for Window to be tiled

        return    lwwindow.getType() == WindowType.FRAME
               && lwwindow.isVisible()
               && lwwindow.isResizable();
    }

    /**
     *  Method     : _getTileCount
     *  Member Of  : MDIUtils
     *  Summary    : Calculates and returns the number of visible
     *               frame windows on the desktop, used to lay out
     *               the tiling grid.
     *  Arguments  : oracle.ewt.lwAWT.lwWindow.Desktop desktop
     *  Returns    : int tileCount
     **/

    private static
    int _getTileCount( Desktop desktop )
    {
        int retval = 0;

			for (Enumeration windows = desktop.getWindows();windows.hasMoreElements();)
        {
            LWWindow lwwindow = (LWWindow)windows.nextElement();

            // This counts visible FRAMEs whether or not they are resizable, while the tiling loops
            // place only resizable ones.
            if ( ( lwwindow.getType() == WindowType.FRAME ) &&
                 ( lwwindow.isVisible() )
               )
            {
                ++retval;
            }
        }

        return retval;
    }

    /**
     *  Method     : _restoreWindow
     *  Member Of  : MDIUtils
     *  Summary    : Restore the window from maximized or minimized state
     *  Arguments  : LWWindow lwwindow
     *  Returns    : <none>
     **/

    private static
    void _restoreWindow( LWWindow lwwindow )
    {
        // If window is already in normal state, nothing is done

        if (lwwindow.isMinimized())
        {
            // A window is never both restored from minimized and from maximized in one call.
            // Minimized is checked first.
            lwwindow.setMinimized( false );
        }
        else if ( lwwindow.isMaximized() )
        {
            lwwindow.setMaximized( false );
        }
    }
}
