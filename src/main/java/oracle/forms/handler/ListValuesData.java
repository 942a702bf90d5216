/*
 * Backs a list-of-values table: column headings are served as a one-dimensional source and row
 * cells as a two-dimensional source, with rows fetched lazily. When the table asks for an uncached
 * cell, getData queues the row in the expose region and wakes this thread. run then shows rows
 * that are already cached and visible, and batches the rest into ranges sent to the dispatcher as
 * message 451. Fetched rows come back through setRowData, which caches them in contiguous runs and
 * shows them if exposed. Every range is a Point whose x is the first row and y the row count.
 */
package oracle.forms.handler;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.test.Test;

class ListValuesData extends Thread implements Test, TwoDDataSource, OneDDataSource {
	private ListValuesDialog	mLOV;
	private int mNumRows = 0;
	private java.util.Vector mHeadingData = new java.util.Vector();
	private ListenerManager mDataListener = new ListenerManager();
	private ListenerManager mHeadingListener = new ListenerManager();
	/**
	 * Parallel to mCacheData: element r of mCacheData is a Vector of String[] rows for the run at
	 * element r here, so both must be changed together.
	 */
	private java.util.Vector mCacheRegion = new java.util.Vector();
	private java.util.Vector mCacheData = new java.util.Vector();
	/**
	 * Rows the table asked for, kept sorted and merged by fold; run takes the whole Vector and
	 * leaves a fresh one.
	 */
	private java.util.Vector mExposeRegion = new java.util.Vector();
	/**
	 * Uncached exposed rows waiting to be sent; sendRequestEntry swaps it out the same way.
	 */
	private java.util.Vector mRequestRegion = new java.util.Vector();
	private boolean 		mIsRunning=true;
	private boolean mQueryCanceled = false;
	public ListValuesData(ListValuesDialog lov) {
		super("List of Values Data Fetching");
		mLOV = lov;
		clearCache();
	}
	public void addDataSourceListener(TwoDDataSourceListener l) {
		mDataListener.addListener(l);
	}
	public void addColumn(String heading) {
		int count = getItemCount();
		mHeadingData.addElement(heading);
		OneDDataSourceEvent Col = new OneDDataSourceEvent(this, 2001, count, 1);
		Enumeration e = mHeadingListener.getListeners();
		while (e.hasMoreElements()) {
			((OneDDataSourceListener)e.nextElement()).itemsAdded(Col);
		}
		TwoDDataSourceEvent ds2D = new TwoDDataSourceEvent(this, 2001, count, 1);
		Enumeration e2 = mDataListener.getListeners();
		while (e2.hasMoreElements()) {
			((TwoDDataSourceListener)e2.nextElement()).columnsAdded(ds2D);
		}
	}
	public int getColumnCount() {
		return mHeadingData.size();
	}
	/**
	 * A negative count is made positive and turns cancel mode on, keeping the cache. A positive
	 * count while in cancel mode turns the mode off, also keeping it. Any other count clears the
	 * cache. For example, -40 with no rows gives 40 rows, cancel mode and a rowsAdded(0, 40)
	 * event.
	 */
	public void setRowCount(int count) {
		int oldCount = mNumRows;
		// After a canceled query the cache is emptied, but the row count and listeners are left as
		// they were.
		if (mQueryCanceled) {
			clearCache();
			return;
		}
		if (count < 0) {
			count = Math.abs(count);
			mLOV.setCancelLllMode(true);
		} else if (mLOV.isCancelLllMode() && count > 0) {
			mLOV.setCancelLllMode(false);
		} else {
			clearCache();
		}
		// Old rows are removed and invalidated before the new count is announced, so listeners
		// never see both counts at once.
		if (mNumRows != 0) {
			mNumRows = 0;
			TwoDDataSourceEvent ds1 = new TwoDDataSourceEvent(this, 2005, 0, oldCount);
			Enumeration e1 = mDataListener.getListeners();
			while (e1.hasMoreElements()) {
				((TwoDDataSourceListener)e1.nextElement()).rowsRemoved(ds1);
			}
			TwoDDataSourceEvent ds2 = new TwoDDataSourceEvent(this, 2006, 0, oldCount);
			Enumeration e2 = mDataListener.getListeners();
			while (e2.hasMoreElements()) {
				((TwoDDataSourceListener)e2.nextElement()).invalidateRows(ds2);
			}
		}
		mNumRows = count;
		if (mNumRows != 0) {
			TwoDDataSourceEvent ds = new TwoDDataSourceEvent(this, 2004, 0, count);
			Enumeration e = mDataListener.getListeners();
			while (e.hasMoreElements()) {
				((TwoDDataSourceListener)e.nextElement()).rowsAdded(ds);
			}
		}
	}
	public int getRowCount() {
		return mNumRows;
	}
	/**
	 * A null result means the row is still being fetched; the table is filled later by defineRow.
	 */
	public Object getData(int col, int row) {
		String[] dataRow = getCacheRow(row);
		if (null == dataRow) {
			// not cached yet: queue the row for fetching
			addExposeRegion(row, 1);
			return null;
		}
		return dataRow[col];
	}
	public void removeDataSourceListener(TwoDDataSourceListener l) {
		mDataListener.removeListener(l);
	}
	/**
	 * The value is ignored; listeners are only told to re-read the row.
	 */
	public void setData(int col, int row, Object value) {
		TwoDDataSourceEvent ds = new TwoDDataSourceEvent(this, 2006, row, 1);
		Enumeration e = mDataListener.getListeners();
		while (e.hasMoreElements()) {
			((TwoDDataSourceListener)e.nextElement()).invalidateRows(ds);
		}
	}
	public void addDataSourceListener(OneDDataSourceListener listener) {
		mHeadingListener.addListener(listener);
	}
	public int getItemCount() {
		return getColumnCount();
	}
	public Object getData(int item) {
		return mHeadingData.elementAt(item);
	}
	public void removeDataSourceListener(OneDDataSourceListener listener) {
		mHeadingListener.removeListener(listener);
	}
	public void setData(int item, Object value) {
		throw new NoSuchMethodError("This should never be called");
	}
 
