/*
 * Stand-in for oracle.sysman.emSDK.apm.chronos.ChronosAPI, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.sysman.emSDK.apm.chronos;

public class ChronosAPI
{
}
