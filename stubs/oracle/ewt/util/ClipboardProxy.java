/*
 * Stand-in for oracle.ewt.util.ClipboardProxy, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.util;

public class ClipboardProxy
{
}
