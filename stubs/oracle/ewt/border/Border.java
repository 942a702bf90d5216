/*
 * Stand-in for oracle.ewt.border.Border, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.border;

public interface Border
{
}
