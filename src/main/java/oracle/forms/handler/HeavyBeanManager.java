/*
 * Keeps a heavyweight bean shown inside a lightweight hierarchy by wrapping it in a null-layout
 * AWT panel that replaces all of its container's children, then sizing that panel to the part of
 * the container still visible. The constructor swaps in the panel and listens to the container,
 * and updateParents listens to every ancestor, plus the child list of any DesktopContainer
 * ancestor. Resize, move, show, hide, add and remove events on these re-run updateVisibility or
 * updateLocation. updateLocation calls updateClipping, which intersects the container's bounds
 * with each ancestor and with overlapping sibling windows, then shifts the bean so its visible
 * part stays in place.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.util.Vector;

import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.ui.BeanManager;

/**
 * Manager class for a heavyweight bean. Does the clipping for the
 * heavyweight bean.
 */
public class HeavyBeanManager implements ComponentListener, ContainerListener {
    
    private Component mBean;
    private BeanManager mManager;
    private Panel mPanel;
    /**
     * Ancestors of the container, nearest first, filled by updateParents; each has this object
     * registered as a listener.
     */
    private Container[] mParents;
    private Container mContainer;
    /**
     * Last size seen by componentResized; null until the first resize event.
     */
    private Dimension mDimension = null;
    
    /**
     * Construct an instance of bean manager, this will realign the 
     * hierarchy after adding the bean to the panel and adding the
     * panel to the parent.
     */
    public HeavyBeanManager(Component bean, BeanManager manager) {
                
        mBean = bean;
        
        // The bean must already have a parent, which becomes the container managed here.
        mContainer = getBean().getParent();
        mPanel = new Panel(null);
        mManager = manager;
        
        // remove the old component
        getContainer().setLayout(null);
        // Removes every child, the bean included; the bean is added back inside the panel below.
        getContainer().removeAll();

        // add the new component
        getContainer().add(getPanel());
        
        // add listener
        getContainer().addComponentListener(this);

        // make the panel invisible
        getPanel().setVisible(false);

        // finally add the bean to the panel
        getPanel().add(getBean());
        
        // Order matters: updateParents fills mParents, which updateVisibility and updateClipping
        // iterate, so calling either one first would meet a null array.
        updateAll();
    }
    
    public final Component getBean() {
        return mBean;
    }
    
    public final Container getContainer() {
        return mContainer;
    }

    public final Container getPanel() {
        return mPanel;
    }
    
    /**
     * Get the heavyweight component resized.
     */
    public void componentResized(ComponentEvent event) {
        // Reacts only when the size differs from the last recorded one; that size is shared by
        // every component listened to, so events from two ancestors of different sizes each count
        // as a change.
        Dimension dim = event.getComponent().getSize();
        
        if (mDimension == null) {
            updateLocation();
            mDimension = dim;
        } else if (!dim.equals(mDimension)){ 
            updateLocation();
            mDimension = dim;
        }
    }

    /**
     * Get the heavyweight component moved
     */    
    public void componentMoved(ComponentEvent event) {
        updateLocation();
    }

    /**
     * Heavyweight component shown, check visibility.
     */
    public void componentShown(ComponentEvent event) {
        updateVisibility();
    }

    /**
     * Heavyweight component hidden, check visibility.
     */    
    public void componentHidden(ComponentEvent event) {
        updateVisibility();
    }

    /**
     * Check the order of the components
     */
    public void componentAdded(ContainerEvent event) {
        updateLocation();
        // New children of a DesktopContainer get a component listener so their moves and resizes
        // also update the clipping; componentRemoved undoes this.
        event.getChild().addComponentListener(this);
    }

    /**
     * Check the order of the components
     */
    public void componentRemoved(ContainerEvent event) {
        updateLocation();
        event.getChild().removeComponentListener(this); 
    }
    
    /**
     * Update the location visibility and parents 
     */
    private void updateAll() {
        updateParents();
        updateVisibility();
        updateLocation();
    }
    
