/*
 * Gives HTTPHeaderTool a reply whose 200 header follows an interim 100 Continue block, and checks
 * the status, length, Sessid and close flag it reports. Also checks how HTTPCookie merges
 * Set-Cookie lines into a Cookie header.
 */
package oracle.forms.net;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HTTPHeaderToolTest
{
  @Test
  public void responseHeaderSkipsInterimStatusAndReadsLengthSessionAndClose() throws Exception
  {
    String reply = "HTTP/1.1 100 Continue\r\n\r\n"
      + "HTTP/1.1 200 OK\r\ncontent-length: 42\r\nSessid: 7\r\nConnection: close\r\n\r\nBODY";
    HTTPHeaderTool tool = new HTTPHeaderTool();
    // Only a positive return from parseResponseHeader is required.
    assertTrue(tool.parseResponseHeader(new ByteArrayInputStream(reply.getBytes("ISO-8859-1"))) > 0);
    assertEquals(200, tool.getStatus());
    assertEquals(42, tool.getContentLength());
    assertEquals(7, tool.getSessionId());
    assertTrue(tool.getConnectionClosed());
  }

  @Test
  public void setCookieReplacesSameNameAndPath()
  {
    Vector cookies = new Vector();
    HTTPCookie.parseSetCookie("Set-Cookie: JSESSIONID=abc; path=/forms", cookies);
    HTTPCookie.parseSetCookie("Set-Cookie: JSESSIONID=def; path=/forms", cookies);
    HTTPCookie.parseSetCookie("Set-Cookie: other=1", cookies);
    // The second JSESSIONID, with the same name and path, replaces the first in its place, and
    // "other" is added after it, giving 2 entries. The header joins name=value pairs with ';' and
    // no space, and ends with CRLF.
    assertEquals(2, cookies.size());
    assertEquals("Cookie: JSESSIONID=def;other=1\r\n", HTTPCookie.makeCookieHeader(cookies));
  }
}
