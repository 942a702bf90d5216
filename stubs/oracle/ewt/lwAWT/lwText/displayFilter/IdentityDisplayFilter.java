/*
 * Stand-in for oracle.ewt.lwAWT.lwText.displayFilter.IdentityDisplayFilter, outside code that no package registry serves:
 * shows the value as it is; subclasses that change characters one for one keep its index mapping.
 */
package oracle.ewt.lwAWT.lwText.displayFilter;

public class IdentityDisplayFilter implements DisplayStringFilter
{
  public IdentityDisplayFilter()
  {
  }

  /**
   * Returns the shared identity filter.
   */
  public static DisplayStringFilter getDisplayStringFilter()
  {
    return _sInstance;
  }

  public String convertString(String value)
  {
    return value;
  }

  public int valueIndexToDisplayIndex(String value, int valueIndex)
  {
    // Clamped to the displayed string, which a subclass may make shorter than the value.
    return _clamp(convertString(value), valueIndex);
  }

  public int displayIndexToValueIndex(String value, int displayIndex)
  {
    return _clamp(value, displayIndex);
  }

  public Range[] getDisplaySelectionRanges(String value, int start, int end)
  {
    String display = convertString(value);
    start = _clamp(display, start);
    end = _clamp(display, end);
    if (start > end)
    {
      int t = start;
      start = end;
      end = t;
    }
    return new Range[] { new Range(start, end) };
  }

  private static int _clamp(String s, int index)
  {
    int length = (s == null) ? 0 : s.length();
    if (index < 0)
      return 0;
    return (index > length) ? length : index;
  }

  private static final IdentityDisplayFilter _sInstance = new IdentityDisplayFilter();
}
