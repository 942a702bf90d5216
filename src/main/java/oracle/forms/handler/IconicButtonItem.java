/*
 * A push button item that, when given a file name, loads an image through the applet and sets it
 * on its view, and passes every other update to the button item it extends.
 */
package oracle.forms.handler;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.io.PrintStream;

import oracle.forms.properties.ID;

/**
 * Class implementing a push button iconic item.
 */
public class IconicButtonItem extends ButtonItem {

    private String mIconFilename;
    
    /**
     * Static, so all instances share it; onRegister sets it and getHandlerClassId returns it.
     */
    private static int sHandlerClassId = 0; 

    public IconicButtonItem() {
        super();
    }

    public synchronized void onRegister(int handler_id) {
        sHandlerClassId = handler_id;
    }
    
    public synchronized boolean onUpdate(int method, Object arg) {
        Image image = null;
        
        String filename = null;
        
        boolean result = true;
        
        switch (method) {
            case 114:
                filename = (String) arg;
                image = getDispatcher().getApplet().getCustomImage(filename);
                // If the applet returns no image for the name, the view keeps its current image
                // and the code still reports as handled.
                if (image != null) {
                    getView().setProperty(ID.IMAGE, image);
                }
                break;
            default:
                result = super.onUpdate(method,arg);
        }
        
        return result;
    }
    
    public int getHandlerClassId() {
        return sHandlerClassId;
    }

    public void listProperties(PrintStream out, String padding) {
    }

    public void actionPerformed(ActionEvent anEvent) {
        // Each action event sends the same button-pressed message, with this item as its source,
        // whatever the event holds.
        sendButtonPressedMessage(this);
    }
}
