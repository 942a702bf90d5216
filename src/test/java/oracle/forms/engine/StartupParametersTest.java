/*
 * Starts sessions with different applet parameters and checks what each one changes: look and
 * feel, the colour table and font mapping plug-ins, a message listener, the monitoring collector,
 * locale-dependent menu labels and the MainRT entry point. ROOT is the shared script prefix, which
 * each test closes with "end" or extends with more commands first. JVM-wide state changed by a
 * test, namely os.name and the default locale, is restored in a finally block even when an assert
 * fails.
 */
package oracle.forms.engine;

import java.awt.Color;
import java.awt.Toolkit;
import java.net.InetSocketAddress;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.forms.ui.VTextField;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartupParametersTest
{
  /**
   * There is no closing end line here, so tests can append their own commands.
   */
  private static final String ROOT = "expect 268\ncreate 2 10 130=1 129=\"Root\" 137=(640,480)\n";

  @Test
  public void oracleLookWithColourSchemeStartsAndBadLookStops() throws Exception
  {
    FormsSession s = new FormsSession(ROOT + "end", "lookAndFeel=Oracle", "colorScheme=Blue");
    s.expect("268 = 1012003");
    // hasOracleLF and the installed UIManager look-and-feel name both confirm the Oracle look.
    assertTrue(s.applet.hasOracleLF());
    assertEquals("Oracle", UIManager.getLookAndFeel().getName());

    FormsSession bad = new FormsSession(ROOT + "end", "lookAndFeel=Motif");
    FormsSession.expectOutput("java.lang.IllegalArgumentException: Illegal argument for lookAndFeel"
                              + " applet parameter");
    // The wait gives the rejected session time to reach the server; an empty log shows it never
    // did.
    Thread.sleep(1000);
    assertEquals("", bad.server.getLog());
  }

  @Test
  public void colourTableAndFontMappingPlugIns() throws Exception
  {
    // The Solaris table is the one a test can choose here: FontEntry picks it by os.name.
    String os = System.getProperty("os.name");
    System.setProperty("os.name", "SunOS");
    try
    {
      FormsSession s = new FormsSession(
        ROOT + "update 1 287=<383=\"Courier New\" 377=1000 378=0b 379=0b>\n"
        + "create 2 13 129=\"W\" 137=(400,250)\ncreate 4 11 213=1b 134=13 137=(400,250)\n"
        + "create 6 12 134=11 135=(20,20) 137=(200,24) 147=100 149=1\nupdate 13 173=-1\nend",
        "colorTable=server.GreyColorTable", "mapFonts=yes");
      VTextField field = s.find(VTextField.class);
      // This grey comes from the server.GreyColorTable plug-in named in the parameters.
      assertEquals(new Color(100, 100, 100), field.getBackground());
      int res = Toolkit.getDefaultToolkit().getScreenResolution();
      // Worked example at 96 dpi: 1000 * 96 / 72 = 1333, plus 50 is 1383, divided by 100 is 13.
      // The mapping table is indexed by that size minus one.
      int unmapped = (1000 * res / 72 + 50) / 100;
      assertEquals("Monospaced", field.getFont().getFamily());
      assertEquals(FontMapping_sunos.sMonoSpaced[unmapped - 1], field.getFont().getSize());
    }
    finally
    {
      System.setProperty("os.name", os);
    }
  }

  @Test
  public void messageListenerSeesTheInitialMessage() throws Exception
  {
    FormsSession s = new FormsSession(ROOT + "end",
                                      "formsMessageListener=server.PrintingMessageListener");
    s.expect("268 = 1012003");
    // The listener prints each message in both directions: first the client's outgoing initial
    // message, then the server's create for handler 10.
    FormsSession.expectOutput("listener: toServer action 2 handler 1 268=1012003");
    FormsSession.expectOutput("listener: fromServer action 1 handler 10 130=1");
  }

  @Test
  public void monitoringEventReachesTheCollector() throws Exception
  {
    // The handler puts each request's path and UTF-8 body into this queue, so the test thread can
    // wait for it with a timeout.
    BlockingQueue<String> received = new ArrayBlockingQueue<String>(10);
    HttpServer collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    collector.createContext("/", exchange ->
    {
      received.add(exchange.getRequestURI() + " "
                   + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
      // A length of -1 sends the 200 status with no response body.
      exchange.sendResponseHeaders(200, -1);
      exchange.close();
    });
    collector.start();
    try
    {
      FormsSession s = new FormsSession(
        ROOT + "update 1 536=<1=2 2=\"orders\" 3=\"lines\" 4=15 5=7 6=hex:0000000000000000>\nend",
        "EndUserMonitoringEnabled=true",
        "EndUserMonitoringURL=http://127.0.0.1:" + collector.getAddress().getPort() + "/chronos");
      s.expect("540 = ");
      // poll returns null after 15 s with nothing received, and the next assert reports that case.
      String sent = received.poll(15, TimeUnit.SECONDS);
      assertNotNull("nothing reached the collector", sent);
      // The sent text is URL-decoded before matching, since the path pieces may arrive
      // percent-encoded.
      assertTrue(sent, java.net.URLDecoder.decode(sent, "UTF-8").contains("/forms/orders/lines/QUERY"));
    }
    finally
    {
      collector.stop(0);
    }
  }

  @Test
  public void germanLocaleGivesGermanMenus() throws Exception
  {
    Locale saved = Locale.getDefault();
    // The default locale is JVM-wide, so it is saved here and restored in finally.
    Locale.setDefault(Locale.GERMAN);
    try
    {
      FormsSession s = new FormsSession(ROOT + "end");
      // Under the German locale, the Window menu must appear as Fenster.
      s.find(LWMenu.class, m -> "Fenster".equals(m.getLabel()));
    }
    finally
    {
      Locale.setDefault(saved);
    }
  }

  @Test
  public void mainRTPrintsAlertsToStandardOutput() throws Exception
  {
    FormsSession s = new FormsSession(ROOT + "update 1 285=\"Record saved\"\nend",
                                      "code=oracle.forms.engine.MainRT");
    s.expect("268 = 1012003");
    FormsSession.expectOutput("**********FRM-99999*************");
    FormsSession.expectOutput("Record saved");
  }
}
