package oracle.forms.beans;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Converts the values of one Java type to and from the strings that carry bean properties,
 * method arguments and events between the server and a bean.
 */
public interface Encoder
{
  /**
   * The class of the values this encoder handles.
   */
  Class getType();

  /**
   * Reads one value of getType() from the stream.
   */
  Object read(InputStream input) throws IOException;

  /**
   * Writes the value to the stream; read is the counterpart.
   */
  void write(OutputStream output, Object value) throws IOException;

  /**
   * Returns the value the string stands for, or null if it cannot be read.
   */
  Object fromString(String value);

  /**
   * Returns the string form of the value; null gives null.
   */
  String toString(Object value);
}
