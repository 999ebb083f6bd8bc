/*
 * Binds the dialog_score layout. The layout holds three groups of score text, for easy, medium and
 * hard, each with a title and a left and right value, plus a buy button, close image, background,
 * title and an inner container. inflate builds the tree, and bind looks up all fourteen children
 * by id in a fixed order before passing them with the root to the private constructor. The first
 * id that is not found ends bind with a NullPointerException naming it, so no partial binding is
 * ever returned. The fields are final, and the root must be a RelativeLayout.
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

public final class DialogScoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button scoreBuyButton;

  @NonNull
  public final View scoreDialogBackground;

  @NonNull
  public final ImageView scoreDialogClose;

  /**
   * Each difficulty group is three fields: this left score, the matching right score, and the
   * group title. The medium and hard groups follow the same pattern.
   */
  @NonNull
  public final TextView scoreDialogEasyScoreLeft;

  @NonNull
  public final TextView scoreDialogEasyScoreRight;

  @NonNull
  public final TextView scoreDialogEasyTitle;

  @NonNull
  public final TextView scoreDialogHardScoreLeft;

  @NonNull
  public final TextView scoreDialogHardScoreRight;

  @NonNull
  public final TextView scoreDialogHardTitle;

  @NonNull
  public final TextView scoreDialogMediumScoreLeft;

  @NonNull
  public final TextView scoreDialogMediumScoreRight;

  @NonNull
  public final TextView scoreDialogMediumTitle;

  /**
   * Found by id beneath the root rather than being the root itself, so it is a different view from
   * getRoot().
   */
  @NonNull
  public final RelativeLayout scoreDialogRoot;

  @NonNull
  public final TextView scoreTitle;

  private DialogScoreBinding(@NonNull RelativeLayout rootView, @NonNull Button scoreBuyButton,
      @NonNull View scoreDialogBackground, @NonNull ImageView scoreDialogClose,
      @NonNull TextView scoreDialogEasyScoreLeft, @NonNull TextView scoreDialogEasyScoreRight,
      @NonNull TextView scoreDialogEasyTitle, @NonNull TextView scoreDialogHardScoreLeft,
      @NonNull TextView scoreDialogHardScoreRight, @NonNull TextView scoreDialogHardTitle,
      @NonNull TextView scoreDialogMediumScoreLeft, @NonNull TextView scoreDialogMediumScoreRight,
      @NonNull TextView scoreDialogMediumTitle, @NonNull RelativeLayout scoreDialogRoot,
      @NonNull TextView scoreTitle) {
    // Fields are assigned once here and never change, so the binding always refers to the views
    // found by bind.
    this.rootView = rootView;
    this.scoreBuyButton = scoreBuyButton;
    this.scoreDialogBackground = scoreDialogBackground;
    this.scoreDialogClose = scoreDialogClose;
    this.scoreDialogEasyScoreLeft = scoreDialogEasyScoreLeft;
    this.scoreDialogEasyScoreRight = scoreDialogEasyScoreRight;
    this.scoreDialogEasyTitle = scoreDialogEasyTitle;
    this.scoreDialogHardScoreLeft = scoreDialogHardScoreLeft;
    this.scoreDialogHardScoreRight = scoreDialogHardScoreRight;
    this.scoreDialogHardTitle = scoreDialogHardTitle;
    this.scoreDialogMediumScoreLeft = scoreDialogMediumScoreLeft;
    this.scoreDialogMediumScoreRight = scoreDialogMediumScoreRight;
    this.scoreDialogMediumTitle = scoreDialogMediumTitle;
    this.scoreDialogRoot = scoreDialogRoot;
    this.scoreTitle = scoreTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller places getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root and not the parent; bind
    // needs the former. The parent is still passed so its layout params apply.
    View root = inflater.inflate(R.layout.dialog_score, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScoreBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Each assignment to id comes before its lookup, so when a break happens id holds the value
    // that failed.
    missingId: {
      id = R.id.score_buy_button;
      Button scoreBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (scoreBuyButton == null) {
        break missingId;
      }

      id = R.id.score_dialog_background;
      View scoreDialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogBackground == null) {
        break missingId;
      }

      id = R.id.score_dialog_close;
      ImageView scoreDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogClose == null) {
        break missingId;
      }

      // Lookups run easy, then hard, then medium. If score_dialog_hard_title and
      // score_dialog_medium_title are both missing, only the hard title is reported.
      id = R.id.score_dialog_easy_score_left;
      TextView scoreDialogEasyScoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogEasyScoreLeft == null) {
        break missingId;
      }

      id = R.id.score_dialog_easy_score_right;
      TextView scoreDialogEasyScoreRight = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogEasyScoreRight == null) {
        break missingId;
      }

      id = R.id.score_dialog_easy_title;
      TextView scoreDialogEasyTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogEasyTitle == null) {
        break missingId;
      }

      id = R.id.score_dialog_hard_score_left;
      TextView scoreDialogHardScoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogHardScoreLeft == null) {
        break missingId;
      }

      id = R.id.score_dialog_hard_score_right;
      TextView scoreDialogHardScoreRight = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogHardScoreRight == null) {
        break missingId;
      }

      id = R.id.score_dialog_hard_title;
      TextView scoreDialogHardTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogHardTitle == null) {
        break missingId;
      }

      id = R.id.score_dialog_medium_score_left;
      TextView scoreDialogMediumScoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogMediumScoreLeft == null) {
        break missingId;
      }

      id = R.id.score_dialog_medium_score_right;
      TextView scoreDialogMediumScoreRight = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogMediumScoreRight == null) {
        break missingId;
      }

      id = R.id.score_dialog_medium_title;
      TextView scoreDialogMediumTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogMediumTitle == null) {
        break missingId;
      }

      id = R.id.score_dialog_root;
      RelativeLayout scoreDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogRoot == null) {
        break missingId;
      }

      id = R.id.score_title;
      TextView scoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreTitle == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups pass. A root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new DialogScoreBinding((RelativeLayout) rootView, scoreBuyButton, scoreDialogBackground,
          scoreDialogClose, scoreDialogEasyScoreLeft, scoreDialogEasyScoreRight, scoreDialogEasyTitle,
          scoreDialogHardScoreLeft, scoreDialogHardScoreRight, scoreDialogHardTitle,
          scoreDialogMediumScoreLeft, scoreDialogMediumScoreRight, scoreDialogMediumTitle,
          scoreDialogRoot, scoreTitle);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name, for example one
    // ending in score_title when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
