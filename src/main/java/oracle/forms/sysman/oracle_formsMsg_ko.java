/*
 * Supplies Korean text for the keys of the oracle_formsMsg bundle family, so that
 * ResourceBundle.getBundle returns this class when a Korean locale is asked for. Each entry pairs
 * a key with display text. Most entries are labels for metrics and session columns; the rest are
 * alert messages, each with a matching message for when the alert is cleared. Lookups go through
 * the inherited getString or getObject, which call getContents once, build a key-to-text map from
 * the returned array and search the parent bundle for any key missing here.
 */
package oracle.forms.sysman;

import java.util.ListResourceBundle;

/**
 * The name must stay the base name plus the _ko suffix, because ResourceBundle finds locale
 * variants by that naming rule and creates them through the default public no-argument
 * constructor.
 */
public class oracle_formsMsg_ko extends ListResourceBundle
{
  /**
   * Each row holds a String key and its text; a null key or value makes the first lookup throw
   * NullPointerException. Braced numbers are argument slots in java.text.MessageFormat syntax, so
   * formatting the default message with CPU and 85 gives "CPU의 값은 85입니다.".
   */
  static final Object[][] contents =
    {
      { "EMAGENT_DEFAULT_MESSAGE", "{0}의 값은 {1}입니다." },
      { "EMAGENT_DEFAULT_MESSAGE_WITH_KEY", "{1}에 대한 {0}의 값은 {2}입니다." },
      { "EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE", "{0}의 경보가 처리되었습니다." },
      { "EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE_WITH_KEY", "{1}에 대한 {0}의 경보가 처리되었습니다." },
      { "oracle_sysman_formsserver_name", "Forms" },
      { "oracle_sysman_formsserver_response", "응답" },
      { "oracle_sysman_formsserver_rt", "응답 시간(밀리초)" },
      { "oracle_sysman_formsserver_response_status", "상태" },
      // Server Wide
      { "oracle_sysman_formsserver_svrwide", "로드" },
      { "oracle_sysman_formsserver_svrwide_totalCount", "총 사용자 수" },
      { "oracle_sysman_formsserver_svrwide_totalCPU", "총 CPU(%)" },
      { "oracle_sysman_formsserver_svrwide_totalMem", "총 메모리(%)" },
      // User Sessions
      { "oracle_sysman_formsserver_usrses", "세션" },
      { "oracle_sysman_formsserver_usrses_sesPid", "프로세스 ID" },
      { "oracle_sysman_formsserver_usrses_sesCPU", "세션 CPU(%)" },
      { "oracle_sysman_formsserver_usrses_sesMem", "세션 메모리(%)" },
      { "oracle_sysman_formsserver_usrses_sesIP", "IP 주소" },
      { "oracle_sysman_formsserver_usrses_sesUserName", "사용자 이름" },
      { "oracle_sysman_formsserver_usrses_sesConnectTime", "접속 시간" },
      { "oracle_sysman_forms_servletUrl", "Forms URL" },
      { "oracle_sysman_forms_oracleHome", "Oracle 홈" },
      { "oracle_sysman_forms_host", "호스트" },
      { "oracle_sysman_formsserver_jvmload", "JVM 로드" },
      { "oracle_sysman_formsserver_svrwide_totalJvmCPU", "JVM 총 CPU(%)" },
      { "oracle_sysman_formsserver_jvmmemtot_privateMem","JVM 총 전용 메모리(%)" },
      { "oracle_sysman_formsserver_jvmmemtot_sharedMem",  "JVM 총 공유 메모리(%)" },
      { "oracle_sysman_formsserver_jvmmemtot_totalMem", "JVM 총 메모리(%)" },
      { "oracle_sysman_formsserver_jvmcontrollers",  "JVM 제어 장치" },
      { "oracle_sysman_formsserver_svrwide_jvmController",  "이름" },
      { "oracle_sysman_formsserver_jvmcpu", "CPU 사용량(%)" },
      { "oracle_sysman_formsserver_jvmMem", "전용 메모리 사용량(%)" },
      { "oracle_sysman_formsserver_jvms", "JVM" },
      { "oracle_sysman_formsserver_jvmsessions", "Forms 세션" },
      { "oracle_sysman_formsserver_jvmstartTime", "시작 시간" },
      { "oracle_sysman_formsserver_jvmmaxprocesses", "최대 세션" },
      { "oracle_sysman_formsserver_jvmLogfile", "로그 디렉토리" },
      { "oracle_sysman_formsserver_jvmoptions", "JVM 옵션" },
      { "oracle_sysman_formsserver_jvmClasspath", "클래스 경로" },
      { "oracle_sysman_formsserver_jvmLogging", "기록" },
      { "oracle_sysman_formsserver_MemUtil", "메모리 활용률은 {0}%입니다." },
      { "oracle_sysman_formsserver_MemUtil_clear", "메모리 활용률 경보가 처리되었습니다." },
      { "oracle_sysman_formsserver_CPUUtil", "CPU 활용률은 {0}%입니다." },
      { "oracle_sysman_formsserver_CPUUtil_clear", "CPU 활용률 경보가 처리되었습니다." },
      { "oracle_sysman_formsserver_Fstatus",  "Forms 인스턴스에 액세스할 수 없습니다." },
      { "oracle_sysman_formsserver_Fstatus_clear", "Forms 인스턴스에 액세스할 수 있습니다." },
      { "oracle_sysman_formsserver_Uresponsetime", "Forms Listener 응답 시간이 부적합합니다." },
      { "oracle_sysman_formsserver_Uresponsetime_clear", "Forms 응답 시간 경보가 처리되었습니다." },
      { "oracle_sysman_formsserver_svrwide_totalJvmCPUMsg", "JVM의 CPU 활용률은 {0}%입니다." },
      { "oracle_sysman_formsserver_totalJvmCPUClrMsg", "JVM CPU 활용률 경보가 처리되었습니다." },
      { "oracle_sysman_formsserver_jvmmemtot_privateMemMsg", "JVM의 메모리 활용률은 {0}%입니다." },
      { "oracle_sysman_formsserver_jvmmemtot_privateMemClrMsg", "JVM 전용 메모리 활용률 경보가 처리되었습니다." },
      { "oracle_sysman_formsserver_jvmmemtot_sharedMemMsg", "JVM의 공유 메모리 활용률은 {0}%입니다." },
      { "oracle_sysman_formsserver_jvmmemtot_sharedMemClrMsg", "JVM 공유 메모리 활용률 경보가 처리되었습니다." },
      { "oracle_sysman_formsserver_jvmmemtot_totalMemMsg",  "JVM의 총 메모리 활용률은 {0}%입니다." },
      { "oracle_sysman_formsserver_jvmmemtot_totalMemClrMsg",  "JVM 총 메모리 활용률 경보가 처리되었습니다." },
      { "oracle_sysman_formsserver_jvmmemtot_sharedMemMsg",  "JVM의 공유 메모리 활용률은 {0}%입니다." },
  };
/**
  *getContents gets the static contents.
  */
  @Override
  public Object[][] getContents()
  {
    // Hands back the shared array itself; the superclass reads it when it first builds its lookup
    // table, so later changes to the array do not reach lookups on an already loaded bundle.
    return contents;
  }
}
