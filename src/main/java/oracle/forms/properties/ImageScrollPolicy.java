package oracle.forms.properties;

/**
 * Which scroll bars an image item always shows.
 */
public class ImageScrollPolicy extends Property
{
  public static final ImageScrollPolicy NONE       = new ImageScrollPolicy(0);
  public static final ImageScrollPolicy HORIZONTAL = new ImageScrollPolicy(1);
  public static final ImageScrollPolicy VERTICAL   = new ImageScrollPolicy(2);
  public static final ImageScrollPolicy BOTH       = new ImageScrollPolicy(3);

  /**
   * Each member's index must equal its id, because getInstance looks up the server value by index.
   */
  private static final ImageScrollPolicy[] sMember = { NONE, HORIZONTAL, VERTICAL, BOTH };

  private ImageScrollPolicy(int id)
  {
    super(id);
  }

  /**
   * The shared instance for a server value, or null if there is none.
   */
  public static ImageScrollPolicy getInstance(int id)
  {
    // Out-of-range values such as -1 or 4 give null rather than an exception.
    return (id >= 0 && id < sMember.length) ? sMember[id] : null;
  }
}
