/*
 * Supplies the Norwegian text for the client's error messages, dialog labels and window-menu
 * entries as a key-to-string table for java.util.ListResourceBundle. The static array is the only
 * state. getContents hands that array to the inherited lookup code, which builds its map from it
 * on the first key request and then answers getString and getObject calls from that map.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by the _no suffix on the base name when the requested
 * locale's language is no. It creates the class reflectively, so the class must stay public and
 * keep a public no-argument constructor, which the implicit default constructor provides.
 */
public class RunformBundle_no
  extends ListResourceBundle {
  /**
   * Each row is a pair: a String key, then its value. Values holding {0}, {1} or {2} follow
   * java.text.MessageFormat pattern syntax. In it, {1,number,#######} prints the number with no
   * grouping separator, so CONFAIL with host h and port 9000 reads "...mislyktes:  h:9000" rather
   * than showing a locale separator inside 9000. A single quote in a new value would need doubling
   * for such formatting. Each ...KEY value is one letter from its label, such as V in Vindu, so a
   * reworded label needs the letter rechecked.
   */
  private static final Object[][] sMessageStrings =
    { { "ACCCLS", "FRM-92000: Intern feil:Tilgang til  Java-klasse mislyktes.\nAlle detaljer: {0}" }, { "ALT", " alt " },
      { "BADARGS", "FRM-92010:  serverArgs-parameter er enten ikke innstilt eller null" },
      { "BADURL", "FRM-92020: Ugyldig URL-adresse {0} sendt til leser med m\u00e5l {1}\nAlle detaljer: {2}" },
      { "CANCEL", "Avbryt" },
      { "CLSMIS", "FRM-92030:Intern feil: Fant ikke navnet p\u00e5 klassen for handleClassId={0}. Mangler i registeret?" },
      { "CLSMIS2", "FRM-92040: Intern feil: Kunne ikke finne Java-klasse.\nAlle detaljer: {0}" },
      { "CONFAIL", "FRM-92050: Tilkobling til serveren mislyktes:  {0}:{1,number,#######}" },
      { "CONMACH", "FRM-92060: Tilkobling til serveren mislyktes.\nUgyldig maskinangivelse: {0}:{1,number,#######}" },
      { "CREOBJ", "FRM-92070: Intern feil: Kunne ikke opprette Java-objekt.\nAlle detaljer: {0}" },
      { "DETAILS", "Detaljer..." }, { "ERRCONN", "Feil under tilkobling til server" },
      { "EXECFAIL", "FRM-92080: Kunne ikke utf\u00f8re kommando.\n  Kommando = {0} {1}\nAlle detaljer: {2}" },
      { "FIND", "S\u00f8k etter" }, { "GENERIC", "FRM-92090:En uventet feil oppstod." },
      { "INTEGER", "Heltall-verdi" }, { "INTERNAL", "FRM-93000: Uventet intern feil.\nDetaljer : {0}" },
      { "JINITVER",
        "FRM-92095: Oracle JInitiator-versjonen er for gammel.  Installer versjon {0} eller nyere." },
      { "LOV", "Verdiliste" },
      { "LOVWARN",
        "Advarsel: Hvis du bruker %-tegnet for \u00e5 vise alle verdier, kan det ta lang tid. Hvis du angir kriterier som reduserer listen, kan det g\u00e5 betydelig raskere." },
      { "MULTILINE", "Flere linjer" }, { "NEGRESP", "Negativ innholdslengde fra {0}" },
      { "NETERR",
        "FRM-92100: Tilkoblingen til serveren ble avbrutt.\n\u00c5rsaken kan v\u00e6re en nettverksfeil eller en feil ved serveren.\nDu m\u00e5 gjenopprette sesjonen." },
      { "NETERR2",
        "FRM-92101: Det har oppst\u00e5tt en feil i Forms-serveren under oppstart. Dette kan komme av en ugyldig konfigurasjon.\nWeb-serverens loggfil inneholder flere opplysninger." },
      { "NETERR3",
        "FRM-92102: Det har oppst\u00e5tt en nettverksfeil.\nForms-klienten har fors\u00f8kt \u00e5 koble til serveren igjen {0} gang(er) uten \u00e5 lykkes.\nKontroller nettverksforbindelsen og pr\u00f8v igjen senere." },
      { "NETERR4",
        "FRM-92103: Det har oppst\u00e5tt en nettverksfeil.\n Forms-klienten vil fors\u00f8ke \u00e5 koble til tjeneren p\u00e5 nytt.\nTrykk p\u00e5 OK for \u00e5 fortsette eller Avbryt hvis du vil avbryte skjermbilde\u00f8kten uten \u00e5 koble til p\u00e5 nytt (ulagrede endringer g\u00e5r tapt)." },
      { "NORESP", "Negativ eller null innholdslengde fra server" },
      { "OIDAUTHERR", "Riktig p\u00e5loggingsinformasjon er ikke konfigurert for brukeren i OID" },
      { "OIDCONERR", "Konfigurasjonsfeil: kan ikke koble til OID" }, { "OK", "OK" },
      { "PWDMISMATCH", "FRM-92110: De nye passordene samsvarer ikke. Gj\u00f8r dem identiske." },
      { "RBACCTXT", "{0} av {1}" }, { "RECONN", "Kobler til p\u00e5 nytt (fors\u00f8k {0} av {1})..." },
      { "REGMIS", "FRM-92120: Registerfil {0} mangler." },
      { "REGMIS2",
        "FRM-92130: Register mangler eller inneholder ugyldig registrering for fordeler.\nAlle detaljer: {0}" },
      { "RELNOTE",
        "FRM-92140: Feil {0,number,#######} oppstod. Filen med versjonsmerknader (relnotes) har flere opplysninger om denne feilen." },
      { "REQD", "Obligatorisk" }, { "SRVAPP", "Applikasjonsnavnet er brukt i registerfilen." },
      { "SRVARGS",
        "Kommandolinjen sendes til Runform-serveren, slik det er angitt i de kj\u00f8rbare filene for Froms Runtime." },
      { "SRVHOST", "Navnet p\u00e5 verten som skal kontaktes." },
      { "SRVPORT", "Utgangen skriveren skal kontaktes gjennom, standard er 9000." },
      { "SSOAUTHERR", "FRM-92145: SSO Brukerautentisering mislyktes." }, { "STRING", "Strengverdi" },
      { "TOONEW", "FRM-92150: Versjon av WEB-klient er for ny." },
      { "TOOOLD", "FRM-92160: Versjon av WEB-klient er for gammel." }, { "VERSION", "Forms Appletversjonen er : {0}" },
      { "MENUWINDOW", "Vindu" }, { "MENUCASCADE", "Overlappet" }, { "MENUTILEH", "Side ved side vannrett" },
      { "MENUTILEV", "Side ved side loddrett" }, { "FIREWERR", "FRM-92170: Brannmur eller proxy-server svarer ikke." },
      { "HTTP1DOT1",
        "FRM-92180: Vi har oppdaget nettverksfeil som vil redusere ytelsen.\nDet kan hende at brannmuren eller proxy-serveren ikke er HTTP 1.1-kompatibel." },
      { "MENUCASCADEKEY", "O" }, { "MENUTILEHKEY", "a" }, { "MENUTILEVKEY", "l" }, { "MENUWINDOWKEY", "V" },
      { "CLIPBOARD", "Ingen tilgang til systemutklippstavlen" } };

  /**
   * Returns the table that the inherited lookup is built from. When building its map,
   * ListResourceBundle throws NullPointerException for a null key or value, and a key listed twice
   * keeps its later value.
   */
  public java.lang.Object[][] getContents() {
    // The same static array is returned on every call, with no copy. A caller that writes into the
    // returned rows therefore changes the table shared by every instance of this class.
    return sMessageStrings;
  }
}
