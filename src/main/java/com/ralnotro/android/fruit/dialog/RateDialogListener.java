package com.ralnotro.android.fruit.dialog;

public interface RateDialogListener {
	void onLoadAction();

	void onDismissAction();
}
