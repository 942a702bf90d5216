package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Romanian messages for the Forms engine, found by ResourceBundle through the _ro suffix in the
 * class name. The keys must match the base bundle, and any key missing here is looked up in the
 * parent bundle instead. Renaming the class or its package breaks the lookup, so the caller
 * silently receives fallback text in another language.
 */
public class RunformBundle_ro extends ListResourceBundle
{
	/**
	 * Key and text rows. A key must appear only once, since a repeated key makes the bundle fail
	 * as it loads. MessageFormat placeholders ({0}, {1}, {2}) must keep the same indexes as in the
	 * base bundle, because callers pass the same argument array for every locale. A
	 * {1,number,#######} field prints a port such as 9000 without grouping. Because MessageFormat
	 * treats a single quote as an escape, an apostrophe in a formatted text must be doubled. The
	 * MENU...KEY values are single-letter mnemonics and are picked for the Romanian words: F for
	 * Fereastr, o and v for the tile items.
	 */
	private static final Object[][] sMessageStrings ={
	    {"ACCCLS", "FRM-92000: Eroare intern\u0103: Nu s-a reu\u015fit accesarea clasei Java.\nDetalii complete: {0}"},
		{"ALT", " alt "}, // Space's are for formatting
		{"BADARGS", "FRM-92010: parametrul serverArgs nu este setat sau este nul"},
		{"BADURL", "FRM-92020: URL-ul nevalid {0} a fost transmis browser-ului cu destina\u0163ia {1}\nDetalii complete: {2}"},
		{"CANCEL", "Renun\u0163are"},
        {"CLSMIS", "FRM-92030: Eroare intern\u0103: Nu s-a putut g\u0103si numele clasei pentru handleClassId={0}. Lipse\u015fte din registratur\u0103?"},
		{"CLSMIS2", "FRM-92040: Eroare intern\u0103: Nu s-a putut g\u0103si clasa Java.\nDetalii complete: {0}"},
		{"CONFAIL", "FRM-92050: Nu s-a reu\u015fit conectarea la server: {0}:{1,number,#######}"},
        {"CONMACH", "FRM-92060: Nu s-a reu\u015fit conectarea la server.\nSpecificarea ma\u015finii este eronat\u0103: {0}:{1,number,#######}"},
        {"CREOBJ", "FRM-92070: Eroare intern\u0103: Nu s-a reu\u015fit crearea obiectului Java.\nDetalii complete: {0}"},
		{"DETAILS", "Detalii..."},
        {"ERRCONN","Eroare \u00een timpul conect\u0103rii la server"},
        {"EXECFAIL", "FRM-92080: Nu s-a reu\u015fit execu\u0163ia comenzii.\n   Comanda = {0} {1}\nDetalii complete: {2}"},
		{"FIND", " C\u0103utare"},
		{"GENERIC", "FRM-92090: A survenit o eroare nea\u015fteptat\u0103."},
		{"INTEGER", "Valoare \u00eentreag\u0103"},
        {"INTERNAL", "FRM-93000: Eroare intern\u0103 nea\u015fteptat\u0103.\nDetalii: {0}"},
        {"JINITVER", "FRM-92095: Versiune prea veche a Oracle JInitiator. Instala\u0163i versiunea {0} sau una mai recent\u0103."},
		{"LOV", "List\u0103 de valori"},
		{"LOVWARN", "Aten\u0163ie: Dac\u0103 intorduce\u0163i % pentru a vedea toate valorile, opera\u0163ia poate dura foarte mult. Introduc\u00e2nd criterii de reducere, timpul de execu\u0163ie scade semnificativ."},
		{"MULTILINE", " Linii multiple"},
		{"NEGRESP", "Con\u0163inut de lungime negativ\u0103 de la {0}" },
        {"NETERR", "FRM-92100: Conexiunea la server a fost \u00eentrerupt\u0103.\nPoate fi rezultatul unei erori de re\u0163ea sau al unui e\u015fec pe server.\nVa trebui s\u0103 restabili\u0163i sesiunea."},
        {"NETERR2", "FRM-92101: A survenit o eroare \u00een timpul pornirii serverului Forms. Acest lucru se poate \u00eent\u00e2mpla datorit\u0103 configura\u0163iei nevalide.\n" +
                    "Pentru detalii, examina\u0163i fi\u015fierul jurnal al serverului Web."} ,
        {"NETERR3","FRM-92102: A survenit o eroare de re\u0163ea.\n" +
                   "Clientul Forms a \u00eencercat s\u0103 restabileasc\u0103 conexiunea la server de {0} ori, f\u0103r\u0103 succes.\n" +
                   "Verifica\u0163i conexiunea la re\u0163ea \u015fi \u00eencerca\u0163i mai t\u00e2rziu."},
        {"NETERR4","FRM-92103: A survenit o eroare de re\u0163ea.\n Clientul Forms va \u00eencerca s\u0103 restabileasc\u0103 conexiunea la server.\n" +
                   "Pentru a continua, ap\u0103sa\u0163i pe OK. Dac\u0103 dori\u0163i s\u0103 termina\u0163i sesiunea Forms f\u0103r\u0103 s\u0103 \u00eencerca\u0163i reconectarea (modific\u0103rile nesalvate se vor pierde), ap\u0103sa\u0163i pe Renun\u0163are."} ,
        {"NORESP", "Con\u0163inut de lungime negativ\u0103 sau zero de la server" },
        {"OIDAUTHERR", "Utilizatorul nu are acreditive corespunz\u0103toare configurate \u00een OID"},
        {"OIDCONERR","Eroare de configurare: nu s-a putut realiza conectarea la OID"},
		{"OK", "OK"},
        {"PWDMISMATCH", "FRM-92110: Noile parole sunt diferite. Introduce\u0163i parole identice."},
		{"RBACCTXT", "{0} din {1}"},
		{"RECONN", "Se efectueaz\u0103 reconectarea (\u00eencercarea {0} din {1})..."},
        {"REGMIS", "FRM-92120: Fi\u015fierul registratur\u0103 {0} lipse\u015fte."},
        {"REGMIS2", "FRM-92130: Registratura fie lipse\u015fte, fie con\u0163ine intr\u0103ri nevalide pentru dispecer.\nDetalii complete: {0}"},
        {"RELNOTE", "FRM-92140: A survenit eroarea {0,number,#######}. Pentru informa\u0163ii despre aceast\u0103 eroare, vezi fi\u015fierul care con\u0163ine notele edi\u0163iei (relnotes)."},
		{"REQD", " Obligatoriu"},
		{"SRVAPP", "Numele aplica\u0163iei utilizate \u00een fi\u015fierul registratur\u0103."},
        {"SRVARGS", "Linia de comand\u0103 care va fi transmis\u0103 c\u0103tre serverul Runform, ca acceptat\u0103 de c\u0103tre executabilul runtime Forms."},
		{"SRVHOST", "Numele gazdei care va fi contactat\u0103."},
		{"SRVPORT", "Portul de conectare a serverului; prestabilit 9000."},
		{"SSOAUTHERR","FRM-92145: Autentificarea SSO pentru utilizator a e\u015fuat."},
		{"STRING", "Valoare \u015fir"},
		{"TOONEW", "FRM-92150: Versiunea de WEB Client este prea nou\u0103."},
		{"TOOOLD", "FRM-92160: Versiunea de WEB Client este prea veche."},
		{"VERSION", "Versiunea applet-ului Forms este : {0}"},
        {"MENUWINDOW", "Fereastr"},
        {"MENUCASCADE", "\u00cen cascad"},
        {"MENUTILEH", "Al\u0103turare orizontal"},
        {"MENUTILEV", "Al\u0103turare vertical"},
        {"FIREWERR", "FRM-92170: Firewall sau serverul proxy nu r\u0103spund."},
        {"HTTP1DOT1", "FRM-92180: Au fost detectate erori de re\u0163ea care vor afecta performan\u0163ele.\n" +
        		      "Firewall-ul sau serverul proxy nu pot fi compatibile HTTP 1.1."},
        {"MENUCASCADEKEY", "C"},
        {"MENUTILEHKEY", "o"},
        {"MENUTILEVKEY", "v"},
        {"MENUWINDOWKEY","F"},
        {"CLIPBOARD","Accesul la Clipboard-ul sistemului este interzis"}
	};

	/**
	 * ListResourceBundle reads this array when the bundle first needs it and builds its lookup
	 * table from it. The static array is returned as it is, so changes made through this reference
	 * affect the shared data.
	 */
	public Object[][] getContents()
	{
		return sMessageStrings;
	}
}
