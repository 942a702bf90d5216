/*
 * Lazily builds one shared dialog that shows a localized clipboard message loaded from a resource
 * bundle by the key CLIPBOARD. The dialog is attached to the desktop of the nearest LWWindow
 * ancestor of the component passed on the first request. displayMessage shows that dialog on
 * request and writes a console line on every call. The dialog's button hides it again, so the same
 * instance can be reused.
 */
package oracle.forms.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import oracle.ewt.alert.AlertPane;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.util.FocusUtils;
import oracle.forms.registry.MessageManager;

public class ClipboardErrorUtils implements ActionListener
{
    private ClipboardErrorUtils()
    {
    }

    /**
     * Only the component passed on the first call is used; later calls return the existing
     * instance and ignore their argument. Callers get serialized access through the synchronized
     * displayMessage.
     */
    public static ClipboardErrorUtils getInstance(Component comp)
    {
        if (alert == null)
        {
            alert = new ClipboardErrorUtils();
            alert.createAlertDialog(comp);
        }
        return alert;
    }

    public void showDialog()
    {
        mDialog.requestFocus();
        mDialog.setVisible(true);
        mDialog.show();
    }

    private void createAlertDialog(java.awt.Component comp)
    {
        Locale l = Locale.getDefault();
        MessageManager mm = new MessageManager("oracle.forms.engine.RunformBundle");
        String msg = mm.getMessage("CLIPBOARD", l);
        LWWindow lwwindow = null;
        // Walks up the parent chain and stops at the first LWWindow, so the dialog joins the
        // desktop that already holds the calling component.
        for (java.awt.Component parent = comp; parent != null && lwwindow == null; parent = parent.getParent())
        {
            if (parent instanceof LWWindow)
                lwwindow = (LWWindow)parent;
        }

        Desktop desktop = lwwindow.getDesktop();
        AlertPane alertpane = new AlertPane(msg, 0, 4);
        alertpane.setButtonLabel(4, "OK");
        mDialog = new LWWindow();
        mDialog.setType(WindowType.DIALOG);
        mDialog.setContent(alertpane);
        desktop.addWindow(mDialog);
        mDialog.pack();
        FocusUtils.setDefaultFocusTraversalKeys(mDialog);
        mDialog.setTitle("Forms");
        alertpane.addActionListener(this);
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // Hides the dialog rather than discarding it, so a later showDialog can reuse the same
        // window.
        mDialog.setVisible(false);
    }

    public static synchronized void displayMessage(java.awt.Component comp, boolean flag)
    {
        if (flag)
        {
            alert = getInstance(comp);
            if (alert.mDialog != null)
                alert.showDialog();
        }
        // Runs whether or not flag is set, so a denied clipboard access is always logged even when
        // no dialog is shown.
        System.out.println("Access To System Clipboard Denied");
    }

    private static ClipboardErrorUtils alert = null;
    private LWWindow mDialog;
}
