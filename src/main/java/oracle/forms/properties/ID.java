package oracle.forms.properties;

public class ID
{
}
