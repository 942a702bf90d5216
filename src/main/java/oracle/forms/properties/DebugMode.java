package oracle.forms.properties;

public class DebugMode
{
}
