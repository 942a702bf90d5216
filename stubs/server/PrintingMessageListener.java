/*
 * A forms message listener kept with the stand-in server's scripts to show the plug-in point that
 * the applet parameter formsMessageListener names: it prints each message to and from the server.
 */
package server;

import oracle.forms.engine.FormsDispatcher;
import oracle.forms.engine.FormsMessage;
import oracle.forms.engine.FormsMessageListener;

public class PrintingMessageListener implements FormsMessageListener
{
  public void init(FormsDispatcher dispatcher)
  {
    System.out.println("listener: init");
  }

  public void toServer(FormsMessage message)
  {
    print("toServer", message);
  }

  public void fromServer(FormsMessage message)
  {
    print("fromServer", message);
  }

  private static void print(String direction, FormsMessage message)
  {
    if (message.getMessageType() != FormsMessage.MESSAGE)
    {
      System.out.println("listener: " + direction + " type " + message.getMessageType()
                         + " code " + message.getResponseCode());
      return;
    }
    StringBuffer b = new StringBuffer("listener: " + direction + " action "
                                      + message.getActionCode() + " handler "
                                      + message.getHandlerId());
    for (int i = 0; i < message.size(); i++)
      b.append(' ').append(message.getPropertyAt(i)).append('=').append(message.getValueAt(i));
    System.out.println(b);
  }
}
