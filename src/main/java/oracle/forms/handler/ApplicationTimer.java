/*
 * Wraps a Timer whose firing calls run, which posts a TimerEvent to the system event queue
 * carrying a message built with code 374 for this handler. onUpdate schedules the timer from
 * property 373 and cancels it on 105. onCreate must come first, because it creates the timer that
 * scheduling uses. mCancelled and mHandler, checked under mLock, make run drop firings after a
 * cancel or onDestroy.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.Toolkit;
import java.io.PrintStream;

import oracle.ewt.timer.Timer;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.test.Test;
import oracle.forms.ui.TimerEvent;

public class ApplicationTimer implements MessageHandler, Test, Runnable {

	private MessageHandler mHandler;
	private Runform mDispatcher = null;
	private int mDelay = 1;
	private Timer mTimer = null;
	/**
	 * Starts true, so run posts nothing until an interval has been scheduled.
	 */
	private boolean mCancelled = true;
	private int mHandlerId = 0;
	/**
	 * Guards scheduling, cancelling and the mCancelled flag against run, which does not take the
	 * instance monitor.
	 */
	private Object mLock = new Object();

    private static int sHandlerClassId = 0;

    /**
     * Constructor
     */
	public ApplicationTimer() {
		mHandler = this;
	}


    /**************************************************************
    *  MessageHandler implementation
    **************************************************************/
    public synchronized void onRegister(int pClassId) {
        sHandlerClassId = pClassId;
    }


	/**************************************************************
	 *  MessageHandler implementation
	 **************************************************************/
	public synchronized void onCreate(Runform pDispatcher, Message pMessage) {
		mDispatcher = pDispatcher;
		mHandlerId = pMessage.getHandlerId();
		mTimer = new Timer(this);
	}

	public synchronized void onUpdate(Message pMessage) {
		int count = pMessage.size();
		for (int i = 0; i < count; i++) {
			int property = pMessage.getPropertyAt(i);
			Object value = pMessage.getValueAt(i);

			// Each property goes to the two-argument onUpdate; codes it does not know return false
			// and are skipped.
			if (onUpdate(property, value))
				continue;
		}
	}

	public synchronized void onGet(Message pMessage) {}

	/**
	 * Drops the handler and kills the timer.
	 */
	synchronized public void onDestroy() {
		// With mHandler cleared, a firing that reaches run later is dropped even if it was already
		// under way.
		mHandler = null;

		if (mTimer != null)
		{
			mTimer.kill();
			mTimer = null;
		}
	}

   	/**
   	 * This implementation returns null.
   	 */
    public Message getFinalMessage() {
    	return null;
    }

    /**
     * Return this cartridge's handler Id
     */
    public int getHandlerId() {
    	return mHandlerId;
    }

    public int getHandlerClassId() {
        return sHandlerClassId;
    }

    /**
     * Returns the dispatcher
     * @return Runform
     */
    public Runform getDispatcher() {
        return mDispatcher;
    }

	/**************************************************************
	*  Methods related to this class
	**************************************************************/
	synchronized public boolean onUpdate(int pProperty, Object pValue) {
		boolean outcome = false;

		switch (pProperty) {
		case 373: // timer interval
			// Every interval property reschedules the timer with the new delay and re-arms firing
			// by clearing mCancelled.
			mDelay = ((Integer) pValue).intValue();
			synchronized (mLock) {
				mTimer.schedule(mDelay);
				mCancelled = false;
				outcome = true;
			}
			break;

		case 105: // cancelled
			synchronized (mLock) {
				// The null check lets a cancel arrive before onCreate or after onDestroy;
				// mCancelled is set either way.
				if (mTimer != null && mTimer.isScheduled())
					mTimer.cancel();
				mCancelled = true;
				outcome = true;
				break;
			}
		}
		return outcome;
	}

	public void listProperties(PrintStream ps, String indent) {
    }

	public void run() {
		Message message = new Message(this, 374, null);

		// Timer events are dropped once the timer is cancelled or destroyed.
		synchronized (mLock) {
			if (!mCancelled && mHandler != null) {
				try {
					Component target = mDispatcher.getApplet().getDesktop().getDesktopComponent();
					TimerEvent evt = new TimerEvent(target, 2019, message);
					Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(evt);
				}
				catch (Exception e) {
					// If building or posting the event throws, the exception is printed and the
					// message goes straight to the dispatcher instead.
					System.out.println(e);
					mDispatcher.onMessage(message, 0);
				}
			}
        }
	}

    public void onClientGetReturn(Message pMessage) {}

}
