/*
 * Stand-in for oracle.security.ssl.OracleSSLCredential, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.security.ssl;

public class OracleSSLCredential
{
}
