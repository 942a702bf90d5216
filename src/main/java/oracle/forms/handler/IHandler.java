package oracle.forms.handler;

public interface IHandler extends oracle.forms.engine.MessageHandler
{
}
