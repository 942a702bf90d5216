/*
 * Stand-in for oracle.ewt.ColorScheme, outside code that no package registry serves:
 * a named set of four intensities of one hue, from which a look and feel derives its colours.
 */
package oracle.ewt;

import java.awt.Color;

public class ColorScheme
{
  public ColorScheme(String name, Color veryDark, Color dark, Color normal, Color light)
  {
    _name = name;
    _veryDark = veryDark;
    _dark = dark;
    _normal = normal;
    _light = light;
  }

  public String getName()
  {
    return _name;
  }

  public Color getVeryDarkIntensity()
  {
    return _veryDark;
  }

  public Color getDarkIntensity()
  {
    return _dark;
  }

  public Color getNormalIntensity()
  {
    return _normal;
  }

  public Color getLightIntensity()
  {
    return _light;
  }

  private final String _name;
  private final Color _veryDark;
  private final Color _dark;
  private final Color _normal;
  private final Color _light;
}
