/*
 * Supplies the Hungarian texts for the runtime's messages and labels as a fixed table of key and
 * text pairs, read through the standard resource bundle lookup. When ResourceBundle.getBundle
 * resolves a Hungarian locale to this class, ListResourceBundle calls getContents, copies the
 * pairs into its own key map, and answers getString or getObject from that map. A key missing here
 * is looked up in the parent bundle of the locale chain instead. Texts holding placeholders such
 * as {0} or {1,number,#######} follow java.text.MessageFormat syntax, so each number selects an
 * argument position supplied when the text is formatted.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 *  RunformBundle_hu contains the applet error messages (Hungarian)
 */
public class RunformBundle_hu extends ListResourceBundle {

  private static final Object [][] sMessageStrings = {
    { "ACCCLS", "FRM-92000: Bels\u0151 hiba: A Java oszt\u00e1ly nem \u00e9rhet\u0151 el.\nR\u00e9szletek: {0}" },
    { "ALT", " alt " },
    { "BADARGS", "FRM-92010: a serverArgs param\u00e9ter nincs be\u00e1ll\u00edtva, vagy nulla." },
    { "BADURL", "FRM-92020: \u00c9rv\u00e9nytelen URL-t {0} kapott a b\u00f6ng\u00e9sz\u0151, c\u00e9l: {1}\nR\u00e9szletek: {2}" },
    { "CANCEL", "M\u00e9gse" },
    { "CLSMIS", "FRM-92030: Bels\u0151 hiba: Nem tal\u00e1lhat\u00f3 a handleClassId={0} param\u00e9terhez sz\u00fcks\u00e9ges oszt\u00e1lyn\u00e9v. Lehet, hogy hi\u00e1nyzik a regisztr\u00e1ci\u00f3s f\u00e1jlb\u00f3l." },
    { "CLSMIS2", "FRM-92040: Bels\u0151 hiba: Nem tal\u00e1lhat\u00f3 a Java oszt\u00e1ly.\nR\u00e9szletek: {0}" },
    { "CONFAIL", "FRM-92050: Nem siker\u00fclt kapcsol\u00f3dni a kiszolg\u00e1l\u00f3hoz: {0}:{1,number,#######}" },
    { "CONMACH", "FRM-92060: Nem siker\u00fclt kapcsol\u00f3dni a kiszolg\u00e1l\u00f3hoz.\nHib\u00e1s g\u00e9pmeghat\u00e1roz\u00e1s: {0}:{1,number,#######}" },
    { "CREOBJ", "FRM-92070: Bels\u0151 hiba: Nem siker\u00fclt a Java objektum l\u00e9trehoz\u00e1sa.\nR\u00e9szletek: {0}" },
    { "DETAILS", "R\u00e9szletek..." },
    { "ERRCONN", "Hiba a kiszolg\u00e1l\u00f3hoz t\u00f6rt\u00e9n\u0151 kapcsol\u00f3d\u00e1s k\u00f6zben." },
    { "EXECFAIL", "FRM-92080: Nem siker\u00fclt a parancs v\u00e9grehajt\u00e1sa.\n   Parancs = {0} {1}\nR\u00e9szletek: {2}" },
    { "FIND", "Keres\u00e9s" },
    { "GENERIC", "FRM-92090: V\u00e1ratlan hiba t\u00f6rt\u00e9nt." },
    { "INTEGER", "Eg\u00e9sz \u00e9rt\u00e9k" },
    { "INTERNAL", "FRM-93000: V\u00e1ratlan bels\u0151 hiba.\nR\u00e9szletek : {0}" },
    { "JINITVER", "FRM-92095: Az Oracle JInitiator verzi\u00f3sz\u00e1ma t\u00fal alacsony.  Telep\u00edtse a(z) {0} vagy enn\u00e9l magasabb verzi\u00f3t." },
    { "LOV", "\u00c9rt\u00e9klista" },
    { "LOVWARN", "Figyelmeztet\u00e9s: Ha % jelet \u00edr be, hogy az \u00f6sszes \u00e9rt\u00e9ket l\u00e1ssa, azok megjelen\u00edt\u00e9se sok\u00e1ig tarthat. A lista sz\u0171k\u00edt\u00e9s\u00e9re szolg\u00e1l\u00f3 felt\u00e9telek megad\u00e1s\u00e1val ezt az id\u0151t jelent\u0151sen cs\u00f6kkentheti. " },
    { "MULTILINE", " T\u00f6bb soros" },
    { "NEGRESP", "Negat\u00edv tartalomhossz\u00fas\u00e1got adott meg a k\u00f6vetkez\u0151: {0}" },
    { "NETERR", "FRM-92100: A kiszolg\u00e1l\u00f3val val\u00f3 kapcsolat megszakadt.\nEzt okozhatta h\u00e1l\u00f3zati hiba vagy a kiszolg\u00e1l\u00f3 meghib\u00e1sod\u00e1sa.\n\u00dajra kell ind\u00edtani a munkafolyamatot." },
    { "NETERR2", "FRM-92101: Hiba t\u00f6rt\u00e9nt a Forms-kiszolg\u00e1l\u00f3n ind\u00edt\u00e1s k\u00f6zben. Ezt okozhatta \u00e9rv\u00e9nytelen konfigur\u00e1ci\u00f3.\nTov\u00e1bbi r\u00e9szleteket olvashat a webkiszolg\u00e1l\u00f3 napl\u00f3f\u00e1jlj\u00e1ban." },
    { "NETERR3", "FRM-92102: H\u00e1l\u00f3zati hiba t\u00f6rt\u00e9nt.\nA Forms Client {0} alkalommal pr\u00f3b\u00e1lta meg ism\u00e9telten l\u00e9trehozni a kapcsolatot a kiszolg\u00e1l\u00f3val, sikertelen\u00fcl.\nEllen\u0151rizze a h\u00e1l\u00f3zati kapcsolatot, \u00e9s pr\u00f3b\u00e1lja \u00fajra k\u00e9s\u0151bb." },
    { "NETERR4", "FRM-92103: H\u00e1l\u00f3zati hiba t\u00f6rt\u00e9nt.\n A Forms Client megpr\u00f3b\u00e1l \u00fajra kapcsolatot l\u00e9tes\u00edteni a kiszolg\u00e1l\u00f3val.\nA folytat\u00e1shoz kattintson az OK gombra, ha pedig a kapcsolat ism\u00e9telt l\u00e9trehoz\u00e1s\u00e1ra tett k\u00eds\u00e9rlet n\u00e9lk\u00fcl meg szeretn\u00e9 szak\u00edtani a Forms munkamenetet, kattintson a M\u00e9gse gombra (a nem mentett m\u00f3dos\u00edt\u00e1sok elvesznek)." },
    { "NORESP", "A kiszolg\u00e1l\u00f3 negat\u00edv vagy nulla tartalomhossz\u00fas\u00e1got adott meg." },
    { "OIDAUTHERR", "A felhaszn\u00e1l\u00f3 szem\u00e9lyi adatainak konfigur\u00e1ci\u00f3ja az OID-ben hib\u00e1s." },
    { "OIDCONERR", "Konfigur\u00e1ci\u00f3s hiba: nem lehet kapcsol\u00f3dni az OID-hez." },
    { "OK", "OK" },
    { "PWDMISMATCH", "FRM-92110: Az \u00faj jelszavak nem egyeznek. Azonos jelszavakat adjon meg." },
    { "RBACCTXT", "{0} a(z) {1} k\u00f6z\u00fcl" },
    { "RECONN", "\u00dajrakapcsol\u00f3d\u00e1s ({1}/{0}. k\u00eds\u00e9rlet)..." },
    { "REGMIS", "FRM-92120: A(z) {0} regisztr\u00e1ci\u00f3s f\u00e1jl hi\u00e1nyzik." },
    { "REGMIS2", "FRM-92130: A regisztr\u00e1ci\u00f3s f\u00e1jl hi\u00e1nyzik vagy \u00e9rv\u00e9nytelen bejegyz\u00e9st tartalmaz a Dispatcherhez.\nR\u00e9szletek: {0}" },
    { "RELNOTE", "FRM-92140: Hiba {0,number,#######} t\u00f6rt\u00e9nt. Err\u0151l a hib\u00e1r\u00f3l a kibocs\u00e1t\u00e1si inform\u00e1ci\u00f3kat tartalmaz\u00f3 f\u00e1jlban (relnotes) olvashat." },
    { "REQD", " K\u00f6telez\u0151" },
    { "SRVAPP", "A regiszterf\u00e1jlban haszn\u00e1lt alkalmaz\u00e1sn\u00e9v." },
    { "SRVARGS", "A formafuttat\u00f3 kiszolg\u00e1l\u00f3nak \u00e1tadand\u00f3 parancssor, amelyet a Forms fut\u00e1sidej\u0171 v\u00e9grehajthat\u00f3 program elfogad." },
    { "SRVHOST", "A gazda neve, amelyhez kapcsol\u00f3dni szeretne." },
    { "SRVPORT", "A kiszolg\u00e1l\u00f3 portja, amelyhez kapcsol\u00f3dik. Alap\u00e9rtelmez\u00e9s szerint 9000." },
    { "SSOAUTHERR", "FRM-92145: SSO-felhaszn\u00e1l\u00f3 hiteles\u00edt\u00e9se nem siker\u00fclt." },
    { "STRING", "Karakterl\u00e1nc-\u00e9rt\u00e9k" },
    { "TOONEW", "FRM-92150: A WEB \u00fcgyf\u00e9lverzi\u00f3 t\u00fal friss." },
    { "TOOOLD", "FRM-92160: A WEB \u00fcgyf\u00e9lverzi\u00f3 t\u00fal r\u00e9gi." },
    { "VERSION", "Forms Applet verzi\u00f3ja : {0}" },
    { "MENUWINDOW", "Ablak" },
    { "MENUCASCADE", "L\u00e9pcs\u0151zetes" },
    { "MENUTILEH", "V\u00edzszintes mozaik" },
    { "MENUTILEV", "F\u00fcgg\u0151leges mozaik" },
    { "FIREWERR", "FRM-92170: A t\u0171zfal vagy a proxy kiszolg\u00e1l\u00f3 nem v\u00e1laszol." },
    { "HTTP1DOT1", "FRM-92180: Olyan h\u00e1l\u00f3zati hib\u00e1k \u00e9szlelhet\u0151k, amelyek k\u00e1rosan befoly\u00e1solhatj\u00e1k a teljes\u00edtm\u00e9nyt.\nLehet, hogy a t\u0171zfal vagy a proxy kiszolg\u00e1l\u00f3 nem felel meg a HTTP 1.1 szabv\u00e1nynak." },
    { "MENUCASCADEKEY", "L" },
    { "MENUTILEHKEY", "V" },
    { "MENUTILEVKEY", "F" },
    { "MENUWINDOWKEY", "A" },
    { "CLIPBOARD", "A rendszer v\u00e1g\u00f3lapj\u00e1hoz val\u00f3 hozz\u00e1f\u00e9r\u00e9s megtagadva" }
  };

  /**
   * Returns the same static array on every call, not a fresh copy. ListResourceBundle reads it
   * when it first needs a lookup and answers later lookups from the map it built. The pattern
   * #######, used in CONFAIL, CONMACH and RELNOTE, prints a whole number with no grouping
   * separator. For example, a port argument of 9000 in CONFAIL renders as host:9000 rather than
   * host:9,000.
   */
  public Object[][] getContents() {
    // The four MENU...KEY rows each hold one letter, which is the first letter of the matching
    // MENU label above: L for Lépcsőzetes, V for Vízszintes mozaik, F for Függőleges mozaik and A
    // for Ablak.
    return sMessageStrings;
  }
}
