/*
 * Asks the user to allow notifications. The allow button starts the runtime permission request on
 * behalf of the hosting activity and leaves the dialog open. The later button only dismisses it,
 * and ListenerDialog then calls the listener's onDismissAction.
 */
package com.ralnotro.android.fruit.dialog;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.ralnotro.android.fruit.R;

public class AllowNotificationDialog extends ListenerDialog<AllowNotificationDialogListener> {

	/**
	 * Takes no arguments, so a recreated dialog needs nothing restored.
	 */
	public static AllowNotificationDialog newInstance() {
		return new AllowNotificationDialog();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_allow_notification, container, false);
		// the dialog stays until MainFragment gets the answer and dismisses it
		view.findViewById(R.id.allow_notification_allow_button).setOnClickListener(v ->
				ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.POST_NOTIFICATIONS}, 889));
		view.findViewById(R.id.allow_notification_later_button).setOnClickListener(v -> dismiss());
		return view;
	}
}
