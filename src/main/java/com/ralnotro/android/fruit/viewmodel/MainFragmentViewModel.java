package com.ralnotro.android.fruit.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * MainFragment's state across recreation. saveState() writes the restored-instance flag into the
 * SavedStateHandle, and the constructor reads it back after the process was killed; the
 * dialog-opened flags live only as long as this ViewModel, since a dialog restored after a process
 * death has no listener to clear them.
 */
public class MainFragmentViewModel extends ViewModel {

	private static final String KEY_RESTORED_INSTANCE = "restored_instance";

	private final SavedStateHandle mState;

	public boolean mRestoredInstance;
	/**
	 * Plain fields: all read false in a ViewModel built after a process death.
	 */
	public boolean mIsScoreDialogOpened;
	public boolean mIsPremiumDialogOpened;
	public boolean mIsSettingsDialogOpened;
	public boolean mIsPrivacyDialogOpened;
	public boolean mIsNotificationDialogOpened;
	public boolean mIsMoreDialogOpened;

	public MainFragmentViewModel(SavedStateHandle state) {
		mState = state;
		Boolean restored = mState.get(KEY_RESTORED_INSTANCE);
		mRestoredInstance = restored != null && restored;
	}

	/**
	 * Must run before the state is saved, or mRestoredInstance reads false after a process death.
	 */
	public void saveState() {
		mState.set(KEY_RESTORED_INSTANCE, mRestoredInstance);
	}
}
