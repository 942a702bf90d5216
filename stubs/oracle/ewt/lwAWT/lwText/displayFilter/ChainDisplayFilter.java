/*
 * Stand-in for oracle.ewt.lwAWT.lwText.displayFilter.ChainDisplayFilter, outside code that no package registry serves:
 * applies an inner filter to the value, then an outer filter to the inner filter's result.
 */
package oracle.ewt.lwAWT.lwText.displayFilter;

public class ChainDisplayFilter implements DisplayStringFilter
{
  public ChainDisplayFilter(DisplayStringFilter inner, DisplayStringFilter outer)
  {
    _inner = inner;
    _outer = outer;
  }

  public DisplayStringFilter getInnerFilter()
  {
    return _inner;
  }

  public DisplayStringFilter getOuterFilter()
  {
    return _outer;
  }

  public String convertString(String value)
  {
    return _outer.convertString(_inner.convertString(value));
  }

  public int valueIndexToDisplayIndex(String value, int valueIndex)
  {
    int innerIndex = _inner.valueIndexToDisplayIndex(value, valueIndex);
    return _outer.valueIndexToDisplayIndex(_inner.convertString(value), innerIndex);
  }

  public int displayIndexToValueIndex(String value, int displayIndex)
  {
    int innerIndex = _outer.displayIndexToValueIndex(_inner.convertString(value), displayIndex);
    return _inner.displayIndexToValueIndex(value, innerIndex);
  }

  public Range[] getDisplaySelectionRanges(String value, int start, int end)
  {
    String innerString = _inner.convertString(value);
    Range[] innerRanges = _inner.getDisplaySelectionRanges(value, start, end);
    java.util.ArrayList<Range> ranges = new java.util.ArrayList<Range>();

    for (int i = 0; i < innerRanges.length; i++)
    {
      Range[] outerRanges = _outer.getDisplaySelectionRanges(innerString,
                                                             innerRanges[i].start,
                                                             innerRanges[i].end);
      for (int j = 0; j < outerRanges.length; j++)
        ranges.add(outerRanges[j]);
    }
    return ranges.toArray(new Range[ranges.size()]);
  }

  public String toString()
  {
    return "ChainDisplayFilter[" + _inner + ", " + _outer + "]";
  }

  private final DisplayStringFilter _inner;
  private final DisplayStringFilter _outer;
}
