package oracle.forms.handler;

public class Painter
{
}
