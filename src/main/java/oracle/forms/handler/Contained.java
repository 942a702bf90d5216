package oracle.forms.handler;

public interface Contained
{
}
