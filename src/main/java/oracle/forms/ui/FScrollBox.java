package oracle.forms.ui;

import java.awt.Component;
import java.awt.Container;

import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.FocusUtils;

/**
 * Oracle Forms subclass for ScrollBox
 * that overrides isFocusTraversable.
 */
public class FScrollBox extends ScrollBox
{
  /**
   * True by default. When false, removeNotify does nothing, so the peer survives removal from the
   * parent.
   */
  private boolean mIsRemoveNotify = true;
  
  public FScrollBox(Component content, int ehPolicy, int evPolicy)
  {
    super(content, ehPolicy, evPolicy);
    // The accessible context is created eagerly.
    getAccessibleContext();
  }

  /**
   * Sets the content for the scroll box
   */
  public void setContent(Component comp)
  {
    super.setContent(comp);
    //Set a new layout for the scrollbox panel so that the content
    //is always at least as large as the panel.
    Container p = comp.getParent();
    // After super.setContent the content has a parent. Copying its colours makes any area the
    // content leaves uncovered match it.
    p.setLayout(new FScrollBoxClipLayout());
    p.setForeground(comp.getForeground());
    p.setBackground(comp.getBackground());
  }

  public void doRemoveNotify(boolean value)
  {
    mIsRemoveNotify = value;
  }

  public void removeNotify()
  {
    if (this.mIsRemoveNotify)
      super.removeNotify();
  }

  /**
   * Traversable whenever visible and active where the new focus APIs
   * are available, otherwise the default behaviour.
   */
    public boolean isFocusTraversable() {
       if( isVisible() && isActive() && FocusUtils.areNewFocusAPIsAvailable())
         return true;
       else
         return super.isFocusTraversable();
    }
}
