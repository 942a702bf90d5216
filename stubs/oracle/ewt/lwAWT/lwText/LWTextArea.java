/*
 * Stand-in for oracle.ewt.lwAWT.lwText.LWTextArea, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.lwAWT.lwText;

public class LWTextArea extends oracle.ewt.lwAWT.lwText.LWCommonText
{
}
