/*
 * Scrolls a block with its scroll bar's arrow and with the mouse wheel, and checks the nested
 * message that carries the new value together with properties 250 and 256.
 */
package oracle.forms.handler;

import java.awt.Point;

import oracle.ewt.lwAWT.LWScrollbar;
import oracle.forms.engine.FormsSession;
import oracle.forms.ui.VTextField;

import org.junit.Test;

import static org.junit.Assert.assertFalse;

public class BlockScrollerTest
{
  @Test
  public void lineDownGoesBackWithValueThumbAndAction() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("scroller"));
    // Being taller than it is wide picks the vertical bar.
    LWScrollbar bar = s.find(LWScrollbar.class, b -> b.getHeight() > b.getWidth());
    // A click 8 px above the bottom lands on the down arrow.
    s.click(bar, new Point(bar.getWidth() / 2, bar.getHeight() - 8), 1);
    s.expect("479 = message\n    client: action 2 handler 19 class 17\n      131 = 1\n"
             + "      250 = 10\n      256 = 3");
    s.frame().dispose();
  }

  @Test
  public void wheelStaysWithinRange() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("scroller"));
    s.click(s.find(VTextField.class));
    s.wheel(-1);
    // One notch up from the top keeps the value at 0.
    s.expect("131 = 0\n      250 = 10\n      256 = 4");
    // 100 records, 10 showing: the last value is 90, whatever more the wheel turns
    s.wheel(32);
    s.expect("131 = 90\n      250 = 10\n      256 = 3");
    s.idle();
    // After the session goes idle, the log must hold no value past the 90 ceiling, such as 93.
    assertFalse(s.server.getLog(), s.server.getLog().contains("131 = 93"));
    s.frame().dispose();
  }
}
