/*
 * Stand-in for oracle.ewt.lwAWT.LWContainer, outside code that no package registry serves:
 * a lightweight toolkit component made to hold others, laid out by an AWT layout manager.
 */
package oracle.ewt.lwAWT;

import java.awt.LayoutManager;

public class LWContainer extends LWComponent
{
  public LWContainer()
  {
  }

  public LWContainer(LayoutManager layout)
  {
    setLayout(layout);
  }
}
