/*
 * Stand-in for oracle.ewt.swing.JBufferedApplet, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.swing;

public class JBufferedApplet extends javax.swing.JApplet
{
}
