/*
 * Runs the status script in two ways. The first test reads the private _text of the status bar
 * items until the expected messages appear. The second turns on network statistics and the latency
 * check, double-clicks the stats indicator, and polls until its busy text shows two numbers joined
 * by a colon. It then counts the 519 entries in the server log. Each test stores its session in
 * mSession so that closeWindows can dispose the frame and close the server afterwards.
 */
package oracle.forms.handler;

import java.lang.reflect.Field;

import oracle.ewt.statusBar.StatusBarTextItem;
import oracle.forms.engine.FormsSession;
import oracle.forms.ui.StatsIndicator;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The status bar of status.txt: its message, and the latency check of its busy indicator. */
public class FormStatusBarTest
{
  private FormsSession mSession;

  @After
  public void closeWindows() throws Exception
  {
    mSession.frame().dispose();
    mSession.server.close();
  }

  @Test
  public void showsServersMessage() throws Exception
  {
    mSession = new FormsSession(FormsSession.script("status"));
    // _text is private, so it is read by reflection. get turns the checked IllegalAccessException
    // into an unchecked one so that it can be used inside the find predicates.
    Field text = StatusBarTextItem.class.getDeclaredField("_text");
    text.setAccessible(true);
    mSession.find(StatusBarTextItem.class, i -> get(text, i).startsWith("FRM-40400:"));
    mSession.find(StatusBarTextItem.class, i -> "<INS>".equals(get(text, i)));
  }

  @Test
  public void latencyCheckSendsSixTicksAndShowsAverages() throws Exception
  {
    mSession = new FormsSession(FormsSession.script("status"), "networkStats=true",
                                "latencyCheck=true");
    StatsIndicator indicator = mSession.find(StatsIndicator.class);
    mSession.expect("client: terminal 1");
    mSession.click(indicator, null, 2);
    // Polls every 200 ms for at most 20 seconds. The assertion below repeats the match and shows
    // the last busy text if it fails.
    long end = System.currentTimeMillis() + 20000;
    while (!indicator.getBusyText().matches("\\d+:\\d+") && System.currentTimeMillis() < end)
      Thread.sleep(200);
    assertTrue(indicator.getBusyText(), indicator.getBusyText().matches("\\d+:\\d+"));
    // With limit -1, split keeps trailing empty pieces. The piece count minus one is therefore the
    // number of "519 = " occurrences, even when the log ends with one.
    assertEquals(6, mSession.server.getLog().split("519 = ", -1).length - 1);
  }

  private static String get(Field field, Object o)
  {
    try
    {
      return (String)field.get(o);
    }
    catch (IllegalAccessException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
