/*
 * Stand-in for oracle.ewt.swing.JBufferedFrame, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.swing;

public class JBufferedFrame extends javax.swing.JFrame
{
}
