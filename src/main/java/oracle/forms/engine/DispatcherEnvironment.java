package oracle.forms.engine;

import java.net.URL;
import java.util.Locale;

import oracle.forms.ui.StatusBarInterface;

/**
 * <P>
 * The  DispatcherEnvironment interface allows an implementer to reveal
 * a set of methods allowing a Runform instance to obtain certain internal
 * objects used by the Main class.
 * </P>
 */
public interface DispatcherEnvironment
{
  /**
   * Returns the Locale object. 
   * @return Locale
   */
  public abstract Locale getLocale();


  /**
   * Get a Forms parameter.
   * @param paramName name
   * @return value specified
   */
  public String getParameter(String  paramName);


  /**
   * Used by an implmenter to return an instance of the MessageHandler class.
   * @param messageCode int value that represents the msgType
   * @return MessageHandler the handler for a specific type
  */
  public MessageHandler getHandler(int messageCode);


  /**
   * Return the applet URL.
   * @return java.net.URL
   */
  public URL getCodeBase();


  /**
   * Returns the applet 
   * @return oracle.forms.engine.Main
   */
  public Main getApplet();


  /**
   * <P>This  method converts an exception stack trace to a string</P>
   *
   * @param e An exception
   *
   * @return The string version of the stack trace.
   */
  String exceptionToString(Exception e);


  /**
   * Displays an alert dialog with the given title and text.
   */
  public abstract void showAlert(String title, String text);
  /**
   * Returns the status bar currently in use for the environment.
   */
  public abstract StatusBarInterface getCurrentStatusBar();

  /**
   * Adds the user ID to the arguments passed to the server.
   */
  public void addUserIDToServerArgs(String userID);
}
