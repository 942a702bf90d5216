/*
 * Connects a Forms item's AWT component to the engine. Property updates arrive through onUpdate.
 * Focus, key and mouse events go out as engine messages through the dispatcher. When the engine
 * asks, it scrolls the enclosing canvases so the item is in view, and it keeps the item's
 * accessible name and description in step with mnemonics and tab pages. The dispatcher's focus
 * owner, the static focus flags in UICommon and the shared accessibility task are shared by every
 * item. isScrollingNeeded leaves its results in mXScroll and mYScroll, and its callers read them
 * at once.
 */
package oracle.forms.handler;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.PrintStream;
import java.util.Locale;

import javax.accessibility.AccessibleContext;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.ewt.thread.TaskScheduler;
import oracle.ewt.util.FocusUtils;
import oracle.ewt.util.InputEventUtils;
import oracle.forms.engine.KeyBinder;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.properties.ID;
import oracle.forms.registry.MessageManager;
import oracle.forms.ui.AccessibilityUpdater;
import oracle.forms.ui.DrawnPanel;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.ui.IView;

/**
 * Listens to its own component for focus, item and mouse events. Subclasses supply the concrete
 * component through getComponent and getEventComponent.
 */
public class ComponentItem extends UICommon
    implements FocusListener, ItemListener, MouseListener, MouseMotionListener
{

    public ComponentItem()
    {
        mEventMask = 0;

        mPopupMenuView = null;

        mXScroll = 0;
        mYScroll = 0;

        mOldAccessibleName = null;
    }

    /**
     * Both constructors start with an empty event mask, no pending popup press, zero scroll
     * targets and no saved accessible name.
     */
    public ComponentItem(MessageHandler messagehandler)
    {
        super(messagehandler);
        mEventMask = 0;
        mPopupMenuView = null;
        mXScroll = 0;
        mYScroll = 0;
        mOldAccessibleName = null;
    }

    /**
     * Handles property ids this class knows and passes every other id to the superclass. Only the
     * default branch can return false, and only when the superclass does.
     */
    public synchronized boolean onUpdate(int i, Object obj)
    {
        boolean flag = true;
        switch(i)
        {
        default:
            flag = super.onUpdate(i, obj);
            break;

        // The Integer value becomes the event mask that the is...Enabled tests read.
        case 163:
            setEventMask(obj);
            break;

        case 187:
            doAutoScroll();
            break;

        case 188:
            doCheckObscurity((Message)obj);
            break;

        // One string is used as both the accessible description and the accessible name. The
        // mnemonic suffix is added only when the component reports a non-zero mnemonic character.
        // The character appended is taken from the view's MNEMONIC property, not from the
        // component.
        case 514:
        {
            Component component = getAccessibleComponent();
            if(component instanceof LWComponent)
            {
                AccessibleContext accessiblecontext = ((LWComponent)component).getAccessibleContext();
                accessiblecontext.setAccessibleDescription((String)obj);
                accessiblecontext.setAccessibleName((String)obj);
                // Boxing only lets charValue compare the mnemonic with zero.
                Character character = new Character(((LWComponent)component).getMnemonicChar());
                if(character.charValue() != 0)
                    appendMnemonicToAccessibilityDesc((Character)getView().getProperty(ID.MNEMONIC));
            }
            break;
        }

        case 402:
            setCustomProperty((Message)obj);
            break;

        // The value is a handler id. Only a BlockScroller handler is given this item's view
        // component for mouse-wheel handling. Any other handler is ignored.
        case 541:
        {
            int value = ((Integer)obj).intValue();
            MessageHandler handler = getDispatcher().getHandler(value);
            if(handler instanceof BlockScroller)
            {
                Component canvas = (Component)getView();
                ((BlockScroller)handler).setMouseWheelListener(canvas);
            }
            break;
        }
        }
        return flag;
    }

    public Component getAccessibleComponent()
    {
        return getComponent();
    }

    /**
     * Clears the dispatcher's focus owner first, so it does not keep pointing at an item being
     * destroyed.
     */
    public synchronized void onDestroy()
    {
        if(getDispatcher().getFocusOwner() == this)
            getDispatcher().setFocusOwner(null);
        super.onDestroy();
    }

    /**
     * The parent panel is validated first so its layout, and the sizes read by the scroll code,
     * are current. Canvas type 0 takes the content-canvas path and types 1 and 2 take the stacked
     * path. Any other type does not scroll.
     */
    public void doAutoScroll()
    {
        DrawnPanel panel = (DrawnPanel)getComponent().getParent();
        panel.validate();
        if(panel.getCanvasType() == 0)
            scrollContentCanvas();
        else
        if(panel.getCanvasType() == 1 || panel.getCanvasType() == 2)
            scrollStackedCanvas();
    }

    /**
     * Moves this item's bounds into content-view coordinates. It then tests them against the
     * component of each handler id carried in the message. On the first overlap it sends message
     * 188 with that id back through the dispatcher and stops. Example: item bounds (10,20,50,15),
     * content view at (0,30), panel at (5,5), scroll box at (0,0) gives (15,55,50,15). Another
     * component at (0,0,100,60) shifted by the content offset to (0,30,100,60) covers y 30..90,
     * which overlaps y 55..70, so the message is sent.
     */
    public void doCheckObscurity(Message message)
    {
        int i = message.size();
        Component component1 = getContentView();
        Point point = null;
        // Inside a toolbar the content-view offset is taken as zero.
        if(isParentToolbar())
            point = new Point(0, 0);
        else
            point = component1.getLocation();
        Rectangle rectangle1 = getComponent().getBounds();
        // When this item's handler is a FormCanvas or TabControl, only the content-view offset is
        // applied.
        if(getHandler() instanceof FormCanvas || (getHandler() instanceof TabControl))
        {
            rectangle1.x += point.x;
            rectangle1.y += point.y;
        } else
        {
            // Otherwise the offsets of the item's panel and of the scroll box two levels above it
            // are added as well.
            DrawnPanel panel = (DrawnPanel)getComponent().getParent();
            Point point1 = panel.getLocation();
            Point point2;
            if(!isParentToolbar())
            {
                Component component2 = (ScrollBox)panel.getParent().getParent();
                point2 = component2.getLocation();
                // When the scroll box sits inside a TabPanel, the locations of its parent and of
                // the tab panel are also added.
                if(((ScrollBox) (component2)).getParent() != null && ((ScrollBox) (component2)).getParent().getParent() != null && (((ScrollBox) (component2)).getParent().getParent() instanceof TabPanel))
                {
                    Point point3 = ((ScrollBox) (component2)).getParent().getLocation();
                    Point point4 = ((ScrollBox) (component2)).getParent().getParent().getLocation();
                    point2.x += point3.x + point4.x;
                    point2.y += point3.y + point4.y;
                }
            } else
            {
                point2 = new Point(0, 0);
            }
            rectangle1.x += point.x + point2.x + point1.x;
            rectangle1.y += point.y + point2.y + point1.y;
        }
        // Each entry's value must be an Integer handler id whose handler is a UICommon. Property
        // ids are read but not used.
        for(int i1 = 0; i1 < i; i1++)
        {
            message.getPropertyAt(i1);
            Object value = message.getValueAt(i1);
            int j1 = ((Integer)value).intValue();
            MessageHandler handler = getDispatcher().getHandler(j1);
            // The other component's bounds get only the content-view offset, not the panel offsets
            // applied to this item.
            Rectangle rectangle2 = ((UICommon)handler).getComponent().getBounds();
            rectangle2.x += point.x;
            rectangle2.y += point.y;
            if(rectangle2 != null && rectangle2.intersects(rectangle1))
            {
                Message message2 = Message.newMessage(getHandler(), 188, value);
                getDispatcher().onMessage(message2, 2);
                break;
            }
        }

    }

    /**
     * Scrolls the main content canvas so this item is in view. The visible size is the viewport
     * plus the scroll box insets. Right-to-left canvases first return to their rightmost position,
     * other canvases to x 0, but only when another panel was the last to scroll. Then the content
     * view is scrolled to the target worked out by isScrollingNeeded. Each scroll records the new
     * origin and sends message 139 with the panel location to the canvas handler.
     */
    public void scrollContentCanvas()
    {
        DrawnPanel panel = (DrawnPanel)getComponent().getParent();
        DrawnPanel drawnpanel = getContentView();
        // The parent of the content view is the viewport, and its parent is the ScrollBox cast
        // below.
        Dimension dimension = drawnpanel.getParent().getSize();
        Container container = null;
        container = drawnpanel.getParent().getParent();
        FormCanvas formcanvas = (FormCanvas)drawnpanel.getPainter();
        ExtendedFrame mform = (ExtendedFrame)getParentWindow();
        if(mform != null)
        {
            // A visible vertical toolbar narrows the content view by the toolbar's width before
            // any measuring.
            Component verticaltoolbar = mform.getVerticalToolbar();
            if(verticaltoolbar != null && verticaltoolbar.isVisible())
                drawnpanel.setSize(drawnpanel.getSize().width - verticaltoolbar.getSize().width, drawnpanel.getSize().height);
        }
        Insets insets = ((ScrollBox) (container)).getInsets();
        dimension.width += insets.left + insets.right;
        dimension.height += insets.top + insets.bottom;
        // Example: a right-to-left canvas 800 wide in a 600-wide view rests at x 200, so its right
        // edge is visible.
        int i = 0;
        if(formcanvas.isToLeft())
            i = drawnpanel.getSize().width - dimension.width;
        else
            i = 0;
        // Resets only when the scroll position is off that resting point and a different panel
        // scrolled last. With no recorded scrollee there is no reset.
        if((((ScrollBox) (container)).getScrollPosition().x != i || ((ScrollBox) (container)).getScrollPosition().y != 0) && drawnpanel.getRecentScrollee() != null && drawnpanel.getRecentScrollee() != panel)
        {
            ((ScrollBox) (container)).setScrollPosition(i, 0);
            drawnpanel.setOrigin(drawnpanel.getLocation());
            Message message = Message.newMessage(formcanvas.getHandler(), 139, drawnpanel.getLocation());
            getDispatcher().onMessage(message, 1);
        }
        // isScrollingNeeded sets mXScroll and mYScroll, which are used on the next line.
        if(isScrollingNeeded(drawnpanel.getLocation(), drawnpanel.getSize(), dimension))
        {
            ((ScrollBox) (container)).setScrollPosition(mXScroll, mYScroll);
            drawnpanel.setOrigin(drawnpanel.getLocation());
            Message message1 = Message.newMessage(formcanvas.getHandler(), 139, drawnpanel.getLocation());
            getDispatcher().onMessage(message1, 1);
            // Records this item's panel, so the reset above is skipped while focus stays on the
            // same panel.
            drawnpanel.setRecentScrollee(panel);
        }
        if(!drawnpanel.isValid())
        {
            drawnpanel.validate();
        }
    }

    /**
     * Scrolls the stacked canvas inside its own scroll box so the item is in view. It then calls
     * scrollContentView so the stacked canvas is also in view on the content canvas. The visible
     * size is the stacked viewport plus the scroll box insets.
     */
    public void scrollStackedCanvas()
    {
        Component panel = getComponent().getParent();
        Point point = panel.getLocation();
        Component component1 = panel.getParent();
        Component component2 = component1.getParent();
        Dimension dimension = component1.getSize();
        Insets insets = ((ScrollBox) (component2)).getInsets();
        dimension.width += insets.left + insets.right;
        dimension.height += insets.top + insets.bottom;
        // The target comes from mXScroll and mYScroll, which isScrollingNeeded sets.
        if(isScrollingNeeded(point, panel.getSize(), dimension))
        {
            ((ScrollBox) (component2)).setScrollPosition(mXScroll, mYScroll);
            ((DrawnPanel) (panel)).setOrigin(panel.getLocation());
            Message message = Message.newMessage(((FormCanvas)((DrawnPanel) (panel)).getPainter()).getHandler(), 139, panel.getLocation());
            getDispatcher().onMessage(message, 1);
        }
        scrollContentView();
    }

    /**
     * point is the panel location, which is the negative of its scroll offset. dimension is the
     * panel size and dimension1 the visible size. Both targets start at the current scroll, so an
     * axis that needs no change keeps its offset. Both axis tests always run, because each can
     * rewrite its own target.
     */
    private boolean isScrollingNeeded(Point point, Dimension dimension, Dimension dimension1)
    {
        boolean flag = false;
        mXScroll = -point.x;
        mYScroll = -point.y;
        boolean flag1 = isXScrollingNeeded(point, dimension, dimension1);
        boolean flag2 = isYScrollingNeeded(point, dimension1);
        if(flag1 || flag2)
            flag = true;
        return flag;
    }

    /**
     * Decides whether the item's horizontal extent is hidden and, if so, sets mXScroll to the
     * scroll that shows it. It returns false whenever the item already fits at the current
     * position.
     */
    private boolean isXScrollingNeeded(Point point, Dimension dimension, Dimension dimension1)
    {
        int i = point.x;
        boolean flag = false;
        Dimension dimension2 = getComponent().getSize();
        Point point1 = getComponent().getLocation();
        DrawnPanel panel = (DrawnPanel)getComponent().getParent();
        FormCanvas formcanvas = (FormCanvas)panel.getPainter();
        // A shrunk text field showing its LOV button is measured with the button's width added, so
        // the button is scrolled into view too.
        if(this instanceof TextFieldItem)
        {
            TextFieldItem textfielditem = (TextFieldItem)this;
            if(textfielditem.isFieldShrunk() && textfielditem.isLOVButtonDisplayed())
            {
                ExtendedFrame mform = (ExtendedFrame)getParentWindow();
                Dimension dimension3 = mform.getLovButton().getSize();
                dimension2.setSize((double)dimension2.getSize().width + dimension3.getSize().width, dimension2.getHeight());
            }
        }
        // On a content canvas inside a tab panel, the item x is moved up to the tab panel's level
        // by adding each container location on the way. Otherwise only the panel location is
        // added.
        if(panel.getCanvasType() == 0)
        {
            Component component1 = null;
            component1 = getTabPanel();
            if(component1 != null)
            {
                for(Component component2 = getComponent().getParent(); component2 != component1.getParent(); component2 = component2.getParent())
                    point1.x += component2.getLocation().x;

            } else
            {
                point1.x += panel.getLocation().x;
            }
        }
        // A panel no wider than the view rests at 0, or right-aligned when right-to-left. Only a
        // changed position makes this return true.
        if(dimension.width <= dimension1.width)
        {
            if(formcanvas.isToLeft())
                i = dimension1.width - dimension.width;
            else
                i = 0;
        } else
        if(point.x == 0)
        {
            // At scroll 0, an item whose right edge is already within view needs no change.
            if(point1.x + dimension2.width <= dimension1.width)
                return flag;
            else
                i = getCanvasXLocation(point, dimension, point1, dimension2, dimension1);
        } else
        if(point.x < 0)
        {
            // Left edge visible: no change if the right edge is also visible.
            if(point.x + point1.x > 0)
            {
                if(point.x + point1.x + dimension2.width <= dimension1.width)
                    return flag;
                else
                    i = getCanvasXLocation(point, dimension, point1, dimension2, dimension1);
            } else
            if(point.x + point1.x + dimension2.width <= dimension1.width)
            {
                // Left edge hidden but right edge visible: if the item would fit unscrolled, go
                // back to 0.
                if(point1.x + dimension2.width <= dimension1.width)
                    i = 0;
                else
                    i = getCanvasXLocation(point, dimension, point1, dimension2, dimension1);
            } else
            {
                i = getCanvasXLocation(point, dimension, point1, dimension2, dimension1);
            }
        } else
        if(point.x > 0)
        {
            if(point1.x + dimension2.width <= dimension1.width)
                return flag;
            else
                i = getCanvasXLocation(point, dimension, point1, dimension2, dimension1);
        }
        // Example: view 600, panel 1000 at x 0, item at 700 with width 50. getCanvasXLocation
        // returns -400, so mXScroll becomes 400 and the item shows at x 300.
        if(i != point.x)
        {
            mXScroll = -i;
            flag = true;
        }
        return flag;
    }

    /**
     * Works out a new panel x that shows the item. point and dimension are the panel location and
     * size, point1 and dimension1 the item location and size, and dimension2 the visible size.
     * When the item is narrower than the view, the panel's end is shown if the part from the item
     * onward fits. Otherwise the item's right edge is placed at the view's right edge. Example:
     * panel 1000, item 700..750, view 600 gives 600-1000 = -400. For a 2000-wide panel it gives
     * 600-750 = -150.
     */
    private int getCanvasXLocation(Point point, Dimension dimension, Point point1, Dimension dimension1, Dimension dimension2)
    {
        DrawnPanel panel = (DrawnPanel)getComponent().getParent();
        FormCanvas formcanvas = (FormCanvas)panel.getPainter();
        int i = 0;
        // An item at least as wide as the view is aligned by its right edge when right-to-left and
        // by its left edge otherwise.
        if(dimension1.width >= dimension2.width)
        {
            if(formcanvas.isToLeft())
                i = dimension2.width - (point1.x + dimension1.width);
            else
                i = -point1.x;
            // For text items the cursor's x is measured. If the cursor is visible now but would be
            // hidden after the jump, the current scroll is kept. If the cursor position is past
            // the end of the value, the whole value is measured.
            if(this instanceof TextComponentItem)
            {
                String s = (String)getView().getProperty(ID.VALUE);
                int k = ((Integer)getView().getProperty(ID.CURSOR_POSITION)).intValue();
                if(k <= s.length())
                    s = s.substring(0, k);
                Font font = getComponent().getFont();
                int l = Toolkit.getDefaultToolkit().getFontMetrics(font).stringWidth(s) + point1.x;
                if(l < dimension2.width - point.x && l > -1 * point.x && (l > dimension2.width - i || l < -1 * i))
                    i = point.x;
            }
        } else
        if(dimension.width - point1.x <= dimension2.width)
            i = dimension2.width - dimension.width;
        else
            i = dimension2.width - (point1.x + dimension1.width);
        return i;
    }

    /**
     * Sets mYScroll to the scroll that shows the item vertically and returns whether it changed.
     * point is the panel location and dimension the visible size. i is the current vertical
     * offset.
     */
    private boolean isYScrollingNeeded(Point point, Dimension dimension)
    {
        int i = 0;
        boolean flag = false;
        Dimension dimension1 = getComponent().getSize();
        Point point1 = getComponent().getLocation();
        DrawnPanel panel = (DrawnPanel)getComponent().getParent();
        if(panel.getCanvasType() == 0)
        {
            Component component1 = null;
            if((component1 = getTabPanel()) != null)
            {
                for(Component component2 = getComponent().getParent(); component2 != component1.getParent(); component2 = component2.getParent())
                    point1.y += component2.getLocation().y;

            }
        }
        // Only a non-zero panel y gives a non-zero current offset.
        if(point.y != 0)
        {
            i = Math.abs(point.y);
            mYScroll = i;
        }
        // An item above the visible top whose bottom would fit in the first screen sends the
        // scroll back to 0.
        if(point1.y < i && point1.y + dimension1.height < dimension.height)
        {
            mYScroll = 0;
            flag = true;
        } else
        if(point1.y < i || point1.y + dimension1.height > dimension.height + i)
        {
            // Otherwise a hidden item is centred. Example: view 400, item at y 900 with height 20
            // gives j 190 and mYScroll 710, so the item shows at y 190.
            int j = dimension.height - dimension1.height;
            j /= 2;
            mYScroll = point1.y - j;
            flag = true;
        }
        return flag;
    }

    /**
     * Scrolls the content view so the stacked canvas holding this item is visible. It returns at
     * once if that canvas's scroll box already lies fully inside the visible area with a positive
     * left and top. k and l are the item's position in view coordinates, built from the
     * content-view offset, the scroll box, the stacked panel and the item. Targets start at the
     * current scroll.
     */
    public void scrollContentView()
    {
        int i = 0;
        int j = 0;
        boolean flag = false;
        Point point = getComponent().getLocation();
        Dimension dimension = getComponent().getSize();
        Component component1 = getComponent().getParent();
        Point point1 = component1.getLocation();
        Component component2 = component1.getParent();
        Component component3 = component2.getParent();
        Point point2 = component3.getLocation();
        Dimension dimension1 = component3.getSize();
        DrawnPanel drawnpanel = getContentView();
        drawnpanel.getSize();
        Point point3 = drawnpanel.getLocation();
        Dimension dimension4 = drawnpanel.getParent().getSize();
        Container container = null;
        container = drawnpanel.getParent().getParent();
        FormCanvas formcanvas = (FormCanvas)drawnpanel.getPainter();
        Insets insets = ((ScrollBox) (container)).getInsets();
        dimension4.width += insets.left + insets.right;
        dimension4.height += insets.top + insets.bottom;
        // The comparisons are strict at zero, so a scroll box touching the left or top edge is
        // treated as not fully visible.
        if(point3.x + point2.x > 0 && point3.x + point2.x + dimension1.width <= dimension4.width && point3.y + point2.y > 0 && point3.y + point2.y + dimension1.height <= dimension4.height)
            return;
        int k = point3.x + point2.x + point1.x + point.x;
        int l = point3.y + point2.y + point1.y + point.y;
        // Unchanged axes keep these current scroll values when setScrollPosition is called.
        i = -point3.x;
        j = -point3.y;
        if(point3.x + point2.x <= 0 || point3.x + point2.x + dimension1.width > dimension4.width)
            if(k + dimension.width <= dimension4.width && k >= 0)
            {
                // Item already in view: only a right-to-left canvas with a narrower scroll box is
                // moved, to right-align the box.
                if(dimension1.width < dimension4.width && isToLeft())
                {
                    i = (point2.x + dimension1.width) - dimension4.width;
                    flag = true;
                }
            } else
            {
                // A scroll box wider than the view is scrolled by the item's own edges. Otherwise
                // the box is right-aligned for right-to-left or centred. Example: box at x 900
                // with width 200 in a 600 view gives 900+100-300 = 700, so the box centre shows at
                // 300.
                if(dimension1.width > dimension4.width)
                {
                    if(k < 0)
                        i = Math.abs(point2.x + point1.x + point.x);
                    else
                        i = Math.abs((point2.x + point1.x + point.x + dimension.width) - dimension4.width);
                } else
                if(isToLeft())
                    i = (point2.x + dimension1.width) - dimension4.width;
                else
                    i = (point2.x + dimension1.width / 2) - dimension4.width / 2;
                flag = true;
            }
        // Vertically the same rules apply, but a box that fits is always centred.
        if((point3.y + point2.y <= 0 || point3.y + point2.y + dimension1.height > dimension4.height) && (l + dimension.height > dimension4.height || l < 0))
        {
            if(dimension1.height > dimension4.height)
            {
                if(l < 0)
                    j = Math.abs(point2.y + point1.y + point.y);
                else
                    j = Math.abs((point2.y + point1.y + point.y + dimension.height) - dimension4.height);
            } else
            {
                j = (point2.y + dimension1.height / 2) - dimension4.height / 2;
            }
            flag = true;
        }
        // Only an actual change moves the scroll box, records the origin and sends message 139.
        if(flag)
        {
            ((ScrollBox) (container)).setScrollPosition(i, j);
            drawnpanel.setOrigin(drawnpanel.getLocation());
            Message message = Message.newMessage(formcanvas.getHandler(), 139, drawnpanel.getLocation());
            getDispatcher().onMessage(message, 1);
        }
        if(!drawnpanel.isValid())
        {
            drawnpanel.validate();
        }
    }

    /**
     * Returns the content view of the item's ExtendedFrame, or null when the item has no parent
     * window.
     */
    public DrawnPanel getContentView()
    {
        ExtendedFrame mform = (ExtendedFrame)getParentWindow();
        if(mform != null)
            return mform.getContentView();
        else
            return null;
    }

    /**
     * Returns the nearest TabPanel among the component's ancestors, or null.
     */
    protected TabPanel getTabPanel()
    {
        for(Component component1 = getComponent().getParent(); component1 != null; component1 = component1.getParent())
            if(component1 instanceof TabPanel)
                return (TabPanel)component1;

        return null;
    }

    /**
     * True when any DrawnPanel ancestor is used as a vertical or horizontal toolbar area.
     */
    public boolean isParentToolbar()
    {
        for(Component component1 = getComponent().getParent(); component1 != null; component1 = component1.getParent())
            if(component1 instanceof DrawnPanel)
            {
                byte usage = ((DrawnPanel)component1).getUsage();
                if(usage == DrawnPanel.USAGE_VTOOLBARALLEY || usage == DrawnPanel.USAGE_HTOOLBARALLEY)
                    return true;
            }

        return false;
    }

    public void setEventMask(Object obj)
    {
        mEventMask = ((Integer)obj).intValue();
    }

    public int getEventMask()
    {
        return mEventMask;
    }

    /**
     * Mask bits: 1 click, 2 move, 4 enter/exit, 8 key, 256 popup menu.
     */
    public boolean isMouseClickEnabled()
    {
        return (mEventMask & 1) != 0;
    }

    public boolean isMouseCrossEnabled()
    {
        return (mEventMask & 4) != 0;
    }

    public boolean isMouseKeyEnabled()
    {
        return (mEventMask & 8) != 0;
    }

    public boolean isMouseMoveEnabled()
    {
        return (mEventMask & 2) != 0;
    }

    public boolean isPopupMenuEnabled()
    {
        return (mEventMask & 256) != 0;
    }

    /**
     * Reads the mask, so it must run after the event mask is set. Click, cross and popup share the
     * plain mouse listener. Only the move bit adds the motion listener.
     */
    public void setMouseEventListeners()
    {
        if(isMouseClickEnabled() || isMouseCrossEnabled() || isPopupMenuEnabled())
            getEventComponent().addMouseListener(this);
        if(isMouseMoveEnabled())
            getEventComponent().addMouseMotionListener(this);
    }

    /**
     * flag is the gained or lost state sent with message 174. flag1 selects dispatch mode 0 when
     * true and mode 1 when false.
     */
    protected void sendFocusEvent(boolean flag, boolean flag1)
    {
        Message message = Message.newMessage(this, 174, flag ? (Object)Boolean.TRUE : (Object)Boolean.FALSE);
        byte byte0 = flag1 ? (byte)0 : 1;
        getDispatcher().onMessage(message, byte0);
    }

    /**
     * Registers this item as the dispatcher's focus owner and notifies the engine. Focus-lost for
     * the previous owner is sent from here, not from focusLost. Expected focus-in and focus-out
     * components absorb one notification each instead of sending a message.
     */
    public void focusGained(FocusEvent focusevent)
    {
        boolean flag = false;
        // The server-request flag is read and cleared before any early return, so it applies to
        // this one focus change only.
        if(isServerFocusRequest())
        {
            flag = true;
            setServerFocusRequest(false);
        }
        if(getHandler() == null)
            return;
        // Focus hidden is set while focus is handed back below, so the requestFocus call does not
        // re-enter this logic.
        if(UICommon.isFocusHidden())
            return;
        ComponentItem componentitem1 = getDispatcher().getFocusOwner();
        // On the engine's main thread without a separate frame, only focus changes flagged as
        // requests are accepted. Any other focus is returned to the current owner.
        if(Thread.currentThread().getName().endsWith("engine.Main") && !getDispatcher().getApplet().useSeparateFrame())
        {
            if(!UICommon.isFocusRequest())
            {
                // Hand the focus back to the current owner
                if(componentitem1 != null && componentitem1 != this && componentitem1.getComponent() != null)
                {
                    UICommon.setFocusHidden(true);
                    Component component1 = componentitem1.getComponent();
                    component1.requestFocus();
                    UICommon.setFocusHidden(false);
                }
                return;
            }
            // The request flag is used once per accepted focus change.
            UICommon.setFocusRequest(false);
        }
        // Text and combo items enable Paste when OK_TO_PASTE is TRUE. They enable Copy when the
        // selection, whose x and y are its ends, is not empty. The editable flag is passed along
        // with Copy.
        if((this instanceof TextComponentItem) || (this instanceof ComboBoxItem))
        {
            Boolean boolean2 = (Boolean)getView().getProperty(ID.EDITABLE);
            Point point = (Point)getView().getProperty(ID.SELECTION);
            Boolean boolean3 = Boolean.FALSE;
            Object okToPaste = null;
            okToPaste = getView().getProperty(ID.OK_TO_PASTE);
            if(okToPaste instanceof Boolean)
                boolean3 = (Boolean)okToPaste;
            if(boolean3 == Boolean.TRUE || point.x != point.y)
            {
                ExtendedFrame mform = (ExtendedFrame)getParentWindow();
                if(mform != null)
                {
                    FormMenu formmenu = mform.getHandler().getMenu();
                    if(formmenu != null && formmenu.getMenuInfo() != null)
                    {
                        if(boolean3)
                            formmenu.getMenuInfo().doEnablePaste(true);
                        if(point.x != point.y)
                            formmenu.getMenuInfo().doEnableCopy(true, boolean2);
                    }
                }
            }
        }
        // Focus coming back to the current owner changes nothing more.
        if(componentitem1 == this)
            return;
        // With the newer focus API, focus in an inactive window is ignored unless the server asked
        // for it.
        if(FocusUtils.areNewFocusAPIsAvailable() && !flag && getParentWindow() != null && !getParentWindow().isActive())
            return;
        if(isNewTabPage(componentitem1))
            addTabToAccessibleName();
        // The previous owner gets back its own accessible name before it loses focus.
        if(componentitem1 != null)
        {
            componentitem1.clearTabFromAccessibleName();
            if(componentitem1.getComponent() == UICommon.getExpectedFocusOut())
                UICommon.setExpectedFocusOut(null);
            else
                componentitem1.sendFocusEvent(false, false);
        }
        // The observer and owner are set before the focus-in message, so handlers of that message
        // see this item as the owner.
        getDispatcher().setObserver(this);
        getDispatcher().setFocusOwner(this);
        if(getComponent() == UICommon.getExpectedFocusIn())
            UICommon.setExpectedFocusIn(null);
        else
            sendFocusEvent(true, true);
    }

    /**
     * Only disables Paste and Copy for text and combo items. The engine's focus-out message comes
     * from the next item's focusGained.
     */
    public void focusLost(FocusEvent focusevent)
    {
        if((this instanceof TextComponentItem) || (this instanceof ComboBoxItem))
        {
            ExtendedFrame mform = (ExtendedFrame)getParentWindow();
            if(mform != null)
            {
                FormMenu formmenu = mform.getHandler().getMenu();
                if(formmenu != null && formmenu.getMenuInfo() != null)
                {
                    formmenu.getMenuInfo().doEnablePaste(false);
                    formmenu.getMenuInfo().doEnableCopy(false, false);
                }
            }
        }
    }

    public void itemStateChanged(ItemEvent itemevent)
    {
        if(getHandler() == null)
            return;
    }

    /**
     * Handles keys in order: the tab access key opens the tab menu, Enter is left alone while a
     * default button exists, and Shift+F10 on Windows opens the popup. Keys bound to a form action
     * are sent to the engine. All other keys go to the superclass. Already consumed events are
     * ignored.
     */
    public void keyPressedImpl(KeyEvent keyevent)
    {
        if(keyevent.isConsumed())
            return;
        if(getDispatcher().isTabAccessKey(keyevent))
        {
            showDropDownMenu();
            keyevent.consume();
            return;
        }
        // Returning without consuming leaves Enter (key code 10) for the default button.
        if((keyevent.getKeyCode() == 10) && isForDefaultButton())
            return;
        // Shift+F10 on Windows opens the popup menu
        if(getDispatcher().getApplet().getOsName().startsWith("Windows") && keyevent.isShiftDown() && keyevent.getKeyCode() == 121)
        {
            if(isPopupMenuEnabled())
                sendShowOptionsEvent(keyevent);
            // Shift+F10 is never passed on, even when popup menus are off.
            return;
        }
        if(KeyBinder.getFormAction(keyevent) == null)
        {
            super.keyPressedImpl(keyevent);
        } else
        {
            // Any pending final message is sent before the function key, so the engine gets the
            // field's value first.
            sendFinalMessage(false);
            sendFunctionKey(keyevent.getKeyCode(), InputEventUtils.getMods(keyevent));
            keyevent.consume();
        }
    }

    /**
     * Consumes releases of the tab access key and of F1 (key code 112), matching the handling of
     * their presses.
     */
    public void keyReleasedImpl(KeyEvent keyevent)
    {
        if(getDispatcher().isTabAccessKey(keyevent) || keyevent.getKeyCode() == 112)
            keyevent.consume();
    }

    private void showDropDownMenu()
    {
        TabPanel tabpanel = getParentTabPanel();
        if(tabpanel != null)
            tabpanel.showDropDownMenu();
    }

    public void sendButtonPressedMessage(MessageHandler messagehandler)
    {
        Message message = Message.newMessage(messagehandler, 325, null);
        getDispatcher().onMessage(message, 0);
    }

    public void sendLOVButtonPressedMessage()
    {
        sendButtonPressedMessage(getHandler());
    }

    /**
     * The key code and modifier mask travel as the x and y of a Point.
     */
    private void sendFunctionKey(int i, int j)
    {
        Message message = Message.newMessage(getHandler(), 176, new Point(i, j));
        getHandler().getDispatcher().onMessage(message, 0);
    }

    /**
     * Does nothing when the handler has no final message. flag true dispatches with mode 0 and
     * false with mode 1.
     */
    protected void sendFinalMessage(boolean flag)
    {
        byte byte0 = 0;
        Message message = getHandler().getFinalMessage();
        byte0 = flag ? (byte)0 : 1;
        if(message != null)
            getHandler().getDispatcher().onMessage(message, byte0);
    }

    /**
     * Wraps the mouse location and a packed byte in an inner message 185, sent inside message 180
     * for a press or 181 for a release.
     */
    protected void sendMouseEvent(MouseEvent mouseevent, boolean flag)
    {
        Message message = Message.newMessage(getHandler(), 185, mouseevent.getPoint());
        Message message1 = Message.newMessage(getHandler(), flag ? 180 : 181, message);
        // Keeps the low four modifier bits, which in AWT are Shift 1, Ctrl 2, Meta 4 and Alt 8.
        int i = mouseevent.getModifiers() & 0xf;
        // The click count goes in the high bits. Example: a Shift double-click gives (2<<4)+1 =
        // 33. Counts of 8 or more pass bit 7 and wrap in the byte.
        message.add(186, new Byte((byte)((mouseevent.getClickCount() << 4) + i)));
        // A press on an item without the click bit goes with mode 1, and everything else with mode
        // 0.
        if(!isMouseClickEnabled() && flag)
            getHandler().getDispatcher().onMessage(message1, 1);
        else
            getHandler().getDispatcher().onMessage(message1, 0);
    }

    /**
     * A mouse event supplies its own point. A keyboard request uses the top-right corner of the
     * event component, (width, 0).
     */
    protected void sendShowOptionsEvent(AWTEvent awtevent)
    {
        Point point = null;
        if(awtevent instanceof MouseEvent)
            point = ((MouseEvent)awtevent).getPoint();
        else
            point = new Point(getEventComponent().getSize().width, 0);
        Message message = Message.newMessage(getHandler(), 481, point);
        getHandler().getDispatcher().onMessage(message, 0);
    }

    public void mouseMoved(MouseEvent mouseevent)
    {
        if(getHandler() == null)
            return;
        if(!getEventComponent().isEnabled())
            return;
        else
            return;
    }

    public void mouseDragged(MouseEvent mouseevent)
    {
        if(getHandler() == null)
            return;
        if(!getEventComponent().isEnabled())
            return;
        else
            return;
    }

    /**
     * Presses on an item without a handler or on a disabled component are ignored.
     */
    public void mousePressed(MouseEvent mouseevent)
    {
        if(getHandler() == null)
            return;
        if(!getEventComponent().isEnabled())
            return;
        String s = getDispatcher().getApplet().getOsName();
        boolean flag = false;
        // On Windows a popup press is button 3 (bit 4) without button 1 (bit 16). Elsewhere AWT's
        // popup-trigger test decides.
        if(s.startsWith("Windows"))
        {
            if((mouseevent.getModifiers() & 4) == 4 && (mouseevent.getModifiers() & 0x10) != 16)
                flag = true;
        } else
        {
            flag = mouseevent.isPopupTrigger();
        }
        // A popup press shows the options menu. It sends a click only when popups are off but
        // clicks are on.
        if(flag)
        {
            if(isPopupMenuEnabled())
                sendShowOptionsEvent(mouseevent);
            if(isMouseClickEnabled() && !isPopupMenuEnabled())
            {
                sendMouseEvent(mouseevent, true);
                retargetKeyEvent(this);
            }
            // Remembers the source so its release is consumed rather than reported as a click.
            mPopupMenuView = mouseevent.getComponent();
            mouseevent.consume();
        } else
        if(isMouseClickEnabled())
        {
            sendMouseEvent(mouseevent, true);
            retargetKeyEvent(this);
        }
    }

    /**
     * mPopupMenuView is cleared on every release, even when the release is ignored, so a stale
     * popup source cannot swallow a later release.
     */
    public void mouseReleased(MouseEvent mouseevent)
    {
        if(getHandler() != null && getEventComponent().isEnabled())
        {
            if(mouseevent.getComponent() == mPopupMenuView)
            {
                mouseevent.consume();
            } else
            if(isMouseClickEnabled())
            {
                sendMouseEvent(mouseevent, false);
            }
        }
        mPopupMenuView = null;
    }

    public void mouseEntered(MouseEvent mouseevent)
    {
        if(getHandler() == null)
            return;
        if(!getEventComponent().isEnabled())
            return;
        else
            return;
    }

    public void mouseExited(MouseEvent mouseevent)
    {
        if(getHandler() == null)
            return;
        if(!getEventComponent().isEnabled())
            return;
        else
            return;
    }

    public void mouseClicked(MouseEvent mouseevent)
    {
        if(getHandler() == null)
            return;
        if(!getEventComponent().isEnabled())
            return;
        else
            return;
    }

    public static void destroyAccessibilityUpdater()
    {
        sAccTask = null;
    }

    /**
     * Keeps at most one accessibility update pending for all items. Each call cancels the previous
     * task and schedules a new one with delay 500, so only the latest item's update runs when
     * calls come close together.
     */
    public static void scheduleAccessibilityTask(ComponentItem componentitem1)
    {
        if(sAccTask != null)
        {
            TaskScheduler.getDefaultTaskScheduler().cancel(sAccTask);
            sAccTask = null;
        }
        sAccTask = new AccessibilityUpdater(componentitem1);
        TaskScheduler.getDefaultTaskScheduler().schedule(sAccTask, 500);
    }

    public void listProperties(PrintStream printstream, String s)
    {
    }

    /**
     * Reads name and value pairs: id 403 gives a property name and the next 404 applies its value
     * to the view. After use the name is cleared, so a 404 without a fresh 403 is skipped.
     * Unregistered names and other ids are ignored. With no view nothing is applied.
     */
    private void setCustomProperty(Message message)
    {
        int i = message.size();
        String s = null;
        Object value = null;
        IView view = getView();
        if(view != null)
        {
            for(int k = 0; k < i; k++)
            {
                int l = message.getPropertyAt(k);
                Object obj1 = message.getValueAt(k);
                switch(l)
                {
                default:
                    break;

                case 403: 
                    s = (String)obj1;
                    break;

                case 404: 
                    value = obj1;
                    if(s == null || !ID.isRegistered(s))
                        break;
                    view.setProperty(ID.registerProperty(s), value);
                    s = null;
                    break;
                }
            }

        }
    }

    /**
     * Walks from the item up to the first LWWindow. At each level it checks the component itself
     * and then searches its container for a visible, enabled default PushButton. The branch just
     * climbed from is excluded, so no subtree is searched twice.
     */
    private boolean isForDefaultButton()
    {
        Component component1 = getComponent();
        Component previous = null;
        for(; component1 != null; component1 = component1.getParent())
        {
            if(component1.isVisible() && component1.isEnabled() && (component1 instanceof PushButton) && ((PushButton)component1).isDefault())
                return true;
            if(component1 instanceof Container)
            {
                Container container = (Container)component1;
                if(findDefaultButtonInCont(container, previous))
                    return true;
            }
            // The window's own container has already been searched when the loop stops here.
            if(component1 instanceof LWWindow)
                break;
            previous = component1;
        }
        return false;
    }

    /**
     * Depth-first search. Invisible or disabled children are skipped along with everything inside
     * them.
     */
    private boolean findDefaultButtonInCont(Container container, Component component1)
    {
        int i = container.getComponentCount();
        for(int j = 0; j < i; j++)
        {
            Component component2 = container.getComponent(j);
            if(component2 == component1 || !component2.isVisible() || !component2.isEnabled())
                continue;
            if((component2 instanceof PushButton) && ((PushButton)component2).isDefault())
                return true;
            if(component2 instanceof Container)
            {
                Container container1 = (Container)component2;
                if(findDefaultButtonInCont(container1, null))
                    return true;
            }
        }

        return false;
    }

    /**
     * True when this item is on a tab panel and the previous owner is on a different tab panel or
     * in a different parent container. With no previous owner, any tab-panel item counts as new.
     */
    private boolean isNewTabPage(ComponentItem componentitem1)
    {
        TabPanel tabpanel = getParentTabPanel();
        TabPanel tabpanel1 = null;
        Container container1 = getComponent().getParent();
        Container container2 = null;
        boolean flag = false;
        if(componentitem1 != null)
        {
            tabpanel1 = componentitem1.getParentTabPanel();
            container2 = componentitem1.getComponent().getParent();
        }
        if(tabpanel != null && (tabpanel != tabpanel1 || container1 != container2))
            flag = true;
        return flag;
    }

    /**
     * Saves the current accessible name, then prefixes the selected page label. Example: label
     * "Orders" and name "Customer" give "Orders tab page Customer". Does nothing without a
     * selected page label.
     */
    private void addTabToAccessibleName()
    {
        String s = getParentTabName();
        if(s != null)
        {
            Component component1 = getAccessibleComponent();
            if(component1 instanceof LWComponent)
            {
                AccessibleContext accessiblecontext = ((LWComponent)component1).getAccessibleContext();
                mOldAccessibleName = accessiblecontext.getAccessibleName();
                accessiblecontext.setAccessibleName(s + " tab page " + mOldAccessibleName);
            }
        }
    }

    /**
     * Appends the localized "ALT" text and the character to the current description, then sets
     * both description and name to the result.
     */
    private void appendMnemonicToAccessibilityDesc(Character character)
    {
        Component component1 = getAccessibleComponent();
        Locale locale = Locale.getDefault();
        MessageManager messagemanager = new MessageManager("oracle.forms.engine.RunformBundle");
        if(component1 instanceof LWComponent)
        {
            AccessibleContext accessiblecontext = ((LWComponent)component1).getAccessibleContext();
            String s = accessiblecontext.getAccessibleDescription();
            String s1 = s + messagemanager.getMessage("ALT", locale) + character.toString();
            accessiblecontext.setAccessibleDescription(s1);
            accessiblecontext.setAccessibleName(s1);
        }
    }

    /**
     * Restores the name saved by addTabToAccessibleName and clears it, so the restore happens only
     * once.
     */
    private void clearTabFromAccessibleName()
    {
        if(mOldAccessibleName != null)
        {
            Component component1 = getComponent();
            if(component1 instanceof LWComponent)
                ((LWComponent)component1).getAccessibleContext().setAccessibleName(mOldAccessibleName);
            mOldAccessibleName = null;
        }
    }

    private String getParentTabName()
    {
        String s = null;
        TabPanel tabpanel = getParentTabPanel();
        if(tabpanel != null)
        {
            TabPanelPage tabpanelpage = tabpanel.getSelectedPage();
            if(tabpanelpage != null)
                s = tabpanelpage.getLabel();
        }
        return s;
    }

    /**
     * Returns the component itself if it is a TabPanel. Otherwise it starts from the nearest
     * DrawnPanel at or above the component and climbs from there. A TabPanel ancestor is returned
     * directly. At the next DrawnPanel the search turns to that panel's children and then ends
     * there.
     */
    private TabPanel getParentTabPanel()
    {
        TabPanel tabpanel = null;
        Component component1 = getComponent();
        if(component1 instanceof TabPanel)
        {
            tabpanel = (TabPanel)component1;
        } else
        {
            // Empty loop body: it only moves component1 up to the first DrawnPanel.
            for(; component1 != null && !(component1 instanceof DrawnPanel); component1 = component1.getParent());
            if(component1 != null)
            {
                // component1 tracks the child branch of component2 that leads down to the item.
                for(Component component2 = component1.getParent(); component2 != null; component2 = component2.getParent())
                    if(component2 instanceof TabPanel)
                        return (TabPanel)component2;
                    else
                    if(component2 instanceof DrawnPanel)
                    {
                        // Look for a visible tab panel stacked above this panel that covers its location
                        Component acomponent[] = ((Container)component2).getComponents();
                        // Only children after the item's branch in child order are checked. A
                        // match must be visible and its bounds must contain the branch's location.
                        int i = 0;
                        for(; i < acomponent.length && acomponent[i] != component1; i++);
                        Point point = component1.getLocation();
                        i++;
                        while(i < acomponent.length) 
                        {
                            if(acomponent[i].isVisible() && (acomponent[i] instanceof TabPanel))
                            {
                                Rectangle rectangle = acomponent[i].getBounds();
                                if(rectangle.x <= point.x && point.x < rectangle.x + rectangle.width && rectangle.y <= point.y && point.y < rectangle.y + rectangle.height)
                                    return (TabPanel)acomponent[i];
                            }
                            i++;
                        }
                        break;
                    } else
                    {
                        component1 = component2;
                    }

            }
        }
        return tabpanel;
    }

    /**
     * Mouse and popup bits set from property 163 and read by the is...Enabled tests.
     */
    private int mEventMask;
    /**
     * Component of the last popup press, used to consume the matching release.
     */
    protected Component mPopupMenuView;
    /**
     * Scroll targets written by isScrollingNeeded and read right after it returns. They are
     * positive offsets, the negation of panel locations.
     */
    private int mXScroll;
    private int mYScroll;
    /**
     * Accessible name saved before a tab-page prefix was added. Null when no prefix is active.
     */
    private String mOldAccessibleName;
    /**
     * Shared by all items and replaced on each scheduling call.
     */
    private static AccessibilityUpdater sAccTask = null;
}