    /**
     * Gather up the parents, this way we don't have to 
     * lookup the hierachy when we need it.
     */
    private void updateParents() {
        // Listeners from the previous ancestor list are removed first, so calling this again does
        // not register twice.
        if(null != mParents) {
            for(int i=0; i < mParents.length; i++) {
                if(mParents[i] instanceof DesktopContainer) {
                    mParents[i].removeContainerListener(this);
                }
                mParents[i].removeComponentListener(this);
            }
        }
        
        Vector vector = new Vector();
        Component parent = getContainer().getParent();
        // Collects ancestors starting at the container's parent, nearest first; the container
        // itself is not included.
        while (null != parent) {
            vector.addElement(parent);
            parent = parent.getParent();
        }
        mParents = new Container[vector.size()];
        vector.copyInto(mParents);
        for(int i=0; i < mParents.length; i++) {
            if(mParents[i] instanceof DesktopContainer) {
                mParents[i].addContainerListener(this);
            }
            mParents[i].addComponentListener(this);
        }
    }
    
    /**
     * Update the location of the panel
     */
    private void updateLocation() {
        // The panel is hidden during the move and the clipping update, then shown again only if it
        // was visible before.
        boolean visible = getPanel().isVisible();
        if(visible) getPanel().setVisible(false);
        // Setting (1,0) then (0,0) forces a change of position even when the panel already sits at
        // the origin.
        getPanel().setLocation(1, 0);
        getPanel().setLocation(0, 0);
        
        updateClipping();
        
        if(visible) getPanel().setVisible(true);
    }
    
    /**
     * Update visibility, the panel is visible only if all parents are.
     */
    private void updateVisibility() {
        // The panel is shown only when every ancestor is visible; with no ancestors it is shown.
        boolean visible = true;
        for(int i=0; i < mParents.length; i++) {
            if(! mParents[i].isVisible()) {
                visible = false;
                break;
            }
        }
        getPanel().setVisible(visible);
    }
    
