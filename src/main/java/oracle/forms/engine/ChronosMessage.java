/*
 * Carries the timings of one form event and reports them to a Chronos collector through
 * ChronosAPI.sendData when writeDetails runs; ChronosWriter calls writeDetails on its own thread
 * for each queued message.
 */
package oracle.forms.engine;

import oracle.sysman.emSDK.apm.chronos.ChronosAPI;

public class ChronosMessage
{
    private String mChronosURL;
    private String mEventName;
    private String mEventForm;
    private String mEventBlock;
    private int mElapsed;
    private int mServerTime;
    private int mDBTime;

    public ChronosMessage(String chronosURL, String eventName, String eventForm, String eventBlock, int elapsed, int serverTime, int dbTime)
    {
        mChronosURL = chronosURL;
        mEventName = eventName;
        mEventForm = eventForm;
        mEventBlock = eventBlock;
        mElapsed = elapsed;
        mServerTime = serverTime;
        mDBTime = dbTime;
    }

    public void writeDetails()
    {
        // The segment path runs form, block, event: form "orders", block "lines" and event "save"
        // give "/forms/orders/lines/save".
        String segName = "/forms/" + mEventForm + "/" + mEventBlock + "/" + mEventName;
        String[] infoKeys = {"srv_t", "db_t"};
        // Timings are sent as decimal strings, so a server time of 1500 goes out as "1500".
        String[] infoValues = {"" + mServerTime, "" + mDBTime};

        String[] aliasKeys = {"app"};
        String[] aliasValues = {mEventForm};

        // A false result and any exception are only printed, so a failed send never reaches the
        // caller.
        try
        {
            if (!ChronosAPI.sendData(mChronosURL, segName, 0L, mElapsed, aliasKeys, aliasValues, infoKeys, infoValues))
            {
                System.out.println("Failed to send Chronos data");
            }
        }
        catch (Exception e)
        {
            System.out.println("Failed to send Chronos data");
            e.printStackTrace();
        }
    }
}
