/*
 * Passes the unit count of each mouse wheel event, on every component it is registered with, to
 * the block scroller given at construction.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/* forwards mouse wheel motion to a block scroller */
public class FormsMouseWheelHandler implements MouseWheelListener {

	private BlockScroller mBlockScroller = null;

	public FormsMouseWheelHandler(BlockScroller blockScroller) {
		mBlockScroller = blockScroller;
	}
	
	public void addMouseWheelListener(Component component) {
		component.addMouseWheelListener(this);
    }

	public void mouseWheelMoved(MouseWheelEvent e) {
       // getUnitsToScroll combines the wheel rotation with the platform scroll amount, and its
       // sign gives the direction.
       mBlockScroller.handleMouseWheelMotion(e.getUnitsToScroll());
   }

}
