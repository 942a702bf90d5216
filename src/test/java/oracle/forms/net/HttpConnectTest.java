/*
 * Tests that the Forms client in a FormsSession reaches a local test server over plain HTTP, over
 * HTTPS, and through an iserver URL, and that failing HTTP requests are retried and then reported
 * in an alert. Each connect test starts a session, checks the connect mode the client prints and
 * the request line the server logs, then types into the first text field and leaves it so the
 * value is posted. The HTTPS tests first create a localhost key store with keytool and publish it
 * through javax.net.ssl system properties. closeWindows runs after every test so that no window
 * carries over into the next one.
 */
package oracle.forms.net;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.stream.Stream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import oracle.ewt.alert.AlertPane;
import oracle.forms.engine.FormsSession;
import oracle.forms.ui.VTextField;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Connecting over HTTP and HTTPS: each mode takes its own stream to the stand-in server. */
public class HttpConnectTest
{
  /**
   * Client output is compared with the platform line separator, while the server's log lines
   * always end in a bare newline.
   */
  private static final String NL = System.lineSeparator();

  @After
  public void closeWindows() throws Exception
  {
    FormsSession.closeWindows();
  }

  @Test
  public void httpTakesHTTPStream() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("http-form"), "connectMode=http");
    FormsSession.expectOutput("connectMode=HTTP" + NL);
    s.expect("server: HTTP session 1: POST /webforms/110/\n");
    typeAndSend(s, "plain");
  }

  @Test
  public void serverURLTakesHTTPNStreamThroughIserver() throws Exception
  {
    connectThroughIserver("http");
  }

  @Test
  public void httpsServerURLStaysOnHttpsThroughIserver() throws Exception
  {
    KeyStore keys = KeyStore.getInstance("PKCS12");
    // serverKeyStore also points the javax.net.ssl key store properties at this file; its password
    // must match the "secret" used here.
    try (InputStream in = Files.newInputStream(Paths.get(serverKeyStore(Files.createTempDirectory("https")))))
    {
      keys.load(in, "secret".toCharArray());
    }
    // Trusting the generated key store in the default HttpsURLConnection factory lets that
    // connection accept the self-signed localhost certificate.
    TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    trust.init(keys);
    SSLContext context = SSLContext.getInstance("TLS");
    context.init(null, trust.getTrustManagers(), null);
    HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    connectThroughIserver("https");
  }

  @Test
  public void httpsTakesHTTPSStreamTrustingTheWallet() throws Exception
  {
    Path dir = Files.createTempDirectory("https");
    String keyStore = serverKeyStore(dir);
    // HTTPSStream trusts the certificates of the wallet <java.home>/lib/security/certdb.txt
    String javaHome = System.getProperty("java.home");
    // Three levels are mirrored: java.home without lib, then lib without security, then all of
    // security. That gives a writable security directory for certdb.txt while every other file
    // still links to the real JRE.
    Path home = dir.resolve("home");
    mirror(Paths.get(javaHome), home, "lib");
    mirror(Paths.get(javaHome, "lib"), home.resolve("lib"), "security");
    mirror(Paths.get(javaHome, "lib", "security"), home.resolve("lib/security"), null);
    // keytool runs before java.home is switched, so it resolves from the real JRE.
    keytool("-exportcert", "-rfc", "-alias", "forms", "-keystore", keyStore, "-storepass", "secret",
            "-file", home.resolve("lib/security/certdb.txt").toString());
    System.setProperty("java.home", home.toString());
    try
    {
      FormsSession s = new FormsSession(FormsSession.script("http-form"), "connectMode=https");
      FormsSession.expectOutput("connectMode=HTTPS" + NL);
      s.expect("server: HTTP session 1: POST /webforms/110/ over TLS\n");
      typeAndSend(s, "secure");
    }
    finally
    {
      // java.home is restored even on failure, so later tests and keytool calls use the real JRE.
      System.setProperty("java.home", javaHome);
    }
  }

  @Test
  public void httpErrorIsRetriedThenReported() throws Exception
  {
    // With networkRetries=2, the server must log three 503 answers: the first request plus two
    // retries.
    int port = freePort();
    FormsSession s = new FormsSession(port, FormsSession.script("http-error"), "networkRetries=2",
                                      "serverURL=http://localhost:" + port + "/forms/lservlet");
    FormsSession.expectOutput("Reconnecting (try 2 of 2)...");
    AlertPane alert = s.find(AlertPane.class);
    // The alert text is only in the private _message field, so reflection reads it.
    Field message = AlertPane.class.getDeclaredField("_message");
    message.setAccessible(true);
    assertTrue(String.valueOf(message.get(alert)).startsWith(
      "FRM-92102: A network error has occurred.\nThe Forms Client has attempted to reestablish its"
      + " connection to the Server 2 time(s) without success."));
    s.idle();
    BufferedImage shot = new Robot().createScreenCapture(
      new Rectangle(alert.getLocationOnScreen(), alert.getSize()));
    // A pixel counts as red when its red channel is above 150 and its green channel is below 80.
    boolean red = false;   // the error icon: the alert is painted, not held back with the form
    for (int x = 0; x < shot.getWidth(); x++)
      for (int y = 0; y < shot.getHeight(); y++)
        red |= new Color(shot.getRGB(x, y)).getRed() > 150 && new Color(shot.getRGB(x, y)).getGreen() < 80;
    assertTrue("the alert is not painted", red);
    s.expect("server: HTTP 503 answered\nserver: HTTP 503 answered\nserver: HTTP 503 answered\n");
  }

  /**
   * Starts a session whose serverURL is the iserver over this scheme; the listener path it answers
   * is then posted to over the same scheme.
   */
  private static void connectThroughIserver(String scheme) throws Exception
  {
    int port = freePort();
    FormsSession s = new FormsSession(port, FormsSession.script("http-form"),
                                      "serverURL=" + scheme + "://localhost:" + port + "/forms/frmservlet/iserver");
    FormsSession.expectOutput("connectMode=" + scheme.toUpperCase() + ", native.");
    // The listener path carries ifsessid=1, and the " over TLS" suffix is expected only for https.
    s.expect("server: HTTP session 1: POST /forms/lservlet?ifsessid=1"
             + (scheme.equals("https") ? " over TLS" : "") + "\n");
    typeAndSend(s, "native");
  }

  /** Types into the first text field; moving to the second one sends the value. */
  private static void typeAndSend(FormsSession s, String text) throws Exception
  {
    // The two fields are told apart by position: the first lies above y=40 and the second below
    // it.
    s.click(s.find(VTextField.class, f -> f.getY() < 40));
    s.type(text);
    s.expect("175 = (97,0)");
    s.click(s.find(VTextField.class, f -> f.getY() > 40));
    s.expect("131 = \"" + text + "\"");
  }

  private static int freePort() throws Exception
  {
    // Port 0 lets the system choose a port. The socket closes on return, so the port is free but
    // not reserved for the session.
    try (ServerSocket probe = new ServerSocket(0))
    {
      return probe.getLocalPort();
    }
  }

  /** A key store for localhost in dir, which the stand-in server then serves HTTPS with. */
  private static String serverKeyStore(Path dir) throws Exception
  {
    String keyStore = dir.resolve("server.p12").toString();
    // CN=localhost matches the host every session connects to, and the certificate is valid for
    // two days.
    keytool("-genkeypair", "-keyalg", "RSA", "-alias", "forms", "-dname", "CN=localhost",
            "-validity", "2", "-keystore", keyStore, "-storepass", "secret");
    System.setProperty("javax.net.ssl.keyStore", keyStore);
    System.setProperty("javax.net.ssl.keyStorePassword", "secret");
    return keyStore;
  }

  private static void keytool(String... args) throws Exception
  {
    String[] command = new String[args.length + 1];
    command[0] = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
    System.arraycopy(args, 0, command, 1, args.length);
    // Output is merged and discarded; only a zero exit code counts as success.
    Process p = new ProcessBuilder(command).redirectErrorStream(true)
      .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
    assertTrue("keytool failed", p.waitFor() == 0);
  }

  /** Links every entry of a directory but one (which the caller fills) into another. */
  private static void mirror(Path from, Path to, String except) throws Exception
  {
    Files.createDirectories(to);
    try (Stream<Path> entries = Files.list(from))
    {
      // The cast adapts the stream to a for-each loop, and try-with-resources closes the directory
      // listing.
      for (Path p : (Iterable<Path>)entries::iterator)
        if (!p.getFileName().toString().equals(except))
          Files.createSymbolicLink(to.resolve(p.getFileName()), p);
    }
  }
}
