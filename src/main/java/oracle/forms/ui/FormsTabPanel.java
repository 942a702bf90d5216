package oracle.forms.ui;

import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

import oracle.ewt.tabPanel.TabPanel;

/**
 * FormsTabPanel class. A special version of the TabPanel. It forwards
 * name, focus and key settings to its tab bar and can skip removeNotify().
 */
public class FormsTabPanel extends TabPanel
{
  public FormsTabPanel() {
    super();
  }

  /**
   * Set the name of the TabPanel and its tab bar
   */
  public void setName(String str) {
    // The tab bar may not exist yet when a superclass constructor sets the name, so it is checked
    // for null here.
    if ( getTabBar() != null )
      getTabBar().setName(str);
    super.setName(str);    
  }

  /**
   * Add a FocusListener to the TabPanel
   */
  public void addFocusListener(FocusListener focusListener) {
    // Listeners go to both the tab bar and the panel, so focus events reach the caller whichever
    // of the two holds focus; remove must mirror this.
    getTabBar().addFocusListener(focusListener);
     super.addFocusListener(focusListener);
  }

  /**
   * Remove a FocusListener from the TabPanel
   */
  public void removeFocusListener(FocusListener focusListener) {
    getTabBar().removeFocusListener( focusListener );
    super.removeFocusListener( focusListener );
  }
    
  /**
   * Set the keyboard focus to the TabPanel
   */
  public void requestFocus(){
    // Focus goes only to the tab bar, never to the panel itself.
    getTabBar().requestFocus();
  }

  /**
   * Add a KeyListener to the TabPanel
   */
  public void addKeyListener(KeyListener keyListener) {
    // Registered on the tab bar as well, since the tab bar is what holds focus and receives key
    // events.
    getTabBar().addKeyListener(keyListener);
    super.addKeyListener(keyListener);
  }

  /**
   * Remove a KeyListener from the TabPanel
   */
  public void removeKeyListener(KeyListener keyListener) {
    getTabBar().removeKeyListener(keyListener);
    super.removeKeyListener(keyListener);
  }

  //
  //  Clearing this ensures that the superclass removeNotify() is not called.
  // 
  private boolean mIsRemoveNotify = true;

  /**
   * Set the doRemoveNotify flag  
   */
  public void doRemoveNotify(boolean isRemoveNotify) {
    // Passing false makes later removeNotify() calls skip the superclass, so peers and resources
    // stay in place while the panel is detached.
    mIsRemoveNotify = isRemoveNotify;
  }
  
  /**
   * Calls the superclass removeNotify() only if the flag is set.
   */
  public void removeNotify() {
    if (mIsRemoveNotify) {
      super.removeNotify();
    }
  }

  public void setDontTruncateTabs( boolean dontTruncateTabs )
  {
     Boolean newValue = (dontTruncateTabs)?Boolean.TRUE:Boolean.FALSE;
     // Stored as a client property on the tab bar, not the panel; Boolean.TRUE or Boolean.FALSE is
     // used rather than a new Boolean.
     getTabBar().putClientProperty("DontTruncateTabs", newValue);
  }
}
