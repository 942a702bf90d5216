/*
 * Delivers one stored Message to a Runform's onMessage on a separate thread, passing 0.
 */
package oracle.forms.engine;

class RunRT extends Thread {

  Runform mRunform;
  Message mMsg;

  RunRT(Runform runform, Message msg)
  {
    mRunform = runform;
    mMsg = msg;
  }

  public void run()
  {
    mRunform.onMessage(mMsg, 0);
  }

}
