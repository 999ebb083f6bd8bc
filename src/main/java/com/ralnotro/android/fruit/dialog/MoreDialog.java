package com.ralnotro.android.fruit.dialog;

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

import com.ralnotro.android.fruit.R;

public class MoreDialog extends DialogFragment {

	private MoreDialogListener mListener;

	public static MoreDialog newInstance() {
		return new MoreDialog();
	}

	public void setListener(MoreDialogListener listener) {
		mListener = listener;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_more, container, false);
		view.findViewById(R.id.more_developer_button).setOnClickListener(v -> {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_developer_url))));
			dismiss();
		});
		view.findViewById(R.id.more_close_button).setOnClickListener(v -> dismiss());
		return view;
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
