/*
 * Offers the premium purchase and adds a price line to the text when a price was passed in. The
 * buy button calls the listener's buyAction before dismissing. Both buttons end in dismiss, so on
 * a purchase onDismissAction follows buyAction.
 */
package com.ralnotro.android.fruit.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnotro.android.fruit.R;
import com.ralnotro.android.fruit.databinding.DialogPremiumBinding;

public class PremiumDialog extends ListenerDialog<PremiumDialogListener> {

	private static final String ARG_PRICE = "price";

	public static PremiumDialog newInstance(String price) {
		Bundle args = new Bundle();
		args.putString(ARG_PRICE, price);
		PremiumDialog dialog = new PremiumDialog();
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		DialogPremiumBinding binding = DialogPremiumBinding.inflate(inflater, container, false);
		String price = requireArguments().getString(ARG_PRICE);
		String text = getString(R.string.premium_dialog_text);
		// A null price leaves only the base text. Otherwise a blank line and the formatted price
		// line are appended.
		if (price != null) {
			text += "\n\n" + getString(R.string.premium_dialog_price, price);
		}
		binding.premiumDialogText.setText(text);
		binding.premiumBuyButton.setOnClickListener(v -> {
			// When the listener is absent, which is the case after recreation, tapping buy only
			// closes the dialog.
			if (mListener != null) {
				mListener.buyAction();
			}
			dismiss();
		});
		binding.premiumDialogClose.setOnClickListener(v -> dismiss());
		return binding.getRoot();
	}
}
