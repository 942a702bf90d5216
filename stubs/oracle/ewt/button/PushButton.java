/*
 * Stand-in for oracle.ewt.button.PushButton, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.button;

public class PushButton
{
}
