package com.ralnotro.android.fruit.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralnotro.android.fruit.databinding.DialogRateBinding;
import com.ralnotro.android.fruit.utility.Preferences;

public class RateDialog extends DialogFragment {

	private RateDialogListener mListener;

	public static RateDialog newInstance() {
		return new RateDialog();
	}

	public void setListener(RateDialogListener listener) {
		mListener = listener;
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
			new Preferences(requireContext()).setRated(true);
			dismiss();
		});
		binding.rateLaterButton.setOnClickListener(v -> dismiss());
		binding.rateDialogClose.setOnClickListener(v -> dismiss());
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
