/*
 * Shows a small menu with a link to the developer page and a close button. The developer button
 * opens the URL held in resources with a view intent and then dismisses. Either path therefore
 * ends in the listener's onDismissAction.
 */
package com.ralnotro.android.fruit.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnotro.android.fruit.R;

public class MoreDialog extends ListenerDialog<MoreDialogListener> {

	public static MoreDialog newInstance() {
		return new MoreDialog();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_more, container, false);
		// The external page is started before dismiss, so the listener hears of the dismissal
		// while the browser comes up.
		view.findViewById(R.id.more_developer_button).setOnClickListener(v -> {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_developer_url))));
			dismiss();
		});
		view.findViewById(R.id.more_close_button).setOnClickListener(v -> dismiss());
		return view;
	}
}
