package oracle.forms.ui;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.PaintContext;

/**
 * An OracleCenteredPainter is an <CODE>ImageSetPainter</CODE> which
 * paints an image centered within the client area.  The image is
 * chosen according to settings in the state attributes of the painted
 * component.  For example, a button implemented with an
 * ImageSetPainter will draw the appropriate version of its
 * image depending on whether it is currently enabled, disabled,
 * pressed, etc.
 *
 */
public class OracleCenteredPainter extends ImageSetPainter
{
  private OracleCenteredPainter()
  {
  }

  /**
   * The singleton is created lazily without synchronization, so two threads can each create an
   * instance; it holds no state of its own.
   */
  public static OracleCenteredPainter getInstance()
  {
    if (sInstance == null)
      sInstance = new OracleCenteredPainter();
    return sInstance;
  }

  public void paint(PaintContext paintContext,
                    Graphics      g, 
                    int           x, 
                    int           y, 
                    int           width, 
                    int           height) 
  {
    // Centres on the minimum size. Each branch keeps the division of a non-negative number: width
    // 10 and image 16 gives x-=3, width 16 and image 10 gives x+=3.
    Dimension size = getMinimumSize(paintContext);

    if (size.width > width)
      x -= (size.width - width) / 2;
    else
      x += (width - size.width) / 2;

    if (size.height > height)
      y -= (size.height - height) / 2;
    else
      y += (height - size.height) / 2;

    // The original width and height are passed on, not the image size.
    super.paint(paintContext, g, x, y, width, height);
  }

  private static OracleCenteredPainter sInstance;
}
