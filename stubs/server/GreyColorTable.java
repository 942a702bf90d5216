/*
 * A colour table plug-in kept with the stand-in server's scripts to show the applet parameter
 * colorTable: it overrides every colour index with the grey of that brightness.
 */
package server;

import java.awt.Color;

import oracle.forms.engine.ColorTable;

public class GreyColorTable implements ColorTable
{
  public Color getColorEntry(int colorIndex)
  {
    return new Color(colorIndex, colorIndex, colorIndex);
  }
}
