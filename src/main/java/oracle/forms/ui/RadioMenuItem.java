package oracle.forms.ui;

import oracle.ewt.lwAWT.lwMenu.LWRadioButtonMenuItem;
import oracle.forms.handler.RadioMenuGroup;

public class RadioMenuItem extends LWRadioButtonMenuItem
{

  /**
   * With no group given, a new private group is created, so a lone item acts as its own group.
   */
  public RadioMenuItem(String label)
  {
    this( null, label, false );
  }

  public RadioMenuItem(RadioMenuGroup group, String l, boolean flag)
  {
    super(l, flag);

    if (group == null)
    {
      mMenuGroup = new RadioMenuGroup();
    }
    else
      mMenuGroup = group;
    if (flag)
      mMenuGroup.setCurrent( this );
  }

  //
  // LWRadioButtonMenuItem emulation: the current item of the group
  // cannot be deselected.
  //
  public void setState(boolean flag)
  {
    // Selecting makes this item the group's current one; a request to deselect the current item is
    // turned back into true, so a group always keeps one item selected.
    if (flag)
      mMenuGroup.setCurrent( this );
    else
      if (mMenuGroup.getCurrent() == this)
        flag = true;

    setStateInternal( flag );
  }

  //
  // Sets the button state without updating the menu group.
  //
  public void setStateInternal(boolean flag)
  {
    // Bypasses the group, so callers must keep the group's current item consistent themselves.
    super.setState( flag );
  }

  //
  // Called to access the menu group associated with this item.
  //
  public RadioMenuGroup getRadioMenuGroup()
  {
    return mMenuGroup;
  }

  public String paramString()
  {
    return super.paramString() + ",menugroup=" + mMenuGroup;
  }

  private RadioMenuGroup mMenuGroup;
}
