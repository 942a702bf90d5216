package oracle.forms.engine;

import java.awt.Color;

/**
 * Overrides entries of the Runform colour table; the class is named by the applet
 * parameter colorTable. A null entry keeps the Runform's own colour.
 */
public interface ColorTable
{
  /**
   * Called per colour index; null leaves that entry as the Runform has it.
   */
  public Color getColorEntry(int colorIndex);
}
