/*
 * Builds a vector-graphics display tree from a creation message and paints it on request. onCreate
 * walks the message's property/value pairs: one property attaches this item to a canvas handler
 * looked up by id, others collect byte-array chunks in arrival order or set client and VGS scales
 * on one Transform. After the loop, the chunks, the runform's VGS version and the transform are
 * unpacked into a Group. drawGraphic paints that group only while it exists; a failed unpack or
 * onDestroy leaves it null.
 */
package oracle.forms.handler;

import java.awt.Graphics;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.graphics.vgs.ui.Device;
import oracle.graphics.vgs.ui.Group;
import oracle.graphics.vgs.ui.PackedTree;
import oracle.graphics.vgs.ui.Transform;

public class DisplayList
extends ComponentItem {
    /**
     * Static, so it is shared by every instance; it stays 0 until onRegister stores the id that
     * getHandlerClassId reports.
     */
    private static int sHandlerClassId = 0;
    /**
     * Null before onCreate, after an unpacking IOException and after onDestroy.
     */
    private Group mDisplayTree = null;

    public DisplayList() {
        setHandler(this);
    }

    public synchronized void onRegister(int handlerClassId) {
        sHandlerClassId = handlerClassId;
    }

    public synchronized void onCreate(Runform runform, Message message) {
        Transform transform;
        int count;
        Vector<byte[]> vector = null;
        // Created before the loop so the four scale properties can arrive in any order and still
        // land on the same transform.
        transform = new Transform();
        super.onCreate(runform, message);
        count = message.size();
        for (int i = 0; i < count; ++i) {
            byte[] chunk;
            int chunkIndex;
            int property = message.getPropertyAt(i);
            Object value = message.getValueAt(i);
            switch (property) {
                case 298: {
                    FormCanvas formCanvas = (FormCanvas)runform.getHandler((Integer)value);
                    formCanvas.addGraphic(this);
                    break;
                }
                case 316: {
                    // announces how many packed chunks follow
                    chunkIndex = 0;
                    // Capacity is clamped to the remaining entries, e.g. value 10, count 5, i 1
                    // gives min(10, 3) = 3; a negative value gives 0. Any chunks gathered earlier
                    // are dropped.
                    vector = new Vector<byte[]>(Math.max(0, Math.min((Integer)value, count - i - 1)));
                    break;
                }
                case 317: {
                    chunk = (byte[])value;
                    // Chunks can arrive without a preceding count property, so the list is created
                    // on first use.
                    if (vector == null) {
                        vector = new Vector<byte[]>();
                    }
                    vector.addElement(chunk);
                    break;
                }
                case 318: {
                    transform.setClientXScale((Integer)value);
                    break;
                }
                case 319: {
                    transform.setClientYScale((Integer)value);
                    break;
                }
                case 320: {
                    transform.setVGSXScale((Integer)value);
                    break;
                }
                case 321: {
                    transform.setVGSYScale((Integer)value);
                    break;
                }
                default: {
                }
            }
        }
        this.mDisplayTree = new Group();
        try {
            PackedTree packedTree = new PackedTree(vector, runform.getVGSVersion(), transform);
            this.mDisplayTree.unpackTree(packedTree);
        }
        catch (IOException iOException) {
            // The partly built tree is discarded, so drawGraphic paints nothing instead of an
            // incomplete picture.
            this.mDisplayTree = null;
        }
        vector = null;
        return;
    }

    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
        this.mDisplayTree = null;
    }

    @Override
    public int getHandlerClassId() {
        return sHandlerClassId;
    }

    @Override
    public void listProperties(PrintStream printStream, String string) {
    }

    @Override
    public void drawGraphic(Graphics graphics, Device device) {
        if (this.mDisplayTree != null) {
            this.mDisplayTree.drawGraphic(graphics, device);
        }
    }
}
