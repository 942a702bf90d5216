/*
 * Supplies the Canadian French text for Forms server monitoring labels, column headings and alert
 * messages through a ListResourceBundle. ResourceBundle.getBundle picks this class when the
 * requested locale is fr_CA, because the class name ends in _fr_CA. For a key missing here, it
 * falls back to less specific bundles in the family. The base class calls getContents when it
 * first needs a lookup, builds its key table from the returned pairs, and answers getString from
 * that table.
 */
package oracle.forms.sysman;

import java.util.ListResourceBundle;

/**
 * Its keys match those of the Italian and Japanese bundles, because getBundle resolves one key set
 * across every locale. A key spelled differently here would return a parent bundle's text or throw
 * MissingResourceException.
 */
public class oracle_formsMsg_fr_CA extends ListResourceBundle {
  /**
   * Each row pairs a key with its text. Values that hold {n} placeholders are MessageFormat
   * patterns, where a doubled apostrophe prints as one. So "L''alerte pour {0} a été effacée" with
   * {0} = CPU gives "L'alerte pour CPU a été effacée". Rows without a placeholder hold a single
   * apostrophe as plain text; MessageFormat would treat that apostrophe as the start of a quoted
   * section and drop it. For the percentage alerts, the number comes in as {0}, so 85 gives
   * "Utilisation de l'UC : 85 %".
   */
  static final Object[][] contents = {

      { "EMAGENT_DEFAULT_MESSAGE", "La valeur de {0} est {1}" },
      { "EMAGENT_DEFAULT_MESSAGE_WITH_KEY", "La valeur de {0} pour {1} est {2}" },
      { "EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE", "L''alerte pour {0} a été effacée" },
      { "EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE_WITH_KEY", "L''alerte de {0} pour {1} a été effacée" },
      
      { "oracle_sysman_formsserver_name", "Applications Forms" },
      { "oracle_sysman_formsserver_response", "Réponse" },
      { "oracle_sysman_formsserver_rt", "Temps de réponse (ms)" },
      { "oracle_sysman_formsserver_response_status", "Statut" },
      { "oracle_sysman_formsserver_svrwide", "Charge" },
      { "oracle_sysman_formsserver_svrwide_totalCount", "Nombre total d'utilisateurs" },
      { "oracle_sysman_formsserver_svrwide_totalCPU", "Total d'UC (%)" },
      { "oracle_sysman_formsserver_svrwide_totalMem", "Mémoire totale (%)" },
      { "oracle_sysman_formsserver_usrses", "Sessions" },
      { "oracle_sysman_formsserver_usrses_sesPid", "ID de processus" },
      { "oracle_sysman_formsserver_usrses_sesCPU", "UC de la session (%)" },
      { "oracle_sysman_formsserver_usrses_sesMem", "Mémoire de la session (%)" },
      { "oracle_sysman_formsserver_usrses_sesIP", "Adresse IP" },
      { "oracle_sysman_formsserver_usrses_sesUserName", "Nom utilisateur" },
      { "oracle_sysman_formsserver_usrses_sesConnectTime", "Temps de connexion" },
      { "oracle_sysman_forms_servletUrl", "URL Forms" },
      { "oracle_sysman_forms_oracleHome", "Répertoire d'origine Oracle Home" },
      { "oracle_sysman_forms_host", "Hôte" },

      { "oracle_sysman_formsserver_jvmload", "JVM - Charge" },
      { "oracle_sysman_formsserver_svrwide_totalJvmCPU", "JVM - Total d'UC (%)" },
      { "oracle_sysman_formsserver_jvmmemtot_privateMem", "JVM - Mémoire privée totale (%)" },
      { "oracle_sysman_formsserver_jvmmemtot_sharedMem", "JVM - Mémoire partagée totale (%)" },
      { "oracle_sysman_formsserver_jvmmemtot_totalMem", "JVM - Mémoire totale (%)" },
      { "oracle_sysman_formsserver_jvmcontrollers", "Contrôleurs JVM" },
      { "oracle_sysman_formsserver_svrwide_jvmController", "Nom" },
      { "oracle_sysman_formsserver_jvmcpu", "Utilisation de l'UC (%)" },
      { "oracle_sysman_formsserver_jvmMem", "Utilisation de la mémoire privée (%)" },
      { "oracle_sysman_formsserver_jvms", "JVM" },
      { "oracle_sysman_formsserver_jvmsessions", "Sessions Forms" },
      { "oracle_sysman_formsserver_jvmstartTime", "Heure de début" },
      { "oracle_sysman_formsserver_jvmmaxprocesses", "Nombre maximal de sessions" },
      { "oracle_sysman_formsserver_jvmLogfile", "Répertoire de journalisation" },
      { "oracle_sysman_formsserver_jvmoptions", "Options JVM" },
      { "oracle_sysman_formsserver_jvmClasspath", "Variable d'environnement CLASSPATH" },
      { "oracle_sysman_formsserver_jvmLogging", "Journalisation" },

      { "oracle_sysman_formsserver_MemUtil", "Utilisation de la mémoire : {0} %" },
      { "oracle_sysman_formsserver_MemUtil_clear", "L'alerte Utilisation de la mémoire a été EFFACEE" },

      { "oracle_sysman_formsserver_CPUUtil", "Utilisation de l''UC : {0} %" },
      { "oracle_sysman_formsserver_CPUUtil_clear", "L'alerte Utilisation de l'UC a été EFFACEE" },

      { "oracle_sysman_formsserver_Fstatus", "L'instance Forms est inaccessible." },
      { "oracle_sysman_formsserver_Fstatus_clear", "L'instance Forms est maintenant accessible." },

      { "oracle_sysman_formsserver_Uresponsetime", "Le temps de réponse du processus d'écoute Forms est inacceptable." },
      { "oracle_sysman_formsserver_Uresponsetime_clear", "L'alerte Temps de réponse Forms a été EFFACEE" },

      { "oracle_sysman_formsserver_svrwide_totalJvmCPUMsg", "Utilisation de l''UC par les JVM : {0} %." },
      { "oracle_sysman_formsserver_totalJvmCPUClrMsg", "L'alerte JVM - Utilisation de l'UC a été EFFACEE" },

      { "oracle_sysman_formsserver_jvmmemtot_privateMemMsg", "Utilisation de la mémoire par les JVM : {0} %." },
      { "oracle_sysman_formsserver_jvmmemtot_privateMemClrMsg", "L'alerte JVM - Utilisation de la mémoire privée a été EFFACEE" },

      { "oracle_sysman_formsserver_jvmmemtot_sharedMemMsg", "Utilisation de la mémoire partagée par les JVM : {0} %." },
      { "oracle_sysman_formsserver_jvmmemtot_sharedMemClrMsg", "L'alerte JVM - Utilisation de la mémoire partagée a été EFFACEE" },

      { "oracle_sysman_formsserver_jvmmemtot_totalMemMsg", "Utilisation totale de la mémoire par les JVM : {0} %." },
      { "oracle_sysman_formsserver_jvmmemtot_totalMemClrMsg", "L'alerte JVM - Utilisation totale de mémoire a été EFFACEE" },

      { "oracle_sysman_formsserver_jvmmemtot_sharedMemMsg", "Utilisation de la mémoire partagée par les JVM : {0} %." }
  };

  /**
   * Returns the static array itself, not a copy, so every call hands out the same rows.
   * ListResourceBundle copies the pairs into its own lookup map on first use, so changes made to
   * the array after that point do not reach getString.
   */
  public Object[][] getContents() {
    return contents;
  }

}
