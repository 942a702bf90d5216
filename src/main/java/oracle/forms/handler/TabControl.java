/*
 * Hosts a tab panel in a form. onCreate builds a FormsTabPanel, and onUpdate applies server
 * properties such as the selected page, tab orientation and per-page changes. User tab switches
 * are reported back to the dispatcher as property-411 messages. Page contents are treated as
 * ScrollBoxes whose inner content is shown or hidden as the selection moves. Two flags guard the
 * listener callbacks (mCreating and mSetting), and focusGained does nothing while UICommon's
 * focus-hidden flag is raised.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.PrintStream;

import oracle.ewt.event.Cancelable;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.painter.FGBGColorChange;
import oracle.ewt.painter.FilledRectPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.ewt.util.StringUtils;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.ui.DrawnPanel;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.ui.FormsTabPanel;

public class TabControl extends ComponentItem
    implements TabPanelListener
{
  /**
   * True only while onPageUpdate adds a page; tabPanelSelectionChanging cancels any selection
   * change fired in that window.
   */
  private boolean         mCreating  = false;
  /**
   * True while onUpdate applies property 411, so tabPanelSelectionChanged does not send that same
   * selection back to the dispatcher.
   */
  private boolean         mSetting   = false;
  private FormsTabPanel   mTabPanel  = null;
  private FormCanvas      mTabParent = null;
  private static int      sHandlerClassId = 0;

  public TabControl()
  {
    setHandler(this);
  }

  public synchronized void onCreate(Runform runform, Message msg)
  {
    super.onCreate(runform, msg);
    mTabPanel = new FormsTabPanel();
    // Only the value "true", in any letter case, turns off tab truncation; a missing parameter
    // keeps the default.
    String str = getParameter("dontTruncateTabs");
    if ((str != null) && (str.equalsIgnoreCase("true")))
      mTabPanel.setDontTruncateTabs(true);
    mTabPanel.setFill(new FGBGColorChange(FilledRectPainter.getPainter(),false));
    setComponent(mTabPanel);

    // The handler listens to the panel directly, and onDestroy removes these same three listeners.
    mTabPanel.addTabPanelListener(this);
    mTabPanel.addFocusListener(this);
    mTabPanel.addKeyListener(this);

    onUpdate(msg);
  }

  public synchronized void onRegister(int type)
  {
    sHandlerClassId = type;
  }

  /**
   * Applies one nested page message whose entry 0 holds an id; an empty message returns false.
   * With property 415 the page is created for the FormCanvas handler registered under that id;
   * otherwise the page comes from getPage(id).
   */
  private boolean onPageUpdate(Message msg)
  {
    int i = 1;
    boolean code = true;

    int size = msg.size();
    if (size<i)
      return false;

    int id = ((Integer)msg.getValueAt(0)).intValue();
    TabPanelPage page=null;

    if (msg.getPropertyAt(0)==415)
    {
      String label;

      // A label in entry 1 is consumed here and the loop starts at entry 2; otherwise a
      // placeholder label built from the id is used and the loop starts at entry 1.
      if (size>1 && msg.getPropertyAt(1)==116)
      {
        label = (String) msg.getValueAt(1);
        i++;
      }
      else
      {
        label = "Jv_Unspcfd:"+id;
      }

      mCreating = true;

      FormCanvas handle = (FormCanvas) getDispatcher().getHandler(id);

      handle.setDirection(getDirection());

      // The mnemonic marker is stripped from the shown text, and its index is set on the page
      // unless it is -1.
      int mnemonicIndex = StringUtils.getMnemonicIndex(label);
      String unmnemonicLabel = StringUtils.stripMnemonic(label);

      page = mTabPanel.addPage(unmnemonicLabel, handle.getComponent());

      if (mnemonicIndex != -1)
        page.setMnemonicIndex(mnemonicIndex);

      // Apply a pending pattern now that the page has been added.
      if (handle.isPatternPending())
      {
        handle.updatePattern(handle.getPanel(),false);
      }

      mCreating = false;
    }
    else
    {
      page = mTabPanel.getPage(id);
    }

    // Remaining entries set label, visibility or enabled state, and unknown properties are
    // skipped; for example [415: 7, 116: label, 173: FALSE] creates handler 7's page with that
    // label and then hides it.
    for ( ; i<size; i++)
    {
      int property=msg.getPropertyAt(i);
      Object value=msg.getValueAt(i);
      switch (property)
      {
        case 116:
          int mnemonicIndex = StringUtils.getMnemonicIndex((String)value);
          page.setLabel(StringUtils.stripMnemonic((String)value));
          if (mnemonicIndex != -1)
            page.setMnemonicIndex(mnemonicIndex);
        break;

        case 173:
          page.setVisible(((Boolean)value).booleanValue());
        break;

        case 144:
          page.setEnabled(((Boolean)value).booleanValue());
        break;
      }
    }

    return code;
  }

  // Overridden from superclass
  public synchronized boolean onUpdate(int property, Object ob)
  {
    boolean code = true;
    switch (property)
    {
      case 137:
        code = super.onUpdate(property, ob);
        mTabPanel.validate();
      break;

      case 411:
        mSetting = true;

        int currentTabIndex = ((Integer)ob).intValue();

        // Focus hiding is raised only if a page is already selected, but it is switched off
        // afterwards in every case; the new page's content is made visible explicitly.
        if (mTabPanel.getIndexOf(mTabPanel.getSelectedPage())!=-1)
          UICommon.setFocusHidden(true);

        mTabPanel.getPage(currentTabIndex).setSelected(true);
        ((ScrollBox)mTabPanel.getSelectedPage().getContent()).getContent().setVisible(true);

        mSetting = false;
        UICommon.setFocusHidden(false);
      break;

      case 412:
      // Server codes map to panel orientations 0→0, 1→3, 2→1, 3→2, 4→4 and 5→5; any other byte
      // falls back to 0.
      switch (((Byte) ob).byteValue())
      {
        case 0:
        mTabPanel.setOrientation(0);
        break;
        case 1:
        mTabPanel.setOrientation(3);
        break;
        case 2:
        mTabPanel.setOrientation(1);
        break;
        case 3:
        mTabPanel.setOrientation(2);
        break;
        case 4:
        mTabPanel.setOrientation(4);
        break;
        case 5:
        mTabPanel.setOrientation(5);
        break;
        default:
        mTabPanel.setOrientation(0);
      }
      break;


      case 413:
        code = onPageUpdate((Message)ob);
      break;

      case 174:
        ((FormsTabPanel)getComponent()).requestFocus();
      break;
      default:
        code = super.onUpdate(property, ob);
    }
    return code;
  }

  public synchronized void onDestroy()
  {
    // The listeners come off before the superclass teardown, and then both references are dropped,
    // so no method that uses mTabPanel may run after this.
    mTabPanel.removeTabPanelListener(this);
    mTabPanel.removeFocusListener(this);
    mTabPanel.removeKeyListener(this);
    super.onDestroy();
    mTabPanel = null;
    mTabParent = null;
  }

  public int getHandlerClassId()
  {
    return sHandlerClassId;
  }

  public void listProperties(PrintStream ps, String s)
  {

  }

  public void doAddParent(int id)
  {
    // The panel is added at index 0 of the parent canvas's panel; if the dispatcher has no handler
    // for id, nothing is added.
    mTabParent = (FormCanvas)getDispatcher().getHandler(id);
    if(mTabParent != null)
      mTabParent.getPanel().add(mTabPanel, 0);
  }

  public void doShowComponent(boolean flag)
  {
    // Focus hiding is forced on while visibility changes and then restored to its earlier value,
    // so focusGained ignores the focus events this causes; when hiding, focus is first moved out
    // of the panel.
    boolean wasHidden = UICommon.isFocusHidden();
    UICommon.setFocusHidden(true);

    if (!flag)
      loseFocusIfNecessary();

    mTabPanel.setVisible(flag);

    if (mTabPanel.getSelectedPage()!=null)
      ((ScrollBox)mTabPanel.getSelectedPage().getContent()).getContent().setVisible(flag);

    UICommon.setFocusHidden(wasHidden);
  }

  // TabPanelListener

  public void tabPanelSelectionChanging(TabPanelEvent event)
  {
    // While a page is being added the change is cancelled; otherwise focus is moved out of the old
    // page and its content is hidden before the switch.
    if (mCreating)
      ((Cancelable)event).cancel();
    else if (mTabPanel.getSelectedPage()!=null)
    {
      loseFocusIfNecessary();
      ((ScrollBox)mTabPanel.getSelectedPage().getContent()).getContent().setVisible(false);
    }
  }

  public void tabPanelSelectionChanged(TabPanelEvent event)
  {
    // Only for user-driven changes: the new page is reselected, the dispatcher is told its index
    // through property 411, and its content is shown.
    if (!mSetting)
    {
      mTabPanel.getPage(mTabPanel.getSelectedPage().getIndex()).setSelected(true);

      Message msg = new Message(this,411,new Integer(event.getPage().getIndex()));
      getDispatcher().onMessage(msg,0);

      ((ScrollBox)mTabPanel.getSelectedPage().getContent()).getContent().setVisible(true);
    }
  }

  // FocusListener

  public void focusGained(FocusEvent e)
  {
    if (UICommon.isFocusHidden())
      return;

    // Nothing happens if this item already owns focus; otherwise the previous owner gets a
    // focus-lost event, and then this item becomes observer and focus owner and sends its own
    // focus event.
    ComponentItem h = getDispatcher().getFocusOwner();

    if (h==this)
      return;

    // Remove focus from the previous item if there was one.
    if (h != null)
      h.sendFocusEvent(false, false);

    getDispatcher().setObserver(this);
    getDispatcher().setFocusOwner(this);
    sendFocusEvent(true, true);
  }

  public void focusLost(FocusEvent e)
  {
  }

  // KeyListener

  public void keyPressedImpl(KeyEvent event)
  {
    if (event.isActionKey() && (event.getKeyCode() == KeyEvent.VK_LEFT ||
        event.getKeyCode() == KeyEvent.VK_RIGHT))
      return;
    else
      super.keyPressedImpl(event);
  }

  /**
   * Set reading direction for this handle. It is to this handle
   * itself, plus every tab page view content.
   */
  public void setDirection(byte dir)
  {
    // Keep the direction
    super.setDirection(dir);
    // Propagate to tab pages view content
    for (int i = 0, count = mTabPanel.getPageCount(); i < count; i++)
    {
      // Each page's LWComponent content gets the converted reading direction; ScrollBox content
      // also passes the raw direction to the FormCanvas that paints its DrawnPanel.
      TabPanelPage page = mTabPanel.getPage(i);
      if (page.getContent() instanceof LWComponent)
      {
        LWComponent content = (LWComponent)page.getContent();
        content.setReadingDirection(getLWDirection(dir));
        if (content instanceof ScrollBox)
        {
          ScrollBox sb = (ScrollBox)content;
          ((FormCanvas)((DrawnPanel)sb.getContent()).
            getPainter()).setDirection(dir);
          // Direction 2 scrolls to the right edge, so content 800 wide in a 500-wide box gives x
          // 300; any other direction scrolls to the origin.
          if (dir==2)
          {
            Rectangle dim = sb.getContent().getBounds();
            Dimension po = sb.getSize();
            sb.setScrollPosition(dim.width-po.width, dim.y);
          }
          else
          {
            sb.setScrollPosition(0, 0);
          }
        }
      }
    }
  }

  private void loseFocusIfNecessary()
  {
    // Walks up from the focus owner's parent looking for mTabPanel, stopping at the owner's
    // content view or the top of the tree; only an owner inside this panel whose window is an
    // ExtendedFrame is made to lose focus.
    ComponentItem h = getDispatcher().getFocusOwner();

    if (h==null)
      return;

    DrawnPanel contentPanel = h.getContentView();
    Component comp = h.getComponent().getParent();
    boolean found = (comp==mTabPanel);

    while (!found && comp!=contentPanel && comp!=null)
    {
      comp = comp.getParent();

      if (comp==mTabPanel)
        found = true;
    }

    if (found)
    {
      LWWindow w = h.getParentWindow();

      if (w != null && w instanceof ExtendedFrame)
        ((ExtendedFrame)w).loseFocus();
    }
  }
}
