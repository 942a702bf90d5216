package oracle.forms.ui;

public class TimerEvent
{
}
