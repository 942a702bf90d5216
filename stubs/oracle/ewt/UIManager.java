/*
 * Stand-in for oracle.ewt.UIManager, outside code that no package registry serves:
 * keeps the look and feel in use ("Generic" unless another is chosen) and reads its defaults.
 */
package oracle.ewt;

import java.awt.Color;

import oracle.ewt.painter.Painter;

public final class UIManager
{
  private UIManager()
  {
  }

  public static synchronized LookAndFeel getLookAndFeel()
  {
    if (_sLookAndFeel == null)
      _sLookAndFeel = _getInstalled("Generic");
    return _sLookAndFeel;
  }

  /**
   * Chooses the look by name, "Generic" or "Oracle" (in any case).
   *
   * @exception IllegalArgumentException for any other name
   */
  public static synchronized void setLookAndFeelByName(String name)
  {
    LookAndFeel laf = _getInstalled(name);
    if (laf == null)
      throw new IllegalArgumentException("Unknown look and feel: " + name);
    _sLookAndFeel = laf;
  }

  /**
   * The defaults of the current look.
   */
  public static UIDefaults getDefaults()
  {
    return getLookAndFeel().getDefaults();
  }

  public static Color getColor(Object key)
  {
    return getDefaults().getColor(key);
  }

  public static Painter getPainter(Object key)
  {
    return getDefaults().getPainter(key);
  }

  private static synchronized LookAndFeel _getInstalled(String name)
  {
    if ("Generic".equalsIgnoreCase(name))
    {
      if (_sGeneric == null)
        _sGeneric = LookAndFeel.createGeneric();
      return _sGeneric;
    }
    if ("Oracle".equalsIgnoreCase(name))
    {
      if (_sOracle == null)
        _sOracle = LookAndFeel.createOracle();
      return _sOracle;
    }
    return null;
  }

  private static LookAndFeel _sLookAndFeel;
  private static LookAndFeel _sGeneric;
  private static LookAndFeel _sOracle;
}
