/*
 * Stand-in for oracle.bali.share.collection.StringKey, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.bali.share.collection;

public class StringKey
{
}
