/*
 * Defines the string keys shared by the English and German message bundles, so lookup code and
 * every bundle name each entry through one constant instead of repeating the literal. Each
 * constant's value is the exact text of its own name, and ResourceBundle matches on that value,
 * not on the field name. Because these are compile-time constants, their values are copied into
 * every class that reads them when that class is compiled. Changing a value therefore means
 * recompiling all users together with the bundle classes. The class holds no state, and every
 * member except the empty constructor is static.
 */
package oracle.forms.sysman;

/*
 This class contains the message identifiers used as keys in the
 oracle_formsMsg resource bundles, so that the keys are consistent
 everywhere the messages are looked up.
*/

public class oracle_formsMsgID {
    /**
     * The constructor is public and empty. Nothing in the class needs an instance, since every key
     * is reached through the class name.
     */
    public oracle_formsMsgID() {
    }
  /**
   * This generic message takes two arguments, {0} then {1}, in both bundles. The _WITH_KEY variant
   * on the next line adds one more argument, so its text has three slots.
   */
  public static final String EMAGENT_DEFAULT_MESSAGE = "EMAGENT_DEFAULT_MESSAGE";
  public static final String EMAGENT_DEFAULT_MESSAGE_WITH_KEY = "EMAGENT_DEFAULT_MESSAGE_WITH_KEY";
  /**
   * These are the generic clear messages: the plain form takes one argument and the keyed form
   * takes two.
   */
  public static final String EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE = "EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE";
  public static final String EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE_WITH_KEY = "EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE_WITH_KEY";
    /* Forms UI Tabs */
  public static final String oracle_sysman_formsserver_name = "oracle_sysman_formsserver_name";
  public static final String oracle_sysman_formsserver_response = "oracle_sysman_formsserver_response";
  public static final String oracle_sysman_formsserver_rt = "oracle_sysman_formsserver_rt";
  public static final String oracle_sysman_formsserver_response_status = "oracle_sysman_formsserver_response_status";

   /* Forms Server Wide Load Tab */
  public static final String oracle_sysman_formsserver_svrwide = "oracle_sysman_formsserver_svrwide";
  public static final String oracle_sysman_formsserver_svrwide_totalCount = "oracle_sysman_formsserver_svrwide_totalCount";
  public static final String oracle_sysman_formsserver_svrwide_totalCPU = "oracle_sysman_formsserver_svrwide_totalCPU";
  public static final String oracle_sysman_formsserver_svrwide_totalMem = "oracle_sysman_formsserver_svrwide_totalMem";

   /* Forms User Session Tab */
  public static final String oracle_sysman_formsserver_usrses = "oracle_sysman_formsserver_usrses";
  public static final String oracle_sysman_formsserver_usrses_sesPid = "oracle_sysman_formsserver_usrses_sesPid";
  public static final String oracle_sysman_formsserver_usrses_sesCPU = "oracle_sysman_formsserver_usrses_sesCPU";
  public static final String oracle_sysman_formsserver_usrses_sesMem = "oracle_sysman_formsserver_usrses_sesMem";
  public static final String oracle_sysman_formsserver_usrses_sesIP = "oracle_sysman_formsserver_usrses_sesIP";
  public static final String oracle_sysman_formsserver_usrses_sesUserName = "oracle_sysman_formsserver_usrses_sesUserName";
  public static final String oracle_sysman_formsserver_usrses_sesConnectTime = "oracle_sysman_formsserver_usrses_sesConnectTime";

  /* Forms Homepage UI */
  public static final String oracle_sysman_forms_servletUrl = "oracle_sysman_forms_servletUrl";
  public static final String oracle_sysman_forms_oracleHome = "oracle_sysman_forms_oracleHome";
  public static final String oracle_sysman_forms_host = "oracle_sysman_forms_host";

  /* Forms JVM Load UI */
  public static final String oracle_sysman_formsserver_jvmload = "oracle_sysman_formsserver_jvmload";
  /**
   * This key is listed in the JVM Load group in both bundles even though its name carries the
   * svrwide prefix. Lookup depends only on the exact string, not on the prefix.
   */
  public static final String oracle_sysman_formsserver_svrwide_totalJvmCPU = "oracle_sysman_formsserver_svrwide_totalJvmCPU";
  public static final String oracle_sysman_formsserver_jvmmemtot_privateMem = "oracle_sysman_formsserver_jvmmemtot_privateMem";
  public static final String oracle_sysman_formsserver_jvmmemtot_sharedMem = "oracle_sysman_formsserver_jvmmemtot_sharedMem";
  public static final String oracle_sysman_formsserver_jvmmemtot_totalMem = "oracle_sysman_formsserver_jvmmemtot_totalMem";

