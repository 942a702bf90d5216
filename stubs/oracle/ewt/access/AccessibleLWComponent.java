/*
 * Stand-in for oracle.ewt.access.AccessibleLWComponent, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.access;

public class AccessibleLWComponent
{
}
