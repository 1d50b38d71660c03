/*
 * Fired by the daily alarm. It makes sure the channel exists, then posts one notification whose
 * tap opens StartActivity and dismisses the notification.
 */
package com.bradetra.allrecipes.inhindi.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bradetra.allrecipes.inhindi.R;
import com.bradetra.allrecipes.inhindi.activities.StartActivity;

/**
 * Posts the daily recipe notification, whose tap opens the home screen.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {

    public static final String CHANNEL_ID = "daily_recipes";
    public static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on, and there a notification without a registered
        // channel is not shown. Creating a channel that already exists leaves it unchanged, so
        // repeating this on every broadcast changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 and the same target each time, so every broadcast yields the same
        // PendingIntent.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, StartActivity.class), 0);
        // The fixed id means each day's notification replaces the previous one rather than
        // stacking.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.notification_title))
                .setContentText(context.getString(R.string.notification_text))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}
