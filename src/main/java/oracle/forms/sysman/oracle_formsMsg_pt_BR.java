/*
 * Supplies Brazilian Portuguese text for the same keys as the other oracle_formsMsg bundles,
 * chosen by ResourceBundle.getBundle for a locale with language pt and country BR. For that locale
 * the loader tries this class first, then a pt-only variant, then the base bundle, and it chains
 * them as parents. A key missing here is therefore resolved further up that chain. The key table
 * is handed to the inherited ListResourceBundle machinery through getContents, which turns it into
 * a map on the first lookup.
 */
package oracle.forms.sysman;

import java.util.ListResourceBundle;

/**
 * The _pt_BR suffix ties this class to its locale; renaming the class or the package detaches it
 * from the bundle family, and lookups silently fall back to the parent text.
 */
public class oracle_formsMsg_pt_BR extends ListResourceBundle
{
  /**
   * Keys must match those of the sibling bundles exactly, or the lookup falls through to a parent
   * bundle. Text that is formatted with MessageFormat treats a single quote as an escape
   * character, so any apostrophe added here must be written twice. Worked example: "O valor de {0}
   * para {1} é {2}" with CPU, host1 and 90 gives "O valor de CPU para host1 é 90".
   */
  static final Object[][] contents =
    {
      { "EMAGENT_DEFAULT_MESSAGE", "O valor de {0} é {1}" },
      { "EMAGENT_DEFAULT_MESSAGE_WITH_KEY", "O valor de {0} para {1} é {2}" },
      { "EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE", "O alerta para {0} foi removido" },
      { "EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE_WITH_KEY", "O alerta para {0} e {1} foi removido" },
      { "oracle_sysman_formsserver_name", "Forms" },
      { "oracle_sysman_formsserver_response", "Resposta" },
      { "oracle_sysman_formsserver_rt", "Tempo de Resposta (ms)" },
      { "oracle_sysman_formsserver_response_status", "Status" },
      // Server Wide
      { "oracle_sysman_formsserver_svrwide", "Carregar" },
      { "oracle_sysman_formsserver_svrwide_totalCount", "Número total de usuários" },
      { "oracle_sysman_formsserver_svrwide_totalCPU", "Total de CPUs (%)" },
      { "oracle_sysman_formsserver_svrwide_totalMem", "Memória total (%)" },
      // User Sessions
      { "oracle_sysman_formsserver_usrses", "Sessões" },
      { "oracle_sysman_formsserver_usrses_sesPid", "ID do Processo" },
      { "oracle_sysman_formsserver_usrses_sesCPU", "CPU da Sessão (%)" },
      { "oracle_sysman_formsserver_usrses_sesMem", "Memória da Sessão (%)" },
      { "oracle_sysman_formsserver_usrses_sesIP", "Endereço IP" },
      { "oracle_sysman_formsserver_usrses_sesUserName", "Nome do Usuário" },
      { "oracle_sysman_formsserver_usrses_sesConnectTime", "Tempo de Conexão" },
      { "oracle_sysman_forms_servletUrl", "URL do Forms" },
      { "oracle_sysman_forms_oracleHome", "Oracle Home" },
      { "oracle_sysman_forms_host", "Host" },
      { "oracle_sysman_formsserver_jvmload", "Carga JVM" },
      { "oracle_sysman_formsserver_svrwide_totalJvmCPU", "CPU Total de JVM (%)" },
      { "oracle_sysman_formsserver_jvmmemtot_privateMem","Memória Privada Total de JVM (%)" },
      { "oracle_sysman_formsserver_jvmmemtot_sharedMem",  "Memória Compartilhada Total de JVM (%)" },
      { "oracle_sysman_formsserver_jvmmemtot_totalMem", "Memória Total de JVM (%)" },
      { "oracle_sysman_formsserver_jvmcontrollers",  "Controladoras JVM" },
      { "oracle_sysman_formsserver_svrwide_jvmController",  "Nome" },
      { "oracle_sysman_formsserver_jvmcpu", "Uso da CPU (%)" },
      { "oracle_sysman_formsserver_jvmMem", "Uso da Memória Privada (%)" },
      { "oracle_sysman_formsserver_jvms", "JVMs" },
      { "oracle_sysman_formsserver_jvmsessions", "Sessões de Forms" },
      { "oracle_sysman_formsserver_jvmstartTime", "Horário de Início" },
      { "oracle_sysman_formsserver_jvmmaxprocesses", "Número Máximo de Sessões" },
      { "oracle_sysman_formsserver_jvmLogfile", "Diretório de Log" },
      { "oracle_sysman_formsserver_jvmoptions", "Opções de JVM" },
      { "oracle_sysman_formsserver_jvmClasspath", "Classpath" },
      { "oracle_sysman_formsserver_jvmLogging", "Log" },
      { "oracle_sysman_formsserver_MemUtil", "A Utilização da Memória é {0}%" },
      { "oracle_sysman_formsserver_MemUtil_clear", "Alerta de Utilização da Memória CLEARED" },
      { "oracle_sysman_formsserver_CPUUtil", "A Utilização da CPU é {0}%" },
      { "oracle_sysman_formsserver_CPUUtil_clear", "Alerta de Utilização da CPU CLEARED" },
      { "oracle_sysman_formsserver_Fstatus",  "A Instância do Forms não está acessível." },
      { "oracle_sysman_formsserver_Fstatus_clear", "A instância do Forms está acessível" },
      { "oracle_sysman_formsserver_Uresponsetime", "O tempo de resposta do Forms Listener é inaceitável." },
      { "oracle_sysman_formsserver_Uresponsetime_clear", "Alerta de Tempo de Resposta do Forms CLEARED" },
      { "oracle_sysman_formsserver_svrwide_totalJvmCPUMsg", "A Utilização da CPU por JVMs é {0}%." },
      { "oracle_sysman_formsserver_totalJvmCPUClrMsg", "Alerta de Utilização da CPU JVM CLEARED" },
      { "oracle_sysman_formsserver_jvmmemtot_privateMemMsg", "A utilização da memória por JVMs é {0}%." },
      { "oracle_sysman_formsserver_jvmmemtot_privateMemClrMsg", "Alerta de Utilização da Memória Privada JVM CLEARED" },
      { "oracle_sysman_formsserver_jvmmemtot_sharedMemMsg",  "A utilização da Memória Compartilhada por JVMs é {0}%." },
      { "oracle_sysman_formsserver_jvmmemtot_sharedMemClrMsg", "Alerta de Utilização da Memória Compartilhada JVM CLEARED" },
      { "oracle_sysman_formsserver_jvmmemtot_totalMemMsg", "A utilização da Memória Total por JVMs é {0}%." },
      { "oracle_sysman_formsserver_jvmmemtot_totalMemClrMsg", "Alerta de Utilização da Memória Total JVM CLEARED" },
      { "oracle_sysman_formsserver_jvmmemtot_sharedMemMsg", "A utilização da Memória Compartilhada por JVMs é {0}%." },
  };
/**
  *getContents gets the static contents.
  */
  @Override public Object[][] getContents()
  {
    // Returns the static array directly, so every instance of this bundle shares one table. The
    // superclass copies its rows into its own map on first use, and later edits to the array do
    // not change lookups already loaded.
    return contents;
  }
}
