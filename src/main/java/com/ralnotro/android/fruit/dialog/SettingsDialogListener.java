package com.ralnotro.android.fruit.dialog;

public interface SettingsDialogListener {
	void onLoadAction();

	void onDismissAction();
}
