/*
 * Times work for one numbered instance and writes reports to standard output and, when opened, to
 * a log file shared by every instance. The shared instance counter and log stream are touched only
 * through static synchronized methods. startTimer and stopTimer bracket one lap. stopTimer adds
 * each lap to the total and also tallies laps under the long-lap threshold separately, so averages
 * leave out long laps. Reports use the message manager's REQINFO and ENDINFO texts when a manager
 * is given, and built-in English otherwise. All durations are shown in seconds with three
 * decimals.
 */
package oracle.forms.perf;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import oracle.forms.registry.MessageManager;

public class Perf {
  // if no instance number is assigned in the ctor,
  // the counter is incremented and used to number the Perf 
  // object instances according to this counter
  private static final String PERFORMANCE_LOG_FILE_NAME = "perf.log";

  /**
   * The counter is incremented before use, so the first automatically numbered instance gets 1.
   */
  private static int lastInstNum = 0;
  /**
   * The log stream is opened once for all instances. Later openLog calls keep the first file,
   * whatever name they pass.
   */
  private static FileOutputStream perfOut = null;
  private int mInstNum;

  private long mElapsedStart = 0;

  boolean mTimerActive  = false;
  private long mTimerStart = 0;
  private long mTimerTotal = 0;
  private long mLastLap    = 0;
  /**
   * The threshold is in milliseconds, the same unit as the lap lengths.
   */
  private long mLongLapThreshold = 1000000;

  private long mCntLaps         = 0;
  private long mCntShortLaps    = 0;
  private long mTimerShortTotal = 0;
  private int  mTotalInputBytes;
  private int  mTotalOutputBytes;
  // message manager and locale for communicating the statistical reports
  private MessageManager    mMsgManager;
  private Locale            mLocale;
  

  /**
   * Being synchronized and static lets concurrent constructors receive distinct numbers.
   */
  private synchronized static int nextInstNum(){
    return ++lastInstNum;
  }

  public int getInstNum(){
    return mInstNum;
  }

  private synchronized static void openLog(String filename){
    if(perfOut == null){
      try{
        perfOut = new FileOutputStream(filename);
      }
      catch(IOException e){
        // If the file cannot be opened, output continues to standard output only.
        perfOut = null;
      }
    }
  }

  private synchronized static void writeLog(String str){
    if(perfOut != null){
      try{
        perfOut.write(str.getBytes());
      }
      catch(IOException e){
      }
    }
    // Lines are always echoed to standard output, whether or not a file is open.
    System.out.println(str);
  }

  public Perf(MessageManager msgManager){
    this(nextInstNum(), msgManager);
  }

  public Perf(int instNum, MessageManager msgManager)
  {
    mInstNum = instNum;
    mElapsedStart = System.currentTimeMillis();
    mTotalInputBytes = 0;
    mTotalOutputBytes = 0;
    mMsgManager = msgManager;
    mLocale = Locale.getDefault();
  }

  public Perf(String filename, MessageManager msgManager){
    this(nextInstNum(), msgManager);
    openLog(filename);
  }

  private static String getCurrentTime(){
    return DateFormat.getDateInstance().format(new java.util.Date());
  }

  // write to the log file (if open) and System.out
  public void elapsedMsg(String str){
    // The duration is followed directly by str. For example, 1500 ms since start in instance 2
    // gives "Perf(2): 1.500" plus str.
    String duration = formatMillis(System.currentTimeMillis() - mElapsedStart);
    String out = "Perf(" + mInstNum + "): " + duration + str + "\n";
    writeLog(out);
  }

  public void resetElapsed(){
	mElapsedStart = System.currentTimeMillis();
  }
  //=========================================================
  // "T I M E R"   F U N C T I O N A L I T Y

  public void setLongLapThreshold(long threshold){
    mLongLapThreshold = threshold;
  }

  public void resetTimer(){
    mTimerActive = false;
    mTimerStart = 0;
    mTimerTotal = 0;
    mLastLap    = 0;
    // Resetting also restores the default threshold, so a custom threshold must be set again
    // afterward.
    mLongLapThreshold = 1000000;

    mCntLaps         = 0;
    mCntShortLaps    = 0;
    mTimerShortTotal = 0;
  }

  public void stopTimer()
  {
	// A stop without an active timer is ignored, so one lap is never counted twice.
	if (!mTimerActive) return;
	  
    mLastLap = System.currentTimeMillis() - mTimerStart;
    mTimerActive = false;
    mTimerTotal += mLastLap;

    mCntLaps++;
    // A lap equal to the threshold counts as long. With a threshold of 1000 and laps of 200, 1000
    // and 400, there are 3 laps and 2 short ones; the short laps total 600.
    if(mLastLap < mLongLapThreshold){
      mTimerShortTotal += mLastLap;
      mCntShortLaps++;
    }
  }

