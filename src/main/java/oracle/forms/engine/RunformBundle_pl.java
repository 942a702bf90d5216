/*
 * Holds the Polish wording of the client's error messages, dialog labels and window-menu entries
 * as key-to-string pairs for java.util.ListResourceBundle. The one static array is all the state
 * there is. getContents passes it to the inherited lookup, which turns it into a map on the first
 * request and serves every later getString or getObject call from that map. The keys are identical
 * strings across the locale classes, so a caller asks for the same key whatever locale resolved.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Chosen by ResourceBundle.getBundle through the _pl suffix when the locale's language is pl.
 * Instantiation is reflective, so the class has to remain public with an accessible no-argument
 * constructor, which here is the implicit default one.
 */
public class RunformBundle_pl
  extends ListResourceBundle {
  /**
   * Rows are key-then-value pairs with String keys. Patterns use MessageFormat slots, so RBACCTXT
   * "{0} z {1}" with arguments 3 and 10 becomes "3 z 10", and RELNOTE's {0,number,#######} prints
   * the code without grouping. In NETERR4, \" puts plain double quotes around the button name;
   * they have no meaning to MessageFormat, but an apostrophe would have to be written twice.
   * Values are returned exactly as written, so leading blanks such as the one before the FIND text
   * stay part of the string. The letters K, m, p and O each occur in their matching menu label.
   */
  private static final Object[][] sMessageStrings =
    { { "ACCCLS",
        "FRM-92000: B\u0142\u0105d wewn\u0119trzny: Nie uda\u0142o si\u0119 uzyska\u0107 dost\u0119pu do klasy Javy.\nSzczeg\u00f3\u0142owe informacje: {0}" },
      { "ALT", " alt " },
      { "BADARGS", "FRM-92010: parametr serverArgs albo nie jest okre\u015blony, albo ma warto\u015b\u0107 NULL" },
      { "BADURL",
        "FRM-92020: Do przegl\u0105darki wys\u0142ano niepoprawny URL {0} z miejscem docelowym {1}\nSzczeg\u00f3\u0142owe informacje: {2}" },
      { "CANCEL", "Anuluj" },
      { "CLSMIS",
        "FRM-92030: B\u0142\u0105d wewn\u0119trzny: Nie uda\u0142o si\u0119 znale\u017a\u0107 nazwy klasy dla handleClassId={0}. Brak w Rejestrze?" },
      { "CLSMIS2",
        "FRM-92040: B\u0142\u0105d wewn\u0119trzny: Nie uda\u0142o si\u0119 znale\u017a\u0107 klasy Javy.\nSzczeg\u00f3\u0142owe informacje: {0}" },
      { "CONFAIL", "FRM-92050: Nie uda\u0142o si\u0119 po\u0142\u0105czy\u0107 z serwerem: {0}:{1,number,#######}" },
      { "CONMACH",
        "FRM-92060: Nie uda\u0142o si\u0119 po\u0142\u0105czy\u0107 z serwerem.\nNiepoprawna specyfikacja komputera: {0}:{1,number,#######}" },
      { "CREOBJ",
        "FRM-92070: B\u0142\u0105d wewn\u0119trzny: Nie uda\u0142o si\u0119 utworzy\u0107 obiektu Javy.\nSzczeg\u00f3\u0142owe informacje: {0}" },
      { "DETAILS", "Szczeg\u00f3\u0142y..." }, { "ERRCONN", "B\u0142\u0105d podczas \u0142\u0105czenia z serwerem" },
      { "EXECFAIL",
        "FRM-92080: Nie uda\u0142o si\u0119 wykona\u0107 polecenia.\n   Polecenie = {0} {1}\nSzczeg\u00f3\u0142owe informacje: {2}" },
      { "FIND", " Znajd\u017a" }, { "GENERIC", "FRM-92090: Wyst\u0105pi\u0142 nieoczekiwany b\u0142\u0105d." },
      { "INTEGER", "Warto\u015b\u0107 ca\u0142kowita" },
      { "INTERNAL", "FRM-93000: Nieoczekiwany b\u0142\u0105d wewn\u0119trzny.\nSzczeg\u00f3\u0142y : {0}" },
      { "JINITVER",
        "FRM-92095: Potrzebna jest wy\u017csza wersja Oracle JInitiator.  Prosz\u0119 zainstalowa\u0107 wersj\u0119 {0} lub wy\u017csz\u0105." },
      { "LOV", "Lista warto\u015bci" },
      { "LOVWARN",
        "Ostrze\u017cenie: wprowadzenie % w celu obejrzenia wszystkich warto\u015bci moze zaj\u0105\u0107 bardzo du\u017co czasu. Mo\u017cna wprowadzi\u0107 kryteria, kt\u00f3re spowoduj\u0105 skr\u00f3cenie listy i czasu jej wyszukiwania." },
      { "MULTILINE", " Wielowierszowo" }, { "NEGRESP", "Ujemna d\u0142ugo\u015b\u0107 zawarto\u015bci od {0}" },
      { "NETERR",
        "FRM-92100: Po\u0142\u0105czenie z serwerem zosta\u0142o zerwane.\nMo\u017ce to by\u0107 wynikiem b\u0142\u0119du w sieci lub na serwerze.\nNale\u017cy wznowi\u0107 sesj\u0119." },
      { "NETERR2",
        "FRM-92101: Podczas uruchamiania wyst\u0105pi\u0142 b\u0142\u0105d serwera Forms. Przyczyn\u0105 mo\u017ce by\u0107 niepoprawna konfiguracja.\nAby uzyska\u0107 wi\u0119cej informacji, prosz\u0119 zajrze\u0107 do pliku dziennika serwera WWW." },
      { "NETERR3",
        "FRM-92102: Wyst\u0105pi\u0142 b\u0142\u0105d sieciowy.\nKlient Oracle Forms pr\u00f3bowa\u0142 nawi\u0105za\u0107 po\u0142\u0105czenie z serwerem {0} raz(y), lecz bez powodzenia.\nProsz\u0119 sprawdzi\u0107 po\u0142\u0105czenie sieciowe i p\u00f3\u017aniej ponowi\u0107 pr\u00f3b\u0119." },
      { "NETERR4",
        "FRM-92103: Wyst\u0105pi\u0142 b\u0142\u0105d sieciowy.\n Klient Oracle Forms spr\u00f3buje ponownie nawi\u0105za\u0107 po\u0142\u0105czenie z serwerem.\nAby kontynuowa\u0107, prosz\u0119 nacisn\u0105\u0107 przycisk OK; aby zako\u0144czy\u0107 sesj\u0119 Oracle Forms bez pr\u00f3by ponownego nawi\u0105zania po\u0142\u0105czenia, prosz\u0119 nacisn\u0105\u0107 przycisk \"Anuluj\" (niezapisane zmiany zostan\u0105 utracone)." },
      { "NORESP", "Ujemna lub zerowa d\u0142ugo\u015b\u0107 zawarto\u015bci od serwera" },
      { "OIDAUTHERR", "U\u017cytkownik nie ma skonfigurowanych w OID poprawnych uwierzytelnie\u0144" },
      { "OIDCONERR", "B\u0142\u0105d konfiguracji: nie mo\u017cna po\u0142\u0105czy\u0107 si\u0119 z OID" }, { "OK", "OK" },
      { "PWDMISMATCH",
        "FRM-92110: Nowe has\u0142a nie s\u0105 jednakowe. Prosz\u0119 uczyni\u0107 je identycznymi." },
      { "RBACCTXT", "{0} z {1}" },
      { "RECONN", "Ponowne nawi\u0105zywanie po\u0142\u0105czenia (pr\u00f3ba {0} z {1})..." },
      { "REGMIS", "FRM-92120: Brakuje pliku Rejestru {0}." },
      { "REGMIS2",
        "FRM-92130: Albo brakuje Rejestru, albo zawiera on niepoprawny wpis dla programu Dispatcher.\nSzczeg\u00f3\u0142owe informacje: {0}" },
      { "RELNOTE",
        "FRM-92140: Wyst\u0105pi\u0142 b\u0142\u0105d {0,number,#######}. Informacje o tym b\u0142\u0119dzie mo\u017cna znale\u017a\u0107 w pliku z uwagami o wydaniu (relnotes)." },
      { "REQD", " Wymagane" }, { "SRVAPP", "Nazwa aplikacji u\u017cywana w pliku rejestru." },
      { "SRVARGS",
        "Wiersz polece\u0144 do przekazania serwerowi Runform, w postaci akceptowanej przez plik wykonywalny Forms Runtime." },
      { "SRVHOST", "Nazwa komputera, z kt\u00f3rym nast\u0105pi kontakt." },
      { "SRVPORT", "Port, na kt\u00f3rym s\u0142ucha serwer, domy\u015blnie 9000." },
      { "SSOAUTHERR", "FRM-92145: Niepowodzenie identyfikacji SSO u\u017cytkownika." },
      { "STRING", "Warto\u015b\u0107 napisowa" },
      { "TOONEW", "FRM-92150: WEB Client - zbyt nowa wersja." },
      { "TOOOLD", "FRM-92160: WEB Client - zbyt stara wersja." },
      { "VERSION", "Aplet Forms - wersja: {0}" }, { "MENUWINDOW", "Okno" }, { "MENUCASCADE", "Kaskadowo" },
      { "MENUTILEH", "S\u0105siaduj\u0105co poziomo" }, { "MENUTILEV", "S\u0105siaduj\u0105co pionowo" },
      { "FIREWERR", "FRM-92170: Brak reakcji zapory ogniowej lub serwera proxy." },
      { "HTTP1DOT1",
        "FRM-92180: Wykryli\u015bmy b\u0142\u0119dy w sieci, kt\u00f3re maj\u0105 niekorzystny wp\u0142yw na jej funkcjonowanie.\nStosowana zapora ogniowa lub serwer proxy mog\u0105 by\u0107 niezgodne ze standardem HTTP 1.1." },
      { "MENUCASCADEKEY", "K" }, { "MENUTILEHKEY", "m" }, { "MENUTILEVKEY", "p" }, { "MENUWINDOWKEY", "O" },
      { "CLIPBOARD", "Odmowa dost\u0119pu do Schowka systemu" } };

  /**
   * Provides the pairs that ListResourceBundle reads, once per bundle instance, when building its
   * lookup map. A null key or value makes that step throw NullPointerException, and a key repeated
   * in the table would end up with the value of its last row.
   */
  public java.lang.Object[][] getContents() {
    // No defensive copy is made. Every call returns the one static array, so changes a caller
    // makes to its rows affect all instances of this class.
    return sMessageStrings;
  }
}
