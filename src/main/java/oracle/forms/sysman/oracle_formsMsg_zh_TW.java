/*
 * Supplies Traditional Chinese text for the Forms monitoring labels and alert messages through
 * java.util.ListResourceBundle. Under the standard ResourceBundle naming rule, a zh_TW locale
 * request for the base name oracle.forms.sysman.oracle_formsMsg resolves to this class. The static
 * contents table holds every key/text pair. getContents hands that table to the ListResourceBundle
 * machinery, which builds a lookup map from it on first access. Keys absent here are searched for
 * in the parent bundles of the ResourceBundle fallback chain.
 */
package oracle.forms.sysman;

import java.util.ListResourceBundle;

/**
 * Resource Bundle for Translation of the Forms internal metrics.
 *  <P>
 *  The fields in this class map the translated text
 *  to the key string.
 */
public class oracle_formsMsg_zh_TW extends ListResourceBundle
{
  /**
   * Each row is {key, text}, and ListResourceBundle requires a String key and a non-null value in
   * each row, otherwise loading the bundle fails with NullPointerException. Rows are put into the
   * lookup map in order, so when a key repeats, only its final row is ever returned by getString.
   * Placeholders use MessageFormat's argument-index syntax, which lets a locale reorder arguments
   * without changing the caller. For example, "{1} 之 {0} 的值為 {2}" formatted with ("CPU", "hostA",
   * 80) gives "hostA 之 CPU 的值為 80". A single apostrophe inside a pattern would act as a
   * MessageFormat quote, so new texts that go through formatting should double it.
   */
  static final Object[][] contents = 
  {
    {"EMAGENT_DEFAULT_MESSAGE","{0} 的值為 {1}"},
    {"EMAGENT_DEFAULT_MESSAGE_WITH_KEY","{1} 之 {0} 的值為 {2}"},
    {"EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE","已清除 {0} 的警示"},
    {"EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE_WITH_KEY","已清除 {1} 之 {0} 的警示"},    
    
    {"oracle_sysman_formsserver_name","Forms"},
    {"oracle_sysman_formsserver_response","回應"},
    {"oracle_sysman_formsserver_rt","回應時間 (毫秒)"},
    {"oracle_sysman_formsserver_response_status","狀態"},    
    {"oracle_sysman_formsserver_svrwide","載入"},
    {"oracle_sysman_formsserver_svrwide_totalCount","使用者總數"},    
    {"oracle_sysman_formsserver_svrwide_totalCPU","總 CPU (%)"},    
    {"oracle_sysman_formsserver_svrwide_totalMem","總記憶體 (%)"},
    {"oracle_sysman_formsserver_usrses","階段作業"},
    {"oracle_sysman_formsserver_usrses_sesPid","處理作業 ID"},
    {"oracle_sysman_formsserver_usrses_sesCPU","階段作業 CPU (%)"},
    {"oracle_sysman_formsserver_usrses_sesMem","階段作業記憶體 (%)"},
    {"oracle_sysman_formsserver_usrses_sesIP","IP 位址"}, 
    {"oracle_sysman_formsserver_usrses_sesUserName", "使用者名稱"},
    {"oracle_sysman_formsserver_usrses_sesConnectTime", "連線時間"},
    {"oracle_sysman_forms_servletUrl", "Forms URL"},
    {"oracle_sysman_forms_oracleHome", "Oracle 本位目錄"},
    {"oracle_sysman_forms_host", "主機"},
    {"oracle_sysman_formsserver_jvmload", "JVM 負載"},
    {"oracle_sysman_formsserver_svrwide_totalJvmCPU", "JVM 總共的 CPU (%)"},
    {"oracle_sysman_formsserver_jvmmemtot_privateMem", "JVM 總共的專用記憶體 (%)"},
    {"oracle_sysman_formsserver_jvmmemtot_sharedMem", "JVM 總共的共用記憶體 (%)"},
    {"oracle_sysman_formsserver_jvmmemtot_totalMem", "JVM 總共的記憶體 (%)"},
    {"oracle_sysman_formsserver_jvmcontrollers", "JVM 控制器"},
    {"oracle_sysman_formsserver_svrwide_jvmController", "名稱"},
    {"oracle_sysman_formsserver_jvmcpu", "CPU 使用狀況 (%)"},
    {"oracle_sysman_formsserver_jvmMem", "使用的專用記憶體 (%)"},
    {"oracle_sysman_formsserver_jvms","JVM"},
    {"oracle_sysman_formsserver_jvmsessions","Forms 階段作業"},    
    {"oracle_sysman_formsserver_jvmstartTime","開始時間"},
    {"oracle_sysman_formsserver_jvmmaxprocesses", "階段作業數目上限"},
    {"oracle_sysman_formsserver_jvmLogfile", "日誌目錄"},
    {"oracle_sysman_formsserver_jvmoptions", "JVM 選項"},
    {"oracle_sysman_formsserver_jvmClasspath", "類別路徑"},
    {"oracle_sysman_formsserver_jvmLogging", "記錄日誌"},
    
    {"oracle_sysman_formsserver_MemUtil","記憶體使用率為 {0}%"},
    {"oracle_sysman_formsserver_MemUtil_clear","已清除「記憶體使用率」警示"}, 

    {"oracle_sysman_formsserver_CPUUtil","CPU 使用率為 {0}%"},
    {"oracle_sysman_formsserver_CPUUtil_clear","已清除「CPU 使用率」警示"}, 
   
    {"oracle_sysman_formsserver_Fstatus","無法存取 Forms 執行處理."},
    {"oracle_sysman_formsserver_Fstatus_clear","現在可以存取 Forms 執行處理"}, 
    
    {"oracle_sysman_formsserver_Uresponsetime","無法接受「Forms 監聽器」回應時間."},
    {"oracle_sysman_formsserver_Uresponsetime_clear","已清除「Forms 回應時間」警示"},

       {"oracle_sysman_formsserver_svrwide_totalJvmCPUMsg","JVM 的 CPU 使用率為 {0}%."},
       {"oracle_sysman_formsserver_totalJvmCPUClrMsg","已清除「JVM CPU 使用率」警示"},

       {"oracle_sysman_formsserver_jvmmemtot_privateMemMsg","JVM 的記憶體使用率為 {0}%."},
       {"oracle_sysman_formsserver_jvmmemtot_privateMemClrMsg","已清除「JVM 專用記憶體使用率」警示"},

       {"oracle_sysman_formsserver_jvmmemtot_sharedMemMsg","JVM 的共用記憶體使用率為 {0}%."},
       {"oracle_sysman_formsserver_jvmmemtot_sharedMemClrMsg", "已清除「JVM 共用記憶體使用率」警示"},

       {"oracle_sysman_formsserver_jvmmemtot_totalMemMsg","JVM 的總共記憶體使用率為 {0}%."},
       {"oracle_sysman_formsserver_jvmmemtot_totalMemClrMsg", "已清除「JVM 總共記憶體使用率」警示"},
        
       {"oracle_sysman_formsserver_jvmmemtot_sharedMemMsg","JVM 的共用記憶體使用率為 {0}%."},   
                             
  };  

 /**
  * Get Contents
  * @return contents
  */  
  public Object[][] getContents() 
  {
      // Gives back the static array directly. ListResourceBundle reads it once to fill its cached
      // lookup, and later getString or getObject calls consult that cache rather than this array.
      return contents;
  }    
}
