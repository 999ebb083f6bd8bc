/*
 * Lists the stored best score for each board size, reading Preferences once while the view is
 * built. Sizes 3, 4 and 5 fill the easy, medium and hard rows. A size with no stored score shows
 * 0.
 */
package com.ralnotro.android.fruit.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnotro.android.fruit.databinding.DialogScoreBinding;
import com.ralnotro.android.fruit.utility.Preferences;

public class ScoreDialog extends ListenerDialog<ScoreDialogListener> {

	public static ScoreDialog newInstance() {
		return new ScoreDialog();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		DialogScoreBinding binding = DialogScoreBinding.inflate(inflater, container, false);
		Preferences preferences = new Preferences(requireContext());
		binding.scoreDialogEasyScoreRight.setText(String.valueOf(preferences.getHighScore(3)));
		binding.scoreDialogMediumScoreRight.setText(String.valueOf(preferences.getHighScore(4)));
		binding.scoreDialogHardScoreRight.setText(String.valueOf(preferences.getHighScore(5)));
		// This button only closes the dialog, just like the close icon.
		binding.scoreBuyButton.setOnClickListener(v -> dismiss());
		binding.scoreDialogClose.setOnClickListener(v -> dismiss());
		return binding.getRoot();
	}
}
