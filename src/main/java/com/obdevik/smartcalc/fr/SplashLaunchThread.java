package com.obdevik.smartcalc.fr;

import android.content.Intent;

class SplashLaunchThread extends Thread
{
    final SplashActivity activity;

    SplashLaunchThread(SplashActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        try
        {
            activity.intent = new Intent(activity, MainMenuActivity.class);
            // These flags are SINGLE_TOP, CLEAR_TOP and NO_ANIMATION, so an existing main menu is
            // brought forward instead of a new one being stacked.
            activity.intent.addFlags(536870912);
            activity.intent.addFlags(67108864);
            activity.intent.addFlags(65536);
            activity.startActivity(activity.intent);
            activity.overridePendingTransition(R.anim.slideinfromright, R.anim.slideouttoleft);
            // Finishing keeps the splash out of the back stack. Any failure is swallowed, leaving
            // the splash open.
            activity.finish();
        }
        catch (Throwable e)
        {
            /* Nothing to do here */
        }
    }
}
