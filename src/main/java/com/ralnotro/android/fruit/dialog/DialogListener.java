package com.ralnotro.android.fruit.dialog;

/** What every dialog tells MainFragment: it was shown, and it went. */
public interface DialogListener {
	/**
	 * Runs on every view creation while a listener is set.
	 */
	void onLoadAction();

	void onDismissAction();
}
