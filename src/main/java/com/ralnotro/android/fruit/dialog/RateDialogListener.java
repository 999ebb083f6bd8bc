/*
 * Marker listener type for the rate dialog; it adds no methods.
 */
package com.ralnotro.android.fruit.dialog;

public interface RateDialogListener extends DialogListener {
}
