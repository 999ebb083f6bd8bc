package com.ralnotro.android.fruit.firebase;

/**
 * The project's own holder of the two remote flags: cross promotion (the + icon) and ads. No
 * remote config service is reached here, so both stay on.
 */
public class FirebaseRemoteConfig {

	/**
	 * Created once when the class loads; every caller shares it, and both flags are fixed.
	 */
	private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

	private final boolean mCross = true;
	private final boolean mReklamyOn = true;

	public static FirebaseRemoteConfig getInstance() {
		return INSTANCE;
	}

	public boolean isCross() {
		return mCross;
	}

	public boolean isReklamyOn() {
		return mReklamyOn;
	}
}
