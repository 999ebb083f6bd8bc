/*
 * Edits the sound and timed-game switches. The checkboxes start from the stored values, and only
 * the save button writes them back. Closing with the icon or with back therefore drops any change.
 */
package com.ralnotro.android.fruit.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnotro.android.fruit.databinding.DialogSettingsBinding;
import com.ralnotro.android.fruit.utility.Preferences;

public class SettingsDialog extends ListenerDialog<SettingsDialogListener> {

	public static SettingsDialog newInstance() {
		return new SettingsDialog();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final DialogSettingsBinding binding = DialogSettingsBinding.inflate(inflater, container, false);
		final Preferences preferences = new Preferences(requireContext());
		binding.settingsSoundCheckbox.setChecked(preferences.isSound());
		binding.settingsTimerCheckbox.setChecked(preferences.isTimeGame());
		// Both values are written before dismiss, so anything the listener reads from Preferences
		// in onDismissAction already sees the new settings.
		binding.settingsSaveButton.setOnClickListener(v -> {
			preferences.setSound(binding.settingsSoundCheckbox.isChecked());
			preferences.setTimeGame(binding.settingsTimerCheckbox.isChecked());
			dismiss();
		});
		binding.settingsDialogClose.setOnClickListener(v -> dismiss());
		return binding.getRoot();
	}
}
