/*
 * Asks the user to rate the app in the store. The rate button tries the store app's market link
 * first. If no activity handles that link, it falls back to the web store page. It then marks the
 * app as rated in Preferences and dismisses, while the other two buttons only dismiss.
 */
package com.ralnotro.android.fruit.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnotro.android.fruit.databinding.DialogRateBinding;
import com.ralnotro.android.fruit.utility.Preferences;

public class RateDialog extends ListenerDialog<RateDialogListener> {

	public static RateDialog newInstance() {
		return new RateDialog();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		DialogRateBinding binding = DialogRateBinding.inflate(inflater, container, false);
		binding.rateRateButton.setOnClickListener(v -> {
			String packageName = requireContext().getPackageName();
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
			}
			// Set after whichever link opened, so the rated flag does not depend on which store
			// page was used.
			new Preferences(requireContext()).setRated(true);
			dismiss();
		});
		binding.rateLaterButton.setOnClickListener(v -> dismiss());
		binding.rateDialogClose.setOnClickListener(v -> dismiss());
		return binding.getRoot();
	}
}
