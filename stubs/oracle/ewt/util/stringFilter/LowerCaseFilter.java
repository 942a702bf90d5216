/*
 * Stand-in for oracle.ewt.util.stringFilter.LowerCaseFilter, outside code that no package registry serves:
 * folds text to lower case with String.toLowerCase.
 */
package oracle.ewt.util.stringFilter;

public class LowerCaseFilter extends StringFilter
{
  private LowerCaseFilter()
  {
  }

  public static StringFilter getStringFilter()
  {
    return _sInstance;
  }

  public String convertString(String string)
  {
    return (string == null) ? null : string.toLowerCase();
  }

  private static final LowerCaseFilter _sInstance = new LowerCaseFilter();
}
