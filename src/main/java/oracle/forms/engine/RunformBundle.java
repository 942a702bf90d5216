/*
 * Supplies the fallback table of user-facing texts for the runtime client: error messages, button
 * and menu labels, menu mnemonic letters and parameter descriptions, each looked up by a short
 * string key. The ResourceBundle machinery calls getContents on first lookup and builds its key
 * map from the returned rows. Entries with {n} placeholders are read as MessageFormat patterns, so
 * the caller fills in details such as host, port or an error count.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * As the class with no locale suffix, it is the last bundle searched for this base name; a
 * locale-specific subclass, when present, is consulted first, and keys it lacks fall back to these
 * rows. A key absent here and in any parent makes getString throw MissingResourceException.
 */
public class RunformBundle extends ListResourceBundle
{
  /**
   * Each row is a key followed by its text, and neither may be null or loading the bundle throws
   * NullPointerException. A placeholder such as {1,number,#######} formats a digits-only number
   * with no grouping, so port 9000 prints as 9000 rather than 9,000. In a pattern, a literal
   * apostrophe would have to be written twice, since a single quote starts quoted text. Keys like
   * MENUWINDOWKEY hold one letter each, used alongside the matching label key.
   */
  private static final Object sMessageStrings[][] = { { "ACCCLS", "FRM-92000: Internal Error: Failed to access Java Class.\nFull Details: {0}" }, {
      "ALT", " alt " }, { "BADARGS", "FRM-92010: serverArgs parameter is either not set or null" }, { "BADURL", 
      "FRM-92020: Invalid URL {0} sent to browser with target {1}\nFull Details: {2}" }, { "CANCEL", "Cancel" }, { "CLSMIS", 
      "FRM-92030: Internal Error: Failed to find name of class for handleClassId={0}. Missing in registry?" }, { "CLSMIS2", 
      "FRM-92040: Internal Error: Failed to find Java Class.\nFull Details: {0}" }, { "CONFAIL", 
      "FRM-92050: Failed to connect to the Server: {0}:{1,number,#######}" }, { "CONMACH", 
      "FRM-92060: Failed to connect to the Server.\nBad machine specification: {0}:{1,number,#######}" }, { "CREOBJ", 
      "FRM-92070: Internal Error: Failed to create Java Object.\nFull Details: {0}" }, { "DETAILS", "Details..." }, { "ERRCONN", 
      "Error in connecting to server" }, { "EXECFAIL", 
      "FRM-92080: Failed to execute command.\n   Command = {0} {1}\nFull Details: {2}" }, { "FIND", " Find" }, { "GENERIC", 
      "FRM-92090: An unexpected error occurred." }, { "INTEGER", "Integer value" }, { "INTERNAL", 
      "FRM-93000: Unexpected internal error.\nDetails : {0}" }, { "JINITVER", 
      "FRM-92095: Oracle JInitiator version too low.  Please install version {0} or higher." }, { "LOV", "List of Values" }, { "LOVWARN", 
      "Warning: Entering % to see all values may take a very long time. Entering criteria that can be used to reduce the list may be significantly faster." }, 
      { "MULTILINE", " Multiline" }, { "NEGRESP", "Negative content-length from {0}" }, { "NETERR", 
      "FRM-92100: Your connection to the Server was interrupted.\nThis may be the result of a network error, or a failure on the Server.\nYou will need to reestablish your session." }, 
      { "NETERR2", "FRM-92101: There was a failure in the Forms Server during startup. This could happen due to invalid configuration.\nPlease look into the web-server log file for details." }, 
      { "NETERR3", 
      "FRM-92102: A network error has occurred.\nThe Forms Client has attempted to reestablish its connection to the Server {0} time(s) without success.\nPlease check the network connection and try again later." }, 
      { "NETERR4", "FRM-92103: A network error has occurred.\n The Forms Client will now try to reestablish its connection to the Server.\nPress OK to continue, or Cancel if you wish to terminate your Forms session without trying to reconnect (unsaved changes will be lost)." }, 
      { "NORESP", "Negative or zero content-length from server" }, { "OIDAUTHERR", "User does not have proper credentials configured in OID" }, { "OIDCONERR", 
      "Configuration error: unable to connect to OID" }, { "OK", "OK" }, { "PWDMISMATCH", 
      "FRM-92110: New passwords do not match. Please make them identical." }, { "RBACCTXT", "{0} of {1}" }, { "RECONN", 
      "Reconnecting (try {0} of {1})..." }, { "REGMIS", "FRM-92120: Registry file {0} is missing." }, { "REGMIS2", 
      "FRM-92130: Registry is either missing, or contains invalid, entry for Dispatcher.\nFull Details: {0}" }, { "RELNOTE", 
      "FRM-92140: Error {0,number,#######} occurred. See the release notes file (relnotes) for information about this error." }, { "REQD", 
      " Required" }, { "SRVAPP", "Application name used in the registry file." }, { "SRVARGS", 
      "The command line to be passed to the Runform server, as accepted by the Forms runtime executable." }, { "SRVHOST", "Name of the host to contact." }, { 
      "SRVPORT", "Port to contact the Server on, default 9000." }, { "SSOAUTHERR", "FRM-92145: SSO User Authentication failed." }, { 
      "STRING", "String value" }, { "TOONEW", "FRM-92150: WEB Client Version too new." }, { "TOOOLD", 
      "FRM-92160: WEB Client Version too old." }, { "VERSION", "Forms Applet version is : {0}" }, { "MENUWINDOW", "Window" }, { 
      "MENUCASCADE", "Cascade" }, { "MENUTILEH", "Tile Horizontally" }, { "MENUTILEV", "Tile Vertically" }, { "FIREWERR", 
      "FRM-92170: Firewall or proxy server not responding." }, { "HTTP1DOT1", 
      "FRM-92180: We have detected network errors that will adversely affect performance.\nYour firewall or proxy server may not be HTTP 1.1 compliant." }, { 
      "MENUCASCADEKEY", "C" }, { "MENUTILEHKEY", "H" }, { "MENUTILEVKEY", "V" }, { "MENUWINDOWKEY", "W" }, { "CLIPBOARD", 
      "Access To System Clipboard Denied" } };

  /**
   * Called by ListResourceBundle, normally once per bundle instance, to populate its lookup map;
   * callers use getString or getObject instead of calling this directly.
   */
  public Object[][] getContents()
  {
    // Hands back the shared static array itself, not a copy, so every call returns the same rows.
    return sMessageStrings;
  }
}
