/*
 * Supplies the Japanese text for Forms server monitoring labels, column headings and alert
 * messages through a ListResourceBundle, which ResourceBundle.getBundle chooses for locales whose
 * language is Japanese. Its patterns reorder the arguments to fit Japanese word order. Its clear
 * messages end in the English word CLEARED. Lookups go through the table that the base class
 * builds from getContents.
 */
package oracle.forms.sysman;

import java.util.ListResourceBundle;

public class oracle_formsMsg_ja extends ListResourceBundle {
  /**
   * MessageFormat places each argument by its index, not by where the placeholder sits in the
   * string. So "{1}の{0}の値は{2}です" with the arguments CPU, host1, 50 renders "host1のCPUの値は50です", and
   * one argument array fits this pattern as well as the French and Italian ones. No value here
   * contains an apostrophe, so no quote doubling is needed.
   */
  static final Object[][] contents = {

      { "EMAGENT_DEFAULT_MESSAGE", "{0}の値は{1}です" },
      { "EMAGENT_DEFAULT_MESSAGE_WITH_KEY", "{1}の{0}の値は{2}です" },
      { "EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE", "{0}に対するアラートは消去されました" },
      { "EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE_WITH_KEY", "{1}の{0}に対するアラートは消去されました" },
      
      { "oracle_sysman_formsserver_name", "Forms" },
      { "oracle_sysman_formsserver_response", "レスポンス" },
      { "oracle_sysman_formsserver_rt", "レスポンス時間(ミリ秒)" },
      { "oracle_sysman_formsserver_response_status", "ステータス" },
      { "oracle_sysman_formsserver_svrwide", "ロード" },
      { "oracle_sysman_formsserver_svrwide_totalCount", "ユーザーの合計数" },
      { "oracle_sysman_formsserver_svrwide_totalCPU", "CPU合計(%)" },
      { "oracle_sysman_formsserver_svrwide_totalMem", "メモリー合計(%)" },
      { "oracle_sysman_formsserver_usrses", "セッション" },
      { "oracle_sysman_formsserver_usrses_sesPid", "プロセスID" },
      { "oracle_sysman_formsserver_usrses_sesCPU", "セッションCPU (%)" },
      { "oracle_sysman_formsserver_usrses_sesMem", "セッション・メモリー(%)" },
      { "oracle_sysman_formsserver_usrses_sesIP", "IPアドレス" },
      { "oracle_sysman_formsserver_usrses_sesUserName", "ユーザー名" },
      { "oracle_sysman_formsserver_usrses_sesConnectTime", "接続時間" },
      { "oracle_sysman_forms_servletUrl", "FormsのURL" },
      { "oracle_sysman_forms_oracleHome", "Oracleホーム" },
      { "oracle_sysman_forms_host", "ホスト" },

      { "oracle_sysman_formsserver_jvmload", "JVMロード" },
      { "oracle_sysman_formsserver_svrwide_totalJvmCPU", "JVM CPU合計(%)" },
      { "oracle_sysman_formsserver_jvmmemtot_privateMem", "JVMプライベート・メモリー合計(%)" },
      { "oracle_sysman_formsserver_jvmmemtot_sharedMem", "JVM共有メモリー合計(%)" },
      { "oracle_sysman_formsserver_jvmmemtot_totalMem", "JVM合計メモリー(%)" },
      { "oracle_sysman_formsserver_jvmcontrollers", "JVMコントローラ" },
      { "oracle_sysman_formsserver_svrwide_jvmController", "名前" },
      { "oracle_sysman_formsserver_jvmcpu", "CPU使用率(%)" },
      { "oracle_sysman_formsserver_jvmMem", "プライベート・メモリー使用率(%)" },
      { "oracle_sysman_formsserver_jvms", "JVM" },
      { "oracle_sysman_formsserver_jvmsessions", "Formsセッション" },
      { "oracle_sysman_formsserver_jvmstartTime", "開始時間" },
      { "oracle_sysman_formsserver_jvmmaxprocesses", "最大セッション" },
      { "oracle_sysman_formsserver_jvmLogfile", "ログ・ディレクトリ" },
      { "oracle_sysman_formsserver_jvmoptions", "JVMオプション" },
      { "oracle_sysman_formsserver_jvmClasspath", "クラスパス" },
      { "oracle_sysman_formsserver_jvmLogging", "ロギング" },

      { "oracle_sysman_formsserver_MemUtil", "メモリー使用率は{0}%です" },
      { "oracle_sysman_formsserver_MemUtil_clear", "メモリー使用率のアラート CLEARED" },

      { "oracle_sysman_formsserver_CPUUtil", "CPU使用率は{0}%です" },
      { "oracle_sysman_formsserver_CPUUtil_clear", "CPU使用率のアラート CLEARED" },

      { "oracle_sysman_formsserver_Fstatus", "Formsインスタンスにアクセスできません。" },
      { "oracle_sysman_formsserver_Fstatus_clear", "Formsインスタンスは現在アクセス可能です" },

      { "oracle_sysman_formsserver_Uresponsetime", "Formsリスナー・レスポンス時間は、許容範囲外です。" },
      { "oracle_sysman_formsserver_Uresponsetime_clear", "Formsレスポンス時間のアラート CLEARED" },

      { "oracle_sysman_formsserver_svrwide_totalJvmCPUMsg", "JVMsによるCPU使用率は{0}%です。" },
      { "oracle_sysman_formsserver_totalJvmCPUClrMsg", "JVM CPU使用率のアラート CLEARED" },

      { "oracle_sysman_formsserver_jvmmemtot_privateMemMsg", "JVMによるメモリー使用率は{0}%です。" },
      { "oracle_sysman_formsserver_jvmmemtot_privateMemClrMsg", "JVMプライベート・メモリー使用率のアラート CLEARED" },

      { "oracle_sysman_formsserver_jvmmemtot_sharedMemMsg", "JVMによる共有メモリー使用率は{0}%です。" },
      { "oracle_sysman_formsserver_jvmmemtot_sharedMemClrMsg", "JVM共有メモリー使用率のアラート CLEARED" },

      { "oracle_sysman_formsserver_jvmmemtot_totalMemMsg", "JVMによる合計メモリー使用率は{0}%です。" },
      { "oracle_sysman_formsserver_jvmmemtot_totalMemClrMsg", "JVM合計メモリー使用率のアラート CLEARED" },

      { "oracle_sysman_formsserver_jvmmemtot_sharedMemMsg", "JVMによる共有メモリー使用率は{0}%です。" }
  };

  /**
   * Hands back the shared static array. ListResourceBundle copies its pairs into the lookup map on
   * first use, and later getString calls search that map by key, so the order of the rows does not
   * affect which text is found.
   */
  public Object[][] getContents() {
    return contents;
  }

}
