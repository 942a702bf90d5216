/*
 * Defines the view property ids: fixed protocol constants built as the class loads, plus custom
 * ids made on demand by name. registerProperty looks the name up in a static Hashtable and, on a
 * miss, creates an ID numbered from a counter, stores it and returns it. Both statics are only
 * touched inside synchronized static methods. toString gives the name passed at construction
 * rather than Property's class-and-number form.
 */
package oracle.forms.properties;

import java.util.Hashtable;

/**
 * A property id of a view (IView.getProperty/setProperty). The named constants carry the
 * protocol's property numbers. Custom properties (bean properties, methods, listeners) are
 * registered by name and get numbers above every protocol number; registering a name twice
 * returns the same instance, so registered ids can be compared by identity.
 */
public class ID extends Property
{
  public static final ID ALIGNMENT          = new ID(115, "ALIGNMENT");
  public static final ID LABEL              = new ID(116, "LABEL");
  public static final ID MAX_LENGTH         = new ID(117, "MAX_LENGTH");
  public static final ID SIZE               = new ID(126, "SIZE");
  public static final ID VALUE              = new ID(131, "VALUE");
  public static final ID UI_PARENT          = new ID(134, "UI_PARENT");
  public static final ID LOCATION           = new ID(135, "LOCATION");
  /**
   * The field name and the printed name differ: toString returns "CANVAS_ORIGIN".
   */
  public static final ID CANVASORIGIN       = new ID(139, "CANVAS_ORIGIN");
  public static final ID MNEMONIC           = new ID(140, "MNEMONIC");
  public static final ID ENABLED            = new ID(144, "ENABLED");
  public static final ID FOREGROUND         = new ID(146, "FOREGROUND");
  public static final ID BACKGROUND         = new ID(147, "BACKGROUND");
  public static final ID BGPATTERN          = new ID(148, "BGPATTERN");
  public static final ID FONT               = new ID(149, "FONT");
  public static final ID BORDER_BEVEL       = new ID(152, "BORDER_BEVEL");
  public static final ID BOUNDS             = new ID(153, "BOUNDS");
  public static final ID LANGUAGE_DIRECTION = new ID(165, "LANGUAGE_DIRECTION");
  public static final ID VISIBLE            = new ID(173, "VISIBLE");
  public static final ID FOCUS              = new ID(174, "FOCUS");
  public static final ID CURSOR_POSITION    = new ID(193, "CURSOR_POSITION");
  public static final ID EDITABLE           = new ID(194, "EDITABLE");
  public static final ID SELECTION          = new ID(195, "SELECTION");
  public static final ID SECURE             = new ID(197, "SECURE");
  public static final ID CASE_FOLD          = new ID(199, "CASE_FOLD");
  public static final ID CAN_TAKE_FOCUS     = new ID(202, "CAN_TAKE_FOCUS");
  public static final ID WRAP_STYLE         = new ID(208, "WRAP_STYLE");
  public static final ID VSBARPOLICY        = new ID(209, "VSBARPOLICY");
  public static final ID IS_DEFAULT         = new ID(324, "IS_DEFAULT");
  public static final ID IMAGE              = new ID(326, "IMAGE");
  public static final ID COUNT              = new ID(333, "COUNT");
  public static final ID SELECTEDINDEX      = new ID(334, "SELECTEDINDEX");
  public static final ID SELECT             = new ID(335, "SELECT");
  public static final ID DESELECT           = new ID(336, "DESELECT");
  public static final ID MAKEVISIBLE        = new ID(337, "MAKEVISIBLE");
  public static final ID USERTEXT           = new ID(339, "USERTEXT");
  public static final ID RADIOGROUP         = new ID(344, "RADIOGROUP");
  public static final ID LOCALSTATE         = new ID(345, "LOCALSTATE");
  public static final ID GROUPLEADER        = new ID(346, "GROUPLEADER");
  public static final ID SCALE              = new ID(386, "SCALE");
  public static final ID SCROLL_STYLE       = new ID(387, "SCROLL_STYLE");
  public static final ID SCROLL_POSITION    = new ID(395, "SCROLL_POSITION");
  public static final ID VIEWPORT_SIZE      = new ID(396, "VIEWPORT_SIZE");
  public static final ID TOOLTIP            = new ID(410, "TOOLTIP");
  public static final ID ALL_PROPERTIES     = new ID(511, "ALL_PROPERTIES");
  public static final ID ALL_LISTENERS      = new ID(512, "ALL_LISTENERS");
  /** Client time (Integer ms) sent to the root window before each terminal once 524 is on. */
  public static final ID CTIME_MESSAGE      = new ID(523, "CTIME_MESSAGE");
  /** Asynchronous poll (null value) sent to the Runform handler by ASyncThread. */
  public static final ID ASYNC_MESSAGE      = new ID(526, "ASYNC_MESSAGE");
  public static final ID OK_TO_PASTE        = new ID(531, "OK_TO_PASTE");

  /**
   * The first name registered gets 10000, the next 10001, and so on. The highest constant here is
   * 531.
   */
  private static final int FIRST_REGISTERED_ID = 10000;

  /**
   * Name to ID. Hashtable rejects null keys, so registerProperty(null) throws
   * NullPointerException.
   */
  private static Hashtable sRegistered = new Hashtable();
  private static int sNextId = FIRST_REGISTERED_ID;

  private final String mName;

  /**
   * Static fields initialise in textual order, so sRegistered is still null while the constants
   * above are built; the constructor must not touch it. The constants are never put in the table,
   * so registerProperty("VALUE") returns a new numbered id, not VALUE.
   */
  private ID(int id, String name)
  {
    super(id);
    mName = name;
  }

  /**
   * Returns the id registered under this name, registering it first if needed.
   */
  public static synchronized ID registerProperty(String name)
  {
    // The lookup and the put run under one lock, so two threads registering the same name get one
    // shared instance.
    ID id = (ID)sRegistered.get(name);
    if (id == null)
    {
      // Post-increment uses the current value and then advances it: with sNextId at 10000 the new
      // id is 10000 and the counter becomes 10001.
      id = new ID(sNextId++, name);
      sRegistered.put(name, id);
    }
    return id;
  }

  public static synchronized boolean isRegistered(String name)
  {
    // The null test comes first because Hashtable.containsKey(null) would throw. Names of the
    // built-in constants return false here.
    return name != null && sRegistered.containsKey(name);
  }

  public String toString()
  {
    // Registered ids print as the name they were registered under.
    return mName;
  }
}
