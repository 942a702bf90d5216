/*
 * Stand-in for oracle.ewt.event.tracking.GlassMouseGrabProvider, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.event.tracking;

public class GlassMouseGrabProvider
{
}
