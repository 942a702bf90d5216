/*
 * Stand-in for oracle.ewt.util.stringFilter.IdentityStringFilter, outside code that no package registry serves:
 * leaves text unchanged.
 */
package oracle.ewt.util.stringFilter;

public class IdentityStringFilter extends StringFilter
{
  private IdentityStringFilter()
  {
  }

  public static StringFilter getStringFilter()
  {
    return _sInstance;
  }

  public String convertString(String string)
  {
    return string;
  }

  private static final IdentityStringFilter _sInstance = new IdentityStringFilter();
}
