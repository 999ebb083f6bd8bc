/*
 * Builds and posts the reminder each time the broadcast arrives. It returns without posting when
 * notifications are off for the app or, from Android 13, when the notification permission is
 * missing. On Android 8 and later it registers the channel before building the notification. The
 * notification opens MainActivity when tapped and removes itself.
 */
package com.ralnotro.android.fruit.service;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.ralnotro.android.fruit.R;
import com.ralnotro.android.fruit.activity.MainActivity;

/**
 * Fired by the daily alarm that MainFragment sets: posts a reminder that opens the game, where
 * notifications are allowed.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

	/**
	 * The channel id and notification id are fixed, so each new reminder replaces the previous one
	 * instead of stacking.
	 */
	private static final String CHANNEL_ID = "daily_reminder";
	private static final int NOTIFICATION_ID = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManagerCompat manager = NotificationManagerCompat.from(context);
		if (!manager.areNotificationsEnabled()
				|| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
				&& ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel that already exists only updates its name, so repeating the call
			// on every broadcast does no harm.
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
			context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
		}
		Intent openIntent = new Intent(context, MainActivity.class);
		// NEW_TASK is required to start an activity from a receiver context. CLEAR_TOP removes
		// activities above an existing MainActivity in its task.
		openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// From Android 12 a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, openIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.notification_icon)
				.setContentTitle(context.getString(R.string.notification_title))
				.setContentText(context.getString(R.string.notification_text))
				.setContentIntent(contentIntent)
				.setAutoCancel(true);
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
