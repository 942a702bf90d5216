/*
 * Stand-in for oracle.ewt.dnd.Autoscroll, outside code that no package registry serves:
 * the java.awt.dnd autoscroll contract, so AWT drag and drop scrolls toolkit components.
 */
package oracle.ewt.dnd;

public interface Autoscroll extends java.awt.dnd.Autoscroll
{
}
