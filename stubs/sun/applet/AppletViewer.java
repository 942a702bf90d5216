/*
 * Stand-in for sun.applet.AppletViewer, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package sun.applet;

public class AppletViewer extends java.awt.Frame
{
}
