package oracle.forms.properties;

/**
 * Access flags of a property: whether it can be read, written or both.
 */
public class PropertyMask extends Property
{
  public static final PropertyMask GETTABLE = new PropertyMask(1);
  public static final PropertyMask SETTABLE = new PropertyMask(2);

  private PropertyMask(int mask)
  {
    super(mask);
  }

  public static PropertyMask addMasks(PropertyMask a, PropertyMask b)
  {
    // Bitwise or, so GETTABLE with SETTABLE gives 3. Each call makes a new instance, so compare
    // results with toID(), not identity.
    return new PropertyMask(a.toID() | b.toID());
  }
}
