/*
 * Stand-in for oracle.ewt.event.Cancelable, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.event;

public class Cancelable
{
}
