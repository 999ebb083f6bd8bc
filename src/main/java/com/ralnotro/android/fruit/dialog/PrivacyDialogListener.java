package com.ralnotro.android.fruit.dialog;

public interface PrivacyDialogListener {
	void onLoadAction();

	void onDismissAction();
}
