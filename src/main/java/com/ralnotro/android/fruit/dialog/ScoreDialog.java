package com.ralnotro.android.fruit.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralnotro.android.fruit.databinding.DialogScoreBinding;
import com.ralnotro.android.fruit.utility.Preferences;

public class ScoreDialog extends DialogFragment {

	private ScoreDialogListener mListener;

	public static ScoreDialog newInstance() {
		return new ScoreDialog();
	}

	public void setListener(ScoreDialogListener listener) {
		mListener = listener;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		DialogScoreBinding binding = DialogScoreBinding.inflate(inflater, container, false);
		Preferences preferences = new Preferences(requireContext());
		binding.scoreDialogEasyScoreRight.setText(String.valueOf(preferences.getHighScore(3)));
		binding.scoreDialogMediumScoreRight.setText(String.valueOf(preferences.getHighScore(4)));
		binding.scoreDialogHardScoreRight.setText(String.valueOf(preferences.getHighScore(5)));
		binding.scoreBuyButton.setOnClickListener(v -> dismiss());
		binding.scoreDialogClose.setOnClickListener(v -> dismiss());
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
