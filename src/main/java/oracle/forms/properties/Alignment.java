package oracle.forms.properties;

public class Alignment
{
}
