/*
 * Stand-in for oracle.ewt.lwAWT.LWContainer, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.lwAWT;

public class LWContainer extends oracle.ewt.lwAWT.LWComponent
{
}
