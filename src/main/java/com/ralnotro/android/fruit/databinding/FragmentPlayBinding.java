/*
 * Gives typed access to the views of the fragment_play layout, fourteen required views plus the
 * root. Callers either inflate the layout, which ends in bind, or pass an existing tree straight
 * to bind. bind looks each view up by ID, gives up at the first one not found, and builds the
 * binding only when all fourteen are present, so a live instance never has an unset field. The
 * fields are final and point at the views of that one tree.
 */
package com.ralnotro.android.fruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnotro.android.fruit.R;

public final class FragmentPlayBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as a RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adMobViewPlay;

  /**
   * Left and right TextViews come in pairs for level and score, each side with its own ID,
   * alongside playLevelRoot and playScoreRoot.
   */
  @NonNull
  public final TextView playLevelLeft;

  @NonNull
  public final TextView playLevelRight;

  @NonNull
  public final LinearLayout playLevelRoot;

  @NonNull
  public final RelativeLayout playMemoryRoot;

  @NonNull
  public final TextView playScoreLeft;

  @NonNull
  public final TextView playScoreRight;

  @NonNull
  public final LinearLayout playScoreRoot;

  @NonNull
  public final RelativeLayout playTableRoot;

  @NonNull
  public final ProgressBar playTimerProgress;

  @NonNull
  public final RelativeLayout playTimerRoot;

  @NonNull
  public final TextView playTimerText;

  @NonNull
  public final LinearLayout playToplayoutRoot;

  /**
   * Bound to the ID named table, separate from playTableRoot, which is a RelativeLayout with its
   * own ID.
   */
  @NonNull
  public final LinearLayout table;

  /**
   * Private, with bind as the only caller, so every argument has been checked for null before it
   * arrives.
   */
  private FragmentPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adMobViewPlay, @NonNull TextView playLevelLeft,
      @NonNull TextView playLevelRight, @NonNull LinearLayout playLevelRoot,
      @NonNull RelativeLayout playMemoryRoot, @NonNull TextView playScoreLeft,
      @NonNull TextView playScoreRight, @NonNull LinearLayout playScoreRoot,
      @NonNull RelativeLayout playTableRoot, @NonNull ProgressBar playTimerProgress,
      @NonNull RelativeLayout playTimerRoot, @NonNull TextView playTimerText,
      @NonNull LinearLayout playToplayoutRoot, @NonNull LinearLayout table) {
    this.rootView = rootView;
    this.adMobViewPlay = adMobViewPlay;
    this.playLevelLeft = playLevelLeft;
    this.playLevelRight = playLevelRight;
    this.playLevelRoot = playLevelRoot;
    this.playMemoryRoot = playMemoryRoot;
    this.playScoreLeft = playScoreLeft;
    this.playScoreRight = playScoreRight;
    this.playScoreRoot = playScoreRoot;
    this.playTableRoot = playTableRoot;
    this.playTimerProgress = playTimerProgress;
    this.playTimerRoot = playTimerRoot;
    this.playTimerText = playTimerText;
    this.playToplayoutRoot = playToplayoutRoot;
    this.table = table;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated top view as the return value, which bind needs for its
    // cast, while the parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_play, parent, false);
    if (attachToParent) {
      // Attaching needs a parent here, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, and a null result breaks out with that value, so the
    // thrown message names the first missing view in alphabetical ID order: with play_timer_text
    // and table both absent, play_timer_text is reported and table is never searched for.
    missingId: {
      id = R.id.adMobViewPlay;
      // findChildViewById returns null when rootView is not a ViewGroup, so a leaf view passed to
      // bind fails on this first lookup and adMobViewPlay is named.
      FrameLayout adMobViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (adMobViewPlay == null) {
        break missingId;
      }

      id = R.id.play_level_left;
      TextView playLevelLeft = ViewBindings.findChildViewById(rootView, id);
      if (playLevelLeft == null) {
        break missingId;
      }

      id = R.id.play_level_right;
      TextView playLevelRight = ViewBindings.findChildViewById(rootView, id);
      if (playLevelRight == null) {
        break missingId;
      }

      id = R.id.play_level_root;
      LinearLayout playLevelRoot = ViewBindings.findChildViewById(rootView, id);
      if (playLevelRoot == null) {
        break missingId;
      }

      id = R.id.play_memory_root;
      RelativeLayout playMemoryRoot = ViewBindings.findChildViewById(rootView, id);
      if (playMemoryRoot == null) {
        break missingId;
      }

      id = R.id.play_score_left;
      TextView playScoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (playScoreLeft == null) {
        break missingId;
      }

      id = R.id.play_score_right;
      TextView playScoreRight = ViewBindings.findChildViewById(rootView, id);
      if (playScoreRight == null) {
        break missingId;
      }

      id = R.id.play_score_root;
      LinearLayout playScoreRoot = ViewBindings.findChildViewById(rootView, id);
      if (playScoreRoot == null) {
        break missingId;
      }

      id = R.id.play_table_root;
      RelativeLayout playTableRoot = ViewBindings.findChildViewById(rootView, id);
      if (playTableRoot == null) {
        break missingId;
      }

      id = R.id.play_timer_progress;
      ProgressBar playTimerProgress = ViewBindings.findChildViewById(rootView, id);
      if (playTimerProgress == null) {
        break missingId;
      }

      id = R.id.play_timer_root;
      RelativeLayout playTimerRoot = ViewBindings.findChildViewById(rootView, id);
      if (playTimerRoot == null) {
        break missingId;
      }

      id = R.id.play_timer_text;
      TextView playTimerText = ViewBindings.findChildViewById(rootView, id);
      if (playTimerText == null) {
        break missingId;
      }

      id = R.id.play_toplayout_root;
      LinearLayout playToplayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (playToplayoutRoot == null) {
        break missingId;
      }

      // Final check; once it passes, all fourteen views are present.
      id = R.id.table;
      LinearLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      // The cast of rootView happens only after every lookup succeeds; a root of another type
      // throws ClassCastException at this point.
      return new FragmentPlayBinding((RelativeLayout) rootView, adMobViewPlay, playLevelLeft,
          playLevelRight, playLevelRoot, playMemoryRoot, playScoreLeft, playScoreRight, playScoreRoot,
          playTableRoot, playTimerProgress, playTimerRoot, playTimerText, playToplayoutRoot, table);
    }
    // Reached only by a break, with id still set to the first ID that returned null;
    // getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException whose message carries that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
