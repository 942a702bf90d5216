/*
 * Stand-in for oracle.ewt.lwAWT.lwMenu.LWRadioButtonMenuItem, outside code that no package registry serves:
 * a menu item with a radio dot; choosing it turns it on before the ActionEvent, and state changes
 * fire a PROPERTY_STATE property change (grouping is left to the caller).
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Color;
import java.awt.Graphics;

public class LWRadioButtonMenuItem extends LWMenuItem
{
  public static final String PROPERTY_STATE = "state";

  public LWRadioButtonMenuItem(String label)
  {
    this(label, false);
  }

  public LWRadioButtonMenuItem(String label, boolean state)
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
    setState(true);
    fireActionPerformed();
  }

  protected void paintIndicator(Graphics g, Color color, int x, int y, int width, int height)
  {
    if (!_state)
      return;
    g.setColor(color);
    g.fillOval(x + width / 2 - 3, y + height / 2 - 3, 7, 7);
  }

  private boolean _state;
}
