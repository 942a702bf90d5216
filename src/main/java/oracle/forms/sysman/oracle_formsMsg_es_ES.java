/*
 * Supplies the Spanish texts for the Spain locale, es_ES; its table matches the plain Spanish
 * bundle row for row. For an es_ES locale, ResourceBundle.getBundle picks this class and chains
 * the _es bundle behind it as its parent. A key found here therefore wins, and a key absent here
 * would be resolved from the _es table. Because both tables match, a user in Spain sees the same
 * labels and alert messages as any other Spanish user, so a change meant for all Spanish users has
 * to be made in both files.
 */
package oracle.forms.sysman;

import java.util.ListResourceBundle;

/**
 * The _es_ES suffix is what getBundle builds from a language-and-country locale, so renaming the
 * class stops it from being found for that locale. A public no-argument constructor is required
 * for loading, and the implicit default supplies it.
 */
public class oracle_formsMsg_es_ES extends ListResourceBundle
{
  /**
   * Rows are key/text pairs; a null in either slot makes ListResourceBundle throw
   * NullPointerException on load. The repeated sharedMemMsg key at the end resolves to the later
   * row, and its text equals the earlier one. As a worked case,
   * EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE_WITH_KEY with Memoria and host1 gives "Se ha limpiado la
   * alerta para Memoria de host1". Percentage messages such as CPUUtil place the sign after the
   * slot, so 85 reads "El uso de CPU es 85%".
   */
  static final Object[][] contents = {
    {"EMAGENT_DEFAULT_MESSAGE", "El valor de {0} es {1}"},
    {"EMAGENT_DEFAULT_MESSAGE_WITH_KEY", "El valor de {0} para {1} es {2}"},
    {"EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE", "Se ha limpiado la alerta para {0}"},
    {"EMAGENT_DEFAULT_NO_ROW_CLEAR_MESSAGE_WITH_KEY", "Se ha limpiado la alerta para {0} de {1}"},

    // Forms Service Targets

    {"oracle_sysman_formsserver_name", "Forms"},
    {"oracle_sysman_formsserver_response", "Respuesta"},
    {"oracle_sysman_formsserver_rt", "Tiempo de Respuesta (ms)"},
    {"oracle_sysman_formsserver_response_status", "Estado"},
    {"oracle_sysman_formsserver_svrwide", "Carga"},
    {"oracle_sysman_formsserver_svrwide_totalCount", "Número Total de Usuarios"},
    {"oracle_sysman_formsserver_svrwide_totalCPU", "Total de CPU (%)"},
    {"oracle_sysman_formsserver_svrwide_totalMem", "Memoria Total (%)"},

    // Forms User Sessions

    {"oracle_sysman_formsserver_usrses", "Sesiones"},
    {"oracle_sysman_formsserver_usrses_sesPid", "Identificador de Proceso"},
    {"oracle_sysman_formsserver_usrses_sesCPU", "CPU de la Sesión (%)"},
    {"oracle_sysman_formsserver_usrses_sesMem", "Memoria de Sesión (%)"},
    {"oracle_sysman_formsserver_usrses_sesIP", "Dirección IP"},
    {"oracle_sysman_formsserver_usrses_sesUserName", "Nombre de Usuario"},
    {"oracle_sysman_formsserver_usrses_sesConnectTime", "Tiempo de Conexión"},

    // Forms Configuration

    {"oracle_sysman_forms_servletUrl", "URL de Forms"},
    {"oracle_sysman_forms_oracleHome", "Directorio Raíz de Oracle"},
    {"oracle_sysman_forms_host", "Host"},

   // JVM Summary

    {"oracle_sysman_formsserver_jvmload", "Carga de JVM"},
    {"oracle_sysman_formsserver_svrwide_totalJvmCPU", "Total de CPU de JVM (%)"},
    {"oracle_sysman_formsserver_jvmmemtot_privateMem", "Memoria Privada Total de JVM (%)"},
    {"oracle_sysman_formsserver_jvmmemtot_sharedMem", "Memoria Compartida Total de JVM (%)"},
    {"oracle_sysman_formsserver_jvmmemtot_totalMem", "Memoria Total de JVM (%)"},

    // JVM Controller Summary

    {"oracle_sysman_formsserver_jvmcontrollers", "Controladores de JVM"},
    {"oracle_sysman_formsserver_svrwide_jvmController", "Nombre"},
    {"oracle_sysman_formsserver_jvmcpu", "Uso de CPU (%)"},
    {"oracle_sysman_formsserver_jvmMem", "Uso de Memoria Privada (%)"},

   // JVM Detail

    {"oracle_sysman_formsserver_jvms", "JVM"},
    {"oracle_sysman_formsserver_jvmsessions", "Sesiones de Forms"},
    {"oracle_sysman_formsserver_jvmstartTime", "Hora de Inicio"},
    {"oracle_sysman_formsserver_jvmmaxprocesses", "Máximo de Sesiones"},
    {"oracle_sysman_formsserver_jvmLogfile", "Directorio Log"},
    {"oracle_sysman_formsserver_jvmoptions", "Opciones de JVM"},
    {"oracle_sysman_formsserver_jvmClasspath", "Classpath"},
    {"oracle_sysman_formsserver_jvmLogging", "Registro"},

    //Forms Darea Metric Error/Clear Messages

    // MemUtil
    {"oracle_sysman_formsserver_MemUtil","El uso de memoria es {0}%"},
    {"oracle_sysman_formsserver_MemUtil_clear","Se ha limpiado la alerta de uso de memoria"},

    // CPUUtil
    {"oracle_sysman_formsserver_CPUUtil","El uso de CPU es {0}%"},
    {"oracle_sysman_formsserver_CPUUtil_clear","Se ha limpiado la alerta de uso de CPU"},

    // Fstatus
    {"oracle_sysman_formsserver_Fstatus","No se puede acceder a la instancia de Forms."},
    {"oracle_sysman_formsserver_Fstatus_clear","Ahora se puede acceder a la instancia de Forms"},

    // Uresponsetime
    {"oracle_sysman_formsserver_Uresponsetime","El tiempo de respuesta del listener de Forms es inaceptable."},
    {"oracle_sysman_formsserver_Uresponsetime_clear","Se ha limpiado la alerta de tiempo de respuesta de Forms"},

   // JVM Availability/Performance Metric Messages

   // totalJvmCPU
    {"oracle_sysman_formsserver_svrwide_totalJvmCPUMsg","El uso de CPU de JVMs es {0}%."},
    {"oracle_sysman_formsserver_totalJvmCPUClrMsg","Se ha limpiado la alerta de uso de CPU de JVM"},

    // jvmmemtot_privateMem
    {"oracle_sysman_formsserver_jvmmemtot_privateMemMsg","El uso de memoria de JVM es {0}%."},
    {"oracle_sysman_formsserver_jvmmemtot_privateMemClrMsg","Se ha limpiado la alerta de uso de memoria privada de JVM"},

   // jvmmemtot_sharedMem
    {"oracle_sysman_formsserver_jvmmemtot_sharedMemMsg","El uso de memoria compartida de JVM es {0}%."},
    {"oracle_sysman_formsserver_jvmmemtot_sharedMemClrMsg","Se ha limpiado la alerta de uso de memoria compartida de JVM"},

   // jvmmemtot_totalMem
    {"oracle_sysman_formsserver_jvmmemtot_totalMemMsg","El uso de memoria total de JVM es {0}%."},
    {"oracle_sysman_formsserver_jvmmemtot_totalMemClrMsg","Se ha limpiado la alerta de uso de memoria total de JVM"},

   // jvmmemtot_sharedMem
    {"oracle_sysman_formsserver_jvmmemtot_sharedMemMsg","El uso de memoria compartida de JVM es {0}%."}
    }; // EOF contents[]

  /**
   * Invoked once by ListResourceBundle, on the first key lookup or key listing, to fill its lookup
   * map.
   */
  public Object[][] getContents()
  {
    // Hands back the static table itself; the bundle then keeps its own map, so later edits to
    // these rows are not seen by a bundle that has already loaded.
    return contents;
  }
}
