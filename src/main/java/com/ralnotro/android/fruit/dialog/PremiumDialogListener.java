/*
 * Adds buyAction, which PremiumDialog calls on the buy button just before it dismisses.
 */
package com.ralnotro.android.fruit.dialog;

public interface PremiumDialogListener extends DialogListener {
	void buyAction();
}
