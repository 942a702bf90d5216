package oracle.forms.properties;

public class WrapStyle
{
}
