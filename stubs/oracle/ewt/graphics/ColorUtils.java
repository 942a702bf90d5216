/*
 * Stand-in for oracle.ewt.graphics.ColorUtils, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.graphics;

public class ColorUtils
{
}
