/*
 * Stand-in for oracle.ewt.lwAWT.LWCheckboxGroup, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.lwAWT;

public class LWCheckboxGroup
{
}
