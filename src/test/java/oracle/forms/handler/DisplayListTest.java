/*
 * Starts the graphics script, finds the wide drawn canvas, waits for the session to go idle, and
 * takes a 600x400 screen capture of it. It then checks sampled pixels against the drawing: the
 * rectangle's fill, its black edge, the background beside it, and enough dark pixels where the
 * text is.
 */
package oracle.forms.handler;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import oracle.forms.engine.FormsSession;
import oracle.forms.ui.DrawnPanel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DisplayListTest
{
  /** graphics.vgs: a red rectangle at (20,60) 120x70 and black text at (30,30), VG units = pixels. */
  @Test
  public void packedRectangleAndTextArePaintedOnTheCanvas() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("graphics"));
    DrawnPanel canvas = s.find(DrawnPanel.class, p -> p.getWidth() >= 600);
    s.idle();
    Point at = new Point();
    // The canvas's screen position is read on the event dispatch thread. Because the capture
    // starts there, image pixel (x,y) is canvas pixel (x,y).
    EventQueue.invokeAndWait(() -> at.setLocation(canvas.getLocationOnScreen()));
    BufferedImage image = new Robot().createScreenCapture(new Rectangle(at.x, at.y, 600, 400));
    // The point (10,150) is below the rectangle, which spans y 60 to 130, and left of it, so it
    // gives the canvas background.
    Color background = new Color(image.getRGB(10, 150));
    // The point (80,95) is the rectangle's centre: 20+120/2 and 60+70/2.
    assertEquals(Color.red, new Color(image.getRGB(80, 95)));
    assertEquals(Color.black, new Color(image.getRGB(20, 60)));      // its edge
    // The point x=150 lies just right of the rectangle's right side at 20+120=140.
    assertEquals(background, new Color(image.getRGB(150, 95)));      // beside it
    int dark = 0;
    // Black pixels and any other pixel with red under 100 are counted in the box x 30..129, y
    // 30..49, which holds the text and lies above the rectangle.
    for (int x = 30; x < 130; x++)
      for (int y = 30; y < 50; y++)
        if (new Color(image.getRGB(x, y)).getRed() < 100)
          dark++;
    assertTrue("no text painted", dark > 30);
    s.frame().dispose();
  }
}
