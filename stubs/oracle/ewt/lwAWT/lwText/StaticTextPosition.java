/*
 * Stand-in for oracle.ewt.lwAWT.lwText.StaticTextPosition, outside code that no package registry serves:
 * a text position with a fixed index that does not follow later edits.
 */
package oracle.ewt.lwAWT.lwText;

public class StaticTextPosition extends TextPosition
{
  public StaticTextPosition(int index)
  {
    _index = index;
  }

  /**
   * Returns the shared position at index 0.
   */
  public static StaticTextPosition getZeroPosition()
  {
    return _sZero;
  }

  public int getIndex()
  {
    return _index;
  }

  private static final StaticTextPosition _sZero = new StaticTextPosition(0);

  private final int _index;
}
