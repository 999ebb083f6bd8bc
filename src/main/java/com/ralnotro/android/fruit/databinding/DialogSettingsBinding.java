/*
 * Gives typed access to the views of the dialog_settings layout: inflate builds the view tree from
 * that layout, and bind looks up nine required views by ID and keeps them in final fields together
 * with the root. Both inflate overloads end in bind, so every instance comes out of one pass in
 * which all nine lookups succeeded. Callers reach the tree through getRoot and the public fields,
 * and an instance holds no other state.
 */
package com.ralnotro.android.fruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnotro.android.fruit.R;

public final class DialogSettingsBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the view it receives to RelativeLayout, so a layout whose
   * top view is another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View settingsDialogBackground;

  @NonNull
  public final ImageView settingsDialogClose;

  @NonNull
  public final RelativeLayout settingsDialogRoot;

  @NonNull
  public final Button settingsSaveButton;

  @NonNull
  public final CheckBox settingsSoundCheckbox;

  @NonNull
  public final TextView settingsSoundTextview;

  @NonNull
  public final CheckBox settingsTimerCheckbox;

  @NonNull
  public final TextView settingsTimerTextview;

  @NonNull
  public final TextView settingsTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull View settingsDialogBackground, @NonNull ImageView settingsDialogClose,
      @NonNull RelativeLayout settingsDialogRoot, @NonNull Button settingsSaveButton,
      @NonNull CheckBox settingsSoundCheckbox, @NonNull TextView settingsSoundTextview,
      @NonNull CheckBox settingsTimerCheckbox, @NonNull TextView settingsTimerTextview,
      @NonNull TextView settingsTitle) {
    this.rootView = rootView;
    this.settingsDialogBackground = settingsDialogBackground;
    this.settingsDialogClose = settingsDialogClose;
    this.settingsDialogRoot = settingsDialogRoot;
    this.settingsSaveButton = settingsSaveButton;
    this.settingsSoundCheckbox = settingsSoundCheckbox;
    this.settingsSoundTextview = settingsSoundTextview;
    this.settingsTimerCheckbox = settingsTimerCheckbox;
    this.settingsTimerTextview = settingsTimerTextview;
    this.settingsTitle = settingsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when the caller asked to attach, because with true
    // LayoutInflater returns the parent instead of the inflated view, and bind needs the layout's
    // own top view; the parent is still passed so the root gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.dialog_settings, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, so this path needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still holding the ID
    // that failed. Lookups run in this order and stop at the first miss, so only one missing view
    // is reported: if settings_save_button is absent, three lookups succeed, the fourth breaks
    // out, and the message names that ID.
    missingId: {
      id = R.id.settings_dialog_background;
      // findChildViewById searches the children of rootView and their descendants but not rootView
      // itself, and returns null when rootView is not a ViewGroup; a view with this ID but another
      // type throws ClassCastException on assignment.
      View settingsDialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (settingsDialogBackground == null) {
        break missingId;
      }

      id = R.id.settings_dialog_close;
      ImageView settingsDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (settingsDialogClose == null) {
        break missingId;
      }

      id = R.id.settings_dialog_root;
      RelativeLayout settingsDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (settingsDialogRoot == null) {
        break missingId;
      }

      id = R.id.settings_save_button;
      Button settingsSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsSaveButton == null) {
        break missingId;
      }

      id = R.id.settings_sound_checkbox;
      CheckBox settingsSoundCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundCheckbox == null) {
        break missingId;
      }

      id = R.id.settings_sound_textview;
      TextView settingsSoundTextview = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundTextview == null) {
        break missingId;
      }

      id = R.id.settings_timer_checkbox;
      CheckBox settingsTimerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingsTimerCheckbox == null) {
        break missingId;
      }

      id = R.id.settings_timer_textview;
      TextView settingsTimerTextview = ViewBindings.findChildViewById(rootView, id);
      if (settingsTimerTextview == null) {
        break missingId;
      }

      id = R.id.settings_title;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new DialogSettingsBinding((RelativeLayout) rootView, settingsDialogBackground,
          settingsDialogClose, settingsDialogRoot, settingsSaveButton, settingsSoundCheckbox,
          settingsSoundTextview, settingsTimerCheckbox, settingsTimerTextview, settingsTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message ends
    // in something like id/settings_title rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
