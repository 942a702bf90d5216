/*
 * Stand-in for oracle.ewt.swing.JBufferedFrame, outside code that no package registry serves:
 * a Swing frame, so the lightweight toolkit components in it paint through Swing's double
 * buffer; its glass pane can be a GlassMouseGrabProvider's overlay.
 */
package oracle.ewt.swing;

import oracle.ewt.event.tracking.GlassMouseGrabProvider;

public class JBufferedFrame extends javax.swing.JFrame
{
  public JBufferedFrame()
  {
  }

  /**
   * Makes the provider's overlay the glass pane, so its grabs see the
   * mouse events over the frame.
   */
  public void setMouseGrabProvider(GlassMouseGrabProvider provider)
  {
    _mouseGrabProvider = provider;
    if (provider != null)
      setGlassPane(provider.getProxyComponent());
  }

  public GlassMouseGrabProvider getMouseGrabProvider()
  {
    return _mouseGrabProvider;
  }

  private GlassMouseGrabProvider _mouseGrabProvider;
}
