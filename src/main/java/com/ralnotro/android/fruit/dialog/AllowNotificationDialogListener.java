package com.ralnotro.android.fruit.dialog;

public interface AllowNotificationDialogListener {
	void onLoadAction();

	void onDismissAction();
}
