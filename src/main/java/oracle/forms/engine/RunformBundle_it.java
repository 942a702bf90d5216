/*
 * Supplies the Italian texts for the same message keys, in the same order as the Hungarian table,
 * through the standard resource bundle mechanism. When getBundle resolves an Italian locale to
 * this class, ListResourceBundle builds its key map from getContents on first lookup. For keys
 * absent here it falls back to the parent bundle. Each FRM code is the same under a given key in
 * both languages; CONFAIL is FRM-92050 in each, so a message can be matched across locales by its
 * code.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 *  RunformBundle_it contains the applet error messages (Italian)
 */
public class RunformBundle_it extends ListResourceBundle {

  private static final Object [][] sMessageStrings = {
    { "ACCCLS", "FRM-92000: Errore interno: accesso alla classe Java non riuscito.\nDettagli completi: {0}" },
    { "ALT", " alt " },
    { "BADARGS", "FRM-92010: Parametro serverArgs non impostato oppure nullo" },
    { "BADURL", "FRM-92020: URL {0} non valido inviato al browser con destinazione  {1}\nDettagli completi: {2}" },
    { "CANCEL", "Annulla" },
    { "CLSMIS", "FRM-92030: Errore interno: individuazione del nome classe per handleClassId={0} non riuscita. Manca nel registro di configurazione?" },
    { "CLSMIS2", "FRM-92040: Errore interno: individuazione della classe Java non riuscita.\nDettagli completi: {0}" },
    { "CONFAIL", "FRM-92050: Connessione al server non riuscita:  {0}:{1,number,#######}" },
    { "CONMACH", "FRM-92060: Connessione al server non riuscita.\nSpecificazione macchina non corretta: {0}:{1,number,#######}" },
    { "CREOBJ", "FRM-92070: Errore interno: creazione oggetto Java non riuscita.\nDettagli completi: {0}" },
    { "DETAILS", "Dettagli..." },
    { "ERRCONN", "Errore durante la connessione al server" },
    { "EXECFAIL", "FRM-92080:  Esecuzione del comando non riuscita.\n   Comando = {0} {1}\nDettagli completi: {2}" },
    { "FIND", " Trova" },
    { "GENERIC", "FRM-92090: Si è verificato un errore imprevisto." },
    { "INTEGER", "Valore intero" },
    { "INTERNAL", "FRM-93000: errore interno imprevisto.\nDettagli: {0}" },
    { "JINITVER", "FRM-92095: Versione Oracle JInitiator troppo vecchia. Installare la versione {0} o superiore." },
    { "LOV", "Lista di valori" },
    { "LOVWARN", "Avvertenza: se si immette % per vedere tutti i valori, l'operazione potrebbe richiedere molto tempo. Se si immettono dei criteri per limitare la lista, l'operazione potrebbe risultare molto più rapida." },
    { "MULTILINE", " Multilinea" },
    { "NEGRESP", "Lunghezza del contenuto negativa da {0}" },
    { "NETERR", "FRM-92100: Connessione al server interrotta.\nLa causa potrebbe essere un errore di rete o del server.\nÈ necessario ristabilire la sessione." },
    { "NETERR2", "FRM-92101: Si è verificato un errore in Forms Server durante l'avvio. Ciò può verificarsi a causa di una configurazione non valida.\nVerificare il file di log in Web server per ulteriori dettagli." },
    { "NETERR3", "FRM-92102: Si è verificato un errore di rete.\nIl client Forms ha tentato di ristabilre la connessione al server {0} volta/e senza risultato.\nVerificare la connessione di rete e riprovare in seguito." },
    { "NETERR4", "FRM-92103: Si è verificato un errore di rete.\n Il client Forms tenterà di ristabilire la connessione al server.\nScegliere OK per continuare oppure Annulla per interrompere la sessione Forms senza tentare la riconnessione (le modifiche non salvate andranno perse)." },
    { "NORESP", "Lunghezza del contenuto negativa o uguale a zero dal server" },
    { "OIDAUTHERR", "L'utente non dispone delle credenziali corrette configurate in OID" },
    { "OIDCONERR", "Errore di configurazione: impossibile eseguire la connessione a OID" },
    { "OK", "OK" },
    { "PWDMISMATCH", "FRM-92110: Le nuove password non corrispondono. Renderle identiche." },
    { "RBACCTXT", "{0} di {1}" },
    { "RECONN", "Riconnessione (tentativo {0} di {1})..." },
    { "REGMIS", "FRM-92120: File di registro di configurazione {0} mancante." },
    { "REGMIS2", "FRM-92130: Registro di configurazione mancante o contenente voce non valida per Dispatcher.\nDettagli completi: {0}" },
    { "RELNOTE", "FRM-92140: Errore {0,number,#######}. Consultare il file delle note di rilascio (relnotes) per informazioni su questo errore." },
    { "REQD", " Richiesto" },
    { "SRVAPP", "Nome di applicazione usato nel file di registro di configurazione." },
    { "SRVARGS", "La riga di comando da passare al server Runform, come accettata dall'eseguibile runtime Forms." },
    { "SRVHOST", "Nome dell'host da contattare." },
    { "SRVPORT", "Porta su cui contattare il server, predefinita 9000." },
    { "SSOAUTHERR", "FRM-92145: Autenticazione utente SSO non riuscita." },
    { "STRING", "Valore stringa" },
    { "TOONEW", "FRM-92150: Versione WEB Client troppo recente." },
    { "TOOOLD", "FRM-92160: Versione WEB Client troppo vecchia." },
    { "VERSION", "Versione Applet Forms: {0}" },
    { "MENUWINDOW", "Finestra" },
    { "MENUCASCADE", "Sovrapponi" },
    { "MENUTILEH", "Affianca orizzontalmente" },
    { "MENUTILEV", "Affianca verticalmente" },
    { "FIREWERR", "FRM-92170: Nessuna risposta dal firewall o dal server proxy." },
    { "HTTP1DOT1", "FRM-92180: Rilevati errori di rete in grado di ridurre le prestazioni.\nÈ possibile che il firewall o il server proxy in uso non sia conforme allo standard HTTP 1.1." },
    { "MENUCASCADEKEY", "S" },
    { "MENUTILEHKEY", "o" },
    { "MENUTILEVKEY", "v" },
    { "MENUWINDOWKEY", "F" },
    { "CLIPBOARD", "Accesso agli appunti di sistema negato" }
  };

  /**
   * Hands back the static table itself. The menu key rows here are not always first letters: both
   * tile labels start with Affianca, so MENUTILEHKEY uses the lowercase o of orizzontalmente and
   * MENUTILEVKEY the lowercase v of verticalmente, while S and F are the first letters of
   * Sovrapponi and Finestra.
   */
  public Object[][] getContents() {
    return sMessageStrings;
  }
}
