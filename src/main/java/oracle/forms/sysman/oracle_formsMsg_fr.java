/*
 * Supplies French display text for Forms server monitoring: labels for response, load, sessions,
 * configuration and JVM columns, and the raised and cleared alert messages.
 * ResourceBundle.getBundle selects this class for French locales and reads the contents table
 * through getContents into its lookup map. Callers then fetch texts by key and fill numbered {n}
 * slots with metric names, keys or values. The key set mirrors the Spanish bundles, so a key added
 * for one language needs a row here too, or French lookups fall through to a parent bundle or
 * fail.
 */
package oracle.forms.sysman;

import java.util.ListResourceBundle;

/**
 * The _fr suffix is how getBundle locates the French bundle from a locale, so the class name must
 * keep it. Loading also needs a public no-argument constructor, which the implicit default
 * provides.
 */
public class oracle_formsMsg_fr extends ListResourceBundle
{
/**
 * Each row pairs a key with its French text, and null in either slot makes ListResourceBundle
 * throw NullPointerException on load. Several patterns write the apostrophe as '', which
 * MessageFormat turns into a single apostrophe. For example, "L''alerte pour {0} a été effacée"
 * with {0} = CPU yields "L'alerte pour CPU a été effacée". Percent texts put a space before the
 * sign, so 85 in CPUUtil gives "Utilisation de l'UC : 85 %". The final sharedMemMsg row repeats an
 * earlier key with the same text, and the later row is the one kept in the lookup map.
 */
static final Object[][] contents = {
    {"EMAGENT_DEFAULT_MESSAGE", "La valeur de {0} est {1}"},
    {"EMAGENT_DEFAULT_MESSAGE_WITH_KEY", "La valeur de {0} pour {1} est {2}"},
    {"EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE", "L''alerte pour {0} a été effacée"},
    {"EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE_WITH_KEY", "L''alerte de {0} pour {1} a été effacée"},

     // Forms Service Targets

    {"oracle_sysman_formsserver_name", "Applications Forms"},
    {"oracle_sysman_formsserver_response", "Réponse"},
    {"oracle_sysman_formsserver_rt", "Temps de réponse (ms)"},
    {"oracle_sysman_formsserver_response_status", "Statut"},
    {"oracle_sysman_formsserver_svrwide", "Charge"},
    {"oracle_sysman_formsserver_svrwide_totalCount", "Nombre total d'utilisateurs"},
    {"oracle_sysman_formsserver_svrwide_totalCPU", "Total d'UC (%)"},
    {"oracle_sysman_formsserver_svrwide_totalMem", "Mémoire totale (%)"},

    // Forms User Sessions

    {"oracle_sysman_formsserver_usrses", "Sessions"},
    {"oracle_sysman_formsserver_usrses_sesPid", "ID de processus"},
    {"oracle_sysman_formsserver_usrses_sesCPU", "UC de la session (%)"},
    {"oracle_sysman_formsserver_usrses_sesMem", "Mémoire de la session (%)"},
    {"oracle_sysman_formsserver_usrses_sesIP", "Adresse IP"},
    {"oracle_sysman_formsserver_usrses_sesUserName", "Nom utilisateur"},
    {"oracle_sysman_formsserver_usrses_sesConnectTime", "Temps de connexion"},

    // Forms Configuration

    {"oracle_sysman_forms_servletUrl", "URL Forms"},
    {"oracle_sysman_forms_oracleHome", "Répertoire d'origine Oracle Home"},
    {"oracle_sysman_forms_host", "Hôte"},

    // JVM Summary

    {"oracle_sysman_formsserver_jvmload", "JVM - Charge"},
    {"oracle_sysman_formsserver_svrwide_totalJvmCPU", "JVM - Total d'UC (%)"},
    {"oracle_sysman_formsserver_jvmmemtot_privateMem", "JVM - Mémoire privée totale (%)"},
    {"oracle_sysman_formsserver_jvmmemtot_sharedMem", "JVM - Mémoire partagée totale (%)"},
    {"oracle_sysman_formsserver_jvmmemtot_totalMem", "JVM - Mémoire totale (%)"},

    // JVM Controller Summary

    {"oracle_sysman_formsserver_jvmcontrollers","Contrôleurs JVM"},
    {"oracle_sysman_formsserver_svrwide_jvmController", "Nom"},
    {"oracle_sysman_formsserver_jvmcpu", "Utilisation de l'UC (%)"},
    {"oracle_sysman_formsserver_jvmMem", "Utilisation de la mémoire privée (%)"},

    // JVM Detail

    {"oracle_sysman_formsserver_jvms", "JVM"},
    {"oracle_sysman_formsserver_jvmsessions", "Sessions Forms"},
    {"oracle_sysman_formsserver_jvmstartTime", "Heure de début"},
    {"oracle_sysman_formsserver_jvmmaxprocesses", "Nombre maximal de sessions"},
    {"oracle_sysman_formsserver_jvmLogfile", "Répertoire de journalisation"},
    {"oracle_sysman_formsserver_jvmoptions", "Options JVM"},
    {"oracle_sysman_formsserver_jvmClasspath", "Variable d'environnement CLASSPATH"},
    {"oracle_sysman_formsserver_jvmLogging", "Journalisation"},

    // Forms Darea Metric Error/Clear Messages

    // MemUtil
    {"oracle_sysman_formsserver_MemUtil","Utilisation de la mémoire : {0} %"},
    {"oracle_sysman_formsserver_MemUtil_clear","L'alerte Utilisation de la mémoire a été EFFACEE"},

    // CPUUtil
    {"oracle_sysman_formsserver_CPUUtil","Utilisation de l''UC : {0} %"},
    {"oracle_sysman_formsserver_CPUUtil_clear","L'alerte Utilisation de l'UC a été EFFACEE"},

    // Fstatus
    {"oracle_sysman_formsserver_Fstatus","L'instance Forms est inaccessible."},
    {"oracle_sysman_formsserver_Fstatus_clear","L'instance Forms est maintenant accessible."},

    // Uresponsetime
    {"oracle_sysman_formsserver_Uresponsetime","Le temps de réponse du processus d'écoute Forms est inacceptable."},
    {"oracle_sysman_formsserver_Uresponsetime_clear","L'alerte Temps de réponse Forms a été EFFACEE"},

    // JVM Availability/Performance Metric Messages

    // totalJvmCPU
    {"oracle_sysman_formsserver_svrwide_totalJvmCPUMsg","Utilisation de l''UC par les JVM : {0} %."},
    {"oracle_sysman_formsserver_totalJvmCPUClrMsg","L'alerte JVM - Utilisation de l'UC a été EFFACEE"},

    // jvmmemtot_privateMem
    {"oracle_sysman_formsserver_jvmmemtot_privateMemMsg","Utilisation de la mémoire par les JVM : {0} %."},
    {"oracle_sysman_formsserver_jvmmemtot_privateMemClrMsg","L'alerte JVM - Utilisation de la mémoire privée a été EFFACEE"},

    // jvmmemtot_sharedMem
    {"oracle_sysman_formsserver_jvmmemtot_sharedMemMsg","Utilisation de la mémoire partagée par les JVM : {0} %."},
    {"oracle_sysman_formsserver_jvmmemtot_sharedMemClrMsg","L'alerte JVM - Utilisation de la mémoire partagée a été EFFACEE"},

    // jvmmemtot_totalMem
    {"oracle_sysman_formsserver_jvmmemtot_totalMemMsg","Utilisation totale de la mémoire par les JVM : {0} %."},
    {"oracle_sysman_formsserver_jvmmemtot_totalMemClrMsg","L'alerte JVM - Utilisation totale de mémoire a été EFFACEE"},

    // jvmmemtot_sharedMem
    {"oracle_sysman_formsserver_jvmmemtot_sharedMemMsg","Utilisation de la mémoire partagée par les JVM : {0} %."}
    }; // EOF contents[]

  /**
   * ListResourceBundle calls this lazily, on the first lookup or key listing, not on each
   * getString call.
   */
  public Object[][] getContents()
{
  // Returns the shared static array rather than a copy; once it has been read into the bundle's
  // map, changes to its rows no longer affect what the bundle returns.
  return contents;
}
}
