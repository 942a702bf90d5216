package oracle.graphics.vgs.ui;

public interface Device
{
}
