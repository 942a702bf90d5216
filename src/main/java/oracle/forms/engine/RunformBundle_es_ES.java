/*
 * Supplies the Spain-Spanish ('es_ES') texts for the engine's messages, labels and hints, under
 * the same keys as the 'es' bundle. For an es_ES locale, ResourceBundle loads this class first and
 * uses the 'es' bundle as its parent, so any key found here hides the parent's text. getContents
 * hands the static table to ListResourceBundle, which builds a key map from it on first lookup.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Defines only the table and its accessor. Lookups, key listing and the fallback to the 'es'
 * parent for keys missing here are all handled by ListResourceBundle.
 */
public class RunformBundle_es_ES extends ListResourceBundle
{
  /**
   * Returns the single static array by reference. ListResourceBundle reads it once, when the first
   * key is looked up, and then answers from its cached map.
   */
  public Object[][] getContents()
  {
    // Assigning to a local copies only the reference, so every caller sees the same array object.
    Object[][] messageStrings = sMessageStrings;
    return messageStrings;
  }

  /**
   * Each row must be a non-null {key, value} pair, and a repeated key would keep its last value.
   * Placeholders follow MessageFormat rules: RECONN given 2 and 5 yields "Volviendo a conectar
   * (intento 2 de 5)...", and RELNOTE's #######-formatted number prints its digits without
   * grouping. The rows written with new Object[] behave the same as the brace-only rows. The
   * one-letter MENU...KEY values sit next to the corresponding MENU labels.
   */
  private static final Object[][] sMessageStrings = { { "ACCCLS", "FRM-92000: Error interno: Fallo al acceder a la clase Java.\nDetalles completos: {0}" }, { "ALT", " Alt " }, { "BADARGS", "FRM-92010: El parámetro serverArgs no está definido o es nulo" }, { "BADURL", "FRM-92020: Dirección URL {0} no válida enviada al explorador con destino {1}\nDetalles completos: {2}" }, { "CANCEL", "Cancelar" }, { "CLSMIS", "FRM-92030: Error interno: No se ha encontrado el nombre de clase para handleClassId={0}. ¿Falta en el registro?" }, { "CLSMIS2", "FRM-92040: Error interno: No se ha encontrado la clase Java.\nDetalles completos: {0}" }, { "CONFAIL", "FRM-92050: Fallo al conectar al servidor: {0}:{1,number,#######}" }, { "CONMACH", "FRM-92060: Fallo al conectar al servidor.\nEspecificación de máquina errónea: {0}:{1,number,#######}" }, { "CREOBJ", "FRM-92070: Error interno: Fallo al crear objeto Java.\nDetalles completos: {0}" }, { "DETAILS", "Detalles..." }, { "ERRCONN", "Error al conectar al servidor" }, { "EXECFAIL", "FRM-92080: Fallo al ejecutar el comando.\n   Comando = {0}  {1}\nDetalles completos: {2}" }, { "FIND", " Buscar" }, { "GENERIC", "FRM-92090: Se ha producido un error inesperado." }, { "INTEGER", "Valor entero" }, { "INTERNAL", "FRM-93000: Error interno inesperado.\nDetalles: {0}" }, { "JINITVER", "FRM-92095: Versión de Oracle JInitiator demasiado baja. Instale la versión {0} o superior." }, { "LOV", "Lista de Valores" }, { "LOVWARN", "Advertencia: Si introduce % para ver todos los valores, el procesamiento puede durar bastante tiempo. Si introduce criterios para reducir la lista, será significativamente más rápido." }, { "MULTILINE", " Varias Líneas" }, { "NEGRESP", "Longitud de contenido negativa de {0}" }, { "NETERR", "FRM-92100: Se ha interrumpido la conexión con el servidor.\nPuede ser el resultado de un error de red o un fallo en el servidor.\nDebe restablecer la sesión." }, { "NETERR2", "FRM-92101: Se ha producido un fallo en Forms Server durante el inicio. Puede que se deba a una configuración no válida.\nConsulte el archivo log del servidor Web para obtener más información." }, { "NETERR3", "FRM-92102: Se ha producido un error de red.\nEl cliente de Forms ha intentado restablecer la conexión al servidor {0} vez(ces) sin éxito.\nCompruebe la conexión de red y vuelva a intentarlo más tarde." }, { "NETERR4", "FRM-92103: Se ha producido un error de red.\n El cliente de Forms intentará restablecer su conexión al servidor.\nHaga clic en Aceptar para continuar o en Cancelar si desea terminar la sesión de Forms sin intentar volver a conectar (se perderán los cambios que no estén guardados)." }, { "NORESP", "Longitud de contenido negativa o cero del servidor" }, { "OIDAUTHERR", "El usuario no tiene credenciales adecuadas configuradas en OID" }, { "OIDCONERR", "Error de configuración: No se ha podido conectar a OID" }, { "OK", "Aceptar" }, { "PWDMISMATCH", "FRM-92110: Las contraseñas nuevas no coinciden. Tienen que ser idénticas." }, { "RBACCTXT", "{0} de {1}" }, { "RECONN", "Volviendo a conectar (intento {0} de {1})..." }, { "REGMIS", "FRM-92120: Falta el archivo de registro {0}." }, { "REGMIS2", "FRM-92130: Falta el registro o contiene una entrada no válida para el distribuidor.\nDetalles completos: {0}" }, { "RELNOTE", "FRM-92140: Error {0,number,#######}. Para obtener más información sobre este error, consulte el archivo de notas técnicas sobre la versión (relnotes)." }, { "REQD", " Necesario" }, { "SRVAPP", "Nombre de aplicación utilizado en el archivo de registro." }, { "SRVARGS", "Línea de comandos que se va a transferir al servidor Runform, tal como la acepta el ejecutable de Forms Runtime." }, { "SRVHOST", "Nombre del host con el que se va a contactar." }, { "SRVPORT", "Puerto de contacto del servidor, valor por defecto 9000." }, { "SSOAUTHERR", "FRM-92145: Fallo de autenticación de usuario de SSO." }, { "STRING", "Valor de cadena" }, { "TOONEW", "FRM-92150: La versión del cliente WEB es demasiado nueva." }, { "TOOOLD", "FRM-92160: La versión del cliente WEB es demasiado antigua." }, { "VERSION", "La versión del applet Forms es: {0}" }, { "MENUWINDOW", "Ventana" }, { "MENUCASCADE", "Cascada" }, { "MENUTILEH", "Mosaico Horizontal" }, { "MENUTILEV", "Mosaico Vertical" }, { "FIREWERR", "FRM-92170: El firewall o el servidor proxy no responde." }, { "HTTP1DOT1", "FRM-92180: Se han detectado errores de red que afectarán al rendimiento negativamente.\nPuede que el firewall o el servidor proxy no cumplan con HTTP 1.1." }, new Object[] { "MENUCASCADEKEY", "C" }, new Object[] { "MENUTILEHKEY", "H" }, new Object[] { "MENUTILEVKEY", "M" }, new Object[] { "MENUWINDOWKEY", "V" }, new Object[] { "CLIPBOARD", "Acceso denegado al Portapapeles del sistema" } };
}
