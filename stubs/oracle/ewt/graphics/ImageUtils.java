/*
 * Stand-in for oracle.ewt.graphics.ImageUtils, outside code that no package registry serves:
 * image helpers built on java.awt.MediaTracker.
 */
package oracle.ewt.graphics;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;

public class ImageUtils
{
  private ImageUtils()
  {
  }

  // Waits until the image is fully loaded; false if loading failed or was interrupted.
  public static boolean loadImage(Image image)
  {
    MediaTracker tracker = new MediaTracker(_sTrackerComponent);
    tracker.addImage(image, 0);
    try
    {
      tracker.waitForID(0);
      return !tracker.isErrorID(0);
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
      return false;
    }
    finally
    {
      tracker.removeImage(image);
    }
  }

  private static final Component _sTrackerComponent = new Component() { };
}
