/*
 * Draws a busy indicator. While it is started, a low-priority daemon timer calls run(), which
 * moves a 3-pixel bar across the component and changes its direction every 48 ticks. The busy text
 * is drawn centred over the bar. start(), stop() and kill() are synchronized and share the
 * running, cancel and kill flags with run(), which repeats a pending cancel or kill from inside
 * the timer callback. When the applet parameter latencyCheck is "true", a double click starts a
 * latency test on the dispatcher and a LatencyTimer that reports progress and results through the
 * busy text.
 */
package oracle.forms.ui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.timer.Periodic;
import oracle.forms.engine.Runform;

public class StatsIndicator
	extends LWContainer
	implements Runnable, MouseListener {

	private Periodic mTimer;

	private int mInterval;

	private String mBusyText;

	private boolean mRunning = false;

	private int mCount;

	private boolean mRight = true;

	/**
	 * The pixel width and ascent of mBusyText are set only by setBusyText, so text passed to the
	 * constructor is placed as if it had zero size, starting at the centre.
	 */
	private int mStrWidth;

	private int mStrHeight;

	/**
	 * stop() and kill() set these flags so that run() can cancel or kill the timer after a tick
	 * that is already running; start() clears both.
	 */
	private boolean mCancelInRun = false;

	private boolean mKillInRun = false;

	private static final int DIVISIONS = 50;

	private static final int BARWIDTH = 3;


	private Runform mDispatcher;

	private boolean mLatencyCheckRunning = false;

	private Object mLatencyLock = new Object();

	private static final int sLatencyDelay = 2000;

	public StatsIndicator(Runform dispatcher, int interval, String busyText) {
		mInterval = interval;
		mBusyText = busyText;
		mCancelInRun = false;
		mKillInRun = false;
		mDispatcher = dispatcher;
		addMouseListener(this);
	}


	public void setInterval(int interval) {
		mInterval = interval;
	}


	public int getInterval() {
		return mInterval;
	}


	/**
	 * Measuring needs a Graphics object, so before the component can paint, both sizes stay 0 and
	 * the text is centred as if it were empty.
	 */
	public void setBusyText(String busyText) {
		FontMetrics fontmetrics = null;
		mBusyText = busyText;
		mStrWidth = mStrHeight = 0;
		if (mBusyText == null)
			return;
		Graphics g;
		if ((g = getGraphics()) != null)
			fontmetrics = getGraphics().getFontMetrics();
		if (fontmetrics != null) {
			mStrWidth = fontmetrics.stringWidth(mBusyText);
			mStrHeight = fontmetrics.getAscent();
		}
	}


	public String getBusyText() {
		return mBusyText;
	}


	public synchronized void start() {
		// The timer is created once and reused by every later start(), until run() drops it after
		// a kill.
		if (mTimer == null) {
			mTimer = new Periodic(this);
			mTimer.setName("Busy indicator");
			mTimer.setDaemon(true);
			mTimer.setPriority(1);
		}
		// A restart puts the bar back at the left edge, moving right.
		if (!mRunning) {
			mTimer.schedule(mInterval);
			mRight = true;
			mCount = 0;
			mRunning = true;
			mCancelInRun = false;
			mKillInRun = false;
		}
	}


	public synchronized void stop() {
		if (mRunning && mTimer != null) {
			mTimer.cancel();
			mRunning = false;
			mCancelInRun = true;
		}
		repaint();
	}


	public synchronized void kill() {
		if (mTimer != null && ! mTimer.isKilled())
			mTimer.kill();
		removeMouseListener(this);
		mDispatcher	= null;
		mKillInRun = true;
		mRunning = false;
	}


	public void run() {
		if (isVisible()) {
			// mCount goes 1 to 47 and then resets to 0, so the bar sweeps 48 steps before it turns
			// around.
			if (++mCount == 48) {
				mRight = !mRight;
				mCount = 0;
			}
			paintImmediate();
		} else {
			// When the component is hidden, the animation stops instead of painting.
			stop();
		}
		// This repeats a cancel or kill that was requested while this tick ran. After a kill,
		// mTimer is set to null so that a later start() builds a new timer.
		if (mCancelInRun && mTimer != null)
			mTimer.cancel();
		if (mKillInRun && mTimer != null && ! mTimer.isKilled()) {
			mTimer.kill();
			mTimer = null;
		}
	}


	public void paintInterior(Graphics g) {
		int	x = 0;
		int	y = 0;
		Dimension d = getSize();
		// The product is divided as integers before it becomes a float. For example, width 200 and
		// mCount 10 give 2000/50 = 40, so the bar is at x=40 moving right or at x=160 moving left.
		float	step = d.width * mCount / 50;
		int	h = d.height;
		g.setColor(getForeground());
		if (mRunning) {
			int u;
			if (mRight) {
				u = (int) step;
			} else {
				u = d.width - (int) step;
			}
			g.fillRect(u, y, 3, h);
		} else {
			// When stopped, the whole area is cleared. While running, only the bar is drawn, with
			// no clearing.
			g.setColor(getBackground());
			g.fillRect(x, y, d.width, d.height);
		}
		g.setColor(getForeground());
		if (mBusyText != null) {
			int	textX = (d.width  - mStrWidth)  / 2;
			// textY is the baseline. For example, height 20 and ascent 10 give 5 + 10 = 15.
			int textY = (d.height - mStrHeight) / 2 + mStrHeight;
			g.drawString(mBusyText, textX, textY);
		}
	}

	public void mouseClicked(MouseEvent e) {
		// latency check required ?
		String s = mDispatcher.getApplet().getParameter("latencyCheck");
		if (s == null || !s.equalsIgnoreCase("true"))
			return;
		// have multiple clicks
		if (e.getClickCount() >= 2) {
			// The lock and flag stop a second double click from starting an overlapping test;
			// LatencyTimer clears the flag under the same lock.
			synchronized (mLatencyLock) {
				if (!mLatencyCheckRunning) {
					mLatencyCheckRunning= true;
					mDispatcher.startLatencyTest();
					new LatencyTimer();
					setBusyText("Latency...");
					repaint();
				}
			}
		}
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	class LatencyTimer implements Runnable {
		private oracle.ewt.timer.Periodic mLatencyTimer;
		private int mLatencyCount = 0;

		public LatencyTimer() {
			this(sLatencyDelay);
		}

		public LatencyTimer(int delay) {
			mLatencyTimer = new oracle.ewt.timer.Periodic(this, delay);
		}

		public void run() {
			// Runs with counts 0 to 5 show the counter and call latencyTick. The run with count 6
			// kills the timer, ends the test and, if results exist, shows results[0]:results[1].
			if (mLatencyCount == 6) {
				synchronized(mLatencyLock) {
					mLatencyTimer.kill();
					mLatencyTimer = null;
					mDispatcher.endLatencyTest();
					mLatencyCheckRunning= false;
					long results[] = mDispatcher.getLatencyResults();
					if (results != null) {
						setBusyText(
							results[0] + ":" + results[1]);
						repaint();
					}
				}
			} else {
				setBusyText("Latency... " + mLatencyCount);
				repaint();
				// provide data points
				mDispatcher.latencyTick();
			}
			mLatencyCount++;
		}
	}

}
