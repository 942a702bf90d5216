/*
 * Stand-in for oracle.ewt.thread.TaskScheduler, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.thread;

public class TaskScheduler
{
}
