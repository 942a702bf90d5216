package oracle.forms.engine;

/**
 * Plug-in named by the applet parameter formsMessageListener (public no-argument constructor).
 * It sees a copy of every message and terminal going to and coming from the server, and may
 * send its own through FormsDispatcher.dispatch.
 */
public interface FormsMessageListener
{
  public void init(FormsDispatcher dispatcher);

  public void toServer(FormsMessage message);

  /**
   * Terminals come here as well, with type TERMINAL and only a response code.
   */
  public void fromServer(FormsMessage message);
}
