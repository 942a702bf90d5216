package oracle.forms.properties;

/**
 * Border style of an item; the id indexes the views' border painters (the generic look draws
 * bevel 1 raised, 2 lowered, 3 flat).
 */
public class BorderBevel extends Property
{
  public static final BorderBevel NONE    = new BorderBevel(0);
  public static final BorderBevel RAISED  = new BorderBevel(1);
  public static final BorderBevel LOWERED = new BorderBevel(2);
  public static final BorderBevel PLAIN   = new BorderBevel(3);

  /**
   * Each instance sits at the index equal to its id; getInstance relies on this order.
   */
  private static final BorderBevel[] sMember = { NONE, RAISED, LOWERED, PLAIN };

  private BorderBevel(int id)
  {
    super(id);
  }

  /**
   * The shared instance for a server value, or null if there is none.
   */
  public static BorderBevel getInstance(int id)
  {
    // Values outside 0..3 give null, so callers must handle an unknown server value.
    return (id >= 0 && id < sMember.length) ? sMember[id] : null;
  }
}
