/*
 * Shows an undecorated window that paints one image, centred on a given screen point.
 * initSplashscreen builds and shows the window, and exitSplashscreen disposes it. Both the window
 * and the image sit in static fields, so only the latest splash is tracked, and exit must follow
 * init.
 */
package oracle.forms.engine;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;

public class Splashscreen extends Window {
    private static Splashscreen sSplash;
    private static Image sImage;

    // Constructor...
    public Splashscreen(Frame frame) {
        super(frame);
    }


    // Creation
    public static void initSplashscreen(Image image, Point screenCenter) {
        sSplash = new Splashscreen(new Frame());

        sImage = image;
        int width = image.getWidth(null);
        int height = image.getHeight(null);
        sSplash.setLocation(screenCenter.x - width/2, screenCenter.y - height/2);
        sSplash.setSize(width, height);
        sSplash.setVisible(true);
     }


    // Destruction
    public static void exitSplashscreen() {
        sSplash.dispose();
    }


 	// Rendering
	public void update(Graphics g) { 
		// Calls paint directly, skipping AWT's default clear of the background, so the image is
		// redrawn without a blank frame first.
		paint(g);
	}


 	// Rendering
	public void paint(Graphics g) { 
		g.drawImage(sImage, 0, 0, getBackground(), this);
	}
}
