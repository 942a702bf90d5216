package oracle.forms.properties;

public class BorderBevel
{
}
