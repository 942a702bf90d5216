package oracle.forms.ui;

import java.util.EventListener;

/**
 * Receives the named events a bean view raises (see CustomEvent).
 */
public interface CustomListener extends EventListener
{
  /**
   * Called for each CustomEvent the view raises.
   */
  void customActionPerformed(CustomEvent event);
}
