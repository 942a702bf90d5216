/*
 * Supplies the Danish texts for the Forms client's messages, dialog labels and menu captions under
 * the shared RunformBundle keys. ResourceBundle.getBundle loads this class for a Danish locale
 * through the _da name suffix. It then queries the class through the lookup table that
 * ListResourceBundle fills from getContents. Callers fetch a text by key and, where it has
 * placeholders, format it with their own arguments. Keys missing from this table fall back to the
 * parent bundle chain.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Needs public access and the implicit no-argument constructor so that getBundle can instantiate
 * it by name.
 */
public class RunformBundle_da extends ListResourceBundle
{
  /**
   * Rows are {key, text}. The leading-comma layout changes nothing, and duplicate-free keys matter
   * more than order. Placeholders follow MessageFormat. For example, RECONN with arguments 2 and 5
   * yields "Opretter forbindelse igen (forsøg 2 af 5)...". NETERR3's {0} is a retry count, and
   * CONFAIL's {1,number,#######} prints a port such as 9000 with no thousands separator. Spaces at
   * the start of values like " Søg" and " Påkrævet" are shown as-is. The FRM numbers match the
   * Czech and German bundles. The menu key letters occur in their labels: O in Overlappet, v in
   * vandret, l in lodret, V in Vindue.
   */
  static final private Object sMessageStrings[][]={
    {"ACCCLS", "FRM-92000: Intern fejl: Adgang til Java-klasse fejlede.\nAlle detaljer: {0}"}
  , {"ALT", " alt "}
  , {"BADARGS", "FRM-92010: serverArgs-parameter er enten ikke sat eller er NULL"}
  , {"BADURL", "FRM-92020: Ugyldig URL {0} sendt til browser med mål {1}\nAlle detaljer: {2}"}
  , {"CANCEL", "Annullér"}
  , {"CLSMIS", "FRM-92030: Intern fejl: Navn på klasse til handleClassId={0} ikke fundet. Mangler det i registreringen?"}
  , {"CLSMIS2", "FRM-92040: Intern fejl: Java-klasse ikke fundet.\nAlle detaljer: {0}"}
  , {"CONFAIL", "FRM-92050: Kunne ikke oprette forbindelse til serveren: {0}:{1,number,#######}"}
  , {"CONMACH", "FRM-92060: Kunne ikke oprette forbindelse til serveren.\nUgyldig maskinangivelse: {0}:{1,number,#######}"}
  , {"CREOBJ", "FRM-92070: Intern fejl: Oprettelse af Java-objekt fejlede.\nAlle detaljer: {0}"}
  , {"DETAILS", "Detaljer..."}
  , {"ERRCONN", "Fejl ved oprettelse af forbindelse til server"}
  , {"EXECFAIL", "FRM-92080: Udførelse af kommando fejlede.\n   Kommando = {0} {1}\nAlle detaljer: {2}"}
  , {"FIND", " Søg"}
  , {"GENERIC", "FRM-92090: Der opstod en uventet fejl."}
  , {"INTEGER", "Heltalsværdi"}
  , {"INTERNAL", "FRM-93000: Uventet intern fejl.\nDetaljer : {0}"}
  , {"JINITVER", "FRM-92095: Oracle JInitiator-version er for gammel. Installér version {0} eller senere."}
  , {"LOV", "Liste over værdier"}
  , {"LOVWARN", "Advarsel: Det kan tage lang tid, hvis du indtaster % for at hente alle værdier. Hvis du angiver kriterier, " +
   "der kan bruges til at minimere listen, går det meget hurtigere."}
  , {"MULTILINE", " Multilinje"}
  , {"NEGRESP", "Negativ indholdslængde fra {0}"}
  , {"NETERR", "FRM-92100: Forbindelsen til serveren blev afbrudt.\nDette kan skyldes en netværksfejl eller en serverfejl.\nDu " +
   "skal retablere sessionen."}
  , {"NETERR2", "FRM-92101: Der var en fejl i Forms Server under opstart. Dette kan skyldes ugyldig konfiguration.\nSe detaljerne " +
   "i webserverlogfilen."}
  , {"NETERR3", "FRM-92102: Der er opstået en netværksfejl.\nForms-klienten har forsøgt at genoprette forbindelsen til serveren " +
   "{0} gang(e) uden held.\nKontrollér netværksforbindelsen, og prøv igen senere."}
  , {"NETERR4", "FRM-92103: Der er opstået en netværksfejl.\n Forms-klienten vil nu forsøge at genoprette forbindelsen til serveren." +
   "\nTryk på OK for at fortsætte eller Annuller for at afslutte Forms-sessionen uden at forsøge at genoprette forbindelsen " +
   "(ændringer, der ikke er gemt, går tabt)."}
  , {"NORESP", "Negativ indholdslængde eller indholdslængde på nul fra server"}
  , {"OIDAUTHERR", "Bruger har ikke korrekte ID-oplysninger konfigureret i OID"}
  , {"OIDCONERR", "Konfigurationsfejl: kan ikke oprette forbindelse til OID"}
  , {"OK", "OK"}
  , {"PWDMISMATCH", "FRM-92110: Nye adgangskoder matcher ikke. Sørg for, at de er identiske."}
  , {"RBACCTXT", "{0} af {1}"}
  , {"RECONN", "Opretter forbindelse igen (forsøg {0} af {1})..."}
  , {"REGMIS", "FRM-92120: Registreringsfil {0} mangler."}
  , {"REGMIS2", "FRM-92130: Registrering mangler eller indeholder ugyldig indtastning for Dispatcher.\nAlle detaljer: {0}"}
  , {"RELNOTE", "FRM-92140: Fejl {0,number,#######} opstået. Der findes oplysninger om fejlen i filen med release notes (relnotes)."}
  , {"REQD", " Påkrævet"}
  , {"SRVAPP", "Programnavn bruges i registreringsfilen."}
  , {"SRVARGS", "Den kommandolinje, der skal overføres til Runform-serveren, og som er accepteret af programfilen Forms runtime."}
  , {"SRVHOST", "Navnet på den vært, der skal kontaktes."}
  , {"SRVPORT", "Den port, serveren skal kontaktes over. Standard er 9000"}
  , {"SSOAUTHERR", "FRM-92145: SSO Brugerautentificering fejlede."}
  , {"STRING", "Strengværdi"}
  , {"TOONEW", "FRM-92150: WEB-klientversion er for ny."}
  , {"TOOOLD", "FRM-92160: WEB-klientversion er for gammel."}
  , {"VERSION", "Forms Applet-version er: {0}"}
  , {"MENUWINDOW", "Vindue"}
  , {"MENUCASCADE", "Overlappet"}
  , {"MENUTILEH", "Delt vandret"}
  , {"MENUTILEV", "Delt lodret"}
  , {"FIREWERR", "FRM-92170: Firewall eller proxy-server svarer ikke."}
  , {"HTTP1DOT1", "FRM-92180: Der er fundet netværksfejl, der vil gå ud over ydelsen.\nFirewall eller proxy-server er muligvis ikke HTTP 1.1-kompatibel."}
  , {"MENUCASCADEKEY", "O"}
  , {"MENUTILEHKEY", "v"}
  , {"MENUTILEVKEY", "l"}
  , {"MENUWINDOWKEY", "V"}
  , {"CLIPBOARD", "Adgang til systemets udklipsholder blev nægtet"}
};
    /**
     * Hands back the shared static table itself. ListResourceBundle consults it once to build its
     * map, and each value is a String, as getString requires.
     */
    public Object[][] getContents() { return sMessageStrings; }
    
}
