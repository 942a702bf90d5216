/*
 * Stand-in for oracle.ewt.util.stringFilter.UpperCaseFilter, outside code that no package registry serves:
 * folds text to upper case with String.toUpperCase.
 */
package oracle.ewt.util.stringFilter;

public class UpperCaseFilter extends StringFilter
{
  private UpperCaseFilter()
  {
  }

  public static StringFilter getStringFilter()
  {
    return _sInstance;
  }

  public String convertString(String string)
  {
    return (string == null) ? null : string.toUpperCase();
  }

  private static final UpperCaseFilter _sInstance = new UpperCaseFilter();
}
