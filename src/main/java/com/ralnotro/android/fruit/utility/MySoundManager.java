/*
 * Plays the game's sound effects through a single shared SoundPool. getInstance builds the manager
 * against the application context and loads the four clips once. Each play call checks the stored
 * sound switch at that moment, so turning sound off in settings takes effect without rebuilding
 * anything.
 */
package com.ralnotro.android.fruit.utility;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.ralnotro.android.fruit.R;

/**
 * The game's four short sounds, played through one SoundPool and only while sound is on.
 */
public class MySoundManager {

	private static MySoundManager sInstance;

	private final Context mContext;
	private final Preferences mPreferences;
	/**
	 * At most two clips sound at once.
	 */
	private final SoundPool mSoundPool;
	private final int mGameWin;
	private final int mGameOver;
	private final int mRightAnswer;
	private final int mWrongAnswer;

	private MySoundManager(Context context) {
		mContext = context;
		mPreferences = new Preferences(context);
		mSoundPool = new SoundPool.Builder()
				.setMaxStreams(2)
				.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
				.build();
		mGameWin = mSoundPool.load(context, R.raw.game_win, 1);
		mGameOver = mSoundPool.load(context, R.raw.game_over, 1);
		mRightAnswer = mSoundPool.load(context, R.raw.right_answer, 1);
		mWrongAnswer = mSoundPool.load(context, R.raw.wrong_answer, 1);
	}

	/** One manager per application. */
	public static synchronized MySoundManager getInstance(Context context) {
		Context application = context.getApplicationContext();
		// The manager is rebuilt only when the application context differs, which keeps one pool
		// per process.
		if (sInstance == null || sInstance.mContext != application) {
			sInstance = new MySoundManager(application);
		}
		return sInstance;
	}

	public void playGameWin() {
		play(mGameWin);
	}

	public void playGameOver() {
		play(mGameOver);
	}

	public void playRightAnswer() {
		play(mRightAnswer);
	}

	public void playWrongAnswer() {
		play(mWrongAnswer);
	}

	private void play(int soundId) {
		if (mPreferences.isSound()) {
			// Plays at full volume on both sides, with priority 1, no loop and normal rate.
			// Loading is asynchronous, and play returns 0 for a clip that is not yet ready, so
			// very early calls can be silent.
			mSoundPool.play(soundId, 1f, 1f, 1, 0, 1f);
		}
	}
}
