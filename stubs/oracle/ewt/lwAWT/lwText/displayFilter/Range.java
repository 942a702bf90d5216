/*
 * Stand-in for oracle.ewt.lwAWT.lwText.displayFilter.Range, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.lwAWT.lwText.displayFilter;

public class Range
{
}
