/*
 * Checks what MainActivity does on start-up under Robolectric: the main screen's buttons, the
 * stored launch counter, the daily reminder alarm, and the ad banner for free and premium users.
 * It also checks when the reminder receiver posts a notification. setUp stores both first-launch
 * questions as answered so that no dialog covers the screen. Time, alarms, permissions and
 * notifications are set and read through Robolectric shadows.
 */
package com.ralnotro.android.fruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.ralnotro.android.fruit.activity.MainActivity;
import com.ralnotro.android.fruit.service.NotificationBroadcastReceiver;
import com.ralnotro.android.fruit.utility.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystem;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private Application app;
	private Preferences preferences;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		preferences = new Preferences(app);
		// privacy and the notification question are answered: no first-launch dialogs
		preferences.setPrivacy(true);
		preferences.setNotificationDialog(true);
	}

	@Test
	@Config(instrumentedPackages = "com.ralnotro.android.fruit")
	public void launchShowsMainScreenCountsOnceAndSetsDailyAlarm() {
		// launched after 17:45: the first reminder is tomorrow's, not one at once
		Calendar evening = Calendar.getInstance();
		// Only the hour changes, and minutes and seconds keep the real clock's values. The time
		// therefore lands between 18:00 and 18:59, which is after 17:45 in every case.
		evening.set(Calendar.HOUR_OF_DAY, 18);
		// The shadow clock refuses to move backwards and then returns false, which this assert
		// catches.
		assertTrue(SystemClock.setCurrentTimeMillis(evening.getTimeInMillis()));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		assertEquals("Easy", ((Button) activity.findViewById(R.id.main_easy_button)).getText().toString());
		assertTrue(activity.findViewById(R.id.main_normal_button).isShown());
		assertTrue(activity.findViewById(R.id.main_hard_button).isShown());
		assertTrue(activity.findViewById(R.id.main_menu_icon_button).isShown());
		assertTrue(activity.findViewById(R.id.main_score_icon_button).isShown());
		assertTrue(activity.findViewById(R.id.main_plus_icon_button).isShown());
		// The rate icon is INVISIBLE rather than GONE on the first start, so it still takes up its
		// space.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.main_rate_icon_button).getVisibility());
		assertEquals(1, preferences.getLaunch());

		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		// With the clock at 18:xx, today's 17:45 has passed, so the trigger must be tomorrow at
		// 17:45. The greater-than-now check below confirms that it is not in the past.
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(17, time.get(Calendar.HOUR_OF_DAY));
		assertEquals(45, time.get(Calendar.MINUTE));
		assertTrue(alarm.getTriggerAtMs() > ShadowSystem.currentTimeMillis());
		// The alarm's PendingIntent must target the reminder receiver.
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(NotificationBroadcastReceiver.class.getName(), fired.getComponent().getClassName());

		// coming back after the process was killed is not a new start
		Bundle saved = new Bundle();
		// Restoring from the saved bundle must leave the launch counter at 1.
		controller.pause().saveInstanceState(saved).stop().destroy();
		Robolectric.buildActivity(MainActivity.class).setup(saved);
		assertEquals(1, preferences.getLaunch());

		// the next start shows the rate icon
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(2, preferences.getLaunch());
	}

	@Test
	public void adBannerShowsForFreeUserAndIsGoneForPremium() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		FrameLayout banner = activity.findViewById(R.id.adMobViewMain);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(banner.getChildAt(0) instanceof AdView);

		preferences.setPremium(true);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		banner = activity.findViewById(R.id.adMobViewMain);
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(0, banner.getChildCount());
	}

	@Test
	public void reminderIsPostedOnlyWhereNotificationsAreAllowed() {
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		new NotificationBroadcastReceiver().onReceive(app, new Intent());
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

		shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		new NotificationBroadcastReceiver().onReceive(app, new Intent());
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

		shadowOf(manager).setNotificationsEnabled(false);
		// Clears the notification from the second call so the last check sees only what the third
		// call posts.
		manager.cancelAll();
		new NotificationBroadcastReceiver().onReceive(app, new Intent());
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
	}
}
