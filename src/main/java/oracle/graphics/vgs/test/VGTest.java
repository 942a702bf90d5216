package oracle.graphics.vgs.test;

public interface VGTest
{
}