    /**
     * Update the clipping of the heavyweights.
     */
    private void updateClipping() {

        // Does nothing until the panel is displayable and has a colour model.
        if (getPanel().isDisplayable()
                && (getPanel().getColorModel() != null)) {

            // The clip is held as start edges (right, bottom) and end edges (width, height) in the
            // container's coordinates. left and up hold the current ancestor's origin in those
            // coordinates, starting at minus the container's position.
            Rectangle bean = getContainer().getBounds();

            int left = -bean.x; 
            int up = -bean.y;
            int right = 0;
            int bottom = 0;
            int width = bean.width;
            int height = bean.height;
            // Each ancestor cuts the clip to its own bounds; e.g. a 100x50 container at (10,20) in
            // an 80x60 parent gives left -10 and up -20, so width becomes min(100, 70) = 70 and
            // height min(50, 40) = 40.
            for (int pos = 0; pos < mParents.length; pos++) {
                Rectangle parent = mParents[pos].getBounds();

                if (left > right)
                    right = left;

                if (up > bottom)
                    bottom = up;
                

                if (width > left + parent.width)
                    width = left + parent.width;
                if (height > up + parent.height)
                    height = up + parent.height;

                // For a lightweight window ancestor, siblings listed before it in its parent's
                // child list are cut out of the clip as well.
                if (mParents[pos] instanceof LWWindow) {

                    Container contents = mParents[pos].getParent();

                    if (contents != null) {
                        Component list[] = contents.getComponents();
                        // The loop stops at the window itself, so the window must appear in its
                        // parent's child list.
                        for (int i = 0; list[i] != mParents[pos]; i++) {

                            Rectangle overlap_rect = list[i].getBounds();

                            // Moves the sibling's bounds into container coordinates, since left
                            // minus parent.x is the origin of the window's parent.
                            overlap_rect.x += left - parent.x;
                            overlap_rect.y += up - parent.y;

                            // Only a sibling that intersects the current clip changes it.
                            if ((right < overlap_rect.x + overlap_rect.width)
                                    && (overlap_rect.x <= width)
                                    && (bottom < overlap_rect.y
                                            + overlap_rect.height)
                                    && (overlap_rect.y <= height)) {
            
                                // Two candidate clips each keep the strip on one side of the
                                // sibling: the first tries the strip to its right, then left, then
                                // below, then above; the second tries below, above, right, then
                                // left. If no side fits, the candidate is empty.
                                int LtrClipRight = right;
                                int LtrClipLeft = width;
                                int LtrClipDown = bottom;
                                int LtrClipUpper = height;

                                int RtlClipLeft = right;
                                int RtlClipRight = width;
                                int RtlClipUpper = bottom;
                                int RtlClipDown = height;
                                int LtrArea = 0;
                                int RtlArea = 0;

                                if (width > overlap_rect.x + overlap_rect.width)
                                    LtrClipRight = overlap_rect.x
                                            + overlap_rect.width;
                                else if (LtrClipRight < overlap_rect.x)
                                    LtrClipLeft = overlap_rect.x;
                                else if (height > overlap_rect.y
                                        + overlap_rect.height)
                                    LtrClipDown = overlap_rect.y
                                            + overlap_rect.height;
                                else if (LtrClipDown < overlap_rect.y)
                                    LtrClipUpper = overlap_rect.y;

                                else
                                    LtrClipRight = width;

                                if (height > overlap_rect.y
                                        + overlap_rect.height)
                                    RtlClipUpper = overlap_rect.y
                                            + overlap_rect.height;
                                else if (RtlClipUpper < overlap_rect.y)
                                    RtlClipDown = overlap_rect.y;
                                else if (width > overlap_rect.x
                                        + overlap_rect.width)
                                    RtlClipLeft = overlap_rect.x
                                            + overlap_rect.width;
                                else if (RtlClipLeft < overlap_rect.x)
                                    RtlClipRight = overlap_rect.x;
                                else
                                    RtlClipUpper = RtlClipDown;

                                // An empty candidate keeps an area of zero.
                                if ((LtrClipRight < LtrClipLeft)
                                        && (LtrClipDown < LtrClipUpper)) {
                                    LtrArea = (LtrClipLeft - LtrClipRight)
                                            * (LtrClipUpper - LtrClipDown);
                                }

                                if ((RtlClipLeft < RtlClipRight)
                                        && (RtlClipUpper < RtlClipDown)) {
                                    RtlArea = (RtlClipRight - RtlClipLeft)
                                            * (RtlClipDown - RtlClipUpper);
                                }

                                int left_final;
                                int width_final;
                                int up_final;
                                int height_final;

                                // keep the clipping that leaves the larger visible area
                                if (RtlArea > LtrArea) {
                                    left_final = RtlClipLeft;
                                    width_final = RtlClipRight;
                                    up_final = RtlClipUpper;
                                    height_final = RtlClipDown;
                                } else {
                                    left_final = LtrClipRight;
                                    width_final = LtrClipLeft;
                                    up_final = LtrClipDown;
                                    height_final = LtrClipUpper;
                                }

                                right = left_final;
                                width = width_final;
                                bottom = up_final;
                                height = height_final;

                                // Stops once the clip is empty.
                                if ((right >= width) || (bottom >= height))
                                    break;
                            }
                        }
                    }
                }
                if ((right >= width) || (bottom >= height))
                    break;

                // Moves the origin on to the next ancestor, whose bounds are relative to its own
                // parent.
                left += -parent.x;
                up += -parent.y;
            }

            // The panel covers just the visible region, and the bean is offset by minus that
            // origin so its content keeps its place on screen; e.g. right 10 puts the panel at x
            // 10 and the bean at x -10 inside it.
            getPanel().setBounds(right, bottom, width - right, height - bottom);
            getBean().setBounds(-right, -bottom, bean.width, bean.height);
            try {
                // Pauses the calling thread for 5 ms after each clipping update; an interrupt is
                // ignored.
                Thread.sleep(5L);
            } catch (InterruptedException e) {
            }
        }
    }
}
