package oracle.forms.ui;

import java.awt.Component;

/**
 * The status bar as the dispatcher and the items see it. Client-side property ids: 6 bytes
 * transferred, 7 round trips, 8 busy (Boolean), 9 message, 10 hint, 11 accessibility text,
 * 12 busy indicator text.
 */
public interface StatusBarInterface
{
  /**
   * property is one of the ids listed above, and the value type depends on it (8 takes a Boolean).
   */
  void setStatusBarProperty(int property, Object value);

  Object getStatusBarProperty(int property);

  Component getComponent();
}
