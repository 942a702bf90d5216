/*
 * Supplies the Dutch texts for the same message keys as the other locale bundles, through the
 * standard ListResourceBundle lookup. ResourceBundle.getBundle selects this class for a Dutch
 * locale by its _nl suffix. The base class reads the pairs from getContents into its lookup table,
 * and callers format the texts that carry {n} arguments with MessageFormat. Keys not listed here
 * fall back to the parent bundle chain.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

public class RunformBundle_nl extends ListResourceBundle
{
    /**
     * Pairs of message key and localized message text. The texts may hold
     * MessageFormat arguments such as {0}.
     */
    private static final Object[][] sMessageStrings = {
        {
            "ACCCLS", 
            "FRM-92000: interne fout: Geen toegang tot Java-klasse.\nVolledige gegevens: {0}"
        }, 
        {
            "ALT", 
            " alt "
        }, 
        {
            "BADARGS", 
            "FRM-92010: serverArgs-parameter is niet ingesteld of NULL."
        }, 
        {
            "BADURL", 
            "FRM-92020: ongeldige URL {0} is verzonden naar browser met bestemming {1}\nVolledige gegevens: {2}"
        }, 
        {
            "CANCEL", 
            "Annuleren"
        }, 
        {
            "CLSMIS", 
            "FRM-92030: interne fout - kan naam van klasse voor handleClassId={0} niet vinden. Ontbreekt in register?"
        }, 
        {
            "CLSMIS2", 
            "FRM-92040: interne fout - kan Java-klasse niet vinden.\nVolledige gegevens: {0}"
        }, 
        {
            "CONFAIL", 
            "FRM-92050: kan geen verbinding maken met de server: {0}:{1,number,#######}"
        }, 
        {
            "CONMACH", 
            "FRM-92060: kan geen verbinding maken met de server.\nOnjuiste systeemspecificatie: {0}:{1,number,#######}"
        }, 
        {
            "CREOBJ", 
            "FRM-92070: interne fout: kan Java-object niet aanmaken.\nVolledige gegevens: {0}"
        }, 
        {
            "DETAILS", 
            "Details..."
        }, 
        {
            "ERRCONN", 
            "Fout bij verbinding met server"
        }, 
        {
            "EXECFAIL", 
            "FRM-92080: kan opdracht niet uitvoeren.\n   Opdracht = {0} {1}\nVolledige gegevens: {2}"
        }, 
        {
            "FIND", 
            " Zoeken"
        }, 
        {
            "GENERIC", 
            "FRM-92090: er is een onverwachte fout opgetreden."
        }, 
        {
            "INTEGER", 
            "Waarde van geheel getal"
        }, 
        {
            "INTERNAL", 
            "FRM-93000: onverwachte interne fout.\nDetails: {0}"
        }, 
        {
            "JINITVER", 
            "FRM-92095: te lage versie van Oracle JInitiator. Installeer versie {0} of hoger."
        }, 
        {
            "LOV", 
            "Waardelijst"
        }, 
        {
            "LOVWARN", 
            "Waarschuwing: als u gebruik maakt van % om alle waarden te zoeken, kan de zoekactie erg lang duren. U kunt de actie aanzienlijk versnellen door zoekcriteria in te voeren."
        }, 
        {
            "MULTILINE", 
            " Meerdere regels"
        }, 
        {
            "NEGRESP", 
            "Negatieve inhoudslengte van {0}"
        }, 
        {
            "NETERR", 
            "FRM-92100: de verbinding met de server is verbroken.\nDit is mogelijk een gevolg van een netwerkfout of een storing van de server.\nU moet opnieuw verbinding maken."
        }, 
        {
            "NETERR2", 
            "FRM-92101: er heeft zich tijdens het opstarten een fout voorgedaan op de Forms server.\nZie het logbestand van de webserver voor meer bijzonderheden."
        }, 
        {
            "NETERR3", 
            "FRM-92102: er heeft zich een netwerkfout voorgedaan.\nDe Forms Client heeft geprobeerd de verbinding met de server {0} keer tot stand te brengen, hetgeen niet is gelukt.\nControleer de netwerkverbinding en probeer het later nog eens."
        }, 
        {
            "NETERR4", 
            "FRM-92103: er heeft zich een netwerkfout voorgedaan.\n De Forms Client probeert nu de verbinding met de server opnieuw tot stand te brengen.\nDruk op OK om door te gaan of op Annuleren als u de Forms-sessie wilt beëindigen zonder opnieuw te proberen verbinding te maken (de niet-opgeslagen wijzigingen gaan dan verloren)."
        }, 
        {
            "NORESP", 
            "Negatieve of nul inhoudslengte van server"
        }, 
        {
            "OIDAUTHERR", 
            "De gebruiker geeft niet de juiste referenties die zijn geconfigureerd in OID."
        }, 
        {
            "OIDCONERR", 
            "Configuratiefout: kan geen verbinding maken met OID."
        }, 
        {
            "OK", 
            "OK"
        }, 
        {
            "PWDMISMATCH", 
            "FRM-92110: nieuwe wachtwoorden komen niet overeen. Voer identieke wachtwoorden in."
        }, 
        {
            "RBACCTXT", 
            "{0} van {1}"
        }, 
        {
            "RECONN", 
            "Verbinding wordt opnieuw gemaakt (poging {0} van {1})..."
        }, 
        {
            "REGMIS", 
            "FRM-92120: registerbestand {0} ontbreekt."
        }, 
        {
            "REGMIS2", 
            "FRM-92130: register ontbreekt of bevat ongeldige invoer voor verdeler.\nVolledige gegevens: {0}"
        }, 
        {
            "RELNOTE", 
            "FRM-92140: fout {0,number,#######} is opgetreden. Zie het bestand met release-info (RELNOTES) voor meer informatie over deze fout."
        }, 
        {
            "REQD", 
            " Vereist"
        }, 
        {
            "SRVAPP", 
            "Applicatienaam die in registerbestand wordt gebruikt."
        }, 
        {
            "SRVARGS", 
            "De opdrachtregel die moet worden doorgegeven aan de Runform-server, zoals geaccepteerd door het uitvoerbare bestand van Forms Runtime."
        }, 
        {
            "SRVHOST", 
            "Naam van de host waarmee verbinding moet worden gemaakt."
        }, 
        {
            "SRVPORT", 
            "Poort waarop verbinding met server moet worden gemaakt, standaardwaarde 9000."
        }, 
        {
            "SSOAUTHERR", 
            "FRM-92145: Verificatie van SSO-gebruiker is mislukt."
        }, 
        {
            "STRING", 
            "Stringwaarde"
        }, 
        {
            "TOONEW", 
            "FRM-92150: versie van WEB-client is te nieuw."
        }, 
        {
            "TOOOLD", 
            "FRM-92160: versie van WEB-client is te oud."
        }, 
        {
            "VERSION", 
            "Versie van Forms-applet is: {0}"
        }, 
        {
            "MENUWINDOW", 
            "Venster"
        }, 
        {
            "MENUCASCADE", 
            "Trapsgewijs"
        }, 
        {
            "MENUTILEH", 
            "Onder elkaar"
        }, 
        {
            "MENUTILEV", 
            "Naast elkaar"
        }, 
        {
            "FIREWERR", 
            "FRM-92170: firewall- of proxy-server reageert niet."
        }, 
        {
            "HTTP1DOT1", 
            "FRM-92180: er zijn netwerkfouten gedetecteerd die de prestaties nadelig zullen beïnvloeden.\nUw firewall- of proxy-server voldoet mogelijk niet aan HTTP 1.1."
        }, 
        {
            "MENUCASCADEKEY", 
            "T"
        }, 
        {
            "MENUTILEHKEY", 
            "O"
        }, 
        {
            "MENUTILEVKEY", 
            "N"
        }, 
        {
            "MENUWINDOWKEY", 
            "e"
        }, 
        {
            "CLIPBOARD", 
            "De toegang tot het systeemklembord is geweigerd."
        }
    };

    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Hands the base class the static array directly, without copying it, so writes to the
        // returned array reach the shared texts.
        return sMessageStrings;
    }
}
