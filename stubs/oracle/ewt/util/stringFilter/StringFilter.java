/*
 * Stand-in for oracle.ewt.util.stringFilter.StringFilter, outside code that no package registry serves:
 * a conversion applied to text values (e.g. case folding).
 */
package oracle.ewt.util.stringFilter;

public abstract class StringFilter
{
  public abstract String convertString(String string);
}
