/*
 * Drives an LWScrollbar for a block and reports movement to the server. Each report is a message
 * built with code 479 that wraps a compound of property 131 (value), 250 (thumb size) and 256
 * (scroll kind). Server properties set the range, value, thumb, steps, orientation and reversal,
 * and setValues pushes them to the scrollbar through getValue, which flips positions when
 * reversed. Arrow and page clicks are sent at once, but a thumb drag is sent only when the mouse
 * is released. Wheel turns arrive through a handler loaded by reflection on Java 1.4 or later.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.PrintStream;
import java.lang.reflect.Method;

import oracle.ewt.lwAWT.LWScrollbar;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;

public class BlockScroller extends ComponentItem implements AdjustmentListener, MouseListener {
	private static int sHandlerClassId = 0;
	private LWScrollbar mScrollbar = null;
	private int mValue = 0;
	/**
	 * x holds the minimum and y the maximum, in the order setValues passes them.
	 */
	private Point mRange = new Point(0,0);
	private int mThumbSize = 0;
	/**
	 * Set to MSG_POSITION while the thumb is dragged and reset to 0 when mouseReleased sends the
	 * position.
	 */
	private int mScrollType = 0;
	/**
	 * When true, server positions and line and page directions run opposite to the scrollbar's.
	 */
	private boolean mReversed;
	/**
	 * Built in onCreate; it stays null below Java 1.4 or if loading fails, and then
	 * setMouseWheelListener does nothing.
	 */
	private Object mFrmWheelHandler=null;

	// Flags for message characteristics
	public static final int MSG_PAGEDOWN = 1;
	public static final int MSG_PAGEUP = 2;
	public static final int MSG_LINEDOWN = 3;
	public static final int MSG_LINEUP = 4;
	public static final int MSG_TOP = 5;
	public static final int MSG_BOTTON = 6;
	public static final int MSG_DRAG = 7;
	public static final int MSG_POSITION = 8;

	public BlockScroller() {
		setHandler(this);
	}

	/**************************************************************
	 *  Registration
	 **************************************************************/

	public void onRegister(int pClassId) {
		sHandlerClassId = pClassId;
	}

	/**************************************************************
	 *  AbstractCartridge extensions
	 **************************************************************/

	public synchronized void onCreate(Runform pDispatcher, Message pMessage) {
		super.onCreate(pDispatcher, pMessage);

		mScrollbar = new LWScrollbar();
		mScrollbar.addAdjustmentListener(this);
		mScrollbar.addMouseListener(this);
		setComponent(mScrollbar);

		// Failure to load or construct the wheel handler is printed, and wheel support is left
		// off.
		if(getDispatcher().getApplet().getJDKVersionNumber()>=1.4) {
			try {
				Class WheelHandlerClass= Class.forName("oracle.forms.handler.FormsMouseWheelHandler");
				Class[] paramTypes={classForName("oracle.forms.handler.BlockScroller")};
				Object[] params={this};
				mFrmWheelHandler =
					WheelHandlerClass.getConstructor(paramTypes).newInstance(params);
				setMouseWheelListener(mScrollbar);
			}
			catch(Exception e){
				e.printStackTrace(System.out);
			}
		}

		// Applies the creation message's properties only after the scrollbar exists, since several
		// cases call it directly.
		onUpdate(pMessage);
	}
	
	public synchronized boolean onUpdate(int pProperty, Object pValue) {
		boolean outcome = true;

		switch (pProperty) {
			case 121: // range
				mRange = (Point) pValue;
				setValues();
				break;
			case 131: // value
				mValue = ((Integer) pValue).intValue();
				setValues();
				break;
			case 250: // thumb size
				mThumbSize = ((Integer) pValue).intValue();
				setValues();			
				break;
			case 251: // line step
				mScrollbar.setUnitIncrement(((Integer) pValue).intValue());
				break;
			case 252: // block step
				mScrollbar.setBlockIncrement(((Integer) pValue).intValue());
				break;
			case 254: // is horizontal
				if (((Boolean) pValue).booleanValue())
					mScrollbar.setOrientation(Scrollbar.HORIZONTAL);
				else
					mScrollbar.setOrientation(Scrollbar.VERTICAL);
				break;
			case 255: // is reversed
				// The right-to-left flip uses the orientation at this moment, so property 254 must
				// arrive before 255 for the flip to apply.
				mReversed = (pValue == Boolean.TRUE);
				// right-to-left horizontal scrollbars run the other way
				if(getDirection()==2 &&
					(mScrollbar.getOrientation()==Scrollbar.HORIZONTAL)) {
					mReversed = !mReversed;
				}
				break;					
			case 518:
				mScrollbar.addMouseListener(this);
				break;
			default :
				// Any other property is handled by ComponentItem, and its outcome is returned.
				outcome = super.onUpdate(pProperty, pValue);
		}
		return outcome;
	}

	public synchronized Object onGet(int pProperty) {
		Object value = null;

		switch (pProperty) {
			case 251: // line step
				value = new Integer(mScrollbar.getUnitIncrement());
				break;
			case 252: // block step
				value = new Integer(mScrollbar.getBlockIncrement());
				break;
			default :
				value = super.onGet(pProperty);
		}
		return value;
	}	


	public void onDestroy() {
		super.onDestroy();
        mScrollbar.removeMouseListener(this);
        mFrmWheelHandler = null;
		this.mScrollbar = null;
	}


	public int getHandlerClassId() {
		return sHandlerClassId;
	}
	
	public void listProperties(PrintStream ps, String indent) {}


    /**************************************************************
    *  MouseListener implementation
    **************************************************************/
    public void mousePressed(MouseEvent event) {
		// Stores a release event from this scrollbar at the press position so that AlertDialog can
		// resend it if an alert opens mid-press; mouseReleased clears it.
		UICommon.setNeedScrollbarMouseReleasedEvent(new MouseEvent(getComponent(),
																	MouseEvent.MOUSE_RELEASED,
																	event.getWhen(),
																	event.getModifiers(),
																	event.getX(),
																	event.getY(),
																	event.getClickCount(),
																	event.isPopupTrigger()));
	}


	public void mouseReleased(MouseEvent event) {
		UICommon.setNeedScrollbarMouseReleasedEvent(null);
		
		// A thumb drag has ended, so the final position is sent once with kind MSG_POSITION.
		if(mScrollType==MSG_POSITION) {
			mScrollType = 0;
			Message compoundMessage = new Message(this);
			Message sentMessage = new Message(this,
												479,
												compoundMessage);
			compoundMessage.add(131, new Integer(getValue()));
			compoundMessage.add(250, new Integer(mThumbSize));
			compoundMessage.add(256, new Integer(MSG_POSITION));
			getDispatcher().onMessage(sentMessage, 0);
		}
	}


	public void mouseClicked(MouseEvent event) {}
	public void mouseEntered(MouseEvent event) {}
	public void mouseExited(MouseEvent event) {}


    /**
     * The value is read back from the scrollbar and converted by getValue before sending. When
     * reversed, each direction swaps, so a unit increment is reported as MSG_LINEUP.
     */
    public void adjustmentValueChanged(AdjustmentEvent e) {
        int eventType = e.getAdjustmentType();
    	if (getDispatcher() == null) { // Silent Return
    		return;
    	}

        Message compoundMessage = new Message(this);
        Message sentMessage = new Message(this,
		                                      479,
		                                      compoundMessage);
        mValue = mScrollbar.getValue();
        compoundMessage.add(131, new Integer(getValue()));
        compoundMessage.add(250, new Integer(mThumbSize));

        switch (eventType) {
            case AdjustmentEvent.UNIT_INCREMENT:
                compoundMessage.add(256,
                                    new Integer(mReversed ? MSG_LINEUP : MSG_LINEDOWN));
                break;
            case AdjustmentEvent.UNIT_DECREMENT:
                compoundMessage.add(256,
                                    new Integer(mReversed ? MSG_LINEDOWN : MSG_LINEUP));
                break;
            case AdjustmentEvent.BLOCK_INCREMENT:
                compoundMessage.add(256,
                                    new Integer(mReversed ? MSG_PAGEUP : MSG_PAGEDOWN));
                break;
            case AdjustmentEvent.BLOCK_DECREMENT:
                compoundMessage.add(256,
                                    new Integer(mReversed ? MSG_PAGEDOWN : MSG_PAGEUP));
                break;
            case AdjustmentEvent.TRACK:
				// the position is sent when the mouse is released
				mScrollType = MSG_POSITION;
				sentMessage = null;
				compoundMessage = null;
                break;
        }

		if (sentMessage != null) {
			getDispatcher().onMessage(sentMessage, 0);
		}
    }

	/**
	 * Converts between scrollbar and server positions when reversed. With a maximum of 100, a
	 * thumb of 10 and mValue 20, it gives (100-10)-20 = 70, and applying it again returns 20.
	 */
	private final int getValue() {
		return mReversed ? 
			   (mRange.y - mThumbSize) - mValue : mValue;
	}

	private void setValues() {
		// The arguments are value, visible amount, minimum and maximum.
		mScrollbar.setValues(getValue(), mThumbSize, mRange.x, mRange.y);
	}

	protected void updatePattern(Component c, boolean state) {}

	// mouse wheel scroll support

	public void handleMouseWheelMotion(int wheelRotation) {
		// Nothing is sent when the thumb fills the whole range, or on a forward turn when the
		// value is already at the end.
		if(mThumbSize==mScrollbar.getMaximum()) return;
		// roll down
		if (wheelRotation > 0 && mValue==(mScrollbar.getMaximum() - mThumbSize)) return;
        Message compoundMessage = new Message(this);
        Message sentMessage = new Message(this,
										479,
										compoundMessage);

		// The value stays between the minimum and the maximum minus the thumb, as the arrows keep
		// it. A zero rotation updates the bar but sends nothing.
		mValue+=wheelRotation;
		// With a maximum of 100, a thumb of 10, mValue 88 and a rotation of 5, mValue becomes 93
		// and is then clamped to 90.
		if (wheelRotation > 0 && mValue> 
			(mScrollbar.getMaximum() - mThumbSize)) {
			mValue=mScrollbar.getMaximum() - mThumbSize;
		}
		if (mValue < mScrollbar.getMinimum()) {
			mValue=mScrollbar.getMinimum();
		}
		setValues();
		compoundMessage.add(131, new Integer(getValue()));
		compoundMessage.add(250, new Integer(mThumbSize));
		if (wheelRotation > 0){
			compoundMessage.add(256,
								new Integer(MSG_LINEDOWN));
			getDispatcher().onMessage(sentMessage, 0);
		} else if (wheelRotation < 0) {
			compoundMessage.add(256,
								new Integer(MSG_LINEUP));
			getDispatcher().onMessage(sentMessage, 0);
		}
	}


	/**
	 * Calls the handler's addMouseWheelListener by reflection, and any error is printed.
	 */
	public void setMouseWheelListener(Component c) {
		if (mFrmWheelHandler == null)
			return;
		try {
			Class MouseWheelHandler=mFrmWheelHandler.getClass();
			Class[] paramTypes = {classForName("java.awt.Component")};
			Object[] params = {c};
			Method addMouseWheelListenerMethod =
				MouseWheelHandler.
				getMethod("addMouseWheelListener", paramTypes);
			addMouseWheelListenerMethod.invoke(mFrmWheelHandler,params);
		}
		catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	/**
	 * Rethrows a missing class as NoClassDefFoundError, so callers need no checked handling.
	 */
	static Class classForName(String pClassName) {
		try {
			return Class.forName(pClassName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