  public void startTimer(){
    mTimerActive = true;
    mTimerStart = System.currentTimeMillis();
  }

  public String getTimerMsg(int inBytes, int outBytes){
    String ret = "";
    long curLap = 0;
    if(mTimerActive){   // show the actual time since timer start
      // While running, the current lap is measured live, without stopping the timer.
      curLap = System.currentTimeMillis() - mTimerStart;
    }else{              // show the time recorded at last stopTimer
      curLap = mLastLap;
    }
    if (mMsgManager != null) {
      Object[] args = new Object[4];
      args[0] = new Integer(mInstNum);
      args[1] = formatMillis(curLap);
      args[2] = new Integer(inBytes);
      args[3] = new Integer(outBytes);
      // The REQINFO arguments are instance number, lap seconds, bytes in and bytes out, in that
      // order.
      ret = mMsgManager.getMessage("REQINFO", mLocale, args);
    } else {
      ret = "Forms session <" + mInstNum + ">: request processed in " +
      formatMillis(curLap) + " sec.  Received " + inBytes + " bytes, " + "returned " + outBytes + " bytes.";
    }
    return ret;
  }
  
  public void timerMsg(int inBytes, int outBytes){
    String msg = getTimerMsg(inBytes, outBytes);
    writeLog(msg);
  }

  public void timerTotalMsg(String totalStr){
    long total = mTimerTotal;
    // A running lap is added only to this report and is not stored in the total.
    if(mTimerActive)
      total += System.currentTimeMillis() - mTimerStart;
    String out = "Perf(" + mInstNum + "): " + formatMillis(total) + " " +
                 totalStr + "\n";
    writeLog(out);
  }

  public void timerStatsMsg(String lapName){
    long avg = 0;
    // Integer division truncates, and the average stays 0 when there are no short laps. Laps of
    // 200 and 401 give 300.
    if(mCntShortLaps > 0)
      avg = mTimerShortTotal / mCntShortLaps;

    writeLog("Total duration of " + lapName + "s: " + formatMillis(mTimerTotal));
    // The long-lap count is the total laps minus the short ones.
    writeLog("Total number of " + lapName + "s: " + mCntLaps + " (" + (mCntLaps - mCntShortLaps) + " \"long\" ones over " + formatMillis(mLongLapThreshold) + ")");
    writeLog("Average time for one " + lapName + " (excluding long ones): " + formatMillis(avg));
  }

  public String getFullStatsMsg(){
    long avg = 0;
    if(mCntShortLaps > 0)
      avg = mTimerShortTotal / mCntShortLaps;
    if (mMsgManager == null) {
        return "            Total duration of network exchanges: " + formatMillis(mTimerTotal) + "\n" +
               "            Total number of network exchanges: " + mCntLaps + " (" + (mCntLaps - mCntShortLaps) + " \"long\" ones over " + formatMillis(mLongLapThreshold) +" sec)\n" +
               "            Average time for one network exchange" + "(excluding long ones): " + formatMillis(avg) + "\n" +
               "            Total bytes: sent " + mTotalOutputBytes + ", received " + mTotalInputBytes;
    } else {
        Object[] args = new Object[7];
        args[0] = formatMillis(mTimerTotal);
        args[1] = new Long(mCntLaps);
        args[2] = new Long(mCntLaps - mCntShortLaps);
        args[3] = formatMillis(mLongLapThreshold);
        args[4] = formatMillis(avg);
        args[5] = new Integer(mTotalOutputBytes);
        args[6] = new Integer(mTotalInputBytes);
        // The ENDINFO arguments are total time, laps, long laps, threshold, average, bytes sent
        // and bytes received.
        return mMsgManager.getMessage("ENDINFO", mLocale, args);
    }
  }
  
  /**
   * These running totals feed only the full statistics. The per-request message takes its byte
   * counts as arguments instead.
   */
  public void incrementByteCounts(int received, int sent){
    mTotalInputBytes += received;
    mTotalOutputBytes += sent;
  }

  // millis is in the form of 9999
  // return 1/1000th sec. in the form of 9.999
  private String formatMillis(long timerlen){
    StringBuffer sbuffer = new StringBuffer(Long.toString(timerlen));

    // Padding to at least four digits keeps a digit before the point. For example, 7 becomes
    // "0007", which yields "0.007", and 12345 yields "12.345".
    while(sbuffer.length() < 4){
      sbuffer.insert(0,"0");
    }
    sbuffer.insert(sbuffer.length() - 3, ".");

    return sbuffer.toString();
  }
}
