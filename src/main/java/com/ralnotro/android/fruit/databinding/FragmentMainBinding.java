/*
 * Gives typed access to the views of the fragment_main layout. inflate creates the tree from that
 * layout and hands its top view to bind, which finds nineteen required views by ID, throws on the
 * first one absent, and otherwise passes them all to the private constructor. The resulting object
 * keeps the root and every found view in final fields, so callers read views through them instead
 * of repeating ID lookups. Nothing is looked up again after construction; the fields keep pointing
 * at the views found in that one pass.
 */
package com.ralnotro.android.fruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnotro.android.fruit.R;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adMobViewMain;

  @NonNull
  public final TextView fuAndroidTv;

  @NonNull
  public final ImageView mainBottomCards;

  @NonNull
  public final LinearLayout mainButtonsContainer;

  @NonNull
  public final RelativeLayout mainCenterContainer;

  /**
   * Four separate fields, each bound to its own ID from main_cloud_1 to main_cloud_4; they are
   * looked up one after another in that order.
   */
  @NonNull
  public final ImageView mainCloud1;

  @NonNull
  public final ImageView mainCloud2;

  @NonNull
  public final ImageView mainCloud3;

  @NonNull
  public final ImageView mainCloud4;

  /**
   * The three Button fields come from three distinct IDs, and bind looks them up as easy, hard,
   * then normal, with other views between hard and normal.
   */
  @NonNull
  public final Button mainEasyButton;

  @NonNull
  public final Button mainHardButton;

  @NonNull
  public final RelativeLayout mainIconContainer;

  @NonNull
  public final ImageView mainMenuIconButton;

  @NonNull
  public final Button mainNormalButton;

  @NonNull
  public final ImageView mainPlay;

  @NonNull
  public final ImageView mainPlusIconButton;

  @NonNull
  public final ImageView mainRateIconButton;

  @NonNull
  public final ImageView mainScoreIconButton;

  @NonNull
  public final ImageView mainTitle;

  /**
   * Only bind calls this, after confirming each of the nineteen views exists, which is what lets
   * every field be marked NonNull.
   */
  private FragmentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adMobViewMain, @NonNull TextView fuAndroidTv,
      @NonNull ImageView mainBottomCards, @NonNull LinearLayout mainButtonsContainer,
      @NonNull RelativeLayout mainCenterContainer, @NonNull ImageView mainCloud1,
      @NonNull ImageView mainCloud2, @NonNull ImageView mainCloud3, @NonNull ImageView mainCloud4,
      @NonNull Button mainEasyButton, @NonNull Button mainHardButton,
      @NonNull RelativeLayout mainIconContainer, @NonNull ImageView mainMenuIconButton,
      @NonNull Button mainNormalButton, @NonNull ImageView mainPlay,
      @NonNull ImageView mainPlusIconButton, @NonNull ImageView mainRateIconButton,
      @NonNull ImageView mainScoreIconButton, @NonNull ImageView mainTitle) {
    this.rootView = rootView;
    this.adMobViewMain = adMobViewMain;
    this.fuAndroidTv = fuAndroidTv;
    this.mainBottomCards = mainBottomCards;
    this.mainButtonsContainer = mainButtonsContainer;
    this.mainCenterContainer = mainCenterContainer;
    this.mainCloud1 = mainCloud1;
    this.mainCloud2 = mainCloud2;
    this.mainCloud3 = mainCloud3;
    this.mainCloud4 = mainCloud4;
    this.mainEasyButton = mainEasyButton;
    this.mainHardButton = mainHardButton;
    this.mainIconContainer = mainIconContainer;
    this.mainMenuIconButton = mainMenuIconButton;
    this.mainNormalButton = mainNormalButton;
    this.mainPlay = mainPlay;
    this.mainPlusIconButton = mainPlusIconButton;
    this.mainRateIconButton = mainRateIconButton;
    this.mainScoreIconButton = mainScoreIconButton;
    this.mainTitle = mainTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the layout's top view; passing true would
    // make LayoutInflater return the parent, and the cast in bind would then apply to the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // Manual attach after inflation; reaching this line with a null parent would fail, so
      // callers asking to attach must supply one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The lookups run in alphabetical order of ID name, from adMobViewMain to main_title, not in
    // screen order. The first null breaks out of the block, so if both main_play and main_title
    // were absent, only main_play would be named in the exception.
    missingId: {
      id = R.id.adMobViewMain;
      // Search covers the descendants of rootView, not rootView itself; the assignment casts the
      // found view to FrameLayout, so a view of another type under this ID throws
      // ClassCastException.
      FrameLayout adMobViewMain = ViewBindings.findChildViewById(rootView, id);
      if (adMobViewMain == null) {
        break missingId;
      }

      id = R.id.fu_android_tv;
      TextView fuAndroidTv = ViewBindings.findChildViewById(rootView, id);
      if (fuAndroidTv == null) {
        break missingId;
      }

      id = R.id.main_bottom_cards;
      ImageView mainBottomCards = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomCards == null) {
        break missingId;
      }

      id = R.id.main_buttons_container;
      LinearLayout mainButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonsContainer == null) {
        break missingId;
      }

      id = R.id.main_center_container;
      RelativeLayout mainCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainCenterContainer == null) {
        break missingId;
      }

      id = R.id.main_cloud_1;
      ImageView mainCloud1 = ViewBindings.findChildViewById(rootView, id);
      if (mainCloud1 == null) {
        break missingId;
      }

      id = R.id.main_cloud_2;
      ImageView mainCloud2 = ViewBindings.findChildViewById(rootView, id);
      if (mainCloud2 == null) {
        break missingId;
      }

      id = R.id.main_cloud_3;
      ImageView mainCloud3 = ViewBindings.findChildViewById(rootView, id);
      if (mainCloud3 == null) {
        break missingId;
      }

      id = R.id.main_cloud_4;
      ImageView mainCloud4 = ViewBindings.findChildViewById(rootView, id);
      if (mainCloud4 == null) {
        break missingId;
      }

      id = R.id.main_easy_button;
      Button mainEasyButton = ViewBindings.findChildViewById(rootView, id);
      if (mainEasyButton == null) {
        break missingId;
      }

      id = R.id.main_hard_button;
      Button mainHardButton = ViewBindings.findChildViewById(rootView, id);
      if (mainHardButton == null) {
        break missingId;
      }

      id = R.id.main_icon_container;
      RelativeLayout mainIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainIconContainer == null) {
        break missingId;
      }

      id = R.id.main_menu_icon_button;
      ImageView mainMenuIconButton = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuIconButton == null) {
        break missingId;
      }

      id = R.id.main_normal_button;
      Button mainNormalButton = ViewBindings.findChildViewById(rootView, id);
      if (mainNormalButton == null) {
        break missingId;
      }

      id = R.id.main_play;
      ImageView mainPlay = ViewBindings.findChildViewById(rootView, id);
      if (mainPlay == null) {
        break missingId;
      }

      id = R.id.main_plus_icon_button;
      ImageView mainPlusIconButton = ViewBindings.findChildViewById(rootView, id);
      if (mainPlusIconButton == null) {
        break missingId;
      }

      id = R.id.main_rate_icon_button;
      ImageView mainRateIconButton = ViewBindings.findChildViewById(rootView, id);
      if (mainRateIconButton == null) {
        break missingId;
      }

      id = R.id.main_score_icon_button;
      ImageView mainScoreIconButton = ViewBindings.findChildViewById(rootView, id);
      if (mainScoreIconButton == null) {
        break missingId;
      }

      // Last of the nineteen checks; passing it means every required view was found.
      id = R.id.main_title;
      ImageView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      // rootView is cast here, not earlier, so a missing child is reported before a wrong root
      // type is.
      return new FragmentMainBinding((RelativeLayout) rootView, adMobViewMain, fuAndroidTv,
          mainBottomCards, mainButtonsContainer, mainCenterContainer, mainCloud1, mainCloud2,
          mainCloud3, mainCloud4, mainEasyButton, mainHardButton, mainIconContainer,
          mainMenuIconButton, mainNormalButton, mainPlay, mainPlusIconButton, mainRateIconButton,
          mainScoreIconButton, mainTitle);
    }
    // Only reached through a break, so id holds the first ID whose lookup returned null;
    // getResourceName converts it to the readable package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // custom exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
