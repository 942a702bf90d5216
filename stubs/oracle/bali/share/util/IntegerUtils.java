/*
 * Stand-in for oracle.bali.share.util.IntegerUtils, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.bali.share.util;

public class IntegerUtils
{
}
