/*
 * Supplies Simplified Chinese text for Forms monitoring labels and alert messages as a
 * java.util.ListResourceBundle. By the standard naming rule, ResourceBundle.getBundle picks this
 * class for the zh_CN locale under the base name oracle.forms.sysman.oracle_formsMsg. The only
 * state is the static contents table. getContents hands that table to the ListResourceBundle
 * machinery, which turns it into a key lookup on first use. A key missing here falls back to a
 * parent bundle in the usual ResourceBundle chain.
 */
package oracle.forms.sysman;

import java.util.ListResourceBundle;

/**
 *  Simplified Chinese Resource Bundle 
 *  <P>
 *  The fields in this class map the Simplified Chinese translation string
 *  to the key.
 */
public class oracle_formsMsg_zh_CN extends ListResourceBundle
{
  /**
   * Each row is a {key, text} pair, and ListResourceBundle reads element 0 as a String key and
   * element 1 as the value. A null key or value makes the bundle throw NullPointerException when
   * it builds its lookup. Rows go into a map in array order, so a key that appears twice resolves
   * to its last row, and an edit to an earlier copy has no effect. The {n} slots follow
   * java.text.MessageFormat pattern syntax, where n is the argument index rather than the position
   * in the text. For example, formatting "{1} 的 {0} 值为 {2}" with arguments ("CPU", "hostA", 80)
   * yields "hostA 的 CPU 值为 80". The rows also carry labels and paired alert and clear messages,
   * such as the MemUtil / MemUtil_clear pair.
   */
  static final Object[][] contents = 
  {
    {"EMAGENT_DEFAULT_MESSAGE","{0} 的值为 {1}"},
    {"EMAGENT_DEFAULT_MESSAGE_WITH_KEY","{1} 的 {0} 值为 {2}"},
    {"EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE","{0} 的预警已清除"},
    {"EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE_WITH_KEY","{1} 的 {0} 的预警已清除"},    
    {"oracle_sysman_formsserver_name","Forms"},
    {"oracle_sysman_formsserver_response","响应"},
    {"oracle_sysman_formsserver_rt","响应时间 (毫秒)"},
    {"oracle_sysman_formsserver_response_status","状态"},    
    {"oracle_sysman_formsserver_svrwide","加载"},
    {"oracle_sysman_formsserver_svrwide_totalCount","用户总数"},    
    {"oracle_sysman_formsserver_svrwide_totalCPU","CPU 总占用率 (%)"},
    {"oracle_sysman_formsserver_svrwide_totalMem","内存总使用率 (%)"},
    {"oracle_sysman_formsserver_usrses","会话"},
    {"oracle_sysman_formsserver_usrses_sesPid","进程 ID"},
    {"oracle_sysman_formsserver_usrses_sesCPU","会话 CPU 占用率 (%)"},
    {"oracle_sysman_formsserver_usrses_sesMem","会话内存使用率 (%)"},
    {"oracle_sysman_formsserver_usrses_sesIP","IP 地址"}, 
    {"oracle_sysman_formsserver_usrses_sesUserName", "用户名"},
    {"oracle_sysman_formsserver_usrses_sesConnectTime", "连接时间"},
    {"oracle_sysman_forms_servletUrl", "Forms URL"},
    {"oracle_sysman_forms_oracleHome", "Oracle 主目录"},
    {"oracle_sysman_forms_host", "主机"},
    {"oracle_sysman_formsserver_jvmload", "JVM 加载 "},
    {"oracle_sysman_formsserver_svrwide_totalJvmCPU", "JVM CPU 总占用率 (%)"},
    {"oracle_sysman_formsserver_jvmmemtot_privateMem", "JVM 专用内存总使用率 (%)"},
    {"oracle_sysman_formsserver_jvmmemtot_sharedMem", "JVM 共享内存总使用率 (%)"},
    {"oracle_sysman_formsserver_jvmmemtot_totalMem", "JVM 内存总使用率 (%)"},
    {"oracle_sysman_formsserver_jvmcontrollers", "JVM 控制器"},
    {"oracle_sysman_formsserver_svrwide_jvmController", "名称"},
    {"oracle_sysman_formsserver_jvmcpu", "CPU 占用率 (%)"},
    {"oracle_sysman_formsserver_jvmMem", "专用内存使用率 (%)"},
    {"oracle_sysman_formsserver_jvms","JVM"},
    {"oracle_sysman_formsserver_jvmsessions","Forms 会话"},
    {"oracle_sysman_formsserver_jvmstartTime","启动时间"},
    {"oracle_sysman_formsserver_jvmmaxprocesses", "最大会话数"},
    {"oracle_sysman_formsserver_jvmLogfile", "日志目录"},
    {"oracle_sysman_formsserver_jvmoptions", "JVM 选项"},
    {"oracle_sysman_formsserver_jvmClasspath", "类路径"},
    {"oracle_sysman_formsserver_jvmLogging", "事件记录"}, 
    
    {"oracle_sysman_formsserver_MemUtil","内存使用率为 {0}%"},
    {"oracle_sysman_formsserver_MemUtil_clear","内存使用率预警已清除"}, 

    {"oracle_sysman_formsserver_CPUUtil","CPU 占用率为 {0}%"},
    {"oracle_sysman_formsserver_CPUUtil_clear","CPU 占用率预警已清除"}, 
    
    {"oracle_sysman_formsserver_Fstatus","Forms 实例不可访问。"},
    {"oracle_sysman_formsserver_Fstatus_clear","Forms 实例现在可以访问"}, 
    
    {"oracle_sysman_formsserver_Uresponsetime","Forms 监听程序的响应时间无法接受。"},
    {"oracle_sysman_formsserver_Uresponsetime_clear","Forms 响应时间预警已清除"},
   
       {"oracle_sysman_formsserver_svrwide_totalJvmCPUMsg","JVM 的 CPU 占用率为 {0}%。"},
       {"oracle_sysman_formsserver_totalJvmCPUClrMsg","JVM CPU 占用率预警已清除"},

       {"oracle_sysman_formsserver_jvmmemtot_privateMemMsg","JVM 的内存使用率为 {0}%。"},
       {"oracle_sysman_formsserver_jvmmemtot_privateMemClrMsg","JVM 专用内存使用率预警已清除"},

       {"oracle_sysman_formsserver_jvmmemtot_sharedMemMsg","JVM 的共享内存使用率为 {0}%。"},
       {"oracle_sysman_formsserver_jvmmemtot_sharedMemClrMsg", 
         "JVM 共享内存使用率预警已清除"},

       {"oracle_sysman_formsserver_jvmmemtot_totalMemMsg","JVM 的内存总使用率为 {0}%。"},
       {"oracle_sysman_formsserver_jvmmemtot_totalMemClrMsg", "JVM 内存总使用率预警已清除"},
        
       {"oracle_sysman_formsserver_jvmmemtot_sharedMemMsg","JVM 的共享内存使用率为 {0}%。"},
                              
  };   
  
  
 /**
  * Get Contents
  * @return contents
  */  
  public Object[][] getContents() 
  {
      // Returns the shared static array itself, not a copy. ListResourceBundle calls this when it
      // first needs a key and caches the resulting map, so lookups do not re-read the array
      // afterwards.
      return contents;
  }    
}
