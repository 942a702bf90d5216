package oracle.forms.beans;

public class PropertyManager
{
}
