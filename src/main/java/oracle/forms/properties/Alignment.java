package oracle.forms.properties;

/**
 * Text alignment of an item; the id is the value the server sends.
 * START follows the reading direction of the item.
 */
public class Alignment extends Property
{
  public static final Alignment CENTER  = new Alignment(0);
  public static final Alignment LEFT    = new Alignment(1);
  public static final Alignment RIGHT   = new Alignment(2);
  public static final Alignment DEFAULT = new Alignment(3);
  public static final Alignment START   = new Alignment(4);

  /**
   * Each instance sits at the index equal to its id; getInstance relies on this order.
   */
  private static final Alignment[] sMember = { CENTER, LEFT, RIGHT, DEFAULT, START };

  private Alignment(int id)
  {
    super(id);
  }

  /**
   * The shared instance for a server value, or null if there is none.
   */
  public static Alignment getInstance(int id)
  {
    // Values outside 0..4 give null, so callers must handle an unknown server value.
    return (id >= 0 && id < sMember.length) ? sMember[id] : null;
  }
}
