/*
 * Runform variant that prints alerts to standard output, makes painting suspend and resume no-ops,
 * and passes the initial message to a started RunRT.
 */
package oracle.forms.engine;

public class RunformRT extends Runform
{

    protected RunformRT(Main main, Runform runform)
    {
        super(main, runform);
    }

    public void showAlert(String s, String s1)
    {
        System.out.println("\n\n**********FRM-99999*************");
        System.out.println(s);
        if(s1 != null)
            System.out.println(s1);
    }

    protected void sendInitialMessage()
        throws Exception
    {
        Message message = createInitialMessage();
        // On null, return before closing the splash screen or starting a RunRT.
        if(message == null)
        {
            return;
        } else
        {
            getApplet().exitSplashscreen();
            (new RunRT(this, message)).start();
            return;
        }
    }

    protected void suspendPainting()
    {
    }

    protected void resumePainting()
    {
    }
}