  public static final String oracle_sysman_formsserver_jvmcontrollers = "oracle_sysman_formsserver_jvmcontrollers";
  /**
   * In both bundles this key maps to the plain column label Name.
   */
  public static final String oracle_sysman_formsserver_svrwide_jvmController = "oracle_sysman_formsserver_svrwide_jvmController";
  public static final String oracle_sysman_formsserver_jvmcpu = "oracle_sysman_formsserver_jvmcpu";
  public static final String oracle_sysman_formsserver_jvmMem = "oracle_sysman_formsserver_jvmMem";
  public static final String oracle_sysman_formsserver_jvms = "oracle_sysman_formsserver_jvms";
  public static final String oracle_sysman_formsserver_jvmsessions = "oracle_sysman_formsserver_jvmsessions";
  public static final String  oracle_sysman_formsserver_jvmstartTime= "oracle_sysman_formsserver_jvmstartTime";
  public static final String oracle_sysman_formsserver_jvmmaxprocesses = "oracle_sysman_formsserver_jvmmaxprocesses";
  public static final String  oracle_sysman_formsserver_jvmLogfile= "oracle_sysman_formsserver_jvmLogfile";
  public static final String oracle_sysman_formsserver_jvmoptions = "oracle_sysman_formsserver_jvmoptions";
  public static final String oracle_sysman_formsserver_jvmClasspath = "oracle_sysman_formsserver_jvmClasspath";
  public static final String oracle_sysman_formsserver_jvmLogging = "oracle_sysman_formsserver_jvmLogging";



  /* Forms Messages*/

  public static final String oracle_sysman_formsserver_MemUtil = "oracle_sysman_formsserver_MemUtil";
  public static final String oracle_sysman_formsserver_MemUtil_clear = "oracle_sysman_formsserver_MemUtil_clear";
  public static final String oracle_sysman_formsserver_CPUUtil = "oracle_sysman_formsserver_CPUUtil";
  public static final String oracle_sysman_formsserver_CPUUtil_clear = "oracle_sysman_formsserver_CPUUtil_clear";
  public static final String oracle_sysman_formsserver_Fstatus = "oracle_sysman_formsserver_Fstatus";
  public static final String oracle_sysman_formsserver_Fstatus_clear = "oracle_sysman_formsserver_Fstatus_clear";
  public static final String oracle_sysman_formsserver_Uresponsetime = "oracle_sysman_formsserver_Uresponsetime";
  public static final String oracle_sysman_formsserver_Uresponsetime_clear = "oracle_sysman_formsserver_Uresponsetime_clear";
  /**
   * Its clear counterpart is totalJvmCPUClrMsg on the next line, whose name lacks the svrwide
   * segment. The pair therefore cannot be found by swapping a suffix, and each key must be
   * referenced by its exact value.
   */
  public static final String oracle_sysman_formsserver_svrwide_totalJvmCPUMsg = "oracle_sysman_formsserver_svrwide_totalJvmCPUMsg";
  public static final String  oracle_sysman_formsserver_totalJvmCPUClrMsg= "oracle_sysman_formsserver_totalJvmCPUClrMsg";
  public static final String oracle_sysman_formsserver_jvmmemtot_privateMemMsg = "oracle_sysman_formsserver_jvmmemtot_privateMemMsg";
  public static final String oracle_sysman_formsserver_jvmmemtot_privateMemClrMsg = "oracle_sysman_formsserver_jvmmemtot_privateMemClrMsg";
  public static final String oracle_sysman_formsserver_jvmmemtot_sharedMemMsg = "oracle_sysman_formsserver_jvmmemtot_sharedMemMsg";
  public static final String  oracle_sysman_formsserver_jvmmemtot_sharedMemClrMsg= "oracle_sysman_formsserver_jvmmemtot_sharedMemClrMsg";
  public static final String oracle_sysman_formsserver_jvmmemtot_totalMemMsg = "oracle_sysman_formsserver_jvmmemtot_totalMemMsg";
  public static final String oracle_sysman_formsserver_jvmmemtot_totalMemClrMsg = "oracle_sysman_formsserver_jvmmemtot_totalMemClrMsg";


}
