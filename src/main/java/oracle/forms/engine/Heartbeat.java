package oracle.forms.engine;

public class Heartbeat
{
}
