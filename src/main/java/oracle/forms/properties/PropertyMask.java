package oracle.forms.properties;

public class PropertyMask
{
}
