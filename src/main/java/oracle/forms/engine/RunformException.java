package oracle.forms.engine;

public class RunformException extends java.lang.Exception
{
}
