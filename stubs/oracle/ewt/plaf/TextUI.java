/*
 * Stand-in for oracle.ewt.plaf.TextUI, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.plaf;

public class TextUI
{
}
