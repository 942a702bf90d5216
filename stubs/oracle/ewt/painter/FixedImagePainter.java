/*
 * Stand-in for oracle.ewt.painter.FixedImagePainter, outside code that no package registry serves:
 * paints one Image at its natural size at the top left of the rectangle.
 */
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

public class FixedImagePainter implements Painter
{
  public FixedImagePainter(Image image)
  {
    _image = image;
  }

  public Dimension getPreferredSize(PaintContext paintContext)
  {
    ImageObserver observer = paintContext.getImageObserver();
    return new Dimension(Math.max(0, _image.getWidth(observer)),
                         Math.max(0, _image.getHeight(observer)));
  }

  public Dimension getMinimumSize(PaintContext paintContext)
  {
    return getPreferredSize(paintContext);
  }

  public void paint(PaintContext paintContext, Graphics g,
                    int x, int y, int width, int height)
  {
    g.drawImage(_image, x, y, paintContext.getImageObserver());
  }

  public int getRepaintFlags(PaintContext paintContext)
  {
    return 0;
  }

  public boolean isTransparent(PaintContext paintContext)
  {
    return true;
  }

  private final Image _image;
}
