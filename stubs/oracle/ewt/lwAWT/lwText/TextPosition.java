/*
 * Stand-in for oracle.ewt.lwAWT.lwText.TextPosition, outside code that no package registry serves:
 * a position between two characters of a text component, compared by its index.
 */
package oracle.ewt.lwAWT.lwText;

public abstract class TextPosition
{
  /**
   * Returns the number of characters before this position.
   */
  public abstract int getIndex();

  public boolean equals(Object o)
  {
    return (o instanceof TextPosition) && (((TextPosition)o).getIndex() == getIndex());
  }

  public int hashCode()
  {
    return getIndex();
  }

  public String toString()
  {
    return "TextPosition[" + getIndex() + "]";
  }
}
