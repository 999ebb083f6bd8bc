package com.ralnotro.android.fruit.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ralnotro.android.fruit.fragment.PlayFragment;

/**
 * Hosts one level; PlayFragment reads INTENT_ACTUAL_LEVEL / SCORE / SIZE from this intent.
 */
public class PlayActivity extends FragmentActivity {

	private static final String TAG_PLAY_FRAGMENT = "play_fragment";

	/**
	 * Set on every pause and cleared once the timer restarts, so the first resume after onCreate
	 * does not start it.
	 */
	private boolean mWasPaused;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new PlayFragment(), TAG_PLAY_FRAGMENT)
					.commit();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mWasPaused = true;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Pausing froze the countdown; coming back to the front runs it on.
		PlayFragment fragment = (PlayFragment) getSupportFragmentManager().findFragmentByTag(TAG_PLAY_FRAGMENT);
		// With no fragment yet, the flag stays set for the next resume.
		if (mWasPaused && fragment != null) {
			mWasPaused = false;
			fragment.startTimer();
		}
	}
}
