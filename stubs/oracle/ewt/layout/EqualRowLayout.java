/*
 * Stand-in for oracle.ewt.layout.EqualRowLayout, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.layout;

public class EqualRowLayout
{
}
