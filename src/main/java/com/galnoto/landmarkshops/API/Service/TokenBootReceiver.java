package com.galnoto.landmarkshops.API.Service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;

/**
 * Re-arms the token alarms after a reboot, and holds the alarm plumbing both token receivers share.
 */
public class TokenBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new TokenReceiver().setAlarm(context);
        if (new ApplicationPreferences(context).getDataBoolean(context.getString(R.string.logggedin)))
            new UserTokenReceiver().setUserAlarm(context);
    }

    /** Cancels both token alarms. */
    public static void UnregisterAllReceivers(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent(context, TokenReceiver.class));
        alarmManager.cancel(pendingIntent(context, UserTokenReceiver.class));
    }

    /**
     * Wakes the receiver a minute before the token runs out: expiryKey holds the token's
     * expires_in seconds (an hour when unknown).
     */
    static void setAlarm(Context context, Class<? extends BroadcastReceiver> receiver, int expiryKey) {
        long seconds = 3600;
        try {
            seconds = Long.parseLong(new ApplicationPreferences(context).getDataString(context.getString(expiryKey)).trim());
        } catch (NumberFormatException e) {
            // keeps the hour
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + Math.max(seconds - 60, 60) * 1000,
                pendingIntent(context, receiver));
    }

    private static PendingIntent pendingIntent(Context context, Class<? extends BroadcastReceiver> receiver) {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, receiver), PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
