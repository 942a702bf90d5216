package oracle.forms.properties;

public class Property
{
}
