package oracle.forms.handler;

import oracle.forms.engine.FormsSession;

import org.junit.Test;

import static org.junit.Assert.assertFalse;

/** Timers of timer.txt: 50 fires after 200 ms, 51 is cancelled before its 400 ms. */
public class ApplicationTimerTest
{
  @Test
  public void firedTimerSendsAndCancelledOneDoesNot() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("timer"));
    s.expect("client: action 2 handler 50 class 21\n  374 = null");
    // 800 ms is twice timer 51's 400 ms, so it would have fired by now had it not been cancelled.
    Thread.sleep(800);
    assertFalse(s.server.getLog(), s.server.getLog().contains("handler 51 class 21"));
  }
}
