package com.ralnotro.android.fruit.dialog;

public interface MoreDialogListener {
	void onLoadAction();

	void onDismissAction();
}
