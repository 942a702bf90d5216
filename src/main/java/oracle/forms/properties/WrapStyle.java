package oracle.forms.properties;

/**
 * Line wrapping of a text area; the id indexes the text wrappers (0 and 1 do not wrap).
 */
public class WrapStyle extends Property
{
  public static final WrapStyle DEFAULT   = new WrapStyle(0);
  public static final WrapStyle NONE      = new WrapStyle(1);
  public static final WrapStyle CHARACTER = new WrapStyle(2);
  public static final WrapStyle WORD      = new WrapStyle(3);

  /**
   * Array order must match the ids, because getInstance uses the server value as the index.
   */
  private static final WrapStyle[] sMember = { DEFAULT, NONE, CHARACTER, WORD };

  private WrapStyle(int id)
  {
    super(id);
  }

  /**
   * The shared instance for a server value, or null if there is none.
   */
  public static WrapStyle getInstance(int id)
  {
    // Values outside 0 to 3 give null.
    return (id >= 0 && id < sMember.length) ? sMember[id] : null;
  }
}
