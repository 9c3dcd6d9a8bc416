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
            // An existing main menu is brought forward instead of a new one being stacked.
            activity.intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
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