	/**
	 * An exception inside one pass ends that pass, and the loop goes on while the running flag is
	 * set.
	 */
	public void run() {
		try {
			while (isRunning()) {
				try {
				synchronized (this) {
					if (mExposeRegion.size() == 0) {
						wait();
					}
					// stopFetching clears the flag and notifies, so this check ends the loop right
					// after the wait returns.
					if (!isRunning()) {
						break;
					}
				}
				while (mExposeRegion.size() > 0) {
					Vector temp;
					synchronized (this) {
						// Taking the Vector under the lock lets addExposeRegion keep queuing rows
						// while this pass works on its own copy.
						temp = mExposeRegion;
						mExposeRegion = new Vector();
					}
					Rectangle position = mLOV.getTable().getExposedCells();
					int firstTestRow = position.y;
					int numTestRows = position.height;
					// Cached rows inside the exposed rectangle are shown at once. Other rows are
					// requested only if exposed and below the row count.
					for (int r = temp.size()-1; r >= 0; r--) {
						java.awt.Point range = (java.awt.Point)temp.elementAt(r);
						for (int row = 0; row < range.y; row++) {
							int rowNum = range.x+row;
							if (isRowCached(rowNum) && isRowInRange(rowNum, firstTestRow, numTestRows)) {
								mLOV.defineRow(getCacheRow(rowNum), rowNum);
							} else if (isRowCacheCandidate(rowNum)) {
								addRequestEntry(rowNum);
							}
						}
					}
					sendRequestEntry();
					if (isRunning()) {
						pruneCache();
					}
				}
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
		} catch (ThreadDeath td) {
		}
	}
	/**
	 * The thread is joined only from a different thread, because joining itself would never
	 * return.
	 */
	public void stopFetching(boolean wait) {
		synchronized (this) {
			mIsRunning = false;
			notify();
		}
		if (wait && Thread.currentThread() != this) {
			try {
				join();
			}
			catch (InterruptedException ie) {
				System.out.println(getClass().getName()+".stopFetching: Interrupted Exception");
			}
		}
	}
	/**
	* @param inNewState a boolean specifying the new state
	* 
	*/
	public void setQueryCanceled(boolean inNewState) {
		mQueryCanceled = inNewState;
	}
	private final boolean isRunning() {
		return mIsRunning;
	}
	private void addRequestEntry(int row) {
		java.awt.Point toAdd = new java.awt.Point(row, 1);
		fold(toAdd,mRequestRegion);
	}
	/**
	 * Requests go out while holding the dispatcher's message lock, so the batch is sent as one
	 * group. Running is checked again once the lock is held. The second onMessage argument is 0
	 * only for the last range.
	 */
	private void sendRequestEntry() {
		if (mRequestRegion.size() == 0) {
			return;
		}
		java.util.Vector tempRequestRegion;
		Runform dispatcher = mLOV.getDispatcher();
		synchronized (mRequestRegion) {
			tempRequestRegion = mRequestRegion;
			mRequestRegion = new java.util.Vector();
		}
		int numRequestEntries =tempRequestRegion.size();
		synchronized (dispatcher.getOnMessageLock()) {
			if (!isRunning()) {
				return;
			}
			for (int r = 0; r < numRequestEntries; r++) {
				// The copy checks the range after its start is raised by one, without yet changing
				// the stored Point. For example, (9,3) is sent as the Point (10,3). (40000,5)
				// becomes 40001, which exceeds Short.MAX_VALUE, so it is sent as two Integers,
				// 40001 and 5.
				java.awt.Point test = new java.awt.Point((java.awt.Point)tempRequestRegion.elementAt(r));
				test.x++;
				// ranges that don't fit in a short are sent as two integers
				if (test.x <= Short.MAX_VALUE && test.y <= Short.MAX_VALUE) {
					((java.awt.Point)tempRequestRegion.elementAt(r)).x++;
					dispatcher.onMessage(new Message(mLOV, 451, (java.awt.Point)tempRequestRegion.elementAt(r)),(r == numRequestEntries-1) ? 0 : 1);
				} else {
					Message newMessage = new Message(mLOV, 451, new Integer(test.x));
					newMessage.add(451, new Integer(test.y));
					dispatcher.onMessage(newMessage,(r == numRequestEntries-1) ? 0 : 1);
				}
			}
		}
	}
	/**
	 * Holding this object's lock is what allows notify to wake run waiting on it.
	 */
	public synchronized void addExposeRegion(int row, int count) {
		java.awt.Point toAdd = new java.awt.Point(row, count);
		fold(toAdd,mExposeRegion);
		synchronized (this) {
			notify();
		}
	}
	/**
	 * Keeps the Vector sorted by start. toAdd merges into the first range it touches or overlaps,
	 * and that range then absorbs any following ranges it now reaches. For example, with (0,3) and
	 * (5,2), adding (3,2) gives (0,5), which then joins (5,2) to give (0,7).
	 */
	private void fold(java.awt.Point toAdd, java.util.Vector vector) {
		int r;
		boolean inserted = false;
		for (r = 0; r < vector.size(); r++) {
			java.awt.Point test =(java.awt.Point)vector.elementAt(r);
			if (isAdjoining(toAdd, test)) {
				int keep = test.x;
				test.x = Math.min(toAdd.x, test.x);
				test.y = Math.max(toAdd.x+toAdd.y-1, keep+test.y-1) - test.x + 1;
				for (int s = r+1; s < vector.size(); s++) {
					int removeIdx = s;
					java.awt.Point next = (java.awt.Point)vector.elementAt(s);
					if (isAdjoining(test, next)) {
						keep = next.x;
						test.x = Math.min(test.x, next.x);
						test.y = Math.max(test.x+test.y-1, keep+next.y-1) - test.x + 1;
						vector.removeElementAt(removeIdx);
					} else {
						break;
					}
				}
				inserted = true;
				break;
			}
			else if (toAdd.x < test.x) {
				vector.insertElementAt(toAdd, r);
				inserted = true;
				break;
			}
		}
		if (!inserted) {
			vector.addElement(toAdd);
		}
	}
	/**
	 * A row is shown if exposed even when it is not cached, for example when it lies beyond the
	 * current row count.
	 */
	public synchronized void setRowData(int row, String[] data) {
		/* must install in display area - done right away */
		if (isRowCacheCandidate(row)) {
			addCacheRow(row, data);
		}
		if (mLOV.getTable().isRowExposed(row)) {
			mLOV.defineRow(data, row);
		}
	}
	private boolean isRowInRange(int row, int first, int count) {
		return (row >= first && row < first + count);
	}
	public synchronized void clearCache() {
		mCacheRegion = new java.util.Vector();
		mCacheData = new java.util.Vector();
	}
	/**
	 * Keeps the runs sorted and separate. A row two or more before a run starts a new run ahead of
	 * it, and a row just before a run extends it at the front. A row just after a run's end
	 * extends it and may join the next run. For example, runs (0,3) and (4,2) plus row 3 give
	 * (0,4), then (0,6) with the second run's rows moved in.
	 */
	private synchronized void addCacheRow(int row, String data[]) {
		boolean inserted = false;
		for (int r = 0; r < mCacheRegion.size(); r++) {
			java.awt.Point test = (java.awt.Point)mCacheRegion.elementAt(r);
			if (row < test.x - 1) {
				mCacheRegion.insertElementAt(new java.awt.Point(row, 1), r);
				Vector vector = new Vector();
				mCacheData.insertElementAt(vector, r);
				vector.addElement(data);
				inserted = true;
				break;
			} else if (row == test.x - 1) {
				test.x--;
				test.y++;
				((java.util.Vector)mCacheData.elementAt(r)).insertElementAt(data, 0);
				inserted = true;
				break;
			} else if (row == test.x + test.y) {
				test.y++;
				((java.util.Vector)mCacheData.elementAt(r)).addElement(data);
				if (r != mCacheRegion.size() - 1) {
					java.awt.Point next = (java.awt.Point)mCacheRegion.elementAt(r+1);
					if (test.x + test.y == next.x) {
						test.y += next.y;
						for (int r2 = 0; r2 < next.y; r2++) {
							((java.util.Vector)mCacheData.elementAt(r)).addElement(((java.util.Vector)mCacheData.elementAt(r+1)).elementAt(r2));
						}
						mCacheRegion.removeElementAt(r+1);
						mCacheData.removeElementAt(r+1);
					}
				}
				inserted = true;
				break;
			}
		}
		if (!inserted) {
			mCacheRegion.addElement(new java.awt.Point(row, 1));
			java.util.Vector vector = new java.util.Vector();
			mCacheData.addElement(vector);
			vector.addElement(data);
		}
	}
	/**
	 * The runs are searched from the last, and the row's position inside its run is row minus the
	 * run start; a row in no run gives null.
	 */
	private String[] getCacheRow(int row) {
		String[] result = null;
		synchronized (this) {
			for (int r = mCacheRegion.size() - 1; r >= 0; r--) {
				java.awt.Point test = (java.awt.Point)mCacheRegion.elementAt(r);
				if (isRowInRange(row, test.x, test.y)) {
					result = (String[])((java.util.Vector)mCacheData.elementAt(r)).elementAt(row-test.x);
					break;
				}
			}
		}
		return result;
	}
	private boolean isRowCacheCandidate(int row) {
		return (mLOV.getTable().isRowExposed(row) && row < getRowCount());
	}
	private boolean isRowCached(int row) {
		boolean result = false;
		synchronized (this) {
			for (int r = mCacheRegion.size() - 1; r >= 0; r--) {
				java.awt.Point test = (java.awt.Point)mCacheRegion.elementAt(r);
				if (isRowInRange(row, test.x, test.y)) {
					result=true;
					break;
				}
			}
		}
		return result;
	}
	private synchronized void pruneCache() {
		/* nothing to do */
	}
	/**
	 * True when the ranges overlap or one starts right where the other ends. With b1 starting
	 * later, the earlier range's exclusive end minus b1's start must be at least 0. For example,
	 * (3,2) against (0,3) gives min(0, 2) = 0, so they adjoin.
	 */
	private boolean isAdjoining(java.awt.Point b1, java.awt.Point b2) {
		if (Math.max(b1.x,b2.x) == b1.x) {
			return (Math.min((b2.x+b2.y)-b1.x, b1.y) >= 0);
		} else {
			return (Math.min((b1.x+b1.y)-b2.x, b2.y) >= 0);
		}
	}
	protected void listCache(PrintStream outFile, String prefix) {
	}
	public void listProperties(PrintStream outFile, String prefix) {
	}
}
