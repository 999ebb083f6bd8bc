/*
 * Binds the dialog_privacy layout. An inflate overload builds the tree, and bind finds six
 * children by id, one after another, and hands them with the root to the private constructor. The
 * fields are final and fixed for the binding's lifetime. If any id is absent, bind throws a
 * NullPointerException naming the first one missing instead of returning a partial binding. The
 * root must be a RelativeLayout.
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

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView privacyDialogClose;

  @NonNull
  public final Button privacyOkButton;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView privacyTitle;

  /**
   * Bound from R.id.rate_dialog_background, the same id DialogRateBinding uses. Each bind searches
   * only under its own root, so the two lookups do not meet.
   */
  @NonNull
  public final View rateDialogBackground;

  /**
   * Found by id beneath the root, so it is a separate view from the one getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rateDialogRoot;

  private DialogPrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView privacyDialogClose, @NonNull Button privacyOkButton,
      @NonNull TextView privacyText, @NonNull TextView privacyTitle,
      @NonNull View rateDialogBackground, @NonNull RelativeLayout rateDialogRoot) {
    this.rootView = rootView;
    this.privacyDialogClose = privacyDialogClose;
    this.privacyOkButton = privacyOkButton;
    this.privacyText = privacyText;
    this.privacyTitle = privacyTitle;
    this.rateDialogBackground = rateDialogBackground;
    this.rateDialogRoot = rateDialogRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout's own root and not the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    // Requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block; only a full pass through every lookup reaches the
    // return.
    missingId: {
      id = R.id.privacy_dialog_close;
      ImageView privacyDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (privacyDialogClose == null) {
        break missingId;
      }

      id = R.id.privacy_ok_button;
      Button privacyOkButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyOkButton == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      TextView privacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      id = R.id.rate_dialog_background;
      View rateDialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (rateDialogBackground == null) {
        break missingId;
      }

      id = R.id.rate_dialog_root;
      RelativeLayout rateDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (rateDialogRoot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new DialogPrivacyBinding((RelativeLayout) rootView, privacyDialogClose, privacyOkButton,
          privacyText, privacyTitle, rateDialogBackground, rateDialogRoot);
    }
    // id names the view whose lookup failed, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
