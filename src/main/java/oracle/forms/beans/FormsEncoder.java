package oracle.forms.beans;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * FormsEncoder is the basic encoder.
 * It writes the toString() of an object to the atome:
 *         Object-val.toString()
 * It needs to be overridden for specific classed to make smaller transport
 * code.
**/


public class FormsEncoder implements Encoder {

  /**
   * The class this encoder handles, fixed at construction.
   */
  private Class mType = null;


    /**
     * Creates a FormsEncoder for the given class.
     *
     * @param type  The java class to be encoded.
     */
  public FormsEncoder (Class type) {
    super();
    mType = type;
  }

  /**
   * Final so every subclass reports the type given to the constructor.
   */
  public final Class getType() {
    return mType;
  }

  /**
   * Reads the encoded object.
   *
   * @param       input an InputStream from which to read the encoded object.
   * @returns the Object read from the stream; null in this base class.
   * @exception  java.io.IOException will occur when there is a problem
   * reading from the stream.
   */
  public Object read(InputStream input) throws IOException {
    // this would be overridden in a class derived from FormsEncoder
    return null;
  }

  /**
   * Writes the encoded Object.
   *
   * @param       output an OutputStream to which the encoded object is written.
   * @param       val A java.lang.Object to encode and write to
   *                  the OutputStream.
   * @exception  java.io.IOException will occur when there is a problem
   * writing to the stream
   */
  public void write(OutputStream output, Object val) throws IOException {
    // this would be overridden in a class derived from FormsEncoder
  }

  /**
   * Convert a string <atom>
   * This is the normal way of constructing an instance of a concrete
   * class created by the class factory.
   */
  public Object fromString(String id) {
    // The base form is the identity: the string itself is the value.
    return id;
  }

  /**
   * Convert into a string <atome>
   */
  public String toString(Object val) {
    // Null maps to null rather than the text "null".
    if(val!=null)
      return val.toString();
    return null;
  }
}
