package oracle.forms.handler;

import java.applet.AppletStub;

import oracle.forms.engine.Main;
import oracle.forms.engine.MessageHandler;
import oracle.forms.properties.ID;

/**
 * The handler as its view sees it: the message handler of the item, the applet environment
 * (parameters, code base; a bean applet gets the handler as its stub) and a way to hand a
 * property value back to the handler.
 */
public interface IHandler extends MessageHandler, AppletStub
{
  /**
   * The Forms applet hosting this handler. The AppletStub methods answer a bean applet's parameter
   * and code base queries.
   */
  Main getApplet();

  /**
   * Hands a property value from the view to the handler.
   */
  void setProperty(ID id, Object value);
}
