/*
 * Stand-in for oracle.ewt.timer.Periodic, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.timer;

public class Periodic
{
}
