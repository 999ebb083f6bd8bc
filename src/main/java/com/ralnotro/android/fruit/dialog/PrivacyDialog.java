/*
 * Shows the privacy text with an OK button and a close icon. Both only dismiss, so the listener
 * learns of either only through onDismissAction. Nothing is stored here.
 */
package com.ralnotro.android.fruit.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnotro.android.fruit.databinding.DialogPrivacyBinding;

public class PrivacyDialog extends ListenerDialog<PrivacyDialogListener> {

	/**
	 * Takes no arguments; the text comes from the layout.
	 */
	public static PrivacyDialog newInstance() {
		return new PrivacyDialog();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		DialogPrivacyBinding binding = DialogPrivacyBinding.inflate(inflater, container, false);
		binding.privacyOkButton.setOnClickListener(v -> dismiss());
		binding.privacyDialogClose.setOnClickListener(v -> dismiss());
		return binding.getRoot();
	}
}
