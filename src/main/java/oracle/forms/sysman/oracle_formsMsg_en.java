/*
 * Reuses the base bundle's English rows unchanged for English locales.
 */
package oracle.forms.sysman;

public class oracle_formsMsg_en extends oracle_formsMsg {

}
