/*
 * Stand-in for oracle.ewt.lwAWT.lwText.displayFilter.DisplayStringFilter, outside code that no package registry serves:
 * turns the stored text (the value) into the string shown, and maps indices between the two.
 */
package oracle.ewt.lwAWT.lwText.displayFilter;

public interface DisplayStringFilter
{
  /**
   * Returns the string to display for the value.
   */
  public String convertString(String value);

  /**
   * Maps a caret index in the value to the caret index in the displayed string.
   */
  public int valueIndexToDisplayIndex(String value, int valueIndex);

  /**
   * Maps a caret index in the displayed string back to one in the value.
   */
  public int displayIndexToValueIndex(String value, int displayIndex);

  /**
   * Returns the ranges of the displayed string, as [start, end) display indices, that show the
   * characters from start to end of the value.
   */
  public Range[] getDisplaySelectionRanges(String value, int start, int end);
}
