/*
 * Stand-in for oracle.ewt.EwtContainer, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt;

public class EwtContainer extends oracle.ewt.lwAWT.LWContainer
{
}
