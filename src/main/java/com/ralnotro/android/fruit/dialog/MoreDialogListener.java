/*
 * Marker listener type for the more dialog; it adds no methods.
 */
package com.ralnotro.android.fruit.dialog;

public interface MoreDialogListener extends DialogListener {
}
