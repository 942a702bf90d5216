/*
 * Stand-in for oracle.ewt.multiLineLabel.MultiLineLabel, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.multiLineLabel;

public class MultiLineLabel
{
}
