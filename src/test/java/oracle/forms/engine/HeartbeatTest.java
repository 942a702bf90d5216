/*
 * Counts heartbeat exchanges in the stub server's log before and after a two-second idle wait, so
 * that only beats sent during the wait are measured.
 */
package oracle.forms.engine;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** heartBeat=0.01 (minutes): the idle session sends an empty message to the Runform every 0.6 s. */
public class HeartbeatTest
{
  private static final String BEAT = "client: action 2 handler 1 class 1\nclient: terminal 1";

  @Test
  public void idleSessionSendsHeartbeatAtInterval() throws Exception
  {
    FormsSession s = new FormsSession("expect 268\ncreate 2 10 130=1 137=(640,480)\nend",
                                      "heartBeat=0.01");
    s.expect(BEAT);
    // With limit -1, split keeps trailing empty pieces, so the piece count minus one equals the
    // number of occurrences even when the log ends with a beat.
    int first = s.server.getLog().split(BEAT, -1).length - 1;
    Thread.sleep(2000);
    int beats = s.server.getLog().split(BEAT, -1).length - 1 - first;
    // At 0.6 s per beat, 2000 ms gives about 3.3 beats, so the range 2 to 4 allows for timing
    // jitter.
    assertTrue("heartbeats in 2 s: " + beats, beats >= 2 && beats <= 4);
  }
}
