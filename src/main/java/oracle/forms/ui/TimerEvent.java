package oracle.forms.ui;

import java.awt.AWTEvent;

import oracle.forms.engine.Message;

/**
 * Carries a message for the server through the AWT event queue, so a thread other than the event
 * thread (a timer, a bean) can have it sent in turn with user events. The dispatcher sends the
 * message when the event is processed on the desktop component.
 */
public class TimerEvent extends AWTEvent
{
  private Message mMessage;

  /**
   * @param source the component the event is posted to (the desktop component)
   * @param id an event id above AWTEvent.RESERVED_ID_MAX
   * @param message the message to send
   */
  public TimerEvent(Object source, int id, Message message)
  {
    // The id must be above AWTEvent.RESERVED_ID_MAX so it is never taken for a toolkit event.
    super(source, id);
    mMessage = message;
  }

  public Message getTimerMessage()
  {
    // The message is sent when the event is processed, not when it is built.
    return mMessage;
  }
}
