/*
 * Binds the dialog_premium layout. inflate builds the view tree, and bind looks up six children by
 * id in a fixed order, then passes them with the root to the private constructor. Every field is
 * final and set once, so a binding holds exactly the views found at bind time. A missing child
 * aborts bind with a NullPointerException naming the first id not found. The root must be a
 * RelativeLayout because bind casts it.
 */
package com.ralnotro.android.fruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnotro.android.fruit.R;

public final class DialogPremiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button premiumBuyButton;

  /**
   * Typed as a plain View, so a widget of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View premiumDialogBackground;

  @NonNull
  public final ImageView premiumDialogClose;

  @NonNull
  public final RelativeLayout premiumDialogRoot;

  @NonNull
  public final TextView premiumDialogText;

  @NonNull
  public final TextView premiumTitle;

  private DialogPremiumBinding(@NonNull RelativeLayout rootView, @NonNull Button premiumBuyButton,
      @NonNull View premiumDialogBackground, @NonNull ImageView premiumDialogClose,
      @NonNull RelativeLayout premiumDialogRoot, @NonNull TextView premiumDialogText,
      @NonNull TextView premiumTitle) {
    this.rootView = rootView;
    this.premiumBuyButton = premiumBuyButton;
    this.premiumDialogBackground = premiumDialogBackground;
    this.premiumDialogClose = premiumDialogClose;
    this.premiumDialogRoot = premiumDialogRoot;
    this.premiumDialogText = premiumDialogText;
    this.premiumTitle = premiumTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds with no parent and no attachment; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that bind receives the inflated layout root rather than the
    // parent, and attaches afterwards if asked.
    View root = inflater.inflate(R.layout.dialog_premium, parent, false);
    // A true flag needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first null. If both premium_buy_button and
    // premium_title are missing, only premium_buy_button is reported.
    missingId: {
      id = R.id.premium_buy_button;
      Button premiumBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumBuyButton == null) {
        break missingId;
      }

      id = R.id.premium_dialog_background;
      View premiumDialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogBackground == null) {
        break missingId;
      }

      id = R.id.premium_dialog_close;
      ImageView premiumDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogClose == null) {
        break missingId;
      }

      id = R.id.premium_dialog_root;
      RelativeLayout premiumDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogRoot == null) {
        break missingId;
      }

      id = R.id.premium_dialog_text;
      TextView premiumDialogText = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogText == null) {
        break missingId;
      }

      id = R.id.premium_title;
      TextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups have passed. A root that is not a
      // RelativeLayout therefore fails with ClassCastException, not with the missing-view message.
      return new DialogPremiumBinding((RelativeLayout) rootView, premiumBuyButton,
          premiumDialogBackground, premiumDialogClose, premiumDialogRoot, premiumDialogText,
          premiumTitle);
    }
    // Reached only through a break; id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
