/*
 * Stand-in for oracle.ewt.LookAndFeel, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt;

public class LookAndFeel
{
}
