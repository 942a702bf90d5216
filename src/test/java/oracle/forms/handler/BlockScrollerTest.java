package oracle.forms.handler;

import java.awt.Point;

import oracle.ewt.lwAWT.LWScrollbar;
import oracle.forms.engine.FormsSession;

import org.junit.Test;

public class BlockScrollerTest
{
  @Test
  public void lineDownGoesBackWithValueThumbAndAction() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("scroller"));
    LWScrollbar bar = s.find(LWScrollbar.class, b -> b.getHeight() > b.getWidth());
    s.click(bar, new Point(bar.getWidth() / 2, bar.getHeight() - 8), 1);
    s.expect("479 = message\n    client: action 2 handler 19 class 17\n      131 = 1\n"
             + "      250 = 10\n      256 = 3");
    s.frame().dispose();
  }
}
