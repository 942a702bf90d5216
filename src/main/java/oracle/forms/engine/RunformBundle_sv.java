/*
 * Supplies Swedish text for client error messages, dialog labels and menu entries as a fixed table
 * of key and text pairs. Java's ResourceBundle lookup calls getContents, which hands back the
 * static table, and the bundle then answers getString or getObject by key. Every key a caller asks
 * for must appear here or in a parent bundle, or the lookup ends in MissingResourceException.
 * Texts with braces are MessageFormat patterns whose placeholders the caller fills, so
 * {0}:{1,number,#######} with a host name and port 9000 gives host:9000.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * ResourceBundle picks this class for Swedish locales because the _sv suffix on the class name
 * matches the language code sv. It must stay public and keep its implicit no-argument constructor
 * so the lookup can create it.
 */
public class RunformBundle_sv extends ListResourceBundle
{
	
	/**
	 * Each inner array is a key followed by its text, and the key is what callers pass, so keys
	 * must not be translated or renamed. If a key were listed twice, only one of its texts could
	 * be reached. Trailing commas inside entries such as OIDCONERR still leave two-element pairs.
	 * The number format ####### prints with no group separators, so error 12345 shows as 12345
	 * rather than 12 345. Each single-letter key ending in KEY holds a character of its matching
	 * menu label, for example Ö from Överlappande.
	 */
	private static final Object[][] sMessageStrings = {
		{ "ACCCLS", "FRM-92000: Internt fel: Kunde inte komma åt Java-klass.\nFullständig information: {0}" },
		{ "ALT", " alt "},
		{ "BADARGS", "FRM-92010: Parametern serverArgs är inte inställd eller null" },
		{ "BADURL", "FRM-92020: Ogiltig URL {0} har skickats till webbläsare med mål {1}\n" +
			    "Fullständig information: {2}" },
		{ "CANCEL", "Avbryt" },
		{ "CLSMIS", "FRM-92030: Internt fel: Lyckades inte hitta klassens namn för handleClassId={0}. Kanske saknas det i registret?" },
		{ "CLSMIS2", "FRM-92040: Internt fel: Lyckades inte hitta Java-klass.\nFullständig information: {0}" },
		{ "CONFAIL", "FRM-92050: Lyckades inte ansluta till servern: {0}:{1,number,#######}" },
		{ "CONMACH", "FRM-92060: Lyckades inte ansluta till servern.\nFelaktig maskinspecifikation: {0}:{1,number,#######}" },
		{ "CREOBJ", "FRM-92070: Internt fel: Lyckades inte skapa Java-objekt.\nFullständig information: {0}" },
		{ "DETAILS", "Detaljer..." },
		{ "ERRCONN", "Fel vid anslutningen till servern" },
		{ "EXECFAIL", "FRM-92080: Lyckades inte utföra kommando.\n   Kommando = {0} {1}\nFullständig information: {2}" },
		{ "FIND", " Sök"},
		{ "GENERIC", "FRM-92090: Ett oväntat fel uppstod." },
		{ "INTEGER", "Heltalsvärde" },
		{ "INTERNAL", "FRM-93000: Oväntat internt fel.\nMer information: {0}" },
		{ "JINITVER", "FRM-92095: Oracle JInitiator-versionen är för gammal. Installera version {0} eller senare." },
		{ "LOV", "Värdelistor" },
		{ "LOVWARN", "Varning: Att ange % för att se alla värden kan ta mycket lång tid. Om du anger villkor som kan minska listan kan sökningen gå väsentligt fortare." },
		{ "MULTILINE", " Flera rader" },
		{ "NEGRESP", "Negativ innehållslängd från {0}" },
		{ "NETERR", "FRM-92100: Din anslutning till servern avbröts.\nDet kan bero på ett fel i nätverket eller servern.\nDu måste starta din session på nytt." },
		{ "NETERR2", "FRM-92101: Ett fel inträffade i Forms-servern vid start. Detta kan bero på en ogiltig konfiguration.\nMer information finns i webbserverns loggfil." },
		{ "NETERR3", "FRM-92102: Ett nätverksfel har uppstått.\n" + 
                             "Formulärklienten har försökt återupprätta anslutningen till servern {0} gång(er) utan att lyckas.\n" +
                             "Kontrollera nätverksanslutningen och försök igen senare."  },
		{ "NETERR4", "FRM-92103: Ett nätverksfel har uppstått.\n" + 
                             " Formulärklienten försöker nu att återupprätta anslutningen till servern.\n" +
                             "Klicka på OK för att fortsätta, eller på Avbryt för att avsluta formulärsessionen utan att göra något återanslutningsförsök (ändringar som inte har sparats går förlorade)."  },
		{ "NORESP", "Innehållslängden från servern var negativ eller noll" },
		{ "OIDAUTHERR", "Användarreferenserna är inte korrekt inställda i OID" },
		{ "OIDCONERR", "Konfigurationsfel: kan inte ansluta till OID", },
		{ "OK", "OK" },
		{ "PWDMISMATCH", "FRM-92110: De nya lösenorden är olika. Ange två likadana lösenord." },
		{ "RBACCTXT", "{0} av {1}" },
		{ "RECONN", "Återansluter (försök {0} av {1})..." },
		{ "REGMIS", "FRM-92120: Registerfilen {0} saknas.", },
		{ "REGMIS2", "FRM-92130: Registret saknas eller innehåller ogiltig post för klarerare.\nFullständig information: {0}", },
		{ "RELNOTE", "FRM-92140: Fel {0,number,#######} inträffade. Se filen med versionsinformation (relnotes) för information om det här felet.", },
		{ "REQD", " Obligatorisk"},
		{ "SRVAPP", "Programnamnet används i registerfilen." },
		{ "SRVARGS", "Kommandoraden som ska överföras till servern Runform som den har accepterats av Forms programfil." },
		{ "SRVHOST", "Namn på posten som ska kontaktas." },
		{ "SRVPORT", "Port att kontakta servern på, standard 9000." },
		{ "SSOAUTHERR", "FRM-92145: SSO Autentiseringen av användaren misslyckades." },
		{ "STRING", "Strängvärde" },
		{ "TOONEW", "FRM-92150: För ny version av webbklient.", },
		{ "TOOOLD", "FRM-92160: För gammal version av webbklient.", },
		{ "VERSION", "Appletprogrammet för formulär är version: {0}" },
	        { "MENUWINDOW", "Fönster"},
                { "MENUCASCADE", "Överlappande"},
		{ "MENUTILEH", "Över och under"},
	        { "MENUTILEV", "Sida vid sida"},
		{ "FIREWERR", "FRM-92170: Inget svar från brandvägg eller proxy-server." },
		{ "HTTP1DOT1", "FRM-92180: Vi har upptäckt nätverksfel som påverkar prestanda negativt.\n" +
		        "Din brandvägg eller proxy-server kanske inte är HTTP 1.1-kompatibel." },
	        { "MENUCASCADEKEY", "Ö"},
		{ "MENUTILEHKEY", "u"},
	        { "MENUTILEVKEY", "S"},
	        { "MENUWINDOWKEY", "F"},
		{ "CLIPBOARD", "Åtkomst till systemets urklipp nekades" },



    };



    /**
     * Returns the shared static table itself rather than a copy. ListResourceBundle loads its
     * pairs into its own lookup map on first use, so changes made to the array after that load
     * would not show up in lookups.
     */
    public Object[][] getContents() {
        return sMessageStrings;
    }

}
