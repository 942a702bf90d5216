package oracle.forms.properties;

/**
 * Case folding of a text value; the id indexes the views' string filters
 * (0 none, 1 upper, 2 lower, 3 unchanged).
 */
public class CaseRestriction extends Property
{
  public static final CaseRestriction NONE      = new CaseRestriction(0);
  public static final CaseRestriction UPPERCASE = new CaseRestriction(1);
  public static final CaseRestriction LOWERCASE = new CaseRestriction(2);
  public static final CaseRestriction MIXED     = new CaseRestriction(3);

  /**
   * Each instance sits at the index equal to its id; getInstance relies on this order.
   */
  private static final CaseRestriction[] sMember = { NONE, UPPERCASE, LOWERCASE, MIXED };

  private CaseRestriction(int id)
  {
    super(id);
  }

  /**
   * The shared instance for a server value, or null if there is none.
   */
  public static CaseRestriction getInstance(int id)
  {
    // Values outside 0..3 give null, so callers must handle an unknown server value.
    return (id >= 0 && id < sMember.length) ? sMember[id] : null;
  }
}
