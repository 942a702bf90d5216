package oracle.forms.beans;

public class ListenerPM
{
}
