package oracle.forms.beans;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Reads a java.awt.Image from its location: a URL such as "http://host/images/logo.gif", or
 * otherwise a file name. The image loads in the background, as with any AWT image.
 */
public class ImageEncoder extends FormsEncoder
{
  public ImageEncoder()
  {
    super(Image.class);
  }

  public Object fromString(String value)
  {
    if (value == null || value.trim().length() == 0)
      return null;
    value = value.trim();
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Image image;
    try
    {
      // A full URL is tried first; text without a protocol, such as "logo.gif", throws
      // MalformedURLException and is loaded as a file name instead.
      image = toolkit.getImage(new URL(value));
    }
    catch (MalformedURLException e)
    {
      image = toolkit.getImage(value);
    }
    return image;
  }
}
