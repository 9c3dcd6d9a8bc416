/*
 * Waits two seconds off the calling thread, then calls activity.runInitOnUiThread. An interruption
 * or any other exception silently skips that call.
 */
package com.obdevik.smartcalc.fr;

class SplashDelayThread extends Thread
{
    final SplashActivity activity;

    SplashDelayThread(SplashActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        try
        {
            sleep(2000L);
            activity.runInitOnUiThread();
        }
        catch (Exception e)
        {
        }
    }
}
