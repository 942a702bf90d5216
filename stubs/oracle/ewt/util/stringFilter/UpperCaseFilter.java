/*
 * Stand-in for oracle.ewt.util.stringFilter.UpperCaseFilter, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.util.stringFilter;

public class UpperCaseFilter
{
}
