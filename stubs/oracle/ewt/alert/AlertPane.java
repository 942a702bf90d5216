/*
 * Stand-in for oracle.ewt.alert.AlertPane, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.alert;

public class AlertPane
{
}
