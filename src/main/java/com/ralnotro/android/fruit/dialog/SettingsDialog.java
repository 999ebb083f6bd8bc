package com.ralnotro.android.fruit.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralnotro.android.fruit.databinding.DialogSettingsBinding;
import com.ralnotro.android.fruit.utility.Preferences;

public class SettingsDialog extends DialogFragment {

	private SettingsDialogListener mListener;

	public static SettingsDialog newInstance() {
		return new SettingsDialog();
	}

	public void setListener(SettingsDialogListener listener) {
		mListener = listener;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final DialogSettingsBinding binding = DialogSettingsBinding.inflate(inflater, container, false);
		final Preferences preferences = new Preferences(requireContext());
		binding.settingsSoundCheckbox.setChecked(preferences.isSound());
		binding.settingsTimerCheckbox.setChecked(preferences.isTimeGame());
		binding.settingsSaveButton.setOnClickListener(v -> {
			preferences.setSound(binding.settingsSoundCheckbox.isChecked());
			preferences.setTimeGame(binding.settingsTimerCheckbox.isChecked());
			dismiss();
		});
		binding.settingsDialogClose.setOnClickListener(v -> dismiss());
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
