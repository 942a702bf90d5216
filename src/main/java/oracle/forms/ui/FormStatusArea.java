/*
 * Status container that, in Oracle look and feel, reserves room around its contents. Preferred
 * height grows by 6 and is computed once, then cached. Bounds are forced to x = 3 with width and
 * height reduced by 6, so setBounds(0, 40, 500, 30) becomes (3, 40, 494, 24). Other looks pass
 * sizes through unchanged.
 */
package oracle.forms.ui;

import java.awt.Dimension;
import java.awt.Rectangle;

import oracle.ewt.EwtContainer;

public class FormStatusArea extends EwtContainer
{
  private Dimension mPrefSize;
  private boolean mOracleLF;

  public FormStatusArea(boolean isOracleLF)
  {
    super();
    mOracleLF = isOracleLF;
  }

  public Dimension getPreferredSize()
  {
    if (mOracleLF)
    {
      Dimension d = super.getPreferredSize();
      if (mPrefSize == null)
      {
        d.height = d.height+6;
        mPrefSize = d;
      }
      return mPrefSize;
    }

    return super.getPreferredSize();
  }

  public void setBounds(Rectangle r)
  {
    if (mOracleLF)
    {
      super.setBounds(3, r.y, r.width-6, r.height-6);
    }
    else
    {
      super.setBounds(r);
    }
  }

  public void setBounds(int x, int y, int width, int height)
  {
    if (mOracleLF)
    {
      super.setBounds(3, y, width-6, height-6);
    }
    else
    {
      super.setBounds(x, y, width, height);
    }
  }

}
