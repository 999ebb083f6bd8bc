/*
 * Binds the dialog_rate layout, which has two buttons, a close image, two text views, a background
 * view and an inner container. inflate creates the views, and bind resolves each one by id in a
 * set order before building the binding through the private constructor. Fields are final and
 * never reassigned. The first missing id makes bind throw a NullPointerException with that id's
 * resource name. The root must be a RelativeLayout because bind casts it.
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

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View rateDialogBackground;

  @NonNull
  public final ImageView rateDialogClose;

  /**
   * Looked up by id beneath the root, so it is not the same view as getRoot().
   */
  @NonNull
  public final RelativeLayout rateDialogRoot;

  @NonNull
  public final Button rateLaterButton;

  @NonNull
  public final Button rateRateButton;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView rateTitle;

  private DialogRateBinding(@NonNull RelativeLayout rootView, @NonNull View rateDialogBackground,
      @NonNull ImageView rateDialogClose, @NonNull RelativeLayout rateDialogRoot,
      @NonNull Button rateLaterButton, @NonNull Button rateRateButton, @NonNull TextView rateText,
      @NonNull TextView rateTitle) {
    this.rootView = rootView;
    this.rateDialogBackground = rateDialogBackground;
    this.rateDialogClose = rateDialogClose;
    this.rateDialogRoot = rateDialogRoot;
    this.rateLaterButton = rateLaterButton;
    this.rateRateButton = rateRateButton;
    this.rateText = rateText;
    this.rateTitle = rateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds detached with no parent; the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so bind gets the layout root, never the parent. Attaching, when
    // asked, happens afterwards through addView.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    // When true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Lookups stop at the first null. If rate_later_button and rate_title are both absent, the
    // exception names rate_later_button because its lookup runs first.
    missingId: {
      id = R.id.rate_dialog_background;
      View rateDialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (rateDialogBackground == null) {
        break missingId;
      }

      id = R.id.rate_dialog_close;
      ImageView rateDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (rateDialogClose == null) {
        break missingId;
      }

      id = R.id.rate_dialog_root;
      RelativeLayout rateDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (rateDialogRoot == null) {
        break missingId;
      }

      id = R.id.rate_later_button;
      Button rateLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (rateLaterButton == null) {
        break missingId;
      }

      id = R.id.rate_rate_button;
      Button rateRateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateRateButton == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.rate_title;
      TextView rateTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateTitle == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups have succeeded. A non-RelativeLayout root fails
      // here with ClassCastException.
      return new DialogRateBinding((RelativeLayout) rootView, rateDialogBackground,
          rateDialogClose, rateDialogRoot, rateLaterButton, rateRateButton, rateText, rateTitle);
    }
    // Reached only by a break; id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
