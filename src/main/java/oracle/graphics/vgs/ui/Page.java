package oracle.graphics.vgs.ui;

public class Page
{
}
