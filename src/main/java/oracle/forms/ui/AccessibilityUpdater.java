/*
 * A one-shot task that, when run, refreshes the message of the dispatcher's current status bar if
 * it is a FormStatusBar. It then clears the shared updater on ComponentItem and drops its handler
 * reference, so each instance does its work once.
 */
package oracle.forms.ui;

import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.forms.handler.ComponentItem;
import oracle.forms.handler.FormStatusBar;

public class AccessibilityUpdater implements Task
{
    private ComponentItem mHandler;

    public AccessibilityUpdater(ComponentItem handler)
    {
        this.mHandler = handler;
    }

    public void runTask(TaskEvent event)
    {
       StatusBarInterface form = mHandler.getDispatcher().getCurrentStatusBar();
       if (form instanceof FormStatusBar)
       {
            ((FormStatusBar)form).updateMessage();
        }
        ComponentItem.destroyAccessibilityUpdater();
        mHandler = null;
    }
}
