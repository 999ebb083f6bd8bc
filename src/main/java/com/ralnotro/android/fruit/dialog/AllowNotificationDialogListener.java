/*
 * Marker listener type for the notification dialog; it adds no methods.
 */
package com.ralnotro.android.fruit.dialog;

public interface AllowNotificationDialogListener extends DialogListener {
}
