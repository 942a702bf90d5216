package oracle.forms.handler;

import java.awt.Color;
import java.io.PrintStream;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.ui.FormsToolTip;

/**
 * Handler of a tooltip (popup help). Items and canvases show it when they receive its handler id
 * as property 410. Properties: 409 String text, 146 Integer colour-table index of the text.
 */
public class PopupHelpItem extends UICommon
{
  /**
   * Shared by every tooltip handler: onRegister stores the id once for the whole class.
   */
  private static int sHandlerClassId = 0;

  private FormsToolTip mToolTip;

  public PopupHelpItem()
  {
    setHandler(this);
  }

  public synchronized void onRegister(int handlerClassId)
  {
    sHandlerClassId = handlerClassId;
  }

  public int getHandlerClassId()
  {
    return sHandlerClassId;
  }

  public synchronized void onCreate(Runform runform, Message message)
  {
    super.onCreate(runform, message);
    // The tooltip must exist before onUpdate(message) runs, because 409 and 146 write straight
    // into it.
    mToolTip = new FormsToolTip();
    setComponent(mToolTip);
    onUpdate(message);
  }

  public synchronized boolean onUpdate(int property, Object value)
  {
    switch (property)
    {
    case 409:
      // an empty text still makes a (blank) tip; null would not be shown as text
      mToolTip.setToolTipProperty(409, value != null ? value : "");
      return true;
    case 146:
    {
      // The value must be an Integer index into the dispatcher's colour table.
      Color color = getDispatcher().getColorEntry(((Integer)value).intValue());
      mToolTip.setToolTipProperty(146, color);
      return true;
    }
    default:
      return super.onUpdate(property, value);
    }
  }

  public synchronized Object onGet(int property)
  {
    if (property == 409)
      return mToolTip.getToolTipProperty(409);
    return super.onGet(property);
  }

  public synchronized void onDestroy()
  {
    super.onDestroy();
    // After this, a 409 or 146 update for this handler would fail on the null tooltip.
    mToolTip = null;
  }

  public void listProperties(PrintStream out, String indent)
  {
  }
}
