package oracle.forms.net;

import oracle.forms.engine.FormsDispatcher;
import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;

/**
 * The transport between the client and the server (socket or HTTP). Outgoing messages and
 * terminals are queued for a writer thread; incoming ones are read by a reader thread into
 * the input message queue.
 */
public interface Connection
{
  /** Opens the transport, does the key handshake and starts the reader and writer. */
  public void connect(FormsDispatcher dispatcher) throws Exception;

  /**
   * Ends the connection begun by connect.
   */
  public void disconnect() throws Exception;

  /**
   * Queues the message for the writer thread; it goes out with the flush at the next terminal.
   */
  public void putMessage(Message message) throws Exception;

  /** Queues a terminal; the writer flushes everything queued before it. */
  public void putTerminal(TerminalMessage terminal) throws Exception;

  /** The next incoming item (Message, TerminalMessage or Exception); blocks until one arrives. */
  public Object get() throws Exception;

  /**
   * The queue the reader thread fills with incoming items.
   */
  public MessageQueue getInputMessageQueue();

  /**
   * The queue of outgoing messages and terminals that the writer thread works through.
   */
  public MessageQueue getOutputMessageQueue();

  public void addMessageListener(Object listener);

  public void removeMessageListener(Object listener);

  /** The listener object is notified when a terminal with response code 1 or 3 arrives. */
  public void addTerminalListener(Object listener);

  /**
   * Takes back a listener given to addTerminalListener.
   */
  public void removeTerminalListener(Object listener);

  public int getRoundTripsCount();

  public int getMessagesSentCount();

  public int getMessagesReceivedCount();

  public int getBytesCount();

  public int getBytesSentCount();

  public int getBytesReceivedCount();
}
