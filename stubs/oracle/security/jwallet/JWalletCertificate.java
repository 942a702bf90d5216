/*
 * Stand-in for oracle.security.jwallet.JWalletCertificate, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.security.jwallet;

public class JWalletCertificate
{
}
