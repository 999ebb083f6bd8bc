/*
 * Hosts MainFragment and forwards two activity callbacks to it. onCreate adds the fragment under a
 * tag only on a fresh start. Permission results and activity results then look the fragment up by
 * that tag and hand it the same arguments, skipping the call when no fragment with that tag is
 * attached.
 */
package com.ralnotro.android.fruit.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ralnotro.android.fruit.fragment.MainFragment;

public class MainActivity extends FragmentActivity {

	private static final String TAG_MAIN_FRAGMENT = "main_fragment";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the fragment itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new MainFragment(), TAG_MAIN_FRAGMENT)
					.commit();
		}
	}

	/**
	 * Returns null when no fragment carries the tag, so each caller checks before forwarding.
	 */
	private MainFragment getMainFragment() {
		return (MainFragment) getSupportFragmentManager().findFragmentByTag(TAG_MAIN_FRAGMENT);
	}

	/**
	 * Permissions requested through ActivityCompat with this activity, such as the notification
	 * request with code 889, report here and not to the fragment. That is why the result is
	 * forwarded.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		MainFragment fragment = getMainFragment();
		if (fragment != null) {
			fragment.onCustomRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		MainFragment fragment = getMainFragment();
		if (fragment != null) {
			fragment.handleActivityResult(requestCode, resultCode, data);
		}
	}
}
