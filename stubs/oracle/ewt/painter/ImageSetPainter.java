/*
 * Stand-in for oracle.ewt.painter.ImageSetPainter, outside code that no package registry serves:
 * paints the component's image (PaintContext.IMAGE_KEY) at the top left, greyed when disabled.
 */
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.GrayFilter;

public class ImageSetPainter implements Painter
{
  public ImageSetPainter()
  {
  }

  public Dimension getPreferredSize(PaintContext paintContext)
  {
    Image image = getImage(paintContext);
    if (image == null)
      return new Dimension(0, 0);

    ImageObserver observer = paintContext.getImageObserver();
    return new Dimension(Math.max(0, image.getWidth(observer)),
                         Math.max(0, image.getHeight(observer)));
  }

  public Dimension getMinimumSize(PaintContext paintContext)
  {
    return getPreferredSize(paintContext);
  }

  public void paint(PaintContext paintContext, Graphics g,
                    int x, int y, int width, int height)
  {
    Image image = getImage(paintContext);
    if (image != null)
      g.drawImage(image, x, y, paintContext.getImageObserver());
  }

  public int getRepaintFlags(PaintContext paintContext)
  {
    return PaintContext.STATE_DISABLED | PaintContext.SIZE_CHANGED;
  }

  public boolean isTransparent(PaintContext paintContext)
  {
    return true;
  }

  // The image for the current state: the component's image, or a grey version when disabled.
  protected Image getImage(PaintContext paintContext)
  {
    Object data = paintContext.getPaintData(PaintContext.IMAGE_KEY);
    if (!(data instanceof Image))
      return null;

    Image image = (Image)data;
    if ((paintContext.getPaintState() & PaintContext.STATE_DISABLED) == 0)
      return image;

    synchronized (_sDisabled)
    {
      Image disabled = _sDisabled.get(image);
      if (disabled == null)
      {
        disabled = GrayFilter.createDisabledImage(image);
        _sDisabled.put(image, disabled);
      }
      return disabled;
    }
  }

  private static final Map<Image, Image> _sDisabled = new WeakHashMap<Image, Image>();
}
