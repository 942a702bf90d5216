/*
 * Supplies the Italian text for Forms server monitoring labels, column headings and alert messages
 * through a ListResourceBundle. The class name ends in _it with no country part, so
 * ResourceBundle.getBundle chooses it for any locale whose language is Italian, such as it_IT or
 * it_CH, unless a more specific bundle exists. Lookups read the table that the base class builds
 * from getContents.
 */
package oracle.forms.sysman;

import java.util.ListResourceBundle;

/**
 * The keys are the same as those of the French and Japanese bundles, so a caller's key resolves in
 * every language. Only the text differs between them.
 */
public class oracle_formsMsg_it extends ListResourceBundle {
  /**
   * Alert texts come in pairs: a message for when the condition is raised, and a matching _clear
   * or ClrMsg entry for when it ends. In patterns with {n}, a doubled apostrophe prints as one, so
   * "L''utilizzo della CPU è {0}%" with 90 yields "L'utilizzo della CPU è 90%". The
   * EMAGENT_DEFAULT patterns take up to three arguments by index. If a caller passes fewer
   * arguments, MessageFormat prints the missing {n} literally.
   */
  static final Object[][] contents = {

      { "EMAGENT_DEFAULT_MESSAGE", "Il valore di {0} è {1}" },
      { "EMAGENT_DEFAULT_MESSAGE_WITH_KEY", "Il valore di {0} per {1} è {2}" },
      { "EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE", "Avviso per {0} cancellato" },
      { "EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE_WITH_KEY", "Avviso per {0} per {1} cancellato" },
      
      { "oracle_sysman_formsserver_name", "Form" },
      { "oracle_sysman_formsserver_response", "Risposta" },
      { "oracle_sysman_formsserver_rt", "Tempo di risposta (ms)" },
      { "oracle_sysman_formsserver_response_status", "Stato" },
      { "oracle_sysman_formsserver_svrwide", "Carico" },
      { "oracle_sysman_formsserver_svrwide_totalCount", "Numero totale di utenti" },
      { "oracle_sysman_formsserver_svrwide_totalCPU", "Totale CPU (%)" },
      { "oracle_sysman_formsserver_svrwide_totalMem", "Memoria totale (%)" },
      { "oracle_sysman_formsserver_usrses", "Sessioni" },
      { "oracle_sysman_formsserver_usrses_sesPid", "ID processo" },
      { "oracle_sysman_formsserver_usrses_sesCPU", "CPU sessioni (%)" },
      { "oracle_sysman_formsserver_usrses_sesMem", "Memoria sessione (%)" },
      { "oracle_sysman_formsserver_usrses_sesIP", "Indirizzo IP" },
      { "oracle_sysman_formsserver_usrses_sesUserName", "Nome utente" },
      { "oracle_sysman_formsserver_usrses_sesConnectTime", "Tempo di connessione" },
      { "oracle_sysman_forms_servletUrl", "URL Forms" },
      { "oracle_sysman_forms_oracleHome", "Oracle home" },
      { "oracle_sysman_forms_host", "Host" },

      { "oracle_sysman_formsserver_jvmload", "Caricamento JVM" },
      { "oracle_sysman_formsserver_svrwide_totalJvmCPU", "Totale CPU JVM (%)" },
      { "oracle_sysman_formsserver_jvmmemtot_privateMem", "Memoria privata JVM totale (%)" },
      { "oracle_sysman_formsserver_jvmmemtot_sharedMem", "Memoria condivisa JVM totale (%)" },
      { "oracle_sysman_formsserver_jvmmemtot_totalMem", "Memoria JVM totale (%)" },
      { "oracle_sysman_formsserver_jvmcontrollers", "Controller JVM" },
      { "oracle_sysman_formsserver_svrwide_jvmController", "Nome" },
      { "oracle_sysman_formsserver_jvmcpu", "Uso CPU (%)" },
      { "oracle_sysman_formsserver_jvmMem", "Utilizzo memoria privata (%)" },
      { "oracle_sysman_formsserver_jvms", "JVM" },
      { "oracle_sysman_formsserver_jvmsessions", "Sessioni di Forms" },
      { "oracle_sysman_formsserver_jvmstartTime", "Ora di inizio" },
      { "oracle_sysman_formsserver_jvmmaxprocesses", "N. max sessioni" },
      { "oracle_sysman_formsserver_jvmLogfile", "Directory di log" },
      { "oracle_sysman_formsserver_jvmoptions", "Opzioni JVM" },
      { "oracle_sysman_formsserver_jvmClasspath", "Classpath" },
      { "oracle_sysman_formsserver_jvmLogging", "Log" },

      { "oracle_sysman_formsserver_MemUtil", "L''utilizzo della memoria è {0}%" },
      { "oracle_sysman_formsserver_MemUtil_clear", "Avviso utilizzo della memoria CANCELLATO" },

      { "oracle_sysman_formsserver_CPUUtil", "L''utilizzo della CPU è {0}%" },
      { "oracle_sysman_formsserver_CPUUtil_clear", "Avviso uso CPU CANCELLATO" },

      { "oracle_sysman_formsserver_Fstatus", "L'istanza di Forms non è accessibile." },
      { "oracle_sysman_formsserver_Fstatus_clear", "L'istanza di Forms è ora accessibile." },

      { "oracle_sysman_formsserver_Uresponsetime", "Il tempo di risposta del listener di Forms non è accettabile." },
      { "oracle_sysman_formsserver_Uresponsetime_clear", "Avviso tempo di risposta Forms CANCELLATO" },

      { "oracle_sysman_formsserver_svrwide_totalJvmCPUMsg", "L''utilizzo della CPU da parte di JVM è {0}%." },
      { "oracle_sysman_formsserver_totalJvmCPUClrMsg", "Avviso utilizzo CPU JVM CANCELLATO" },

      { "oracle_sysman_formsserver_jvmmemtot_privateMemMsg", "L''utilizzo della memoria da parte di JVM è {0}%." },
      { "oracle_sysman_formsserver_jvmmemtot_privateMemClrMsg", "Avviso utilizzo memoria privata JVM CANCELLATO" },

      { "oracle_sysman_formsserver_jvmmemtot_sharedMemMsg", "L''utilizzo della memoria condivisa da parte di JVM è {0}%." },
      { "oracle_sysman_formsserver_jvmmemtot_sharedMemClrMsg", "Avviso utilizzo memoria condivisa JVM CANCELLATO" },

      { "oracle_sysman_formsserver_jvmmemtot_totalMemMsg", "L''utilizzo della memoria totale da parte di JVM è {0}%." },
      { "oracle_sysman_formsserver_jvmmemtot_totalMemClrMsg", "Avviso utilizzo memoria totale JVM CANCELLATO" },

      { "oracle_sysman_formsserver_jvmmemtot_sharedMemMsg", "L''utilizzo della memoria condivisa da parte di JVM è {0}%." }
  };

  /**
   * Returns the same static array on every call. ListResourceBundle reads it into its lookup map
   * when the bundle is first used, and getString then works from that map rather than from the
   * array.
   */
  public Object[][] getContents() {
    return contents;
  }

}
