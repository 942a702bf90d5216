/*
 * Turns monitoring messages into ChronosMessage records and passes them to the ChronosWriter given
 * at construction. updateMonitor reads an event code, two strings, two Integers and an 8-byte
 * start time from the message. It reports the milliseconds between that start and mBlockEnd, which
 * is read from the clock on the first update and kept until clearBlockEnd resets it to 0.
 * getBlockStart produces the current time in the same little-endian byte layout that updateMonitor
 * decodes.
 */
package oracle.forms.engine;

public class Monitor
{
  private ChronosWriter             mChronosWriter;
  private static String             mChronosURL;
  private long                      mBlockEnd =0;
  private static final int COMMIT_EVENT = 1;
  private static final int QUERY_EVENT  = 2;
  private static final int RUNFORM_EVENT= 4;
  private static final int CALLFORM_EVENT= 8;
  private static final int NEWFORM_EVENT= 16;
  private static final int OPENFORM_EVENT= 32;

  public Monitor( String url, ChronosWriter chronosWriter) throws Exception
  {
    mChronosURL = url;
    mChronosWriter = chronosWriter;
  }

  public void updateMonitor(Message msg ) throws Exception
    {
    int idEvent = ((Integer)msg.getValueAt(0)).intValue();
    String description;

    if ( mBlockEnd ==0 )
      mBlockEnd = System.currentTimeMillis();

    // Codes are matched exactly, so a value such as 3 that combines two event bits is reported as
    // UNKNOWN(3).
    switch ( idEvent )
      {
      case RUNFORM_EVENT:
        description = "RUNFORM";
        break;
      case NEWFORM_EVENT:
        description = "NEWFORM";
        break;
      case COMMIT_EVENT:
        description = "COMMIT";
        break;
      case OPENFORM_EVENT:
        description = "OPENFORM";
        break;
      case QUERY_EVENT:
        description = "QUERY";
        break;
      case CALLFORM_EVENT:
        description = "CALLFORM";
        break;
      default:
        description = "UNKNOWN("+idEvent+")";
        break;
      }

    // block start time, sent as 8 little-endian bytes
    long startBlock =0;
    byte[] tmpStart = (byte[])msg.getValueAt(5);
    // Reads from the most significant byte at index 7 down to index 0, and a negative signed byte
    // gets 256 added to recover its unsigned value. For example, bytes {-56, 1, 0, ...} give 1*256
    // + (256-56) = 456.
    for (int ind=7; ind>=0; ind--)

      if ( tmpStart[ind] < 0 )
        {
        startBlock *= 256;
        startBlock = startBlock + 256 + (long)tmpStart[ind];
        }
      else
        {
        startBlock *= 256;
        startBlock = startBlock + (long)tmpStart[ind];
        }

      // The elapsed time is cast to int, so differences outside the int range wrap.
      ChronosMessage cmsg = new ChronosMessage(mChronosURL,
                                               description,
                                               (String)msg.getValueAt(1),
                                               (String)msg.getValueAt(2),
                                               (int)(mBlockEnd-startBlock),
                                               (Integer)msg.getValueAt(3),
                                               (Integer)msg.getValueAt(4));
      mChronosWriter.put(cmsg);
    }

    protected void clearBlockEnd()
    {
      mBlockEnd = 0;
    }

    protected byte[] getBlockStart()
    {
      long timemillis = System.currentTimeMillis();
      byte[] timeMillis = new byte[8];
      long temp_timemillis = timemillis;
      for (int ind=0; ind<8; ind++)
       {
       // Stores the lowest byte first. The cast keeps the low eight bits, so 200 becomes -56,
       // which the decoder turns back into 200.
       timeMillis[ind] = (byte)(temp_timemillis%256);
       temp_timemillis/=256;
       }

      return timeMillis;
    }
}
