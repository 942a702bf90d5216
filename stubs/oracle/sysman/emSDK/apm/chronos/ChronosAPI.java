/*
 * Stand-in for oracle.sysman.emSDK.apm.chronos.ChronosAPI, outside code that no package registry serves:
 * the end-user monitoring collector's client; it posts one timing sample as a URL-encoded form to
 * the collector URL with java.net, and logs the sample when the collector cannot be reached.
 */
package oracle.sysman.emSDK.apm.chronos;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class ChronosAPI
{
  private static final int TIMEOUT = 10000; // ms

  private ChronosAPI()
  {
  }

  /**
   * Sends one sample: the segment name, its start time and elapsed time (ms), and the alias and
   * info key/value pairs. Returns whether the collector took it (an HTTP 2xx reply).
   */
  public static boolean sendData(String url, String segName, long startTime, int elapsed,
                                 String[] aliasKeys, String[] aliasValues,
                                 String[] infoKeys, String[] infoValues)
  {
    StringBuilder body = new StringBuilder();
    append(body, "seg", segName);
    append(body, "start", String.valueOf(startTime));
    append(body, "elapsed", String.valueOf(elapsed));
    appendPairs(body, "alias.", aliasKeys, aliasValues);
    appendPairs(body, "info.", infoKeys, infoValues);

    if (url == null || url.length() == 0)
    {
      System.out.println("Chronos data (no collector URL): " + body);
      return false;
    }

    try
    {
      URLConnection conn = new URL(url).openConnection();
      conn.setConnectTimeout(TIMEOUT);
      conn.setReadTimeout(TIMEOUT);
      conn.setDoOutput(true);
      conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
      OutputStream out = conn.getOutputStream();
      out.write(bytes);
      out.close();

      boolean sent = true;
      if (conn instanceof HttpURLConnection)
      {
        int code = ((HttpURLConnection)conn).getResponseCode();
        sent = code >= 200 && code < 300;
      }
      if (sent)
      {
        InputStream in = conn.getInputStream();
        in.readAllBytes();
        in.close();
      }
      else
      {
        System.out.println("Chronos collector " + url + " refused: " + body);
      }
      return sent;
    }
    catch (IOException e)
    {
      System.out.println("Chronos collector " + url + " not reached (" + e + "): " + body);
      return false;
    }
  }

  private static void appendPairs(StringBuilder body, String prefix, String[] keys, String[] values)
  {
    if (keys == null || values == null)
      return;
    for (int i = 0; i < keys.length && i < values.length; i++)
      append(body, prefix + keys[i], values[i]);
  }

  private static void append(StringBuilder body, String key, String value)
  {
    if (body.length() > 0)
      body.append('&');
    body.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
        .append(URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8));
  }
}
