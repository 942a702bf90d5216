package oracle.graphics.vgs.ui;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

public class PackedTree {
    /**
     * 64,000 bytes per page, less than 65,536, so an in-page position always fits in the low 16
     * bits of a tree offset.
     */
    public static final int PAGE_SIZE = (int)64e3;
    public static final int OFFSET_ARRAY_SIZE = 10;

    private Vector mPages = new Vector();
    /**
     * Stack of saved tree positions for pushStream and popStream; it grows by OFFSET_ARRAY_SIZE
     * when full.
     */
    private int []mOffsets = new int[10];

    private int mCurOffset = 0;
    private int mCurPage = -1;

    /**
     * Static, so every PackedTree shares one version, and the most recently built tree sets it.
     */
    private static int mVGSVer;
    private Transform mTransform;

    /** Public constructor to be used by the VGS Toolkit.
     * @param data Vector array of page data.
     * @param version Version of VGS this model object was designed for. All
     * classes in the model may need to be aware of this version
     * information.
     * @param transform Transform from stored units to on-screen units.
     */
    public PackedTree(Vector data, int version, Transform transform) {
        initParameters(version, transform);

        for (int i = 0; i < data.size(); i++) {
            Page temp = new Page((byte[])data.elementAt(i));
            mPages.addElement(temp);
        }

        mCurPage = 0;
    }

    /** Constructor intended for stand-alone applications that don't want to use
     * a memory-only data store (using a Vector array of byte objects).
     * @param stream A stream to the Java resource file containing graphical data.
     * @param version Version of VGS this model object was designed for. All
     * classes in the model may need to be aware of this version
     * information.
     * @param transform Transform from stored units to on-screen units.
     */
    public PackedTree(BufferedInputStream stream, int version, Transform transform)
        throws IOException {
        int elementCount = 0;
        int i = 0;
        initParameters(version, transform);

        try {
            // The inner loop keeps reading until the page is full or the stream ends, because read
            // may return fewer bytes than asked for. Only a return of -1 ends the outer loop.
            while (i > -1) {
                byte temp[] = new byte[PAGE_SIZE];
                elementCount = 0;
                // the bytes read from disk may get clipped
                // if the file is bigger than the buffer.
                // Therefore we have to put an inner while
                // loop into this read loop.
                i = 0;
                // fill each page. return value is stored as i!
                while (elementCount < PAGE_SIZE && i > -1) {

                    i = stream.read(temp, elementCount, PAGE_SIZE
                            - elementCount);

                    // now add the bytes read to
                    // the total number
                    if (i > 0)
                        elementCount = elementCount + i;
                }
                // need to make sure we add pages only if
                // we've read anything. Note that the buffer
                // size has not been shrinked, i.e. the last
                // page will have a buffer size of 64e3.
                if (elementCount > 0) {
                    Page tempPg = new Page(temp);
                    mPages.addElement(tempPg);
                }
            } // while
            stream.close();
        } // try
        catch (FileNotFoundException fnfe) {
            System.err.println("FileStreamsTest: " + fnfe);
        } // catch
        catch (IOException ioe) {
            System.err.println("FileStreamsTest: " + ioe);
        }
        mCurPage = 0;
    }

    private final void initParameters(int version, Transform t) {
        mVGSVer    = version;
        mTransform = t;
    }

    /**
     * Get the version of the toolkit used to create the file loaded by this
     * piece of the model.
     * @return Integer representing the VGS version that created this image.
     */
    public static int getVersion() {
        return mVGSVer;
    }

    /**
     * Accessor for the model's transformation of data points.
     * @return Transform associated with the graphic being loaded.
     */
    public Transform getTransform() {
        return mTransform;
    }

    /**
     * Offsets pack the page index in the high 16 bits and the position within the page in the low
     * 16 bits. For example 0x00020010 is page 2, byte 16.
     */
    public byte getByte(int offset) throws IOException {
        return ((Page)mPages.elementAt(0xffff & (offset >>> 16))).getByte(0xffff & offset);
    }

    public int getTreePos() {
        int treePos = (mCurPage << 16);
        treePos = treePos | ((Page)mPages.elementAt(mCurPage)).getCurPos();
        return treePos;
    }

    /**
     * Saves the current position and then jumps. Each push needs one matching popStream; popping
     * an empty stack indexes -1.
     */
    public DataInputStream pushStream(int offset) throws IOException {
        DataInputStream iStream = null;

        if (mCurOffset >= mOffsets.length)
            mOffsets = Convert.growArray(mOffsets, OFFSET_ARRAY_SIZE);

        // Remember the current position so popStream can return to it
        mOffsets[mCurOffset] = getTreePos();
        mCurOffset++;

        iStream = getStream(offset);

        return iStream;
    }

    public DataInputStream popStream() throws IOException {
        DataInputStream iStream = null;

        int redirect;
        mCurOffset--;
        redirect = mOffsets[mCurOffset];
        iStream = getStream(redirect);

        return iStream;
    }

    /**
     * Also makes the target page current, which getTreePos depends on.
     */
    public DataInputStream getStream(int offset) throws IOException {
        DataInputStream iStream = null;

        mCurPage = 0xffff & (offset >>> 16);
        iStream = ((Page)mPages.elementAt(mCurPage)).getPos(0xffff & offset);
        return iStream;
    }
}
