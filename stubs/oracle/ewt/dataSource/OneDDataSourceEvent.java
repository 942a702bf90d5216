/*
 * Stand-in for oracle.ewt.dataSource.OneDDataSourceEvent, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.dataSource;

public class OneDDataSourceEvent
{
}
