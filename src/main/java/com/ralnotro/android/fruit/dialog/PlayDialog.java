/*
 * Shows the end of a level: a won game, a won level or a lost game. newInstance packs the level,
 * score, board size and outcome into arguments and makes the dialog non-cancelable. On the first
 * view creation the dialog compares the score with the stored best for that size, saves a new best
 * and caches the verdict in the arguments. The single button either starts another PlayActivity
 * with the same values or sets RESULT_OK. In both cases it then finishes the hosting activity.
 */
package com.ralnotro.android.fruit.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralnotro.android.fruit.R;
import com.ralnotro.android.fruit.activity.PlayActivity;
import com.ralnotro.android.fruit.databinding.DialogPlayBinding;
import com.ralnotro.android.fruit.utility.Preferences;

public class PlayDialog extends DialogFragment {

	/**
	 * GAME_LOOSE is the lost-game case. The type is stored as its name() string and read back with
	 * valueOf, so the constant names must match what newInstance wrote.
	 */
	public enum DialogType { GAME_WON, LEVEL_WON, GAME_LOOSE }

	private static final String ARG_LEVEL = "level";
	private static final String ARG_SCORE = "score";
	private static final String ARG_SIZE = "size";
	private static final String ARG_TYPE = "type";
	private static final String ARG_HIGHSCORE = "highscore";

	public static PlayDialog newInstance(int level, int score, int size, DialogType type) {
		Bundle args = new Bundle();
		args.putInt(ARG_LEVEL, level);
		args.putInt(ARG_SCORE, score);
		args.putInt(ARG_SIZE, size);
		args.putString(ARG_TYPE, type.name());
		PlayDialog dialog = new PlayDialog();
		dialog.setArguments(args);
		// Back presses and outside taps do not close it. The button is the only exit, and it
		// always finishes the activity.
		dialog.setCancelable(false);
		return dialog;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Bundle args = requireArguments();
		final int level = args.getInt(ARG_LEVEL);
		final int score = args.getInt(ARG_SCORE);
		final int size = args.getInt(ARG_SIZE);
		final DialogType type = DialogType.valueOf(args.getString(ARG_TYPE));

		// decided once and kept in the arguments, so a recreated dialog shows the same mark
		if (!args.containsKey(ARG_HIGHSCORE)) {
			Preferences preferences = new Preferences(requireContext());
			// The comparison is strictly greater, so a tie is not a new best. With a stored best
			// of 40 at size 4, a score of 40 shows no mark, while 41 saves 41 and shows the mark.
			boolean best = score > preferences.getHighScore(size);
			if (best) {
				preferences.setHighScore(size, score);
			}
			args.putBoolean(ARG_HIGHSCORE, best);
		}
		int markVisibility = args.getBoolean(ARG_HIGHSCORE) ? View.VISIBLE : View.GONE;

		DialogPlayBinding binding = DialogPlayBinding.inflate(inflater, container, false);
		if (type == DialogType.GAME_WON) {
			binding.dialogPlayTitleUp.setText(R.string.play_dialog_game_won);
			binding.dialogPlayTitleBottom.setText(R.string.play_dialog_game_won_bottom);
		} else if (type == DialogType.LEVEL_WON) {
			binding.dialogPlayTitleUp.setText(R.string.play_dialog_level_won);
			binding.dialogPlayTitleBottom.setText(getString(R.string.play_dialog_level_won_bottom, level));
		} else {
			binding.dialogPlayTitleUp.setText(R.string.play_dialog_game_loose);
			binding.dialogPlayTitleBottom.setText(R.string.play_dialog_game_loose_bottom);
		}
		binding.dialogPlayScoreValue.setText(String.valueOf(score));
		binding.dialogPlayHighscore.setVisibility(markVisibility);
		// The label beside the mark is found by id rather than through a binding field, and it
		// follows the same visibility.
		binding.getRoot().findViewById(R.id.dialog_play_highscore_text).setVisibility(markVisibility);

		binding.dialogPlayNextLevelBtn.setOnClickListener(v -> {
			Activity activity = requireActivity();
			// LEVEL_WON starts a new PlayActivity carrying this level, score and size.
			// FLAG_ACTIVITY_FORWARD_RESULT passes the current caller's result request on to it, so
			// a later result reaches the activity that started this one.
			if (type == DialogType.LEVEL_WON) {
				Intent intent = new Intent(activity, PlayActivity.class);
				intent.putExtra("INTENT_ACTUAL_LEVEL", level);
				intent.putExtra("INTENT_ACTUAL_SCORE", score);
				intent.putExtra("INTENT_ACTUAL_SIZE", size);
				intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				activity.startActivity(intent);
			} else {
				// Any other outcome ends the run. RESULT_OK is returned to whatever started this
				// activity for a result.
				activity.setResult(Activity.RESULT_OK);
			}
			activity.finish();
		});
		return binding.getRoot();
	}
}
