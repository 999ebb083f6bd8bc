package com.ralnotro.android.fruit.dialog;

/**
 * Marker type: adds nothing to the shown and dismissed callbacks.
 */
public interface ScoreDialogListener extends DialogListener {
}
