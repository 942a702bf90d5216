/*
 * Inserts a radio item for each visible ExtendedFrame on the desktop into a popup menu each time
 * the menu pops up, and removes those items when it pops down. The items go directly after this
 * component's own slot in its parent container, sorted by window sequence. Each is labelled with a
 * base-36 digit that also serves as its mnemonic, and the active window's item is checked.
 * _menuFlag pairs each insertion with one removal, and _windowCount records how many items to take
 * out.
 */
package oracle.forms.ui.mdi;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import oracle.bali.share.sort.Comparator;
import oracle.bali.share.sort.Sort;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuListener;
import oracle.ewt.lwAWT.lwMenu.LWRadioButtonMenuItem;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.ui.ExtendedFrame;

/**
 * Adds one radio item per visible MDI window to a popup menu while it is shown.
 */
public class MDIWindowMenu 
  extends LWComponent 
  implements LWPopupMenuListener, Comparator
{

  /**
   * Registers this object on the popup menu so each showing adds window items and each hiding
   * removes them; the desktop supplies the windows that get listed.
   */
  public MDIWindowMenu(Desktop mdi, LWPopupMenu popupmenu)
  {
    _mdi = mdi;
    popupmenu.addPopupMenuListener(this);
  }

  public void menuPoppingUp(LWPopupMenuEvent lwpopupmenuevent)
  {
    LWPopupMenu lwpopupmenu = (LWPopupMenu)lwpopupmenuevent.getSource();
    addWindowItems(lwpopupmenu);
  }

  public void menuPoppedUp(LWPopupMenuEvent lwpopupmenuevent)
  {
  }

  public void menuPoppedDown(LWPopupMenuEvent lwpopupmenuevent)
  {
    LWPopupMenu lwpopupmenu = (LWPopupMenu)lwpopupmenuevent.getSource();
    removeWindowItems(lwpopupmenu);
  }

  private synchronized void addWindowItems(LWPopupMenu lwpopupmenu)
  {
    // The flag blocks a second insertion before the matching pop-down, which would otherwise
    // duplicate the items.
    if (_menuFlag)
      return;
    
    _menuFlag = true;
    _windowCount = 0;
    int i = getComponentIndex();
    Enumeration enumeration = _mdi.getWindows();
    // The array is sized for every window, but only visible ExtendedFrame entries fill its first j
    // slots; the sort and the loop below use j, so the null tail is never read.
    Object aobj[] = new Object[_mdi.getWindowCount()];
    int j = 0;
    
    while (enumeration.hasMoreElements())
    {
      LWWindow lwwindow = (LWWindow)enumeration.nextElement();
      if (lwwindow.isVisible() && (lwwindow instanceof ExtendedFrame))
        aobj[j++] = lwwindow;
    }
    _windowCount = j;
    // With no qualifying window the flag stays set and the count is zero, so the next pop-down
    // removes nothing and resets the flag.
    if (j == 0)
      return;
    if (j != 1)
      Sort.qSort(aobj, j, this);
    
    for (int k = 0; k < _windowCount; k++)
    {
      LWWindow lwwindow1 = (ExtendedFrame)aobj[k];
      String s = lwwindow1.getTitle();
      // For example, k 0 gives '1', k 8 gives '9' and k 9 gives 'a'.
      char c = Character.forDigit(k + 1, 36);
      

      LWRadioButtonMenuItem item = 
          new LWRadioButtonMenuItem(c + " " + s, lwwindow1.isActive());
      
      item.addActionListener(new Activater(lwwindow1));
      item.setMnemonicChar(c);
      // The pre-increment places the first item right after this component and each later item
      // after the one before, keeping the sorted order.
      lwpopupmenu.add(item, ++i);  
    }
  }

  private void removeWindowItems(LWPopupMenu lwpopupmenu)
  {
    int i = getComponentIndex();
    if (!_menuFlag)
      return;
    
    _menuFlag = false;
    for (int j = 0; j < _windowCount; j++)
      lwpopupmenu.remove(i + 1);
    _windowCount = 0;
  }

  private int getComponentIndex()
  {
    Container container = getParent();
    int i = 0;
    synchronized(container.getTreeLock())
    {
      // This component must be a child of its parent, because the scan stops only when it finds
      // itself.
      for (; container.getComponent(i) != this; i++);
      return i;
    }
  }

  /**
   * Orders frames by ascending window sequence, so lower sequence numbers are listed first.
   */
  public int compare(Object obj, Object obj1)
  {
    ExtendedFrame extendedframe = (ExtendedFrame)obj;
    ExtendedFrame extendedframe1 = (ExtendedFrame)obj1;
    
    if (extendedframe.getWindowSequence() == extendedframe1.getWindowSequence())
      return 0;
    return ((extendedframe.getWindowSequence() >= extendedframe1.getWindowSequence()) ? 1 : -1);
  }
  
  private class Activater 
    implements ActionListener
  {

    public void actionPerformed(ActionEvent actionevent)
    {
      // A minimized window is restored before it is activated.
      if (_window.isMinimized())
        _window.setMinimized(false);
      _window.setActive(true);
    }


    public Activater(LWWindow lwwindow)
    {
      _window = lwwindow;
    }

    private LWWindow _window;
  }


  private boolean _menuFlag;
  private Desktop _mdi;
  private int _windowCount;
}
