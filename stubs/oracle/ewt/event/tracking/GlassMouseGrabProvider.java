/*
 * Stand-in for oracle.ewt.event.tracking.GlassMouseGrabProvider, outside code that no package
 * registry serves: a transparent overlay (a Swing root pane's glass pane) that shows while mouse
 * grabs are registered and hands them every mouse event over the window.
 */
package oracle.ewt.event.tracking;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

import oracle.ewt.lwAWT.LWComponent;

public class GlassMouseGrabProvider
{
  public GlassMouseGrabProvider()
  {
    _glass = new Glass();
    _glass.setVisible(false);
  }

  /**
   * Returns the overlay; JBufferedApplet and JBufferedFrame make it their
   * glass pane.
   */
  public Component getProxyComponent()
  {
    return _glass;
  }

  /**
   * Gives the listener the mouse events over the window until it is
   * removed; the overlay shows meanwhile.
   */
  public synchronized void addMouseGrab(MouseListener grab)
  {
    _glass.addMouseListener(grab);
    _updateGlass();
  }

  public synchronized void removeMouseGrab(MouseListener grab)
  {
    _glass.removeMouseListener(grab);
    _updateGlass();
  }

  public synchronized void addMouseMotionGrab(MouseMotionListener grab)
  {
    _glass.addMouseMotionListener(grab);
    _updateGlass();
  }

  public synchronized void removeMouseMotionGrab(MouseMotionListener grab)
  {
    _glass.removeMouseMotionListener(grab);
    _updateGlass();
  }

  /**
   * Returns the cursor the overlay shows over a component of the window:
   * the component's own, or the default cursor when a standard cursor is
   * asked for or there is no component.
   *
   * @param component the component under the mouse, or null
   * @param inWindow whether the mouse is inside the window's content
   * @param standard whether the standard cursor is wanted
   */
  protected Cursor getCursor(Component component, boolean inWindow, boolean standard)
  {
    if (standard || !inWindow || (component == null))
      return Cursor.getDefaultCursor();
    return component.getCursor();
  }

  // The overlay shows while any grab is registered.
  private void _updateGlass()
  {
    _glass.setVisible((_glass.getMouseListeners().length > 0) ||
                      (_glass.getMouseMotionListeners().length > 0));
  }

  /**
   * The overlay: transparent, and showing the cursor of what lies under it.
   */
  private class Glass extends LWComponent
  {
    Glass()
    {
      enableEvents(java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    protected void processMouseMotionEvent(MouseEvent e)
    {
      if (e.getID() == MouseEvent.MOUSE_MOVED)
      {
        Component under = _componentUnder(e.getPoint());
        setCursor(GlassMouseGrabProvider.this.getCursor(under, under != null, false));
      }
      super.processMouseMotionEvent(e);
    }

    private Component _componentUnder(Point p)
    {
      Container parent = getParent();
      if (parent == null)
        return null;

      // the other children of the root pane lie under the glass
      Point pp = SwingUtilities.convertPoint(this, p, parent);
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component c = parent.getComponent(i);
        if ((c != this) && c.isVisible() && c.contains(pp.x - c.getX(), pp.y - c.getY()))
        {
          Point cp = SwingUtilities.convertPoint(parent, pp, c);
          return SwingUtilities.getDeepestComponentAt(c, cp.x, cp.y);
        }
      }
      return null;
    }
  }

  private final Glass _glass;
}
