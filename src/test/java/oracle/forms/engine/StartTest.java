/*
 * Starts scripted sessions against the stub server. One checks the startup exchange, the form
 * window and the sending of typed text. The other checks that a failed connection ends in an alert
 * rather than a hang.
 */
package oracle.forms.engine;

import java.lang.reflect.Field;

import oracle.ewt.alert.AlertPane;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.ui.VTextField;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest
{
  @Test
  public void startsConnectsAndSendsTypedValue() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("hello"));
    s.expect("268 = 1012003");
    s.expect("265 = \"server module=test\"");
    s.expect("264 = (");
    s.expect("383 = \"Dialog\"");
    s.find(LWWindow.class, w -> "Form window".equals(w.getTitle()));
    // the font preferences and the frame's focus setup reach the JDK's classes
    assertFalse(FormsSession.output().contains("IllegalAccessException"));
    // The two fields differ only in position, and y below 40 px picks the upper one.
    VTextField field = s.find(VTextField.class, f -> f.getY() < 40);
    s.click(field);
    s.type("xyz");
    s.expect("175 = (97,0)");
    // The typed value "xyz" is awaited as property 131 only after focus moves to the lower field.
    s.click(s.find(VTextField.class, f -> f.getY() > 40));
    s.expect("131 = \"xyz\"");
  }

  @Test
  public void reportsConnectionFailureWithoutHanging() throws Exception
  {
    // Port 0 lets the system pick a free port, which is closed again at once, so nothing listens
    // on it when the session connects.
    java.net.ServerSocket probe = new java.net.ServerSocket(0);
    int port = probe.getLocalPort();
    probe.close();
    FormsSession s = new FormsSession("", "serverPort=" + port);
    AlertPane alert = s.find(AlertPane.class);
    Field message = AlertPane.class.getDeclaredField("_message");
    message.setAccessible(true);
    assertEquals("FRM-92050: Failed to connect to the Server: localhost:" + port,
                 message.get(alert));
    s.server.close();
  }
}
