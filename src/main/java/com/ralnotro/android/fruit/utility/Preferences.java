/*
 * Wraps one private SharedPreferences file with typed getters and setters. Each getter supplies a
 * default when its key is absent: 0 for counters, false for most flags, and true for sound and
 * timed play. Setters use apply(), so a new value is readable at once in this process while the
 * disk write happens later.
 */
package com.ralnotro.android.fruit.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and counters, kept in one SharedPreferences file.
 */
public class Preferences {

	/**
	 * Every Preferences instance opens this same file. A switch saved by SettingsDialog is
	 * therefore seen by the separate instance inside MySoundManager.
	 */
	private static final String PREFERENCES_NAME = "fruit_preferences";
	private static final String KEY_LAUNCH = "launch";
	private static final String KEY_GAME_RETURNED = "game_returned";
	private static final String KEY_PREMIUM = "premium";
	private static final String KEY_PRIVACY = "privacy";
	private static final String KEY_NOTIFICATION_DIALOG = "notification_dialog";
	private static final String KEY_RATED = "rated";
	private static final String KEY_SOUND = "sound";
	private static final String KEY_TIME_GAME = "time_game";
	/**
	 * This is only a prefix, and the board size is appended to it. For example, size 4 gives the
	 * key high_score_4.
	 */
	private static final String KEY_HIGH_SCORE = "high_score_";

	private final SharedPreferences mPreferences;

	public Preferences(Context context) {
		mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public int getLaunch() {
		return mPreferences.getInt(KEY_LAUNCH, 0);
	}

	public void setLaunch(int launch) {
		mPreferences.edit().putInt(KEY_LAUNCH, launch).apply();
	}

	public int getGameReturned() {
		return mPreferences.getInt(KEY_GAME_RETURNED, 0);
	}

	public void setGameReturned(int gameReturned) {
		mPreferences.edit().putInt(KEY_GAME_RETURNED, gameReturned).apply();
	}

	public boolean getPremium() {
		return mPreferences.getBoolean(KEY_PREMIUM, false);
	}

	public void setPremium(boolean premium) {
		mPreferences.edit().putBoolean(KEY_PREMIUM, premium).apply();
	}

	public boolean isPrivacy() {
		return mPreferences.getBoolean(KEY_PRIVACY, false);
	}

	public void setPrivacy(boolean privacy) {
		mPreferences.edit().putBoolean(KEY_PRIVACY, privacy).apply();
	}

	public boolean isNotificationDialog() {
		return mPreferences.getBoolean(KEY_NOTIFICATION_DIALOG, false);
	}

	public void setNotificationDialog(boolean notificationDialog) {
		mPreferences.edit().putBoolean(KEY_NOTIFICATION_DIALOG, notificationDialog).apply();
	}

	public boolean isRated() {
		return mPreferences.getBoolean(KEY_RATED, false);
	}

	public void setRated(boolean rated) {
		mPreferences.edit().putBoolean(KEY_RATED, rated).apply();
	}

	public boolean isSound() {
		return mPreferences.getBoolean(KEY_SOUND, true);
	}

	public void setSound(boolean sound) {
		mPreferences.edit().putBoolean(KEY_SOUND, sound).apply();
	}

	public boolean isTimeGame() {
		return mPreferences.getBoolean(KEY_TIME_GAME, true);
	}

	public void setTimeGame(boolean timeGame) {
		mPreferences.edit().putBoolean(KEY_TIME_GAME, timeGame).apply();
	}

	/** The best score kept for a board size: 3 easy, 4 normal, 5 hard. */
	public int getHighScore(int size) {
		// Any int size is accepted, and a size that was never set reads 0.
		return mPreferences.getInt(KEY_HIGH_SCORE + size, 0);
	}

	/**
	 * Overwrites without comparing. PlayDialog checks that the score beats the stored one before
	 * it calls this.
	 */
	public void setHighScore(int size, int score) {
		mPreferences.edit().putInt(KEY_HIGH_SCORE + size, score).apply();
	}
}
