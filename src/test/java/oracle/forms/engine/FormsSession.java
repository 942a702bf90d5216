package oracle.forms.engine;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.FormsServer;
import sun.applet.AppletViewer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Starts the program as a user does, in this JVM: the stand-in server on a free port with a
 * script, and Main under the applet viewer stand-in against it. Then drives it with real input
 * (java.awt.Robot on the X display) and reads what reached the server.
 */
public class FormsSession
{
  /**
   * Written on the applet's thread and read by the test thread.
   */
  private static volatile int sExitCount;
  private static final ByteArrayOutputStream sOut = new ByteArrayOutputStream();

  static
  {
    // A session that ends exits the applet viewer's JVM: here that is counted instead.
    System.setSecurityManager(new SecurityManager()
    {
      // All other permissions are granted, so the manager changes nothing but exits.
      public void checkPermission(Permission perm)
      {
      }

      public void checkExit(int status)
      {
        // Only exits with Main on the calling stack are counted and refused; any other exit goes
        // ahead.
        for (StackTraceElement e : Thread.currentThread().getStackTrace())
        {
          if (e.getClassName().equals(Main.class.getName()))
          {
            sExitCount++;
            // The exception stops the exit and lets the JVM and the test go on.
            throw new SecurityException("exit " + status);
          }
        }
      }
    });
    // Standard output is teed: everything still reaches the console and is also kept for output()
    // and expectOutput.
    PrintStream both = new PrintStream(new java.io.OutputStream()
    {
      // Taken before setOut below, so this is the console stream and writes never loop back into
      // the tee.
      private final PrintStream mOriginal = System.out;

      public void write(int b)
      {
        mOriginal.write(b);
        // Locked because test threads read the buffer while the program writes to it.
        synchronized (sOut)
        {
          sOut.write(b);
        }
      }
    }, true);
    System.setOut(both);
  }

  public final FormsServer server;
  public final Main applet;
  public final AppletViewer viewer;
  private final Robot mRobot;

  /** Starts a session; params are the applet's name=value parameters. */
  public FormsSession(List<String> script, String... params) throws Exception
  {
    this(0, script, params);
  }

  public FormsSession(String script, String... params) throws Exception
  {
    this(Arrays.asList(script.split("\n")), params);
  }

  /**
   * Starts a session with the server on this port (0: a free one), so that parameters
   * (serverURL) can name it.
   */
  public FormsSession(int port, List<String> script, String... params) throws Exception
  {
    server = new FormsServer(port, script, System.out);
    Thread serverThread = new Thread(server, "FormsServer");
    // Daemon threads, so they never keep the JVM alive after the tests.
    serverThread.setDaemon(true);
    serverThread.start();
    Map<String, String> map = new HashMap<String, String>();
    map.put("serverhost", "localhost");
    // The port the server actually bound, which matters when 0 asked for a free one.
    map.put("serverport", Integer.toString(server.getPort()));
    map.put("serverargs", "module=test");
    // The params override the defaults above. Names are lower-cased, values are kept as given, and
    // the split is at the first '=', so every param needs one.
    for (String p : params)
      map.put(p.substring(0, p.indexOf('=')).toLowerCase(), p.substring(p.indexOf('=') + 1));
    String code = map.get("code");
    // A code param names a Main subclass, which needs a no-argument constructor.
    applet = (code == null) ? new Main()
      : (Main)Class.forName(code).getDeclaredConstructor().newInstance();
    URL codeBase = new File(System.getProperty("forms.codebase", "target/classes")).toURI().toURL();
    viewer = new AppletViewer(applet, map, codeBase, 800, 600);
    // Started on its own thread, so the constructor returns while the applet is still starting.
    Thread starter = new Thread(viewer::startApplet, "applet start");
    starter.setDaemon(true);
    starter.start();
    mRobot = new Robot();
    // 20 ms between Robot events gives the program time to see each one.
    mRobot.setAutoDelay(20);
  }

  /** Disposes of every window, so that the next session in this JVM starts alone. */
  public static void closeWindows() throws Exception
  {
    EventQueue.invokeAndWait(() ->
    {
      for (Window w : Window.getWindows())
        w.dispose();
    });
  }

  /** A script of the stand-in server (stubs/server/scripts/NAME.txt). */
  public static List<String> script(String name) throws Exception
  {
    return FormsServer.readScript("stubs/server/scripts/" + name + ".txt");
  }

  /** Waits until the server's log holds this text (e.g. "131 = \"abc\""). */
  public void expect(String logged) throws InterruptedException
  {
    assertTrue("server never saw: " + logged + "\n" + server.getLog(),
               server.waitFor(logged, 15000));
  }

  public static int exitCount()
  {
    return sExitCount;
  }

  /** What standard output has held so far. */
  public static String output()
  {
    synchronized (sOut)
    {
      return sOut.toString();
    }
  }

