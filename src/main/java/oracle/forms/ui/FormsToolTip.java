package oracle.forms.ui;

import java.awt.Color;
import java.awt.Component;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.popup.AbstractToolTip;
import oracle.ewt.popup.ToolTipClient;
import oracle.ewt.popup.ToolTipSite;

/**
 * Tool tip that shows a single label and answers its own property queries through ToolTipClient.
 */
public class FormsToolTip
  extends AbstractToolTip
  implements ToolTipClient
{
  private LWLabel     mToolTipText = new LWLabel();

  public FormsToolTip()
  {
    setContent( mToolTipText );
  }

  /**
   *  Notify the client component's properties.
   *  @param property  The id of the property to be updated.
   *  @param value     The appropriate value of the property.
   *  @return  true if the property is successfully updated, false otherwise.
   */
  public final boolean setToolTipProperty( int    property, 
                                           Object value )
  {
    boolean retVal = true;
    switch (property)
    {
      // Property id 146 maps to the label's foreground; value must be a Color, or the cast throws
      // ClassCastException.
      case 146:
        mToolTipText.setForeground((Color)value);
        break;
      // Property id 409 maps to the tip text; any object is accepted and stored through
      // toString().
      case 409:
        setToolTipValue( value );
        break;
      // Unknown ids leave the tip unchanged and report false.
      default:
        retVal = false;
        break;
    }
    return retVal;
  }

  /**
   *  Fetch the client component's properties.
   *  @param  property  The id of the property to be fetched.
   *  @return The value of the property, null if there is no such property.
   */
  public final Object getToolTipProperty( int property )
  {
    switch (property)
    {
      case 146:
        return mToolTipText.getForeground();
      case 409:
        return mToolTipText.getText();
      default:
        return null;
    }
  }

  /**
   *  Set the tool tip text.
   *  @param value     The appropriate value of the property.
   */
  public void setToolTipValue(Object value)
  {
    // A null value throws NullPointerException; there is no null check.
    this.mToolTipText.setText(value.toString());
  }

  /**
   * Sizes the tool tip and returns a site showing its text.
   */
  public ToolTipSite getToolTipSite( Component owner, int x, int y )
  {
    // Resized to its preferred size on every request, so text changed since the last call is shown
    // in full.
    setSize( getPreferredSize() );
    return new ToolTipSite(  mToolTipText.getText(),
                            null,
                            null,
                            this );
  }
}
