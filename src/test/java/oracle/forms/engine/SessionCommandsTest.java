/*
 * Runs one scripted session per test. Each script sends a command to handler 1, and the test
 * checks the client's reaction in the stub server's log, in a widget's state, in printed output or
 * in an alert's text. Tests that read FormsSession's static exit counter first note its value,
 * then measure the change against it. closeWindows runs after each test.
 */
package oracle.forms.engine;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;

import oracle.ewt.alert.AlertPane;
import oracle.forms.ui.VTextField;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The server's commands to the session (handler 1), each through its script session-*.txt. */
public class SessionCommandsTest
{
  @After
  public void closeWindows() throws Exception
  {
    FormsSession.closeWindows();
  }

  @Test
  public void clipboardSetByServerIsReadBack() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("session-clipboard"));
    s.expect("406 = \"from the server\"");
    s.expect("408 = 15");
  }

  @Test
  public void boundKeySendsItemValueThenKey() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("session-keys"));
    s.click(s.find(VTextField.class));
    s.type("abc");
    s.key(KeyEvent.VK_F5);
    // VK_F5 is key code 116, so the key arrives as (116,0). The two expectations are awaited
    // separately, and the index check below then fixes their order.
    s.expect("176 = (116,0)");
    s.expect("131 = \"abc\"");
    String log = s.server.getLog();
    // The typed item value must reach the log before the F5 key press.
    assertTrue(log, log.indexOf("131 = \"abc\"") < log.indexOf("176 = (116,0)"));
  }

  @Test
  public void secondSessionSendsItsInitialMessage() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("session-second"));
    s.click(s.find(VTextField.class));
    s.type("a");
    s.expect("265 = \"server module=second\"");
  }

  @Test
  public void itemUsesAddedColoursAndFont() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("session-colours"));
    VTextField field = s.find(VTextField.class);
    // Colours and font come from the values the script adds, so foreground, background, font
    // family and the combined bold-italic style are compared directly.
    assertEquals(new Color(0x3399FF), field.getForeground());
    assertEquals(new Color(0xFFF5CC), field.getBackground());
    Font font = field.getFont();
    assertEquals("MonoSpaced", font.getName());
    assertEquals(Font.BOLD | Font.ITALIC, font.getStyle());
  }

  @Test
  public void pollingSendsAsyncMessages() throws Exception
  {
    // Same script as the socket test below; this run goes over HTTP with asyncEventDelay=0.
    FormsSession s = new FormsSession(FormsSession.script("session-polling"),
                                      "connectMode=http", "asyncEventDelay=0");
    s.expect("526 = null");
  }

  @Test
  public void pollingOverSocketSendsAsyncMessages() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("session-polling"));
    s.expect("526 = null");
  }

  @Test
  public void clientTimingGoesWithEachBlockingSend() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("session-timing"));
    // Only the property is matched, not its value.
    s.expect("client: action 2 handler 10 class 2\n  523 = ");
  }

  @Test
  public void germanNlsLangMakesClientMessagesGerman() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("session-nls"));
    // The German alert text shows that the client's messages were taken from the German table.
    assertEquals("FRM-92160: Version von WEB-Client zu alt.", alertMessage(s));
  }

  @Test
  public void alertEndsSession() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("session-alert"));
    assertEquals("FRM-99999: The server stopped this session.", alertMessage(s));
    // Polls up to 5 s (50 tries of 100 ms) because the applet stops after the alert is found, not
    // at the same moment.
    for (int i = 0; i < 50 && s.applet.isRunning(); i++)
      Thread.sleep(100);
    assertFalse(s.applet.isRunning());
  }

  @Test
  public void hyperlinkReachesShowDocument() throws Exception
  {
    new FormsSession(FormsSession.script("session-url"));
    // forms.codebase defaults to target/classes. The expected line is the help page's file URI
    // followed by the target frame in parentheses.
    File codebase = new File(System.getProperty("forms.codebase", "target/classes"));
    FormsSession.expectOutput(new File(codebase, "help/index.html").toURI() + " (_blank)");
  }

  @Test
  public void requiredItemTakesRegistryColour() throws Exception
  {
    // registryPath receives the script folder as a URI.
    String folder = new File("stubs/server/scripts").toURI().toString();
    FormsSession s = new FormsSession(FormsSession.script("session-display"),
                                      "serverApp=session-required", "registryPath=" + folder);
    // The two fields are told apart by their y position: the one above 40 px is the required item.
    VTextField required = s.find(VTextField.class, f -> f.getY() < 40);
    assertEquals(new Color(255, 255, 160), required.getBackground());
    VTextField other = s.find(VTextField.class, f -> f.getY() > 40);
    // The other field is only checked to differ from the registry colour.
    assertFalse(new Color(255, 255, 160).equals(other.getBackground()));
  }

  @Test
  public void destroyingHandler1EndsSessionAndApplet() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("session-end"));
    s.click(s.find(VTextField.class));
    int exits = FormsSession.exitCount();
    s.type("a");
    s.expect("175 = (97,0)");
    // The exit follows the key press asynchronously, so the counter is polled for up to 5 s.
    for (int i = 0; i < 50 && FormsSession.exitCount() == exits; i++)
      Thread.sleep(100);
    assertEquals(exits + 1, FormsSession.exitCount());
    assertFalse(s.applet.isRunning());
  }

  @Test
  public void emptyServerArgsShowsBadArgs() throws Exception
  {
    // The script is empty and serverArgs is set to an empty value.
    FormsSession s = new FormsSession(Collections.<String>emptyList(), "serverArgs=");
    assertEquals("FRM-92010: serverArgs parameter is either not set or null", alertMessage(s));
  }

  /**
   * The alert text is read from AlertPane's declared _message field by reflection; setAccessible
   * lets a non-public field be read.
   */
  private static String alertMessage(FormsSession s) throws Exception
  {
    Field message = AlertPane.class.getDeclaredField("_message");
    message.setAccessible(true);
    return (String)message.get(s.find(AlertPane.class));
  }
}
