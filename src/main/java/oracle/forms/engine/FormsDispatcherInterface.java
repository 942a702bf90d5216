package oracle.forms.engine;

import java.net.URL;
import java.util.Locale;

/**
 * What a FormsMessageListener may use of the dispatcher: send messages and read the
 * session environment.
 */
public interface FormsDispatcherInterface
{
  /** Sends a message; a terminal (type 7) blocks until the server's terminal arrives. */
  public void dispatch(FormsMessage message) throws Exception;

  /**
   * Listeners are typed Object, so the compiler does not check which listener interface they
   * implement.
   */
  public void addMessageListener(Object listener);

  public void removeMessageListener(Object listener);

  public void addTerminalListener(Object listener);

  public void removeTerminalListener(Object listener);

  /**
   * An applet parameter, such as formsMessageListener or colorTable.
   */
  public String getParameter(String name);

  public Locale getLocale();

  public URL getCodeBase();
}
