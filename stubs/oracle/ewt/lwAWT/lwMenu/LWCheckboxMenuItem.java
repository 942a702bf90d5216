/*
 * Stand-in for oracle.ewt.lwAWT.lwMenu.LWCheckboxMenuItem, outside code that no package registry serves:
 * a menu item with a check mark that choosing it toggles before the ActionEvent; state changes
 * fire a PROPERTY_STATE property change.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Color;
import java.awt.Graphics;

public class LWCheckboxMenuItem extends LWMenuItem
{
  public static final String PROPERTY_STATE = "state";

  public LWCheckboxMenuItem(String label)
  {
    this(label, false);
  }

  public LWCheckboxMenuItem(String label, boolean state)
  {
    super(label);
    _state = state;
  }

  public boolean getState()
  {
    return _state;
  }

  public void setState(boolean state)
  {
    if (state == _state)
      return;
    _state = state;
    repaint();
    firePropertyChange(PROPERTY_STATE, !state, state);
  }

  protected void activate()
  {
    setState(!getState());
    fireActionPerformed();
  }

  protected void paintIndicator(Graphics g, Color color, int x, int y, int width, int height)
  {
    if (!_state)
      return;
    g.setColor(color);
    int cx = x + width / 2;
    int cy = y + height / 2;
    for (int i = 0; i < 2; i++)
    {
      g.drawLine(cx - 4, cy - 1 + i, cx - 2, cy + 1 + i);
      g.drawLine(cx - 2, cy + 1 + i, cx + 3, cy - 4 + i);
    }
  }

  private boolean _state;
}
