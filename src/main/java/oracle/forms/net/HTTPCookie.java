package oracle.forms.net;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class represents an HTTP cookie.
 */
public class HTTPCookie {

    /**
     * Headers and other constants related to cookies.
     */
    protected static final String SET_COOKIE = "SET-COOKIE";
    protected static final String SET_COOKIE_PREFIX = SET_COOKIE +":";
    protected static final String SET_COOKIE2_PREFIX = "SET-COOKIE2:";
    private static final String PATH = "PATH";
    protected static final String COOKIE_HEADER = "Cookie";
    private static final String COOKIE_HEADER_PREFIX = COOKIE_HEADER +": ";
    private static final String COOKIE_SEPARATOR = ";";
    private static final String EQUALS = "=";

    private String mName;
    private String mValue;
    private String mPath;

/**
 * Create a new cookie.
 */
    public HTTPCookie(String name, String value) {
        if (name == null || value == null) {
            throw new NullPointerException();
        }
        mName = name;
        mValue = value;
    }

/**
 * parseSetCookie breaks down a single Set-Cookie header and adds
 * a new cookie in the correct position to the list of other cookies.
 * This method takes all the "Set-Cookie" headers received during a request
 * one by one. For cookies received with a pathless name (where two names are
 * identical except for that one has a path and the other doesn't) this
 * method may replace an old with a new cookie.
 */
    public static void parseSetCookie(String rawCookieSetting,
                                      Vector cookieVector) {
        StringTokenizer st = new StringTokenizer(rawCookieSetting, ":");
        st.nextToken(); //just skip the first header bit

        // the raw cookie line from the sever
        if (!st.hasMoreTokens()) {
            return;
        }

        // Takes everything after the first ':' and drops one character, the expected space.
        // "Set-Cookie: id=42" yields "id=42".
        parseSetCookieValue(st.nextToken("").substring(1), cookieVector);
    }

/**
 * Parse a string with a similar format to the Set-Cookie header.
 * This string should contain a name, value, and optionally a path.
 * The parsed cookie is then added to a vector of cookies using the
 * rules described for parseSetCookie.
 */
    public static void parseSetCookieValue(String cookieValueStr,
                                           Vector cookieVector) {
        // ';', '=' and space all split tokens, so only the first token after the name becomes the
        // value. "id=42; path=/a" gives id, 42, path and /a.
        StringTokenizer st = new StringTokenizer(cookieValueStr, ";= ");
        parseSetCookieValue(st, cookieVector);
    }

    private static void parseSetCookieValue(StringTokenizer st,
                                            Vector cookieVector) {
        String name = st.nextToken(";= "); // get the cookie name token

        if (!st.hasMoreTokens()) {
            return; // no value to parse
        }

        HTTPCookie cookie = new HTTPCookie(name, st.nextToken());

        // Only PATH consumes the token after it; any other token is skipped on its own. A final
        // key with no value is ignored.
        while(st.hasMoreTokens()) {
            String token = st.nextToken();
            if (!st.hasMoreTokens()) {
                break; // break if no value follows key
            }
            if (token.equalsIgnoreCase(PATH)) {
                cookie.mPath = st.nextToken();
                // only the path attribute is handled; lifetime, domain,
                // comment and secure flag are ignored
            }
        }

        // now add cookie to vector, replacing previous versions of
        // cookie based on more specific path or old pathless one
        boolean cookieAdded = false;
        boolean foundMatchingName = false;

        // Cookies with the same name stay adjacent, with the more specific path first. With
        // [a(/x/y), a(/x), b], a new a(/x/z) is inserted at index 1, ahead of a(/x).
        for(int i=0; i<cookieVector.size() && !cookieAdded ; i++) {
            HTTPCookie oldCookie = (HTTPCookie) cookieVector.elementAt(i);
            if (cookie.mName.equals(oldCookie.mName)) {
                foundMatchingName = true;
                // if both pathless or same path, replace, else
                // shift through list to find best place to add
                // more specific path to front
                if (cookie.matches(oldCookie)) {
                    // Same name and path: the value is updated in place and the cookie keeps its
                    // position.
                    oldCookie.mValue = cookie.mValue;
                    cookieAdded = true;
                } else if (cookie.moreSpecificThan(oldCookie)) {
                    cookieVector.insertElementAt(cookie, i);
                    cookieAdded = true;
                }
            } else if (foundMatchingName) {
                // cookies are grouped together by name.
                // this cookie must have a new name, so add at this position
                cookieVector.insertElementAt(cookie, i);
                cookieAdded = true;
            }
        }

        // if after going through whole list, it hasn't been added, add at end
        if (!cookieAdded) {
            // A new name, or a path less specific than every cookie of that name, is appended.
            cookieVector.addElement(cookie);
        }
    }

/**
 * Create a cookie header line from a vector of cookies.
 * The header includes a trailing CR/LF.
 * Returns null if no header is needed because there are no cookies.
 */
    public static String makeCookieHeader(Vector cookies) {
        // An empty vector yields null, so callers must handle that instead of a header.
        if (cookies.size() == 0) {
            return null;
        }

        StringBuffer buffer = new StringBuffer(200);
        buffer.append(COOKIE_HEADER_PREFIX);
        appendCookieHeaderValue(cookies, buffer);
        buffer.append("\r\n");
        return buffer.toString();
    }

    public static String makeCookieHeaderValue(Vector cookies) {
        if (cookies.size() == 0) {
            return null;
        }

        StringBuffer buffer = new StringBuffer(200);
        appendCookieHeaderValue(cookies, buffer);
        return buffer.toString();
    }

    private static void appendCookieHeaderValue(Vector cookies,
            StringBuffer buffer) {
        // Joined with ';' and no space, e.g. "a=1;b=2"; paths are never sent.
        for(int i=0; i<cookies.size(); i++) {
            HTTPCookie cookie = (HTTPCookie) cookies.elementAt(i);
            if (i>0) {
                buffer.append(COOKIE_SEPARATOR);
            }
            buffer.append(cookie.mName);
            buffer.append(EQUALS);
            buffer.append(cookie.mValue);
        }
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer(50);
        buffer.append("Cookie "+ mName+":\n"+
                      "       Value = "+mValue);
        if (mPath != null) {
            buffer.append(",\n       Path  = "+mPath);
        }
        return buffer.toString();
    }

    private boolean matches(HTTPCookie other) {
        // A null path matches only another null path.
        return other.mName.equals(mName) &&
        ((other.mPath==null && mPath==null) ||
         ((other.mPath!=null && mPath!=null) && (other.mPath.equals(mPath))));
    }

    private boolean moreSpecificThan(HTTPCookie other) {
        // A pathless cookie counts as more specific than any other. A pathed cookie is never more
        // specific than a pathless one. The test is a plain string prefix, so "/app" is more
        // specific than "/ap".
        return mPath==null ||
            (other.mPath!=null && mPath.startsWith(other.mPath));
    }
}
