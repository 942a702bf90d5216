package oracle.forms.properties;

/**
 * Debug output level of a bean container, set by name ("none", "error", "warning", "log", "all").
 */
public class DebugMode extends Property
{
  public static final DebugMode DEBUG_NONE    = new DebugMode(0);
  public static final DebugMode DEBUG_ERROR   = new DebugMode(1);
  public static final DebugMode DEBUG_WARNING = new DebugMode(2);
  public static final DebugMode DEBUG_LOG     = new DebugMode(3);
  public static final DebugMode DEBUG_ALL     = new DebugMode(4);

  /**
   * Indexed by mode id, so the order must match the ids of the constants above.
   */
  private static final String[] sNames = { "none", "error", "warning", "log", "all" };

  private DebugMode(int id)
  {
    super(id);
  }

  /**
   * The mode id for a name (case ignored), or -1 for an unknown name.
   */
  public static int fromString(String mode)
  {
    if (mode != null)
    {
      for (int i = 0; i < sNames.length; i++)
      {
        // The name is trimmed and compared ignoring case: " Error " gives 1.
        if (sNames[i].equalsIgnoreCase(mode.trim()))
          return i;
      }
    }
    return -1;
  }

  public static boolean isValid(int mode)
  {
    // True only for the ids 0..4 of the constants above.
    return mode >= 0 && mode < sNames.length;
  }

  public static String toString(int mode)
  {
    // Null for an id outside 0..4.
    return isValid(mode) ? sNames[mode] : null;
  }
}
