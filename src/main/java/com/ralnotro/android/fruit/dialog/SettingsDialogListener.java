/*
 * Marker listener type for the settings dialog; it adds no methods.
 */
package com.ralnotro.android.fruit.dialog;

public interface SettingsDialogListener extends DialogListener {
}
