/*
 * Stand-in for oracle.ewt.textWrapper.NoWrapper, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.textWrapper;

public class NoWrapper
{
}
