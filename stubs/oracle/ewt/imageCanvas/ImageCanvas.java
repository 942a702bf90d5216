/*
 * Stand-in for oracle.ewt.imageCanvas.ImageCanvas, outside code that no package registry serves:
 * a scrollable EwtComponent showing one Image, placed by the interior alignment when the
 * component is larger than the image.
 */
package oracle.ewt.imageCanvas;

import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.EwtComponent;
import oracle.ewt.util.ImmInsets;

public class ImageCanvas extends EwtComponent
{
  public ImageCanvas()
  {
    this(null);
  }

  public ImageCanvas(Image image)
  {
    _image = image;
  }

  public Image getImage()
  {
    return _image;
  }

  public void setImage(Image image)
  {
    if (image != _image)
    {
      _image = image;
      invalidate();
      invalidateCanvas();
      repaint();
    }
  }

  // 0 puts a smaller image at the left, 0.5 in the centre, 1 at the right.
  public void setInteriorAlignmentX(float alignment)
  {
    _alignX = alignment;
    repaint();
  }

  public void setInteriorAlignmentY(float alignment)
  {
    _alignY = alignment;
    repaint();
  }

  public Dimension getPreferredSize()
  {
    ImmInsets i = getBorderInsets();
    return new Dimension(getImageWidth() + i.left + i.right,
                         getImageHeight() + i.top + i.bottom);
  }

  // A new size of a loading image changes the canvas.
  public boolean imageUpdate(Image image, int flags, int x, int y, int width, int height)
  {
    if ((image == _image) && ((flags & (WIDTH | HEIGHT)) != 0))
    {
      invalidate();
      invalidateCanvas();
    }
    return super.imageUpdate(image, flags, x, y, width, height);
  }

  public boolean isHScrollable()
  {
    return true;
  }

  public boolean isVScrollable()
  {
    return true;
  }

  public void attachHAdjustable(Adjustable adjustable)
  {
    _hAdjustable = adjustable;
    invalidateCanvas();
  }

  public void attachVAdjustable(Adjustable adjustable)
  {
    _vAdjustable = adjustable;
    invalidateCanvas();
  }

  public void detachAdjustable(Adjustable adjustable)
  {
    if (adjustable == _hAdjustable)
      _hAdjustable = null;
    else if (adjustable == _vAdjustable)
      _vAdjustable = null;
  }

  public Adjustable getHAdjustable()
  {
    return _hAdjustable;
  }

  public Adjustable getVAdjustable()
  {
    return _vAdjustable;
  }

  // Displayed size of the image, 0 while unknown.
  protected int getImageWidth()
  {
    return (_image == null) ? 0 : Math.max(0, _image.getWidth(this));
  }

  protected int getImageHeight()
  {
    return (_image == null) ? 0 : Math.max(0, _image.getHeight(this));
  }

  // The canvas is the image, but never smaller than the interior.
  protected Dimension layoutCanvas()
  {
    Dimension inner = getInnerSize();
    return new Dimension(Math.max(inner.width, getImageWidth()),
                         Math.max(inner.height, getImageHeight()));
  }

  protected void paintCanvasInterior(Graphics g)
  {
    int width = getImageWidth();
    int height = getImageHeight();
    if ((width <= 0) || (height <= 0))
      return;

    Dimension canvas = getCanvasSize();
    int x = Math.max(0, Math.round((canvas.width - width) * _alignX));
    int y = Math.max(0, Math.round((canvas.height - height) * _alignY));
    g.drawImage(_image, x, y, width, height, this);
  }

  private Image      _image;
  private float      _alignX;
  private float      _alignY;
  private Adjustable _hAdjustable;
  private Adjustable _vAdjustable;
}
