package oracle.forms.debug;

/**
 * Extends RuntimeException so ensure() can be called anywhere without throws clauses; the
 * constructors are private, so only ensure() creates instances.
 */
public class Debug extends RuntimeException
{
  private Debug()
  {
    super();
  }
  private Debug(String m)
  {
    super(m);
  }

  //~ Static fields/initializers ===============================================

    final public static boolean DEBUG = false;
    /**
     * These flags are compile-time constants, so code guarded by them is removed at compile time
     * while they stay false.
     */
    final public static boolean DEBUG_NETWORK_LOOPBACK = false;
    final public static boolean DEBUG_RUN_TEST = false;
    final public static boolean DEBUG_TRACE_MESSAGES = false;
    final public static boolean DEBUG_TRACE_MESSAGE_DETAILS = false;
    final public static boolean DEBUG_TRACE_INSTANTIATION = false;
    final public static boolean DEBUG_PERF_TRACE = false;
    final public static boolean  DEBUG_SERVLET  = false;
    final public static boolean  DEBUG_TRACE_HACKS  = false;
    final public static boolean  DEBUG_LIST_PROPERIES_KEY  = false;
    final public static boolean  DEBUG_HTTP  = false;
    final public static boolean  DEBUG_CORBA  = false;
    final public static boolean  DEBUG_CORBA_PERF  = false;
    //~ Methods ==================================================================

  /**
   * Throw a Debug exception when expression is false. Use
   * as:
   *
   * <pre>
   * // Sub exprssion, is this true?
   *     Debug.ensure((i != 0), "error message");
   * </pre>
   *
   * OR <pre>
   * // A method that must be override
   *     Debug.ensure(false, "error message");
   * </pre>
   *
   * @param b Ensure that value is true
   * @param s error message
   */
  public static void ensure(boolean  b, String  s)
                     throws Debug
  {
    // The message is built by the caller before the check, so it is evaluated even when the
    // assertion passes.
    if((!b))
                      ensure(s);
  }


  /**
   * Always throw a Debug exception with the given message.
   *
   * @param s error message
   */
  public static void ensure(String  s)
                     throws Debug
  {
    // Always throws; this call never returns normally.
    throw new Debug(s);
  }
}
