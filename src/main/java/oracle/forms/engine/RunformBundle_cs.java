/*
 * Supplies the Czech texts for the Forms client's messages and labels, keyed by the same
 * identifiers as the Danish and German bundles below. ResourceBundle.getBundle selects this class
 * for a Czech locale through the _cs suffix on the base name. ListResourceBundle turns the pairs
 * returned by getContents into its lookup table, and callers then read a text with getString(key).
 * A key absent here is looked up along the parent bundle chain, and a key found nowhere makes
 * getString throw MissingResourceException.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Stays public with the implicit public no-argument constructor, because getBundle creates the
 * class reflectively from its name.
 */
public class RunformBundle_cs extends ListResourceBundle
{
  /**
   * Each row is {key, text}, and row order has no effect on lookup. Braces mark
   * java.text.MessageFormat placeholders, filled in argument order. {1,number,#######} prints the
   * number without grouping, so port 9000 appears as "host:9000" rather than "9 000". Leading and
   * trailing spaces, as in " alt " and " Požadováno", are part of the displayed text. Each
   * MENU…KEY letter occurs in its matching MENU label: K in Kaskáda, v in vodorovně, s in svisle,
   * O in Okno. Retranslating a label therefore needs a letter that still occurs in it.
   */
  static final private Object sMessageStrings[][]={
  {"ACCCLS", "FRM-92000: Vnitřní chyba: Selhal přístup ke třídě Java.\nPodrobnosti: {0}"},
  {"ALT", " alt "},
  {"BADARGS", "FRM-92010: parametr serverArgs buď není nastaven, nebo je prázdný"},
  {"BADURL", "FRM-92020: Neplatné URL {0} posláno prohlížeči s cílem  {1}\nPodrobnosti: {2}"},
  {"CANCEL", "Zrušit"},
  {"CLSMIS", "FRM-92030: Vnitřní chyba: Nenalezen název třídy pro handleClassId={0}"
    + ". Chybí v registrech?"},
  {"CLSMIS2", "FRM-92040: Vnitřní chyba: Nenalezena třída Java.\nPodrobnosti: {0}"},
  {"CONFAIL", "FRM-92050: Selhalo připojení k serveru:  {0}:{1,number,#######}"},
  {"CONMACH", "FRM-92060: Selhalo připojení k serveru.\nChybná specifikace počítače: {0}:{1,number,#######}"},
  {"CREOBJ", "FRM-92070: Vnitřní chyba: Selhalo vytvoření objektu Java.\nPodrobnosti: {0}"},
  {"DETAILS", "Podrobnosti..."},
  {"ERRCONN", "Chyba při připojování k serveru"},
  {"EXECFAIL", "FRM-92080: Selhalo vykonání příkazu.\n   Příkaz = {0}  {1}\nPodrobnosti: {2}"},
  {"FIND", "Najít"},
  {"GENERIC", "FRM-92090: Došlo k neočekávané chybě."},
  {"INTEGER", "Celočíselná hodnota"},
  {"INTERNAL", "FRM-93000: Neočekávaná vnitřní chyba.\nPodrobnosti : {0}"},
  {"JINITVER", "FRM-92095: Příliš stará verze Oracle JInitiator. Nainstalujte si verzi {0} nebo vyšší."},
  {"LOV", "Seznam hodnot"},
  {"LOVWARN", "Varování: Zadáním znaku % je požadováno zobrazení všech hodnot, což může trvat velmi dlouho. Zadáním"
    + " podmínek, které zúží seznam může být podstatně rychlejší."},
  {"MULTILINE", " Víceřádkový"},
  {"NEGRESP", "Záporná délka obsahu z {0}"},
  {"NETERR", "FRM-92100: Spojení se serverem bylo přerušeno.\nMůže to být způsobeno chybou na síti nebo selháním serveru.\nBudete "
    + "muset znovu navázat svoji relaci."},
  {"NETERR2", "FRM-92101: Během spuštění došlo k chybě na serveru systému Forms. To se mohlo stát kvůli neplatné konfiguraci.\nDalší "
    + "detaily najdete v souboru protokolu serveru WWW."},
  {"NETERR3", "FRM-92102: Vyskytla se chyba sítě.\nKlient systému Forms se {0} krát neúspěšně pokusil obnovit připojení "
    + "k serveru.\nZkontrolujte síťové připojení a opakujte pokus."},
  {"NETERR4", "FRM-92103: Vyskytla se chyba sítě.\n Klient systému Forms se nyní pokusí obnovit připojení k serveru.\nStiskněte OK pro "
    + "pokračování nebo Zrušit, chcete-li ukončit relaci systému Forms bez pokusu o obnovení připojení (neuložené změny budou "
    + "ztraceny)."},
  {"NORESP", "Záporná nebo nulová délka obsahu od serveru"},
  {"OIDAUTHERR", "Uživatel nemá řádně konfigurovány ověřovací údaje v OID"},
  {"OIDCONERR", "Chyba konfigurace: nelze se připojit k OID"},
  {"OK", "OK"},
  {"PWDMISMATCH", "FRM-92110: Nová hesla nesouhlasí. Zadejte stejná hesla."},
  {"RBACCTXT", "{0} z {1}"},
  {"RECONN", "Probíhá obnova připojení (pokus {0} z {1})..."},
  {"REGMIS", "FRM-92120: Soubor registrů {0} chybí."},
  {"REGMIS2", "FRM-92130: Registr buď chybí, nebo obsahuje neplatné zadání pro dispečera.\nPodrobnosti: {0}"},
  {"RELNOTE", "FRM-92140: Vyskytla se chyba {0,number,#######}. V souboru poznámek k verzi (relnotes) "
    + "naleznete informace o této chybě."},
  {"REQD", " Požadováno"},
  {"SRVAPP", "Název aplikace použitý v souboru registrů."},
  {"SRVARGS", "Příkazový řádek bude předán serveru Runform a akceptován programem Forms."},
  {"SRVHOST", "Název hostitelského počítače pro kontakt."},
  {"SRVPORT", "Port pro kontakt Serveru, implicitně 9000."},
  {"SSOAUTHERR", "FRM-92145: SSO Ověřování uživatele selhalo."},
  {"STRING", "Řetězcová hodnota"},
  {"TOONEW", "FRM-92150: Příliš nová verze klienta WEB."},
  {"TOOOLD", "FRM-92160: Příliš stará verze klienta WEB."},
  {"VERSION", "Verze apletu systému Forms je : {0}"},
  {"MENUWINDOW", "Okno"},
  {"MENUCASCADE", "Kaskáda"},
  {"MENUTILEH", "Rozdělit vodorovně"},
  {"MENUTILEV", "Rozdělit svisle"},
  {"FIREWERR", "FRM-92170: Firewall nebo proxy server neodpovídá."},
  {"HTTP1DOT1", "FRM-92180: Zjistili jsme chyby na síti, které nepříznivě ovlivní výkon. \nJe možné, že váš firewall "
    + "nebo proxy server není přizpůsobený HTTP 1.1."},
  {"MENUCASCADEKEY", "K "},
  {"MENUTILEHKEY", "v"},
  {"MENUTILEVKEY", "s"},
  {"MENUWINDOWKEY", "O "},
  {"CLIPBOARD", "Přístup do systémové schránky byl odepřen"}

  };
  /**
   * Returns the same static array on every call. ListResourceBundle reads it when it first builds
   * its key table. Every value is a String, which getString needs because it casts the object it
   * finds.
   */
  public Object[][] getContents() { return sMessageStrings; }
    
}
