package com.ralnotro.android.fruit.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * MainFragment's state across recreation. saveState() writes it into the SavedStateHandle, and
 * the constructor reads it back after the process was killed.
 */
public class MainFragmentViewModel extends ViewModel {

	private static final String KEY_RESTORED_INSTANCE = "restored_instance";
	private static final String KEY_SCORE_DIALOG = "score_dialog_opened";
	private static final String KEY_PREMIUM_DIALOG = "premium_dialog_opened";
	private static final String KEY_SETTINGS_DIALOG = "settings_dialog_opened";
	private static final String KEY_PRIVACY_DIALOG = "privacy_dialog_opened";
	private static final String KEY_NOTIFICATION_DIALOG = "notification_dialog_opened";
	private static final String KEY_MORE_DIALOG = "more_dialog_opened";

	private final SavedStateHandle mState;

	public boolean mRestoredInstance;
	public boolean mIsScoreDialogOpened;
	public boolean mIsPremiumDialogOpened;
	public boolean mIsSettingsDialogOpened;
	public boolean mIsPrivacyDialogOpened;
	public boolean mIsNotificationDialogOpened;
	public boolean mIsMoreDialogOpened;

	public MainFragmentViewModel(SavedStateHandle state) {
		mState = state;
		mRestoredInstance = read(KEY_RESTORED_INSTANCE);
		mIsScoreDialogOpened = read(KEY_SCORE_DIALOG);
		mIsPremiumDialogOpened = read(KEY_PREMIUM_DIALOG);
		mIsSettingsDialogOpened = read(KEY_SETTINGS_DIALOG);
		mIsPrivacyDialogOpened = read(KEY_PRIVACY_DIALOG);
		mIsNotificationDialogOpened = read(KEY_NOTIFICATION_DIALOG);
		mIsMoreDialogOpened = read(KEY_MORE_DIALOG);
	}

	private boolean read(String key) {
		Boolean value = mState.get(key);
		return value != null && value;
	}

	public void saveState() {
		mState.set(KEY_RESTORED_INSTANCE, mRestoredInstance);
		mState.set(KEY_SCORE_DIALOG, mIsScoreDialogOpened);
		mState.set(KEY_PREMIUM_DIALOG, mIsPremiumDialogOpened);
		mState.set(KEY_SETTINGS_DIALOG, mIsSettingsDialogOpened);
		mState.set(KEY_PRIVACY_DIALOG, mIsPrivacyDialogOpened);
		mState.set(KEY_NOTIFICATION_DIALOG, mIsNotificationDialogOpened);
		mState.set(KEY_MORE_DIALOG, mIsMoreDialogOpened);
	}
}
