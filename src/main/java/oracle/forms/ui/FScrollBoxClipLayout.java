package oracle.forms.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

  /**
   * Viewport layout: only the component added as "Content" is sized, and other children are
   * ignored.
   */
  final class FScrollBoxClipLayout implements LayoutManager
  {
    private Component _content;

    public FScrollBoxClipLayout()
    {

    }
   
    
    /**
     * Remembers the component added as "Content".
     *
     * @param name the constraint name.
     *
     * @param comp the added component.
     */
    public final void addLayoutComponent(String name, Component comp)
    {
      if ("Content".equals(name))
          _content = comp;
    }
    
    /**
     * Forgets the content if it is removed.
     *
     * @param comp the removed component.
     */
    public final void removeLayoutComponent(Component comp)
    {
      if (comp == _content)
        _content = null;
    }

    /**
     * Returns the content's minimum size.
     *
     * @param parent ignored;.
     *
     * @return the content's minimum size.
     */
    public final Dimension minimumLayoutSize(Container parent)
    {
      // Without content, a fixed 100x100 is reported.
      if (_content == null)
        return new Dimension(100, 100);

      return _content.getMinimumSize();
    }

    /**
     * Returns the content's preferred size.
     *
     * @param parent ignored;.
     *
     * @return the content's preferred size.
     */
    public final Dimension preferredLayoutSize(Container parent)
    {
      if (_content == null)
        return new Dimension(100, 100);

      return _content.getPreferredSize();
    }
    
    /**
     * Sizes the content to its preferred size, but no smaller than the parent.
     *
     * @param parent the container to layout.
     */
    public final void layoutContainer(Container parent)
    {
        if (_content != null)
        {
          // For example, preferred 300x200 in a 400x150 parent gives 400x200. Only the size is
          // set; the position is left as is.
          Dimension parentSize = parent.getSize();
          Dimension prefSize = _content.getPreferredSize();
          
          if (prefSize.width < parentSize.width)
            prefSize.width = parentSize.width;
          if (prefSize.height < parentSize.height)
            prefSize.height = parentSize.height;
            
          _content.setSize(prefSize.width, prefSize.height);
        }
    }
}
