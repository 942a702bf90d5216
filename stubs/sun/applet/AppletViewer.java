/*
 * Stand-in for sun.applet.AppletViewer, outside code that no package registry serves (the JDK
 * dropped it): a java.awt.Frame that runs one applet as the old applet viewer did. Its main takes
 * the applet's parameters as name=value arguments; code= names the applet class (default
 * oracle.forms.engine.Main), codebase= its code base (default the working folder), width= and
 * height= its size. The frame is the applet's stub and context and shows a status line.
 */
package sun.applet;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class AppletViewer extends Frame implements AppletStub, AppletContext
{
  private static final String DEFAULT_CODE = "oracle.forms.engine.Main";

  private Applet mApplet;
  private Map<String, String> mParams;
  private URL mCodeBase;
  private Label mStatus;
  private Map<String, InputStream> mStreams = new HashMap<String, InputStream>();

  /**
   * Holds applet in a frame of the given size; params keys are lower case.
   */
  public AppletViewer(Applet applet, Map<String, String> params, URL codeBase, int width, int height)
  {
    super("Applet Viewer: " + applet.getClass().getName());
    mApplet = applet;
    mParams = params;
    mCodeBase = codeBase;

    setLayout(new BorderLayout());
    mStatus = new Label("Applet loaded.");
    add(mStatus, BorderLayout.SOUTH);
    applet.setPreferredSize(new Dimension(width, height));
    add(applet, BorderLayout.CENTER);
    applet.setStub(this);

    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        mApplet.stop();
        mApplet.destroy();
        dispose();
        System.exit(0);
      }
    });
  }

  /**
   * Shows the frame, then calls the applet's init() and start().
   */
  public void startApplet()
  {
    pack();
    setVisible(true);
    mApplet.init();
    mApplet.start();
    mApplet.validate();
    showStatus("Applet started.");
  }

  public static void main(String[] args) throws Exception
  {
    Map<String, String> params = new HashMap<String, String>();
    for (String arg : args)
    {
      int eq = arg.indexOf('=');
      if (eq > 0)
        params.put(arg.substring(0, eq).trim().toLowerCase(Locale.ROOT), arg.substring(eq + 1));
      else
        System.err.println("AppletViewer: ignored argument " + arg + " (expected name=value)");
    }

    URL here = new File(".").getCanonicalFile().toURI().toURL();
    URL codeBase = here;
    String cb = params.get("codebase");
    if (cb != null && cb.length() > 0)
      codeBase = new URL(here, cb.endsWith("/") ? cb : cb + "/");

    String code = params.get("code");
    if (code == null || code.length() == 0)
      code = DEFAULT_CODE;
    if (code.endsWith(".class"))
      code = code.substring(0, code.length() - 6);

    ClassLoader loader = new URLClassLoader(new URL[] { codeBase },
                                            AppletViewer.class.getClassLoader());
    Applet applet = (Applet)Class.forName(code, true, loader).getDeclaredConstructor().newInstance();

    int width = parseSize(params.get("width"), 800);
    int height = parseSize(params.get("height"), 600);
    new AppletViewer(applet, params, codeBase, width, height).startApplet();
  }

  private static int parseSize(String value, int dflt)
  {
    try
    {
      return (value == null) ? dflt : Integer.parseInt(value.trim());
    }
    catch (NumberFormatException e)
    {
      return dflt;
    }
  }

  // AppletStub

  public boolean isActive()
  {
    return mApplet != null && isDisplayable();
  }

  /**
   * This stub gives the code base as the document base, unlike the JDK's applet viewer, which
   * gives the URL of the HTML page that held the applet tag, so relative lookups against either
   * base resolve to the same folder here.
   */
  public URL getDocumentBase()
  {
    return mCodeBase;
  }

  public URL getCodeBase()
  {
    return mCodeBase;
  }

  public String getParameter(String name)
  {
    return (name == null) ? null : mParams.get(name.toLowerCase(Locale.ROOT));
  }

  public AppletContext getAppletContext()
  {
    return this;
  }

  public void appletResize(int width, int height)
  {
    mApplet.setPreferredSize(new Dimension(width, height));
    pack();
  }

  // AppletContext

  public AudioClip getAudioClip(URL url)
  {
    return Applet.newAudioClip(url);
  }

  public Image getImage(URL url)
  {
    return Toolkit.getDefaultToolkit().getImage(url);
  }

  /**
   * The applet if its name parameter is name, else null.
   */
  public Applet getApplet(String name)
  {
    String own = getParameter("name");
    return (own != null && own.equals(name)) ? mApplet : null;
  }

  public Enumeration<Applet> getApplets()
  {
    return Collections.enumeration(Collections.singletonList(mApplet));
  }

  public void showDocument(URL url)
  {
    System.out.println(url);
  }

  public void showDocument(URL url, String target)
  {
    System.out.println(url + ((target == null) ? "" : " (" + target + ")"));
  }

  /**
   * Shows the message in the status line, while it is there (the applet may remove it).
   */
  public void showStatus(String status)
  {
    mStatus.setText(status);
  }

  public void setStream(String key, InputStream stream) throws IOException
  {
    if (stream == null)
      mStreams.remove(key);
    else
      mStreams.put(key, stream);
  }

  public InputStream getStream(String key)
  {
    return mStreams.get(key);
  }

  public Iterator<String> getStreamKeys()
  {
    return mStreams.keySet().iterator();
  }
}
