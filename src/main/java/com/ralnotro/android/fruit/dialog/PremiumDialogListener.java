package com.ralnotro.android.fruit.dialog;

public interface PremiumDialogListener {
	void onLoadAction();

	void onDismissAction();

	void buyAction();
}
