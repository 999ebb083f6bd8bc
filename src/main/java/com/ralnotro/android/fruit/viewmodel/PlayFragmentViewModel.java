package com.ralnotro.android.fruit.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ralnotro.android.fruit.game.MemoryCard;

import java.util.ArrayList;

/**
 * PlayFragment's game across recreation. saveState() writes the deck, the solved flags, score,
 * level, size, time and flags into the SavedStateHandle, and the constructor reads them back
 * after the process was killed, so the game goes on with the same deck.
 */
public class PlayFragmentViewModel extends ViewModel {

	private static final String KEY_RESTORED_INSTANCE = "restored_instance";
	private static final String KEY_GAME_ENDED = "game_ended";
	private static final String KEY_GAME_WON = "game_won";
	private static final String KEY_SCORE = "score";
	private static final String KEY_LEVEL = "level";
	private static final String KEY_SIZE = "size";
	private static final String KEY_PROGRESS_STATUS = "progress_status";
	private static final String KEY_PROGRESS_STATUS_MAX = "progress_status_max";
	private static final String KEY_RIGHT_ANSWERS = "right_answers";
	private static final String KEY_NEW_CARDS = "new_cards";
	private static final String KEY_IMAGE_DRAWABLES = "image_drawables";
	private static final String KEY_IMAGE_NUMBERS = "image_numbers";

	private final SavedStateHandle mState;

	public boolean mRestoredInstance;
	/** True while the countdown runs; a running countdown does not outlive the process. */
	public boolean mIsGameStarted;
	public boolean mIsGameEnded;
	public boolean mIsGameWon;
	public int mPexesoScore = 0;
	public int mLevel = 0;
	public int mSize = 3;
	public int mProgressStatus;
	public int mProgressStatusMax;
	public int mRightAnswers;
	/** Three planes of the board: index into mImages, picture number, solved flag. */
	public int[] mNewCards;
	/**
	 * Deck in dealt order; only drawable and number are saved, and positions come from the index.
	 */
	public ArrayList<MemoryCard> mImages;

	public PlayFragmentViewModel(SavedStateHandle state) {
		mState = state;
		Boolean restored = state.get(KEY_RESTORED_INSTANCE);
		if (restored == null || !restored) {
			// Nothing saved: the defaults stand, size 3, level 0, score 0, and mImages stays null.
			return;
		}
		mRestoredInstance = true;
		// saveState writes every key in the same call as the flag, so when the flag is true each
		// key is present for unboxing.
		mIsGameEnded = state.get(KEY_GAME_ENDED);
		mIsGameWon = state.get(KEY_GAME_WON);
		mPexesoScore = state.get(KEY_SCORE);
		mLevel = state.get(KEY_LEVEL);
		mSize = state.get(KEY_SIZE);
		mProgressStatus = state.get(KEY_PROGRESS_STATUS);
		mProgressStatusMax = state.get(KEY_PROGRESS_STATUS_MAX);
		mRightAnswers = state.get(KEY_RIGHT_ANSWERS);
		mNewCards = state.get(KEY_NEW_CARDS);
		int[] drawables = state.get(KEY_IMAGE_DRAWABLES);
		int[] numbers = state.get(KEY_IMAGE_NUMBERS);
		mImages = new ArrayList<>();
		for (int i = 0; i < drawables.length; i++) {
			// Positions are rebuilt from the list index, matching the order saveState wrote.
			mImages.add(new MemoryCard(i, drawables[i], numbers[i]));
		}
	}

	public void saveState() {
		// Nothing is written until mRestoredInstance is set; mImages must then be non-null.
		if (!mRestoredInstance) {
			return;
		}
		int[] drawables = new int[mImages.size()];
		int[] numbers = new int[mImages.size()];
		for (int i = 0; i < drawables.length; i++) {
			drawables[i] = mImages.get(i).getDrawable();
			numbers[i] = mImages.get(i).getNumber();
		}
		mState.set(KEY_GAME_ENDED, mIsGameEnded);
		mState.set(KEY_GAME_WON, mIsGameWon);
		mState.set(KEY_SCORE, mPexesoScore);
		mState.set(KEY_LEVEL, mLevel);
		mState.set(KEY_SIZE, mSize);
		mState.set(KEY_PROGRESS_STATUS, mProgressStatus);
		mState.set(KEY_PROGRESS_STATUS_MAX, mProgressStatusMax);
		mState.set(KEY_RIGHT_ANSWERS, mRightAnswers);
		mState.set(KEY_NEW_CARDS, mNewCards);
		mState.set(KEY_IMAGE_DRAWABLES, drawables);
		mState.set(KEY_IMAGE_NUMBERS, numbers);
		// The flag goes in last, after every value it vouches for.
		mState.set(KEY_RESTORED_INSTANCE, true);
	}
}
