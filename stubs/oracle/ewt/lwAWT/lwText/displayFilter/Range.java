/*
 * Stand-in for oracle.ewt.lwAWT.lwText.displayFilter.Range, outside code that no package registry serves:
 * a run [start, end) of character indices.
 */
package oracle.ewt.lwAWT.lwText.displayFilter;

public class Range
{
  public Range(int start, int end)
  {
    this.start = start;
    this.end = end;
  }

  public String toString()
  {
    return "Range[" + start + "," + end + ")";
  }

  public int start;
  public int end;
}
