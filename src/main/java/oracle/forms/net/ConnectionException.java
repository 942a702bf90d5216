package oracle.forms.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * An error the server reports as a text/plain body "ifError:&lt;type&gt;/&lt;detail&gt;".
 * Types: 3 benign, 7 server error (the request is retried), 8/9/10 OID, OID authentication
 * and SSO errors, 11 response pending (detail = milliseconds to wait before polling again).
 * getMessage() returns the detail.
 */
public class ConnectionException extends IOException
{
  private static final String ERROR_PREFIX = "ifError:";

  private int mType = 0;
  private String mDetail;

  public ConnectionException(String text)
  {
    super(text);
    mDetail = text;
    // Text without the prefix keeps type 0, which matches none of the documented types, and the
    // whole text is the detail.
    if (text != null && text.startsWith(ERROR_PREFIX))
    {
      String rest = text.substring(ERROR_PREFIX.length()).trim();
      int end = 0;
      // The leading digits are the type; none leaves type 0. Example: "ifError:11/500" gives type
      // 11, detail "500". More digits than an int holds make parseInt throw NumberFormatException.
      while (end < rest.length() && Character.isDigit(rest.charAt(end)))
        end++;
      if (end > 0)
        mType = Integer.parseInt(rest.substring(0, end));
      // The slash is optional: "ifError:3 text" gives type 3, detail "text".
      if (end < rest.length() && rest.charAt(end) == '/')
        end++;
      mDetail = rest.substring(end).trim();
    }
  }

  /**
   * Builds the exception from the body of a server reply.
   */
  public static ConnectionException createConnectionException(URLConnection connection)
    throws IOException
  {
    // Reads the whole reply body; the stream is closed even if a read throws.
    InputStream in = connection.getInputStream();
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    try
    {
      byte[] buf = new byte[1024];
      int n;
      while ((n = in.read(buf)) > 0)
        body.write(buf, 0, n);
    }
    finally
    {
      in.close();
    }
    // Trimmed, so whitespace around the body does not stop the prefix from matching.
    return new ConnectionException(new String(body.toByteArray(), StandardCharsets.UTF_8).trim());
  }

  public boolean isOfType(int type)
  {
    return mType == type;
  }

  public String getMessage()
  {
    return mDetail;
  }
}
