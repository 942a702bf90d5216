package oracle.forms.handler;

import java.awt.Dimension;

import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.TextWrapper;

/**
 * Multi-line label whose minimum size is its preferred size, so layouts never clip wrapped text.
 */
class LongLabel extends MultiLineLabel
{

  /**
   * Constructor
   */
  public LongLabel(TextWrapper tw, String msg)
  {
    super(tw, msg);
  }

  // Never allow the label to shrink below its preferred size.
  public Dimension getMinimumSize()
  {
    // Layout managers that honor minimum sizes then keep every wrapped line visible.
    return getPreferredSize();
  }

}


/* end of file */
