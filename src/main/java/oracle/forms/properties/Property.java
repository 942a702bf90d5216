package oracle.forms.properties;

/**
 * A typed integer constant. Subclasses name the values of one kind of property.
 */
public class Property
{
  /**
   * Returned by a view for a property it does not know; null is a legal property value.
   */
  public static final Property UNKNOWN = new Property(-1);

  /**
   * Fixed at construction.
   */
  private final int mID;

  public Property(int id)
  {
    mID = id;
  }

  public int toID()
  {
    return mID;
  }

  public String toString()
  {
    // For example "oracle.forms.properties.WrapStyle[3]"; ID overrides this to show its name.
    return getClass().getName() + "[" + mID + "]";
  }
}