  /** Waits until standard output holds this text. */
  public static void expectOutput(String text) throws InterruptedException
  {
    long end = System.currentTimeMillis() + 15000;
    while (System.currentTimeMillis() < end)
    {
      synchronized (sOut)
      {
        // The buffer is read under the same lock the tee writes with.
        if (sOut.toString().contains(text))
          return;
      }
      Thread.sleep(100);
    }
    fail("output never held: " + text);
  }

  /** Waits for a showing component of this type that the test accepts. */
  public <T extends Component> T find(Class<T> type, java.util.function.Predicate<T> test)
    throws Exception
  {
    long end = System.currentTimeMillis() + 15000;
    while (System.currentTimeMillis() < end)
    {
      List<T> found = new ArrayList<T>();
      // The window tree is walked on the event thread; the wait between tries happens off it.
      EventQueue.invokeAndWait(() ->
      {
        for (Window w : Window.getWindows())
          collect(w, type, test, found);
      });
      if (!found.isEmpty())
        return found.get(0);
      Thread.sleep(100);
    }
    fail("no showing " + type.getName());
    return null;
  }

  public <T extends Component> T find(Class<T> type) throws Exception
  {
    return find(type, c -> true);
  }

  private static <T extends Component> void collect(Component c, Class<T> type,
                                                    java.util.function.Predicate<T> test,
                                                    List<T> found)
  {
    // Components that are not showing are skipped, together with their children.
    if (!c.isShowing())
      return;
    if (type.isInstance(c) && test.test(type.cast(c)))
      found.add(type.cast(c));
    if (c instanceof Container)
      for (Component child : ((Container)c).getComponents())
        collect(child, type, test, found);
  }

  /** Clicks a component at a point of its own (or its middle when p is null). */
  public void click(Component c, Point p, int clicks) throws Exception
  {
    Point at = new Point();
    EventQueue.invokeAndWait(() ->
    {
      Point s = c.getLocationOnScreen();
      // The screen position is read on the event thread; the Robot then acts from the test thread.
      at.x = s.x + (p == null ? c.getWidth() / 2 : p.x);
      at.y = s.y + (p == null ? c.getHeight() / 2 : p.y);
    });
    mRobot.mouseMove(at.x, at.y);
    // The clicks follow one another quickly, so 2 arrives as a double click.
    for (int i = 0; i < clicks; i++)
    {
      mRobot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
      mRobot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    }
    idle();
  }

  public void click(Component c) throws Exception
  {
    click(c, null, 1);
  }

  /** Drags with the first button from a point of a component by dx, dy. */
  public void drag(Component c, Point from, int dx, int dy) throws Exception
  {
    Point at = new Point();
    EventQueue.invokeAndWait(() ->
    {
      Point s = c.getLocationOnScreen();
      at.x = s.x + from.x;
      at.y = s.y + from.y;
    });
    mRobot.mouseMove(at.x, at.y);
    mRobot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    // The move is made in five steps, so the drag is seen moving: dx 100 passes 20, 40, 60, 80 and
    // 100.
    for (int i = 1; i <= 5; i++)
      mRobot.mouseMove(at.x + dx * i / 5, at.y + dy * i / 5);
    mRobot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    idle();
  }

  /** Types plain text (letters, digits, space). */
  public void type(String text) throws Exception
  {
    for (char ch : text.toCharArray())
    {
      boolean upper = Character.isUpperCase(ch);
      // Upper case gets the same key code as lower case, with Shift held around it.
      int code = KeyEvent.getExtendedKeyCodeForChar(ch);
      if (upper)
        mRobot.keyPress(KeyEvent.VK_SHIFT);
      mRobot.keyPress(code);
      mRobot.keyRelease(code);
      if (upper)
        mRobot.keyRelease(KeyEvent.VK_SHIFT);
    }
    idle();
  }

  /** Presses a key with modifiers held (e.g. KeyEvent.VK_TAB). */
  public void key(int code, int... modifiers) throws Exception
  {
    // Modifiers are pressed in the given order before the key and released in the same order after
    // it.
    for (int m : modifiers)
      mRobot.keyPress(m);
    mRobot.keyPress(code);
    mRobot.keyRelease(code);
    for (int m : modifiers)
      mRobot.keyRelease(m);
    idle();
  }

  /** Turns the mouse wheel by notches where the mouse is (negative: up). */
  public void wheel(int notches) throws Exception
  {
    mRobot.mouseWheel(notches);
    idle();
  }

  public void idle() throws Exception
  {
    mRobot.waitForIdle();
    // waitForIdle covers only the event queue; the pause gives the program and the server time to
    // react.
    Thread.sleep(200);
  }

  /** The applet viewer's frame, the applet's top-level window. */
  public Frame frame()
  {
    // The applet viewer is itself the Frame.
    return viewer;
  }
}
