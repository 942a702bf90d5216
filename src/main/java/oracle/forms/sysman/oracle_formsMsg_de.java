/*
 * Provides German text for the same keys as the base bundle, and ResourceBundle picks it when the
 * requested locale's language is German. A lookup for Locale.GERMANY tries a country-specific name
 * first and then this one. Placeholders keep the same indexes and count as the English rows, so
 * the same argument array works for either locale. The text contains letters such as ü and ä, so
 * this source must be compiled with an encoding that matches the file.
 */
package oracle.forms.sysman;

import java.util.ListResourceBundle;

/**
 * For German locales this bundle is resolved before the base bundle. A getString call on a key not
 * found in this table continues to the parent, the base bundle, instead of failing.
 */
public class oracle_formsMsg_de extends ListResourceBundle {

    /**
     * Keys must be exactly the oracle_formsMsgID values used by the base bundle. A row whose key
     * differs stays unused, and lookup quietly falls back to English. Placeholders may move within
     * a sentence, but each index must keep its meaning: "Der Wert von {0} für {1} ist {2}" takes
     * the same three arguments in the same order as the English text. As in the base table, the
     * repeated shared-memory key at the end resolves to the later row, which is identical to the
     * earlier one.
     */
    static final Object[][] contents = {
    {oracle_formsMsgID.EMAGENT_DEFAULT_MESSAGE, "Der Wert von {0} ist {1}"},
    {oracle_formsMsgID.EMAGENT_DEFAULT_MESSAGE_WITH_KEY, "Der Wert von {0} für {1} ist {2}"},
    {oracle_formsMsgID.EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE, "Alert für {0} ist zurückgesetzt"},
    {oracle_formsMsgID.EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE_WITH_KEY, "Alert für {0} für {1} ist zurückgesetzt"},

    /* Forms UI Strings */
    {oracle_formsMsgID.oracle_sysman_formsserver_name, "Forms"},
    {oracle_formsMsgID.oracle_sysman_formsserver_response, "Antwort"},
    {oracle_formsMsgID.oracle_sysman_formsserver_rt, "Antwortzeit (ms)"},
    {oracle_formsMsgID.oracle_sysman_formsserver_response_status, "Status"},
    {oracle_formsMsgID.oracle_sysman_formsserver_svrwide, "Laden"},
    {oracle_formsMsgID.oracle_sysman_formsserver_svrwide_totalCount, "Gesamtanzahl der Benutzer"},
    {oracle_formsMsgID.oracle_sysman_formsserver_svrwide_totalCPU, "CPU insgesamt (%)"},
    {oracle_formsMsgID.oracle_sysman_formsserver_svrwide_totalMem, "Speicherplatz insgesamt (%)"},
    {oracle_formsMsgID.oracle_sysman_formsserver_usrses, "Sessions"},
    {oracle_formsMsgID.oracle_sysman_formsserver_usrses_sesPid, "Prozess-ID"},
    {oracle_formsMsgID.oracle_sysman_formsserver_usrses_sesCPU, "Session-CPU (%)"},
    {oracle_formsMsgID.oracle_sysman_formsserver_usrses_sesMem, "Session-Speicher (%)"},
    {oracle_formsMsgID.oracle_sysman_formsserver_usrses_sesIP, "IP-Adresse"},
    {oracle_formsMsgID.oracle_sysman_formsserver_usrses_sesUserName, "Benutzername"},
    {oracle_formsMsgID.oracle_sysman_formsserver_usrses_sesConnectTime, "Verbindungsdauer"},
    {oracle_formsMsgID.oracle_sysman_forms_servletUrl, "Forms URL"},
    {oracle_formsMsgID.oracle_sysman_forms_oracleHome, "Oracle-Standardverzeichnis"},
    {oracle_formsMsgID.oracle_sysman_forms_host, "Host"},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmload, "JVM-Last"},
    {oracle_formsMsgID.oracle_sysman_formsserver_svrwide_totalJvmCPU, "JVM-CPU insgesamt (%)"},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmmemtot_privateMem, "Privater JVM-Speicherplatz insgesamt (%)"},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmmemtot_sharedMem, "JVM-Shared Memory insgesamt (%)"},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmmemtot_totalMem, "JVM-Speicher insgesamt (%)"},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmcontrollers, "JVM-Controller"},
    {oracle_formsMsgID.oracle_sysman_formsserver_svrwide_jvmController, "Name"},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmcpu, "CPU-Auslastung (%)"},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmMem, "Private Speicherauslastung (%)"},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvms, "JVMs"},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmsessions, "Forms-Sessions"},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmstartTime, "Startzeit"},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmmaxprocesses, "Maximale Sessions"},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmLogfile, "Log-Verzeichnis"},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmoptions, "JVM-Optionen"},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmClasspath, "Classpath"},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmLogging, "Logging"},


    /* Forms Messages*/

    {oracle_formsMsgID.oracle_sysman_formsserver_MemUtil, "Speicherauslastung beträgt {0}%"},
    {oracle_formsMsgID.oracle_sysman_formsserver_MemUtil_clear, "Alert für Speicherauslastung ZURÜCKGESETZT"},
    {oracle_formsMsgID.oracle_sysman_formsserver_CPUUtil, "CPU-Auslastung beträgt {0}%"},
    {oracle_formsMsgID.oracle_sysman_formsserver_CPUUtil_clear, "Alert für CPU-Auslastung ZURÜCKGESETZT"},
    {oracle_formsMsgID.oracle_sysman_formsserver_Fstatus, "Die Forms-Instance ist nicht verfügbar."},
    {oracle_formsMsgID.oracle_sysman_formsserver_Fstatus_clear, "Die Forms-Instance ist jetzt verfügbar"},
    {oracle_formsMsgID.oracle_sysman_formsserver_Uresponsetime, "Die Forms Listener-Antwortzeit ist nicht zulässig."},
    {oracle_formsMsgID.oracle_sysman_formsserver_Uresponsetime_clear, "Der Alert für die Forms-Antwortzeit ist ZURÜCKGESETZT"},
    {oracle_formsMsgID.oracle_sysman_formsserver_svrwide_totalJvmCPUMsg, "CPU-Auslastung durch JVMs ist {0}%."},
    {oracle_formsMsgID.oracle_sysman_formsserver_totalJvmCPUClrMsg, "Alert für JVM-CPU-Auslastung ZURÜCKGESETZT"},

    {oracle_formsMsgID.oracle_sysman_formsserver_jvmmemtot_privateMemMsg, "Speicherauslastung durch JVMs ist {0}%."},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmmemtot_privateMemClrMsg, "Alert für private JVM-Speicherauslastung ZURÜCKGESETZT"},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmmemtot_sharedMemMsg, "Shared Memory-Auslastung durch JVMs ist {0}%."},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmmemtot_sharedMemClrMsg, "Alert für JVM-Shared Memory-Auslastung ZURÜCKGESETZT"},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmmemtot_totalMemMsg, "Gesamte Speicherauslastung durch JVMs ist {0}%."},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmmemtot_totalMemClrMsg, "Alert für gesamte JVM-Speicherauslastung ZURÜCKGESETZT"},

    {oracle_formsMsgID.oracle_sysman_formsserver_jvmmemtot_sharedMemMsg, "Shared Memory-Auslastung durch JVMs ist {0}%."},

    };

  /**
   * Hands ResourceBundle this class's own static array rather than a copy. The table is read the
   * first time this bundle is used for a lookup and is then kept for that instance.
   */
  public Object[][] getContents() {
      return contents;
  }

}
