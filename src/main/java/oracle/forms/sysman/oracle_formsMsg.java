/*
 * Supplies the default English text for monitoring labels and alert messages as a
 * ListResourceBundle whose keys all come from the string constants in oracle_formsMsgID. On first
 * lookup for a bundle instance, ResourceBundle calls getContents once, builds its key-to-text
 * table from the rows, and answers getString or getObject from that table. Locale bundles such as
 * the German one share this base name plus a suffix, and any key they lack falls back to this
 * bundle through the parent chain. Most entries are plain labels; the rest carry numbered
 * placeholders like {0} for the caller to fill in.
 */
package oracle.forms.sysman;

import java.util.ListResourceBundle;

/**
 * This is the base bundle of the family, and because its name has no locale suffix it is the last
 * fallback when no locale-specific bundle matches. Its key set should stay in step with
 * oracle_formsMsgID and the German table.
 */
public class oracle_formsMsg extends ListResourceBundle {
    /**
     * Each row is a key followed by its text. When the table is built, ListResourceBundle rejects
     * a null key or value with a NullPointerException. If a key appears twice, the later row
     * replaces the earlier one, as happens to the shared-memory message key at the end; both texts
     * match, so the result is the same. Rows with {0} expect one argument: CPUUtil with 85 reads
     * "CPU Utilization is 85%". The EMAGENT rows take one to three arguments in the order their
     * numbers show.
     */
    static final Object[][] contents = {
    {oracle_formsMsgID.EMAGENT_DEFAULT_MESSAGE, "The value of {0} is {1}"},
    {oracle_formsMsgID.EMAGENT_DEFAULT_MESSAGE_WITH_KEY, "The value of {0} for {1} is {2}"},
    {oracle_formsMsgID.EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE, "Alert for {0} is cleared"},
    {oracle_formsMsgID.EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE_WITH_KEY, "Alert for {0} for {1} is cleared"},

    /* Forms UI Strings */
    { oracle_formsMsgID.oracle_sysman_formsserver_name, "Forms" },
    { oracle_formsMsgID.oracle_sysman_formsserver_response,  "Response" },
    { oracle_formsMsgID.oracle_sysman_formsserver_rt, "Response Time (ms)" },
    { oracle_formsMsgID.oracle_sysman_formsserver_response_status, "Status" },
    { oracle_formsMsgID.oracle_sysman_formsserver_svrwide, "Load" },
    { oracle_formsMsgID.oracle_sysman_formsserver_svrwide_totalCount,  "Total number of users"},
    {  oracle_formsMsgID.oracle_sysman_formsserver_svrwide_totalCPU, "Total CPU (%)" },
    {  oracle_formsMsgID.oracle_sysman_formsserver_svrwide_totalMem, "Total Memory (%)" },
    {  oracle_formsMsgID.oracle_sysman_formsserver_usrses,"Sessions" },
    {  oracle_formsMsgID.oracle_sysman_formsserver_usrses_sesPid, "Process ID"   },
    {  oracle_formsMsgID.oracle_sysman_formsserver_usrses_sesCPU,  "Session CPU (%)" },
    {  oracle_formsMsgID.oracle_sysman_formsserver_usrses_sesMem, "Session Memory (%)" },
    {  oracle_formsMsgID.oracle_sysman_formsserver_usrses_sesIP,  "IP Address" },
    {  oracle_formsMsgID.oracle_sysman_formsserver_usrses_sesUserName,  "User Name" },
    {  oracle_formsMsgID.oracle_sysman_formsserver_usrses_sesConnectTime, "Connect Time" },
    {  oracle_formsMsgID.oracle_sysman_forms_servletUrl, "Forms URL" },
    {  oracle_formsMsgID.oracle_sysman_forms_oracleHome,  "Oracle Home" },
    {  oracle_formsMsgID.oracle_sysman_forms_host, "Host" },
    {  oracle_formsMsgID.oracle_sysman_formsserver_jvmload, "JVM Load" },
    {  oracle_formsMsgID.oracle_sysman_formsserver_svrwide_totalJvmCPU, "JVM Total CPU (%)" },
    {  oracle_formsMsgID.oracle_sysman_formsserver_jvmmemtot_privateMem, "JVM Total Private Memory (%)" },
    {  oracle_formsMsgID.oracle_sysman_formsserver_jvmmemtot_sharedMem, "JVM Total Shared Memory (%)"},
    {  oracle_formsMsgID.oracle_sysman_formsserver_jvmmemtot_totalMem, "JVM Total Memory (%)"},
    {  oracle_formsMsgID.oracle_sysman_formsserver_jvmcontrollers, "JVM Controllers" },
    {  oracle_formsMsgID.oracle_sysman_formsserver_svrwide_jvmController, "Name" },
    {  oracle_formsMsgID.oracle_sysman_formsserver_jvmcpu, "CPU Usage (%)"},
    {  oracle_formsMsgID.oracle_sysman_formsserver_jvmMem, "Private Memory Usage (%)" },
    {  oracle_formsMsgID.oracle_sysman_formsserver_jvms, "JVMs" },
    {  oracle_formsMsgID.oracle_sysman_formsserver_jvmsessions, "Forms Sessions" },
    {  oracle_formsMsgID.oracle_sysman_formsserver_jvmstartTime, "Start Time" },
    {  oracle_formsMsgID.oracle_sysman_formsserver_jvmmaxprocesses, "Max Sessions" },
    {  oracle_formsMsgID.oracle_sysman_formsserver_jvmLogfile, "Log Directory" },
    {  oracle_formsMsgID.oracle_sysman_formsserver_jvmoptions, "JVM Options" },
    {  oracle_formsMsgID.oracle_sysman_formsserver_jvmClasspath,  "Classpath" },
    {  oracle_formsMsgID.oracle_sysman_formsserver_jvmLogging, "Logging" },


    /* Forms Messages*/

    { oracle_formsMsgID.oracle_sysman_formsserver_MemUtil, "Memory Utilization is {0}%" },
    { oracle_formsMsgID.oracle_sysman_formsserver_MemUtil_clear,  "Memory Utilization alert CLEARED" },
    { oracle_formsMsgID.oracle_sysman_formsserver_CPUUtil,"CPU Utilization is {0}%" },
    { oracle_formsMsgID.oracle_sysman_formsserver_CPUUtil_clear,"CPU Utilization alert CLEARED" },
    { oracle_formsMsgID.oracle_sysman_formsserver_Fstatus,"The Forms instance is not accessible." },
    { oracle_formsMsgID.oracle_sysman_formsserver_Fstatus_clear,"The Forms instance is now accessible" },
    { oracle_formsMsgID.oracle_sysman_formsserver_Uresponsetime, "The Forms Listener response time is unacceptable." },
    { oracle_formsMsgID.oracle_sysman_formsserver_Uresponsetime_clear,"The Forms Response Time alert CLEARED" },
    { oracle_formsMsgID.oracle_sysman_formsserver_svrwide_totalJvmCPUMsg,"CPU Utilization by JVMs is {0}%." },
    { oracle_formsMsgID.oracle_sysman_formsserver_totalJvmCPUClrMsg,"JVM CPU Utilization alert CLEARED" },

    {oracle_formsMsgID.oracle_sysman_formsserver_jvmmemtot_privateMemMsg, "Memory utilisation by JVMs is {0}%."},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmmemtot_privateMemClrMsg, "JVM Private Memory Utilization alert CLEARED"},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmmemtot_sharedMemMsg, "Shared Memory utilisation by JVMs is {0}%."},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmmemtot_sharedMemClrMsg, "JVM Shared Memory Utilization alert CLEARED"},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmmemtot_totalMemMsg, "Total Memory utilisation by JVMs is {0}%."},
    {oracle_formsMsgID.oracle_sysman_formsserver_jvmmemtot_totalMemClrMsg, "JVM Total Memory Utilization alert CLEARED"},

    {oracle_formsMsgID.oracle_sysman_formsserver_jvmmemtot_sharedMemMsg, "Shared Memory utilisation by JVMs is {0}%."},

    };
     /**
      * Returns the static array itself, not a copy. ResourceBundle reads it into its own lookup
      * table once per bundle instance, so edits made to the rows afterwards would not reach a
      * bundle that is already loaded.
      */
     public Object[][] getContents() {
     return contents;
     }

}
