/*
 * Drives MainActivity and its dialog fragments under Robolectric and checks what each click stores
 * in Preferences or starts as an intent. Each test first writes the answers it needs into
 * Preferences on the application context, then builds the activity and clicks views by id. After
 * each click it idles the main looper so that posted fragment transactions and callbacks run
 * before the asserts. PlayTest.find does the same idle before it scans the fragment list. Billing
 * runs against the BillingClient stub, whose static products, purchases and clients are cleared
 * before every test.
 */
package com.ralnotro.android.fruit;

import static com.ralnotro.android.fruit.PlayTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.ralnotro.android.fruit.activity.MainActivity;
import com.ralnotro.android.fruit.dialog.AllowNotificationDialog;
import com.ralnotro.android.fruit.dialog.MoreDialog;
import com.ralnotro.android.fruit.dialog.PremiumDialog;
import com.ralnotro.android.fruit.dialog.PrivacyDialog;
import com.ralnotro.android.fruit.dialog.RateDialog;
import com.ralnotro.android.fruit.dialog.ScoreDialog;
import com.ralnotro.android.fruit.dialog.SettingsDialog;
import com.ralnotro.android.fruit.utility.MySoundManager;
import com.ralnotro.android.fruit.utility.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	private Preferences preferences;

	@Before
	public void setUp() {
		preferences = new Preferences(RuntimeEnvironment.getApplication());
		// The stub keeps products, purchases and built clients in static lists that outlive a
		// single test. Clearing them here stops one test's purchase or price from reaching the
		// next.
		BillingClient.resetTestState();
	}

	/**
	 * Stores both first-launch questions as answered before building, so the main screen comes up
	 * without the privacy and notification dialogs in front.
	 */
	private MainActivity launchAnswered() {
		preferences.setPrivacy(true);
		preferences.setNotificationDialog(true);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void click(View root, int id) {
		// performClick only runs the listener. Fragment commits and handler posts it causes wait
		// on Robolectric's paused main looper until this idle.
		root.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void firstLaunchAsksPrivacyThenNotificationsThenShowsAds() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		PrivacyDialog privacy = find(activity, PrivacyDialog.class);
		assertEquals(View.GONE, activity.findViewById(R.id.adMobViewMain).getVisibility());
		click(privacy.requireView(), R.id.privacy_ok_button);
		assertTrue(preferences.isPrivacy());
		assertNull(find(activity, PrivacyDialog.class));

		AllowNotificationDialog allow = (AllowNotificationDialog) activity.getSupportFragmentManager().findFragmentByTag("allow_notification_dialog");
		click(allow.requireView(), R.id.allow_notification_allow_button);
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(889, request.requestCode);
		assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
		// The shadow only records the permission request, so the test delivers the grant itself,
		// as the system would after the user answers.
		activity.onRequestPermissionsResult(889, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(find(activity, AllowNotificationDialog.class));
		assertTrue(preferences.isNotificationDialog());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adMobViewMain).getVisibility());

		// answered once: the next start asks nothing
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(find(activity, PrivacyDialog.class));
		assertNull(find(activity, AllowNotificationDialog.class));
	}

	@Test
	public void premiumIsBoughtOnlyThroughAPurchaseAndOpensTheScoreTable() {
		// The formatted price registered here is the text the premium dialog is expected to show.
		BillingClient.addTestProduct("premium_1", "1,99 €");
		// High scores are keyed by board size; the fields read below show 3 as easy and 5 as hard.
		preferences.setHighScore(3, 120);
		preferences.setHighScore(5, 70);
		MainActivity activity = launchAnswered();
		click(activity.getWindow().getDecorView(), R.id.main_score_icon_button);
		PremiumDialog premium = find(activity, PremiumDialog.class);
		assertTrue(((TextView) premium.requireView().findViewById(R.id.premium_dialog_text)).getText().toString().contains("1,99 €"));
		click(premium.requireView(), R.id.premium_buy_button);
		// the billing flow ends without a purchase
		assertFalse(preferences.getPremium());
		assertNull(find(activity, PremiumDialog.class));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adMobViewMain).getVisibility());

		BillingClient.makeTestPurchase("premium_1");
		// Runs any main-thread work posted from the purchase callback before premium and the
		// banner are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(preferences.getPremium());
		assertEquals(View.GONE, activity.findViewById(R.id.adMobViewMain).getVisibility());

		click(activity.getWindow().getDecorView(), R.id.main_score_icon_button);
		ScoreDialog score = find(activity, ScoreDialog.class);
		View view = score.requireView();
		assertEquals("120", ((TextView) view.findViewById(R.id.score_dialog_easy_score_right)).getText().toString().trim());
		// The medium size was never given a score, so it shows 0.
		assertEquals("0", ((TextView) view.findViewById(R.id.score_dialog_medium_score_right)).getText().toString().trim());
		assertEquals("70", ((TextView) view.findViewById(R.id.score_dialog_hard_score_right)).getText().toString().trim());
		click(view, R.id.score_buy_button);
		assertNull(find(activity, ScoreDialog.class));

		// the store still holds the purchase after the stored flag is lost: the next start restores it
		preferences.setPremium(false);
		// This activity is not kept. Its billing setup callback is posted by the stub and runs on
		// the idle below, where a purchase query answered with the stored purchase is expected to
		// set premium again.
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(preferences.getPremium());
	}

	@Test
	public void settingsAreSavedByTheSaveButtonAndLeftByClose() throws Exception {
		MainActivity activity = launchAnswered();
		click(activity.getWindow().getDecorView(), R.id.main_menu_icon_button);
		View view = find(activity, SettingsDialog.class).requireView();
		CheckBox sound = view.findViewById(R.id.settings_sound_checkbox);
		CheckBox timer = view.findViewById(R.id.settings_timer_checkbox);
		// With fresh preferences both options start checked.
		assertTrue(sound.isChecked() && timer.isChecked());
		sound.setChecked(false);
		click(view, R.id.settings_dialog_close);
		assertTrue(preferences.isSound());

		click(activity.getWindow().getDecorView(), R.id.main_menu_icon_button);
		view = find(activity, SettingsDialog.class).requireView();
		((CheckBox) view.findViewById(R.id.settings_sound_checkbox)).setChecked(false);
		((CheckBox) view.findViewById(R.id.settings_timer_checkbox)).setChecked(false);
		click(view, R.id.settings_save_button);
		assertFalse(preferences.isSound());
		assertFalse(preferences.isTimeGame());
		assertNull(find(activity, SettingsDialog.class));

		// with sound off nothing plays
		MySoundManager sounds = MySoundManager.getInstance(activity);
		// The field is looked up by name, so renaming mSoundPool in MySoundManager breaks this
		// test at run time, not at compile time.
		Field pool = MySoundManager.class.getDeclaredField("mSoundPool");
		pool.setAccessible(true);
		sounds.playRightAnswer();
		assertFalse(shadowOf((SoundPool) pool.get(sounds)).wasResourcePlayed(R.raw.right_answer));
		// Only the stored flag changes here and the same manager instance is reused, so the test
		// expects the setting to be read again when a sound is played.
		preferences.setSound(true);
		sounds.playRightAnswer();
		assertTrue(shadowOf((SoundPool) pool.get(sounds)).wasResourcePlayed(R.raw.right_answer));
	}

	@Test
	public void afterTheProcessIsKilledWithSettingsOpenTheMenuIconOpensSettingsAgain() {
		preferences.setPrivacy(true);
		preferences.setNotificationDialog(true);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		click(controller.get().getWindow().getDecorView(), R.id.main_menu_icon_button);
		Bundle saved = new Bundle();
		// Pause, save, stop and destroy follow the steps Android runs before killing a background
		// process; the bundle then feeds setup(saved).
		controller.pause().saveInstanceState(saved).stop().destroy();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
		click(find(activity, SettingsDialog.class).requireView(), R.id.settings_dialog_close);
		assertNull(find(activity, SettingsDialog.class));
		click(activity.getWindow().getDecorView(), R.id.main_menu_icon_button);
		assertNotNull(find(activity, SettingsDialog.class));
	}

	@Test
	public void rateOpensTheStorePageAndStoresRatedWhileLaterDoesNot() {
		// This first launch only counts a start; its activity is replaced at once.
		MainActivity activity = launchAnswered();
		// second start: the rate icon shows
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_rate_icon_button).getVisibility());
		click(activity.getWindow().getDecorView(), R.id.main_rate_icon_button);
		// Later dismisses the dialog without storing rated.
		click(find(activity, RateDialog.class).requireView(), R.id.rate_later_button);
		assertFalse(preferences.isRated());
		assertNull(find(activity, RateDialog.class));

		click(activity.getWindow().getDecorView(), R.id.main_rate_icon_button);
		click(find(activity, RateDialog.class).requireView(), R.id.rate_rate_button);
		assertTrue(preferences.isRated());
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.ralnotro.android.fruit", store.getDataString());
	}

	@Test
	public void nativeReviewFailsHereAndFallsBackToTheRateDialogUntilRated() {
		// setup() adds one to the stored count, as MainActivityTest shows going from 1 to 2, so
		// this launch runs as the third.
		preferences.setLaunch(2);
		MainActivity activity = launchAnswered();
		assertNotNull(find(activity, RateDialog.class));

		preferences.setRated(true);
		preferences.setLaunch(5);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(find(activity, RateDialog.class));
	}

	@Test
	public void moreGamesOpensTheStoreDeveloperPage() {
		MainActivity activity = launchAnswered();
		click(activity.getWindow().getDecorView(), R.id.main_plus_icon_button);
		click(find(activity, MoreDialog.class).requireView(), R.id.more_developer_button);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(activity.getString(R.string.more_developer_url), store.getDataString());
		assertNull(find(activity, MoreDialog.class));
	}
}
