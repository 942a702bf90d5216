package oracle.forms.engine;

public class ColorTable
{
}
