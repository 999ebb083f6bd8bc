package com.ralnotro.android.fruit.dialog;

public interface ScoreDialogListener {
	void onLoadAction();

	void onDismissAction();
}
