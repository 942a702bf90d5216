package oracle.forms.engine;

/**
 * A client-side object the server addresses by handler id. The Runform creates one per
 * create message (class id to class through the registry) and routes later messages to it.
 */
public interface MessageHandler
{
  /** Called once per handler class, before its first instance is created. */
  public void onRegister(int handlerClassId);

  /**
   * Gets the create message itself.
   */
  public void onCreate(Runform dispatcher, Message message);

  public void onUpdate(Message message);

  /** Fills in the values of the requested properties; the message then goes back to the server. */
  public void onGet(Message message);

  public void onClientGetReturn(Message message);

  public void onDestroy();

  /** A pending message to send before the next blocking send, or null. */
  public Message getFinalMessage();

  /**
   * Copied, with getHandlerClassId, into every Message built for this handler.
   */
  public int getHandlerId();

  public int getHandlerClassId();

  public Runform getDispatcher();
}
