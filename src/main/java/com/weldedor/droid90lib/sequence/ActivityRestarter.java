package com.weldedor.droid90lib.sequence;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class ActivityRestarter {
    /**
     * Schedules a relaunch of the same activity class one second ahead, then finishes the current
     * one.
     */
    public static void restart(Activity activity) {
        Intent intent = new Intent(activity, activity.getClass());
        // FLAG_CANCEL_CURRENT replaces a pending intent with the same request code, so repeated
        // calls keep only the last. Android 12 and later require the mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 123456, intent, 
                                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device. A sleeping device launches the activity on the next wake.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pendingIntent);
        activity.finish();
    }
}
