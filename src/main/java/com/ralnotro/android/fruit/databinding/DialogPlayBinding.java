/*
 * Groups the views of the dialog_play layout into one object, so callers reach each child through
 * a typed final field instead of looking it up again. Either inflate overload builds the layout
 * and hands its root to bind. bind resolves nine children by id, takes the root itself as
 * dialogPlayRoot, and calls the private constructor only when every lookup has succeeded. The
 * first id that cannot be found stops binding with a NullPointerException naming that id, so a
 * caller never receives a partly filled binding. The root must be a RelativeLayout because bind
 * casts it.
 */
package com.ralnotro.android.fruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnotro.android.fruit.R;

public final class DialogPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogPlayHighscore;

  @NonNull
  public final ImageView dialogPlayNextLevelBtn;

  @NonNull
  public final RelativeLayout dialogPlayNextLevelRoot;

  /**
   * Unlike the other fields, bind does not look this up by id; it is the root view cast to
   * RelativeLayout, so it is the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout dialogPlayRoot;

  @NonNull
  public final ImageView dialogPlayScoreBackground;

  @NonNull
  public final TextView dialogPlayScoreTitle;

  @NonNull
  public final TextView dialogPlayScoreValue;

  @NonNull
  public final TextView dialogPlayTitleBottom;

  @NonNull
  public final TextView dialogPlayTitleUp;

  @NonNull
  public final LinearLayout dialogTopRoot;

  private DialogPlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dialogPlayHighscore,
      @NonNull ImageView dialogPlayNextLevelBtn, @NonNull RelativeLayout dialogPlayNextLevelRoot,
      @NonNull RelativeLayout dialogPlayRoot, @NonNull ImageView dialogPlayScoreBackground,
      @NonNull TextView dialogPlayScoreTitle, @NonNull TextView dialogPlayScoreValue,
      @NonNull TextView dialogPlayTitleBottom, @NonNull TextView dialogPlayTitleUp,
      @NonNull LinearLayout dialogTopRoot) {
    this.rootView = rootView;
    this.dialogPlayHighscore = dialogPlayHighscore;
    this.dialogPlayNextLevelBtn = dialogPlayNextLevelBtn;
    this.dialogPlayNextLevelRoot = dialogPlayNextLevelRoot;
    this.dialogPlayRoot = dialogPlayRoot;
    this.dialogPlayScoreBackground = dialogPlayScoreBackground;
    this.dialogPlayScoreTitle = dialogPlayScoreTitle;
    this.dialogPlayScoreValue = dialogPlayScoreValue;
    this.dialogPlayTitleBottom = dialogPlayTitleBottom;
    this.dialogPlayTitleUp = dialogPlayTitleUp;
    this.dialogTopRoot = dialogTopRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and no attachment, so the caller must place getRoot() in a
    // window or hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params can be generated from it, but attachment is always
    // false here. Attaching through inflate would return the parent instead of the inflated
    // layout, and bind needs the layout root.
    View root = inflater.inflate(R.layout.dialog_play, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // The block is left only by return on success or by break on the first null lookup; only a
    // break reaches the throw below.
    missingId: {
      id = R.id.dialog_play_highscore;
      ImageView dialogPlayHighscore = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayHighscore == null) {
        break missingId;
      }

      id = R.id.dialog_play_next_level_btn;
      ImageView dialogPlayNextLevelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayNextLevelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_play_next_level_root;
      RelativeLayout dialogPlayNextLevelRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayNextLevelRoot == null) {
        break missingId;
      }

      // No lookup here. The cast throws ClassCastException if the root is not a RelativeLayout,
      // and it runs only after the three lookups above have passed.
      RelativeLayout dialogPlayRoot = (RelativeLayout) rootView;

      id = R.id.dialog_play_score_background;
      ImageView dialogPlayScoreBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayScoreBackground == null) {
        break missingId;
      }

      id = R.id.dialog_play_score_title;
      TextView dialogPlayScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayScoreTitle == null) {
        break missingId;
      }

      id = R.id.dialog_play_score_value;
      TextView dialogPlayScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayScoreValue == null) {
        break missingId;
      }

      id = R.id.dialog_play_title_bottom;
      TextView dialogPlayTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayTitleBottom == null) {
        break missingId;
      }

      id = R.id.dialog_play_title_up;
      TextView dialogPlayTitleUp = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayTitleUp == null) {
        break missingId;
      }

      id = R.id.dialog_top_root;
      LinearLayout dialogTopRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogTopRoot == null) {
        break missingId;
      }

      return new DialogPlayBinding((RelativeLayout) rootView, dialogPlayHighscore,
          dialogPlayNextLevelBtn, dialogPlayNextLevelRoot, dialogPlayRoot, dialogPlayScoreBackground,
          dialogPlayScoreTitle, dialogPlayScoreValue, dialogPlayTitleBottom, dialogPlayTitleUp,
          dialogTopRoot);
    }
    // id still holds the value set just before the failed lookup. For example, if
    // dialog_play_title_up is absent, the message ends with its full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
