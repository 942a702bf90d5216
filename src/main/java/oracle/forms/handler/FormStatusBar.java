/*
 * Builds and drives a two-row status area: a message bar on top, holding a visible text item and a
 * hidden accessibility text item, and below it a container with a lamp bar and a busy indicator
 * side by side. The dispatcher creates it through onCreate, then feeds it numeric update codes
 * through onUpdate and property ids through setStatusBarProperty. Most of these store text in
 * fields and call updateMessage, which writes the hint if set, else the message, into the first
 * message item. doAddParent attaches the area to a parent canvas panel and copies its direction,
 * which re-orders the lamp and busy bars; onDestroy detaches the bar from the dispatcher and drops
 * its components.
 */
package oracle.forms.handler;

import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.io.PrintStream;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.SeparatorBorderPainter;
import oracle.ewt.plaf.StatusBarUI;
import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarTextItem;
import oracle.forms.engine.Main;
import oracle.forms.engine.MainRT;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.test.Test;
import oracle.forms.ui.FormStatusArea;
import oracle.forms.ui.StatsIndicator;
import oracle.forms.ui.StatusBarInterface;

public class FormStatusBar extends UICommon implements Test,
		StatusBarInterface {

	/**
	 * Static, so all instances share it; onRegister sets it and getHandlerClassId returns it.
	 */
	private static int sHandlerClassId = 0;
	private EwtContainer mStatusArea;
	private StatusBar mMessageBar;
	private StatusBar mLampBar;
	private StatsIndicator mBusyBar;
	private String mRoundTrips;
	private String mBytesTotal;
	private String mMessage;
	private String mHint;
	/**
	 * Static counter shared across instances, so each recorded bar name gets a fresh suffix; each
	 * onCreate with name recording on uses two values, e.g. the first instance names its bars
	 * StatusBar_0 and StatusBar_1.
	 */
	private static int mCount = 0;
	private static final String mSBarName = "StatusBar_";
	private StatusBarTextItem mAccessibilityText;
	private String mAccessibilityTextVal;
	/**
	 * Index of the lamp item that the next lamp text update writes to; it is set by one update
	 * code and checked against the lamp count before use.
	 */
	private int mCurrentLamp = 0;
	private static final int STATUS_DELAY = 30;

	public FormStatusBar() {
		super();
		super.setHandler(this);
	}

	public synchronized void onCreate(Runform dispatcher, Message msg) {
		super.onCreate(dispatcher, msg);

		boolean hasOracleLF = getDispatcher().getApplet().hasOracleLF();

		mStatusArea = new FormStatusArea(hasOracleLF);
		mStatusArea.setEnabled(false);

		mStatusArea.setFont(new Font("SansSerif", Font.PLAIN, 12));
		// Two rows: the message bar is added first and fills the top, and the lamp container is
		// added second and fills the bottom.
		mStatusArea.setLayout(new GridLayout(2, 1));

		mMessageBar = new StatusBar();
		mLampBar = new StatusBar();

		if (getDispatcher().getRecordNames()) {
			mMessageBar.setName(mSBarName + Integer.toString(mCount++));
			mLampBar.setName(mSBarName + Integer.toString(mCount++));
		}

		mStatusArea.setBackground(mMessageBar.getBackground());
		mStatusArea.add(mMessageBar);
		// This must be item 0 of the message bar, because updateMessage fetches the displayed text
		// item by index 0, so it is added before the accessibility item.
		StatusBarTextItem hintItem = new StatusBarTextItem("", -1, true);
		mAccessibilityText = new StatusBarTextItem("");
		mMessageBar.addItem(hintItem);
		mMessageBar.addItem(mAccessibilityText);
		mAccessibilityText.setVisible(false);

		LWContainer lampbarplus = new LWContainer();
		lampbarplus.setBorderPainter(new SeparatorBorderPainter(1, true, 0));

		mBusyBar = new StatsIndicator(dispatcher, STATUS_DELAY, " ");

		// The busy indicator takes the message bar's item border and background so it matches the
		// message items.
		StatusBarUI barUI = (StatusBarUI) mMessageBar.getUI();
		mBusyBar.setBorderPainter(barUI.getItemBorderPainter(mMessageBar));
		mBusyBar.setBackground(mMessageBar.getBackground());

		// The outer area takes the lamp bar's border, and both bars lose theirs, so one border is
		// drawn around the whole area instead of one per bar.
		mStatusArea.setBorderPainter(mLampBar.getBorderPainter());
		mLampBar.setBorderPainter(null);
		mMessageBar.setBorderPainter(null);

		// The first layout passes reset as false because the container is new and holds neither
		// bar yet.
		arrangeStatusItems(lampbarplus, getDirection(), false);
		mStatusArea.add(lampbarplus);

		setComponent(mStatusArea);
		// Applies the properties carried in the creation message through the normal update path.
		onUpdate(msg);
	}

	public synchronized void onRegister(int handlerClass) {
		sHandlerClassId = handlerClass;
	}

	public synchronized boolean onUpdate(int method, Object arg) {
		// Codes the base class handles return here and never reach the switch.
		if (super.onUpdate(method, arg))
			return true;

		boolean result = true;

		switch (method) {
			case 348 :
				mMessage = (String) arg;
				updateMessage();
				break;
				
			case 522 :
				if (mLampBar != null) {
					// Clears every lamp item but leaves mCurrentLamp as it is, so lamp text
					// updates are skipped until enough items are added again.
					mLampBar.removeAll();
				}
				break;

			case 349 :
				mCurrentLamp = ((Integer) arg).intValue();
				break;

			case 350 :
				// Text for an index past the end is dropped, e.g. index 3 with three lamps; only
				// the upper bound is checked.
				if (mCurrentLamp < mLampBar.getItemCount()) {
					((StatusBarTextItem) mLampBar.getItem(mCurrentLamp))
							.setText((String) arg);
				}
				break;
			case 351 :
				mMessage = getDispatcher().getWorkingMsg();
				updateMessage();
				break;

			case 352 :
				mMessage = null;
				updateMessage();
				break;
				
			case 347 :
				// Appends a lamp item, so lamps are indexed in the order this code adds them.
				mLampBar.addItem(new StatusBarTextItem("", (String) arg, false));
				break;

			default :
				// Codes not handled here or in the base class return false.
				result = false;
		}

		return result;
	}

	public synchronized void onDestroy() {
		Runform rt = getDispatcher();
		// Clears the dispatcher's current status bar only when it points at this instance, so
		// destroying another bar leaves the current one in place.
		if ((rt != null) && (rt.getCurrentStatusBar() == this)) {
			rt.setCurrentStatusBar(null);
		}
		super.onDestroy();

		if (mStatusArea != null) {
			mStatusArea.removeAll();
		}
		if (mMessageBar != null) {
			mMessageBar.removeAll();
		}
		if (mLampBar != null) {
			mLampBar.removeAll();
		}
		if (mBusyBar != null) {
			mBusyBar.kill();
		}

		// After this, updateMessage does nothing, because it checks mMessageBar for null.
		mAccessibilityText = null;
		mMessageBar = null;
		mLampBar = null;
		mBusyBar = null;
		mStatusArea = null;
	}

	public int getHandlerClassId() {
		return sHandlerClassId;
	}

	public void listProperties(PrintStream out, String padding) {
	}

	/**
	 * The parent handler must be a FormCanvas, otherwise the cast throws ClassCastException.
	 */
	public void doAddParent(int parent) {
		MessageHandler handler = getDispatcher().getHandler(parent);
		FormCanvas parentForm = (FormCanvas) handler;
		Container panel = parentForm.getPanel();
		panel.add(mStatusArea);

		byte parentDirection = parentForm.getDirection();
		setDirection(parentDirection);
	}

	protected void setDirection(byte pDirection) {
		super.setDirection(pDirection);
		// Uses mMessageBar and mLampBar, so onCreate must have run first.
		int lwDir = getLWDirection(pDirection);

		mMessageBar.setReadingDirection(lwDir);
		mLampBar.setReadingDirection(lwDir);

		// This parent is the lamp container built in onCreate.
		Container parent = mLampBar.getParent();
		arrangeStatusItems(parent, pDirection, true);
	}

	private void arrangeStatusItems(Container parent, byte pDirection,
			boolean reset) {
		// Removes both bars first so they are re-added in the order the new direction needs.
		if (reset) {
			parent.remove(mLampBar);
			parent.remove(mBusyBar);
		}

		// Both bars share one GridBagLayout row with weights 8 and 2, so spare width is split
		// 80/20 between the lamp bar and the busy bar.
		parent.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;

		// lamp bar first for direction 1, busy bar first otherwise
		if (pDirection == 1) {
			gbc.weightx = 8;
			parent.add(mLampBar, gbc);

			gbc.weightx = 2;
			parent.add(mBusyBar, gbc);
		} else {
			gbc.weightx = 2;
			parent.add(mBusyBar, gbc);

			gbc.weightx = 8;
			parent.add(mLampBar, gbc);
		}
	}

	public void setStatusBarProperty(int prop_id, Object val) {
		switch (prop_id) {
			case 9 :
				mMessage = (val == null) ? null : val.toString();
				updateMessage();
				break;
			case 10 :
				mHint = (val == null) ? null : val.toString();
				updateMessage();
				break;
			case 8 :
				Main applet = getDispatcher().getApplet();

				Boolean busy = (Boolean) val;
				// Reference comparison: only the Boolean.TRUE instance counts as busy, and any
				// other value, including null, takes the stop branch.
				if (busy == Boolean.TRUE) {
					// The indicator is started or stopped only when the applet is not a MainRT.
					if (!(applet instanceof MainRT))
						mBusyBar.start();
				} else {
					if (!(applet instanceof MainRT))
						mBusyBar.stop();
				}
				break;
			case 6 :
				mBytesTotal = ((Integer) val).toString();
				// Shows bytes and round trips as one string, e.g. 1024 and 3 give "1024 : 3";
				// until both are set, the missing one shows as null.
				mBusyBar.setBusyText(mBytesTotal + " : " + mRoundTrips);
				break;
			case 7 :
				mRoundTrips = ((Integer) val).toString();
				mBusyBar.setBusyText(mBytesTotal + " : " + mRoundTrips);
				break;
			case 12 :
				mBusyBar.setBusyText((String) val);
				break;
			case 11 :
				mAccessibilityTextVal = (String) val;
				// A non-null value is only stored and appears at the next refresh; null refreshes
				// at once and clears the hidden text.
				if (mAccessibilityTextVal == null) {
					updateMessage();
				}
				break;
		}
	}

	public Object getStatusBarProperty(int prop_id) {
		// Every id returns null.
		Object toReturn = null;
		return toReturn;
	}

	public void updateMessage() {
		if (mMessageBar != null) {
			StatusBarTextItem item;
			item = (StatusBarTextItem) mMessageBar.getItem(0);
			if (item != null) {
				// The hint takes priority over the message; with both null, the item text is set
				// to null.
				if (mHint != null) {
					item.setText(mHint);
				} else if (mMessage != null) {
					item.setText(mMessage);
				} else {
					item.setText(null);
				}
			}
			if (mAccessibilityTextVal == null) {
				mAccessibilityText.setText("");
			} else {
				mAccessibilityText.setText(mAccessibilityTextVal);
			}
			// The accessibility text is used once: it is cleared after each refresh, so the next
			// refresh shows it empty unless a new value is set first.
			mAccessibilityTextVal = null;
		}
	}
}
