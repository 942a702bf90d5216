/*
 * A lightweight container whose behaviour depends on a usage code. Content panels grow to fit
 * their visible children and keep a scroll box at a stored canvas origin. Toolbar alleys stretch
 * each child over their inner area and shrink to zero size when hidden. The status alley ignores
 * direct sizing and reports its layout's preferred size. A separately stored real size survives
 * the collapse, so showing a toolbar restores it, and an optional Painter draws beneath the
 * children.
 */
package oracle.forms.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.handler.Painter;

public class DrawnPanel extends LWContainer
{

    public DrawnPanel()
    {
        mRealSize = new Point(0, 0);
        // The usage starts as USAGE_OTHER, so the setVisible(false) below only hides the panel and
        // leaves the size alone.
        mUsage = 5;
        mMDIFlag = false;
        mAddRecurse = false;
        mCanvasOrigin = null;
        mParent = null;
        mScrollee = null;
        mUserScrolled = false;
        // The default font is bold 10-point Dialog.
        setFont(mDefaultFont);
        setVisible(false);
        getAccessibleContext();
    }

    public void setUsage(byte position)
    {
        mUsage = position;
        // The three alley codes get a BorderLayout so that add can place a child under the Center
        // constraint.
        if(mUsage == 2 || mUsage == 3 || mUsage == 4)
            setLayout(new BorderLayout());
    }

    public byte getUsage()
    {
        return mUsage;
    }

    public final String getUsageString()
    {
        return null;
    }

    public Dimension getPreferredSize()
    {
        byte position;
        position = getUsage();
        // The status alley takes its size from its layout. Other usages report the recorded real
        // size, or 0x0 once destroy has cleared it.
        if(position == USAGE_STATUSALLEY)
            return super.getPreferredSize();
        else
        {
            Point size = getRealSize();
            if(size != null)
                return new Dimension(size.x, size.y);
            else
                return new Dimension(0, 0);
        }
    }

    public Component add(Component comp, int i)
    {
        byte position = getUsage();
        Component comp1 = null;
        // mAddRecurse is set during the constrained add below, so any nested call to this method
        // in the meantime goes straight to the superclass.
        if(mAddRecurse)
            return super.add(comp, i);
        mAddRecurse = true;
        // Alleys put each child at index 0 under Center, ignoring the requested index, and return
        // the child itself.
        if(position == USAGE_VTOOLBARALLEY || position == USAGE_HTOOLBARALLEY || position == USAGE_STATUSALLEY)
        {
            add(comp, "Center", 0);
            comp1 = comp;
        } else
        {
            comp1 = super.add(comp, i);
        }
        mAddRecurse = false;
        return comp1;
    }

    public void paintInterior(Graphics g)
    {
        Painter painter = getPainter();
        // The painter draws first, so the children painted by the superclass appear on top.
        if(painter != null)
            painter.paint(g, getSize(), getBounds());
        super.paintInterior(g);
    }

    public void setPainter(Painter painter)
    {
        mPainter = painter;
    }

    public Painter getPainter()
    {
        return mPainter;
    }

    public void setVisible(boolean visible)
    {
        byte position = getUsage();
        if(position == USAGE_VTOOLBARALLEY || position == USAGE_HTOOLBARALLEY || position == USAGE_STATUSALLEY)
        {
            if(visible)
            {
                if(position != USAGE_STATUSALLEY)
                {
                    Point size = getRealSize();
                    // Restoring through the overriding setSize records the same real size again.
                    setSize(size.x, size.y);
                }
            } else
            {
                if(position != USAGE_STATUSALLEY)
                    super.setSize(0, 0);
            }
        }
        super.setVisible(visible);
    }

    public void setSize(int width, int height)
    {
        // Sizing calls on the status alley are ignored completely.
        if(getUsage() != USAGE_STATUSALLEY)
        {
            super.setSize(width, height);
            setRealSize(new Point(width, height));
        }
    }

    public void setSize(Dimension d)
    {
        if(getUsage() != USAGE_STATUSALLEY)
        {
            super.setSize(d);
            setRealSize(new Point(d.width, d.height));
        }
    }

    public void setRealSize(Point p)
    {
        mRealSize = new Point(p.x, p.y);
    }

    public Point getRealSize()
    {
        return mRealSize;
    }

    public void addNotify()
    {
        super.addNotify();
        scrollToOrigin();
    }

    public void scrollToOrigin()
    {
        if(mCanvasOrigin == null || mParent == null)
            return;
        // The origin is negated, so an origin of (30, 40) sets the scroll position to (-30, -40).
        // Nothing happens until both an origin and a scroll box are known.
        mParent.setScrollPosition(-mCanvasOrigin.x, -mCanvasOrigin.y);
    }

    public Point getOrigin()
    {
        // This returns the stored Point itself, so a caller that changes it also changes the
        // origin.
        if(mCanvasOrigin == null)
            return new Point(0, 0);
        else
            return mCanvasOrigin;
    }

    public void setOrigin(Point p)
    {
        mCanvasOrigin = new Point(p.x, p.y);
    }

    public void setOrigin(ScrollBox scrollbox, Point p)
    {
        mCanvasOrigin = new Point(p.x, p.y);
        mParent = scrollbox;
        // Binding the scroll box scrolls at once, and addNotify repeats the scroll when the panel
        // is added to a parent.
        scrollToOrigin();
    }

