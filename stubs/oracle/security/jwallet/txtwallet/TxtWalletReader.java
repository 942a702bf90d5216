/*
 * Stand-in for oracle.security.jwallet.txtwallet.TxtWalletReader, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.security.jwallet.txtwallet;

public class TxtWalletReader
{
}
