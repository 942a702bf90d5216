package oracle.forms.engine;

/**
 * A failure of the Runform whose message is shown to the user; the root cause, if any,
 * is what the alert details print.
 */
public class RunformException extends Exception
{
  private Throwable mRootCause;

  public RunformException(String message)
  {
    super(message);
  }

  public RunformException(String message, Throwable rootCause)
  {
    super(message, rootCause);
    // Stored separately for getRootCause; the one-argument constructor leaves it null.
    mRootCause = rootCause;
  }

  public Throwable getRootCause()
  {
    return mRootCause;
  }
}
