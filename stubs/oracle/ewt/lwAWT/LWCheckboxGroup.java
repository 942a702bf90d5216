/*
 * Stand-in for oracle.ewt.lwAWT.LWCheckboxGroup, outside code that no package registry serves:
 * groups LWCheckboxes so that at most one of them is on, as java.awt.CheckboxGroup does.
 */
package oracle.ewt.lwAWT;

public class LWCheckboxGroup implements java.io.Serializable
{
  private LWCheckbox _selected;

  public LWCheckboxGroup()
  {
  }

  public LWCheckbox getSelectedCheckbox()
  {
    return _selected;
  }

  /**
   * Turns the given checkbox on and the one that was on off. Null leaves every checkbox of the
   * group as it is but forgets the selection, so the one that was on can then be turned off.
   * A checkbox of another group is ignored.
   */
  public synchronized void setSelectedCheckbox(LWCheckbox box)
  {
    if (box != null && box.getCheckboxGroup() != this)
      return;
    LWCheckbox old = _selected;
    _selected = box;
    if (old != null && old != box && old.getCheckboxGroup() == this)
      old.setStateInternal(false);
    if (box != null)
      box.setStateInternal(true);
  }
}
