package oracle.graphics.vgs.ui;

public class RoundRect
{
}
