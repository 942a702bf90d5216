/*
 * Stand-in for oracle.ewt.comboBox.ComboBox, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.comboBox;

public class ComboBox
{
}
