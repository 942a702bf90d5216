package oracle.forms.engine;

import java.util.ListResourceBundle;

public class RunformBundle_sk extends ListResourceBundle
{
	/**
	 * Returns the same static array on every call, so each instance of this bundle reads the same
	 * rows.
	 */
	private static final Object[][] sMessageStrings ={
	    {"ACCCLS", "FRM-92000: Intern\u00e1 chyba:  Zlyhanie pri pr\u00edstupe k Java triede.\nPodrobnosti: {0}"},
		{"ALT", " alt "}, // Space's are for formatting
		{"BADARGS", "FRM-92010: parameter serverArgs nie je nastaven\u00fd alebo je pr\u00e1zdny (null)"},
		{"BADURL", "FRM-92020: Preh\u013ead\u00e1va\u010du sa odoslalo neplatn\u00e9 URL {0} s cie\u013eom {1}\nPodrobnosti: {2}"},
		{"CANCEL", "Zru\u0161i\u0165"},
        {"CLSMIS", "FRM-92030: Intern\u00e1 chyba: Zlyhanie pri h\u013eadan\u00ed n\u00e1zvu triedy pre handleClassId={0}. Ch\u00fdba v registri?"},
		{"CLSMIS2", "FRM-92040: Intern\u00e1 chyba: Zlyhanie pri h\u013eadan\u00ed Java triedy.\nPodrobnosti: {0}"},
		{"CONFAIL", "FRM-92050: Zlyhanie pri prip\u00e1jan\u00ed k serveru: {0}:{1,number,#######}"},
		{"CONMACH", "FRM-92060:  Zlyhanie pri prip\u00e1jan\u00ed k serveru.\nNespr\u00e1vna \u0161pecifik\u00e1cia stroja: {0}:{1,number,#######}"},
        {"CREOBJ", "FRM-92070: Intern\u00e1 chyba:  Zlyhanie pri tvorbe objektu Java.\nPodrobnosti: {0}"},
		{"DETAILS", "Detaily..."},
        {"ERRCONN","Chyba pri prip\u00e1jan\u00ed sa na server"},
        {"EXECFAIL", "FRM-92080:  Zlyhanie pri vykon\u00e1van\u00ed pr\u00edkazu.\n   Pr\u00edkaz = {0} {1}\nPodrobnosti: {2}"},
		{"FIND", " N\u00e1js\u0165"},
		{"GENERIC", "FRM-92090: Vyskytla sa neo\u010dak\u00e1van\u00e1 chyba."},
		{"INTEGER", "Celo\u010d\u00edseln\u00e1 hodnota"},
        {"INTERNAL", "FRM-93000: Neo\u010dak\u00e1van\u00e1 intern\u00e1 chyba.\nPodrobnosti: {0}"},
        {"JINITVER", "FRM-92095: Oracle JInitiator - pr\u00edli\u0161 n\u00edzka verzia. Nain\u0161talujte verziu {0} alebo vy\u0161\u0161iu."},
		{"LOV", "Zoznam hodn\u00f4t"},
		{"LOVWARN", "Upozornenie: Ak zad\u00e1te %, zobrazia sa v\u0161etky hodnoty, \u010do m\u00f4\u017ee trva\u0165 ve\u013emi dlho. Proces podstatne zr\u00fdchlite zadan\u00edm krit\u00e9ri\u00ed na zredukovanie zoznamu."},
		{"MULTILINE", " Viacriadkov\u00e9"},
		{"NEGRESP", "Z\u00e1porn\u00e1 d\u013a\u017eka obsahu z {0}" },
        {"NETERR", "FRM-92100: Va\u0161e pripojenie k serveru bolo preru\u0161en\u00e9.\nPr\u00ed\u010dinou m\u00f4\u017ee by\u0165 sie\u0165ov\u00e1 chyba alebo zlyhanie servera.\nBudete sa musie\u0165 znovu pripoji\u0165."},
        {"NETERR2", "FRM-92101: Po\u010das \u0161tartu Forms servera sa vyskytlo zlyhanie. Mohlo sa to sta\u0165 v d\u00f4sledku neplatnej konfigur\u00e1cie.\n" +
                    "Pozrite podrobnosti v protokolovom s\u00fabore web servera."} ,
        {"NETERR3","FRM-92102: Do\u0161lo k sie\u0165ovej chybe.\n" +
                   "Klient syst\u00e9mu Forms sa bez\u00faspe\u0161ne pok\u00fasil o op\u00e4tovn\u00e9 nadviazanie svojho spojenia na server {0} kr\u00e1t.\n" +
                   "Skontrolujte sie\u0165ov\u00e9 spojenie a zopakujte pokus nesk\u00f4r."},
        {"NETERR4","FRM-92103: Do\u0161lo k sie\u0165ovej chybe.\n Klient syst\u00e9mu Forms sa teraz pok\u00fasi znova nadviaza\u0165 svoje spojenie na server.\n" +
                   "Stla\u010dte OK, ak chcete pokra\u010dova\u0165, alebo Zru\u0161i\u0165, ak chcete ukon\u010di\u0165 svoju rel\u00e1ciu formul\u00e1rov bez pokusu o op\u00e4tovn\u00e9 pripojenie (neulo\u017een\u00e9 zmeny sa stratia)."} ,
        {"NORESP", "Z\u00e1porn\u00e1 alebo nulov\u00e1 d\u013a\u017eka obsahu zo servera" },
        {"OIDAUTHERR", "Pou\u017e\u00edvate\u013e nem\u00e1 v OID nakonfigurovan\u00e9 riadne doklady"},
        {"OIDCONERR","Chyba konfigur\u00e1cie: nemo\u017eno sa pripoji\u0165 k OID"},
		{"OK", "OK"},
        {"PWDMISMATCH", "FRM-92110: Nov\u00e9 hesl\u00e1 sa nezhoduj\u00fa. Zadajte ich tak, aby boli identick\u00e9."},
		{"RBACCTXT", "{0} z {1}"},
		{"RECONN", "Op\u00e4tovn\u00e9 nadv\u00e4zovanie spojenia (pokus {0} z {1})..."},
        {"REGMIS", "FRM-92120: Ch\u00fdba registrov\u00fd s\u00fabor {0}."},
        {"REGMIS2", "FRM-92130: Register bu\u010f ch\u00fdba, alebo obsahuje pre dispe\u010dera neplatn\u00fa hodnotu .\nPodrobnosti: {0}"},
        {"RELNOTE", "FRM-92140: Vyskytla sa chyba {0,number,#######}. Pozrite si s\u00fabor Release Notes (relnotes), kde s\u00fa inform\u00e1cie o tejto chybe."},
		{"REQD", " Povinn\u00e9"},
		{"SRVAPP", "N\u00e1zov aplik\u00e1cie pou\u017eit\u00fd v registrovom s\u00fabore."},
        {"SRVARGS", "Pr\u00edkazov\u00fd riadok, ktor\u00fd bude zaslan\u00fd Runform serveru tak, ako o\u010dak\u00e1va sp\u00fa\u0161\u0165ate\u013en\u00fd program Forms runtime."},
		{"SRVHOST", "N\u00e1zov hostite\u013esk\u00e9ho po\u010d\u00edta\u010da, na ktor\u00fd sa treba pripoji\u0165."},
		{"SRVPORT", "Port servera, na ktor\u00fd sa treba pripoji\u0165. Predvolen\u00e1 hodnota 9000."},
		{"SSOAUTHERR","FRM-92145: Autentifik\u00e1cia pou\u017e\u00edvate\u013ea SSO zlyhala."},
		{"STRING", "Hodnota re\u0165azca"},
		{"TOONEW", "FRM-92150: Pr\u00edli\u0161 nov\u00e1 verzia WEB klienta."},
		{"TOOOLD", "FRM-92160: Pr\u00edli\u0161 star\u00e1 verzia WEB klienta."},
		{"VERSION", "Verzia apletu syst\u00e9mu Forms je: {0}"},
        {"MENUWINDOW", "Okno"},
        {"MENUCASCADE", "Kask\u00e1da"},
        {"MENUTILEH", "Usporiada\u0165 horizont\u00e1lne"},
        {"MENUTILEV", "Usporiada\u0165 vertik\u00e1lne"},
        {"FIREWERR", "FRM-92170: Firewall alebo proxy server neodpovedaj\u00fa."},
        {"HTTP1DOT1", "FRM-92180: Zistili sa sie\u0165ov\u00e9 chyby, ktor\u00e9 bud\u00fa nepriaznivo vpl\u00fdva\u0165 na v\u00fdkon.\n" +
        		      "V\u00e1\u0161 firewall alebo proxy server mo\u017eno nevyhovuje HTTP 1.1."},
        {"MENUCASCADEKEY", "C"},
        {"MENUTILEHKEY", "H"},
        {"MENUTILEVKEY", "V"},
        {"MENUWINDOWKEY","O"},
        {"CLIPBOARD","Pr\u00edstup do syst\u00e9movej schr\u00e1nky zamietnut\u00fd"}
	};

	public Object[][] getContents()
	{
		return sMessageStrings;
	}
}