    public void setLocation(int x, int y)
    {
        super.setLocation(x, y);
        // The new location becomes the origin only when the user has scrolled or no origin exists
        // yet, so an origin set explicitly survives ordinary moves.
        if(hasUserScrolled() || mCanvasOrigin == null)
            mCanvasOrigin = new Point(x, y);
    }

    public void setLocation(Point p)
    {
        super.setLocation(p);
        if(hasUserScrolled() || mCanvasOrigin == null)
            mCanvasOrigin = new Point(p.x, p.y);
    }

    public byte getCanvasType()
    {
        return mCanvasType;
    }

    public void setCanvasType(byte type)
    {
        mCanvasType = type;
    }

    public boolean getMDIFlag()
    {
        return mMDIFlag;
    }

    public void setMDIFlag(boolean MDIflag)
    {
        mMDIFlag = MDIflag;
    }

    public void setRecentScrollee(DrawnPanel scrollee)
    {
        // Only content panels record the most recent scrollee; for other usages the call is
        // ignored.
        if(getUsage() == USAGE_CONTENT)
            mScrollee = scrollee;
    }

    public DrawnPanel getRecentScrollee()
    {
        return mScrollee;
    }

    public void setUserScrolled(boolean userScrolled)
    {
        mUserScrolled = userScrolled;
    }

    public boolean hasUserScrolled()
    {
        return mUserScrolled;
    }

    public void doLayout()
    {
        byte position = getUsage();
        if(position == USAGE_VTOOLBARALLEY || position == USAGE_HTOOLBARALLEY)
        {
            Dimension d = getSize();
            Insets insets = getInsets();
            // Each child fills the area inside the insets. For example, a 200x30 panel with insets
            // of 2 on every side gives each child 196x26.
            d.width = (d.width - insets.left) - insets.right;
            d.height = (d.height - insets.top) - insets.bottom;
            for(int i = 0; i < getComponentCount(); i++)
                getComponent(i).setSize(d);

        } else
        if(position == USAGE_CONTENT)
        {
            int xx = 0;
            int yy = 0;
            int newwidth = 0;
            int newheight = 0;
            int i = 0;
            // Finds the farthest right and bottom edges among the visible children, skipping
            // hidden ones.
            do
            {
                if(i >= getComponentCount())
                    break;
                Component c = getComponent(i);
                if(!c.isVisible())
                {
                    i++;
                } else
                {
                    Dimension d = c.getSize();
                    Point p = c.getLocation();
                    if(d.width + p.x > xx)
                        xx = d.width + p.x;
                    if(d.height + p.y > yy)
                        yy = d.height + p.y;
                    i++;
                }
            } while(true);
            if(xx > 0)
                newwidth = Math.max(xx, getSize().width);
            if(yy > 0)
                newheight = Math.max(yy, getSize().height);
            // Both dimensions must be nonzero, so an empty panel, or one with no visible extent on
            // one axis, keeps its size.
            if(newwidth != 0 && newheight != 0)
                setSize(newwidth, newheight);
            // After the resize, the scroll position is applied again from the stored origin.
            if(mParent != null)
                mParent.setScrollPosition(-mCanvasOrigin.x, -mCanvasOrigin.y);
        }
        // Stacked and scroll-stacked canvases also re-apply their origin on every layout.
        if((mCanvasType == 1 || mCanvasType == 2) && mParent != null)
            mParent.setScrollPosition(-mCanvasOrigin.x, -mCanvasOrigin.y);
        super.doLayout();
    }

    public void destroy()
    {
        // Drops all references. Afterwards getPreferredSize returns 0x0 for every usage except the
        // status alley.
        mPainter = null;
        mParent = null;
        mScrollee = null;
        mCanvasOrigin = null;
        mRealSize = null;
    }

    /**
     * These usage codes are compared in add, setVisible, setSize, getPreferredSize and doLayout.
     */
    public static final byte USAGE_CONTENT = 1;
    public static final byte USAGE_VTOOLBARALLEY = 2;
    public static final byte USAGE_HTOOLBARALLEY = 3;
    public static final byte USAGE_STATUSALLEY = 4;
    public static final byte USAGE_OTHER = 5;
    /**
     * These canvas type codes are stored in mCanvasType, and doLayout checks for codes 1 and 2.
     */
    public static final byte UI_CONTENT_CANVAS = 0;
    public static final byte UI_STACKED_CANVAS = 1;
    public static final byte UI_SCROLLSTACKED_CANVAS = 2;
    public static final Font mDefaultFont = new Font("Dialog", 1, 10);
    private Painter mPainter;
    /**
     * Holds the size last requested through setSize, kept apart from the actual size so a
     * collapsed toolbar can be restored.
     */
    private Point mRealSize;
    private byte mUsage;
    private boolean mMDIFlag;
    /**
     * This flag is true only while add is placing a child under Center.
     */
    private boolean mAddRecurse;
    private Point mCanvasOrigin;
    private ScrollBox mParent;
    private byte mCanvasType;
    private DrawnPanel mScrollee;
    private boolean mUserScrolled;

}
