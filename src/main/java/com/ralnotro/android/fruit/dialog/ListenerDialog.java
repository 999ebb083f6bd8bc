package com.ralnotro.android.fruit.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog that calls its listener's onLoadAction() when shown and onDismissAction() whenever it
 * goes, by any button, the close icon or back. A dialog restored after recreation has no listener.
 */
public class ListenerDialog<L extends DialogListener> extends DialogFragment {

	protected L mListener;

	public void setListener(L listener) {
		mListener = listener;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Null for a dialog the fragment manager restored, so nothing is reported for it.
		if (mListener != null) {
			mListener.onLoadAction();
		}
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		// onDismiss runs for every way out, so the listener hears one dismiss per close.
		super.onDismiss(dialog);
		if (mListener != null) {
			mListener.onDismissAction();
		}
	}
}
