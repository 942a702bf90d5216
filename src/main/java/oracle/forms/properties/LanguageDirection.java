package oracle.forms.properties;

/**
 * Reading direction of an item; the ids match the toolkit's reading directions
 * (0 default, 1 left to right, 2 right to left). Compared by identity.
 */
public class LanguageDirection extends Property
{
  public static final LanguageDirection DEFAULT       = new LanguageDirection(0);
  public static final LanguageDirection LEFT_TO_RIGHT = new LanguageDirection(1);
  public static final LanguageDirection RIGHT_TO_LEFT = new LanguageDirection(2);

  /**
   * Index equals id. A new direction must be appended in id order.
   */
  private static final LanguageDirection[] sMember = { DEFAULT, LEFT_TO_RIGHT, RIGHT_TO_LEFT };

  /**
   * Private, so these three stay the only instances and identity comparison holds.
   */
  private LanguageDirection(int id)
  {
    super(id);
  }

  /**
   * The shared instance for a server value, or null if there is none.
   */
  public static LanguageDirection getInstance(int id)
  {
    return (id >= 0 && id < sMember.length) ? sMember[id] : null;
  }
}
