/*
 * Stand-in for oracle.i18n.util.LocaleMapper, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.i18n.util;

public class LocaleMapper
{
}
