package com.ralnotro.android.fruit.task;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. Work finished on another thread (a TimerTask, a Handler) comes
 * back through runTaskCallback, which runs it on the UI thread while the fragment has its
 * activity and drops it when it has none.
 */
public class TaskFragment extends Fragment {

	public void runTaskCallback(Runnable runnable) {
		Activity activity = getActivity();
		// Detached: the runnable is dropped, not queued, so it never runs later.
		if (activity != null) {
			activity.runOnUiThread(runnable);
		}
	}
}
