/*
 * Scrolls a canvas's content with its vertical scroll bar and checks the new origin sent for
 * handler 11.
 */
package oracle.forms.handler;

import java.awt.Point;

import oracle.forms.engine.FormsSession;
import oracle.forms.ui.FScrollBox;
import oracle.forms.ui.VTextField;

import org.junit.Test;

public class CanvasTest
{
  @Test
  public void userScrollGoesBackAsCanvasOrigin() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("canvas"));
    FScrollBox content = s.find(FScrollBox.class, b -> b.getHeight() > 150);
    // the down arrow of the vertical scroll bar, above the horizontal one
    s.click(content, new Point(content.getWidth() - 8, content.getHeight() - 24), 3);
    s.click(s.find(VTextField.class, f -> "stacked".equals(f.getText())));
    // Only the prefix is matched: x stays 0 and y must be negative after scrolling down.
    s.expect("handler 11 class 4\n  139 = (0,-");
    s.frame().dispose();
  }
}
