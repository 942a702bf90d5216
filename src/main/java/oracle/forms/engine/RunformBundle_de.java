/*
 * Supplies the German texts for the Forms client's error messages, prompts and window-menu
 * captions. The keys are the same as in the Czech and Danish bundles, so code can look up one key
 * regardless of locale. ResourceBundle.getBundle picks this class for a German locale by the _de
 * suffix. ListResourceBundle then indexes the pairs from getContents, and getString(key) returns
 * the text. Lookups that miss here continue in the parent bundle chain, and getString throws
 * MissingResourceException if no bundle has the key.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Kept public with the implicit public no-argument constructor, since getBundle creates the
 * instance reflectively.
 */
public class RunformBundle_de extends ListResourceBundle
{
  /**
   * Each row pairs a key with its German text, and order does not affect lookup. Texts with braces
   * are MessageFormat patterns. RELNOTE's {0,number,#######} shows error 12345 as "Fehler 12345
   * aufgetreten". A plain number would get the German grouping "12.345". In NETERR4 the escaped \"
   * characters become ordinary quote marks around OK and Abbrechen, because MessageFormat treats
   * only single quotes specially. Leading spaces in " Suchen", " Mehrzeilig" and " Obligatorisch"
   * belong to the displayed text. Each menu key letter occurs in its label: e in Überlappend, U in
   * Untereinander, N in Nebeneinander, s in Fenster. A retranslated label must keep its letter.
   */
  static final private Object sMessageStrings[][]={
    {"ACCCLS", "FRM-92000: Interner Fehler: Auf Java-Klasse konnte nicht zugegriffen werden.\nVollständige Details: {0}"}
  , {"ALT", " alt "}
  , {"BADARGS", "FRM-92010: Parameter serverArgs ist nicht festgelegt oder null"}
  , {"BADURL", "FRM-92020: Ungültiger URL {0} an Browser mit Ziel {1} gesendet\nVollständige Details: {2}"}
  , {"CANCEL", "Abbrechen"}
  , {"CLSMIS", "FRM-92030: Interner Fehler: Name von Klasse für handleClassId={0} nicht gefunden. In Registrierung nicht vorhanden?"}
  , {"CLSMIS2", "FRM-92040: Interner Fehler: Java-Klasse nicht gefunden.\nVollständige Details: {0}"}
  , {"CONFAIL", "FRM-92050: Anmeldung bei Server nicht möglich: {0}:{1,number,#######}"}
  , {"CONMACH", "FRM-92060: Anmeldung bei Server nicht möglich.\nUngültige Rechnerspezifikation: {0}:{1,number,#######}"}
  , {"CREOBJ", "FRM-92070: Interner Fehler: Java-Objekt konnte nicht erstellt werden.\nVollständige Details: {0}"}
  , {"DETAILS", "Details..."}
  , {"ERRCONN", "Fehler beim Herstellen einer Verbindung zum Server"}
  , {"EXECFAIL", "FRM-92080: Befehl konnte nicht ausgeführt werden.\n   Befehl = {0} {1}\nVollständige Details: {2}"}
  , {"FIND", " Suchen"}
  , {"GENERIC", "FRM-92090: Ein unerwarteter Fehler ist aufgetreten."}
  , {"INTEGER", "Ganzzahliger Wert"}
  , {"INTERNAL", "FRM-93000: Unerwarteter interner Fehler.\nDetails: {0}"}
  , {"JINITVER", "FRM-92095: Oracle JInitiator-Version zu niedrig.  Installieren Sie Version {0} oder höher."}
  , {"LOV", "Werteliste"}
  , {"LOVWARN", "Warnung: Wenn Sie % eingeben, um alle Werte abzurufen, kann dies sehr lange dauern. Durch Eingeben von Kriterien, mit denen die Liste reduziert werden kann, können Sie das Abrufen möglicherweise erheblich beschleunigen."}
  , {"MULTILINE", " Mehrzeilig"}
  , {"NEGRESP", "Negative Inhaltslänge von {0}"}
  , {"NETERR", "FRM-92100: Ihre Verbindung zu dem Server wurde unterbrochen.\nMöglicherweise liegt ein Netzwerkfehler oder ein Fehler auf dem Server vor.\nSie müssen Ihre Session gegebenenfalls neu einrichten."}
  , {"NETERR2", "FRM-92101: Fehler beim Forms Server während des Starts. Dies kann durch eine ungültige Konfiguration verursacht werden.\nWeitere Informationen hierzu finden Sie in der Webserver-Log-Datei."}
  , {"NETERR3", "FRM-92102: Ein Netzwerkfehler ist aufgetreten.\nDer Forms-Client hat versucht, die Verbindung zum Server {0} Mal erneut ohne Erfolg herzustellen.\nÜberprüfen Sie die Netzwerkverbindung, und führen Sie den Vorgang später aus."}
  , {"NETERR4", "FRM-92103: Es ist ein Netzwerkfehler aufgetreten.\n Der Forms-Client versucht jetzt, die Verbindung zum Server erneut herzustellen.\nKlicken Sie auf \"OK\", um fortzufahren. Oder klicken Sie auf \"Abbrechen\", wenn Sie Ihre Forms-Session beenden möchten, ohne einen neuen Verbindungsaufbau einzuleiten. (Hierbei gehen nicht gespeicherte Änderungen verloren.)"}
  , {"NORESP", "Negative oder Null-Inhaltslänge von Server"}
  , {"OIDAUTHERR", "Für den Benutzer sind nicht die richtigen ID-Daten in der OID konfiguriert"}
  , {"OIDCONERR", "Konfigurationsfehler: Herstellen einer Verbindung zu OID nicht möglich"}
  , {"OK", "OK"}
  , {"PWDMISMATCH", "FRM-92110: Neue Kennwörter stimmen nicht überein. Bitte geben Sie identische Kennwörter ein."}
  , {"RBACCTXT", "{0} von {1}"}
  , {"RECONN", "Neuer Verbindungsaufbau (Versuch {0} von {1})..."}
  , {"REGMIS", "FRM-92120: Registrierungsdatei {0} fehlt."}
  , {"REGMIS2", "FRM-92130: Registrierung fehlt oder enthält ungültigen Eintrag für Dispatcher.\nVollständige Details: {0}"}
  , {"RELNOTE", "FRM-92140: Fehler {0,number,#######} aufgetreten. Weitere Informationen finden Sie in der Datei mit den Versionshinweisen (relnotes)."}
  , {"REQD", " Obligatorisch"}
  , {"SRVAPP", "Anwendungsname in der Registrierungsdatei benutzt."}
  , {"SRVARGS", "An den Runform-Server zu übergebende Befehlszeile, wie von der ausführbaren Forms Runtime-Datei akzeptiert."}
  , {"SRVHOST", "Name des Hosts, zu dem die Verbindung hergestellt werden soll."}
  , {"SRVPORT", "Port zur Verbindung mit dem Server, Standardwert 9000."}
  , {"SSOAUTHERR", "FRM-92145: SSO-Benutzerberechtigungsprüfung nicht erfolgreich."}
  , {"STRING", "Zeichenfolgenwert"}
  , {"TOONEW", "FRM-92150: Version von WEB-Client zu neu."}
  , {"TOOOLD", "FRM-92160: Version von WEB-Client zu alt."}
  , {"VERSION", "Version von Forms-Applet: {0}"}
  , {"MENUWINDOW", "Fenster"}
  , {"MENUCASCADE", "Überlappend"}
  , {"MENUTILEH", "Untereinander"}
  , {"MENUTILEV", "Nebeneinander"}
  , {"FIREWERR", "FRM-92170: Firewall oder Proxy-Server reagiert nicht."}
  , {"HTTP1DOT1", "FRM-92180: Wir haben Netzwerkfehler entdeckt, die sich negativ auf die Leistung auswirken werden.\nIhre Firewall oder Ihr Proxy-Server ist möglicherweise nicht HTTP 1.1-konform."}
  , {"MENUCASCADEKEY", "e"}
  , {"MENUTILEHKEY", "U"}
  , {"MENUTILEVKEY", "N"}
  , {"MENUWINDOWKEY", "s"}
  , {"CLIPBOARD", "Zugriff auf Systemzwischenablage verweigert"}
};
    /**
     * Returns the one static table on every call, for ListResourceBundle to read when it builds
     * its lookup map. All values are Strings, which getString needs because it casts what it
     * finds.
     */
    public Object[][] getContents() { return sMessageStrings; }
    
}
