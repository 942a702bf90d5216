package oracle.forms.engine;

/**
 * The applet part for the forms runtime
 */
public class MainRT extends Main {

  /**
   * Supplies a RunformRT, so this applet runs with that Runform subclass.
   */
  protected Runform newRunform(Main applet, Runform runform) {
    return new RunformRT(applet, runform);
  }
  protected void removeBanner() {
  }
}
