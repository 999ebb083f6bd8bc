package com.ralnotro.android.fruit.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralnotro.android.fruit.databinding.DialogPrivacyBinding;

public class PrivacyDialog extends DialogFragment {

	private PrivacyDialogListener mListener;

	public static PrivacyDialog newInstance() {
		return new PrivacyDialog();
	}

	public void setListener(PrivacyDialogListener listener) {
		mListener = listener;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		DialogPrivacyBinding binding = DialogPrivacyBinding.inflate(inflater, container, false);
		binding.privacyOkButton.setOnClickListener(v -> dismiss());
		binding.privacyDialogClose.setOnClickListener(v -> dismiss());
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (mListener != null) {
			mListener.onLoadAction();
		}
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		super.onDismiss(dialog);
		if (mListener != null) {
			mListener.onDismissAction();
		}
	}
}
