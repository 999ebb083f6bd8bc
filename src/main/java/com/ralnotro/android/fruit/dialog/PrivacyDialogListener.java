/*
 * Marker listener type for the privacy dialog; it adds no methods.
 */
package com.ralnotro.android.fruit.dialog;

public interface PrivacyDialogListener extends DialogListener {
}
