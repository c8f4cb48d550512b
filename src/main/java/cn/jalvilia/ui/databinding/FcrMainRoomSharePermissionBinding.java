/*
 * Ties the views of the share-permission layout to typed, final fields so callers reach each one
 * without repeated lookups. Either inflate overload expands the layout, optionally adds it to a
 * parent, and hands the root to bind. bind looks up each required child by id in a fixed order,
 * then either builds the binding or throws with the name of the first id it could not find. Once
 * built, the binding holds only view references and has no other state. getRoot returns the same
 * root that bind received.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.FcrUIButton;
import cn.jalvilia.ui.foundation.component.FcrUICheckBox;

import com.google.android.material.card.MaterialCardView;

/**
 * Instances come only from bind, which is reached directly or through inflate, so every field is
 * set once and points into a single inflated view tree.
 */
public final class FcrMainRoomSharePermissionBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout. The views in the public fields are
   * all found somewhere beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FcrUICheckBox allowParticipantWhiteBoardLabelBox;

  @NonNull
  public final TextView allowParticipantWhiteBoardLabelEditTextview;

  @NonNull
  public final FcrUICheckBox allowScreenBoardShareBox;

  @NonNull
  public final TextView allowScreenBoardShareTextview;

  @NonNull
  public final MaterialCardView barView;

  /**
   * A Barrier takes its position from the views it references. Its constraints live in the layout
   * resource, not in this class.
   */
  @NonNull
  public final Barrier bottomIds;

  @NonNull
  public final View closeArea;

  @NonNull
  public final ImageFilterView closeBg;

  /**
   * guidelineLeft and guidelineRight are layout anchors only. They draw nothing and take no input.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView participantPermissionSettingTextview;

  @NonNull
  public final View permissionCardDivider;

  @NonNull
  public final ImageFilterButton screenShareBtn;

  @NonNull
  public final ImageView screenShareImage;

  @NonNull
  public final ConstraintLayout scrollLayout;

  @NonNull
  public final View sharePanelDivider;

  /**
   * Visibility set on a ConstraintLayout Group is applied to every view the Group references, so
   * callers can show or hide the share-panel setting controls in one call.
   */
  @NonNull
  public final Group sharePanelSettingGroup;

  @NonNull
  public final ImageView sharePanelSettingImage;

  @NonNull
  public final TextView sharePanelSettingTextview;

  @NonNull
  public final TextView shareScreenSettingTextview;

  @NonNull
  public final ImageFilterButton shareWhiteBoardLabelSetting;

  @NonNull
  public final FcrUIButton stopOthersScreenShare;

  @NonNull
  public final TextView title;

  private FcrMainRoomSharePermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrUICheckBox allowParticipantWhiteBoardLabelBox,
      @NonNull TextView allowParticipantWhiteBoardLabelEditTextview,
      @NonNull FcrUICheckBox allowScreenBoardShareBox,
      @NonNull TextView allowScreenBoardShareTextview, @NonNull MaterialCardView barView,
      @NonNull Barrier bottomIds, @NonNull View closeArea, @NonNull ImageFilterView closeBg,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull TextView participantPermissionSettingTextview,
      @NonNull View permissionCardDivider, @NonNull ImageFilterButton screenShareBtn,
      @NonNull ImageView screenShareImage, @NonNull ConstraintLayout scrollLayout,
      @NonNull View sharePanelDivider, @NonNull Group sharePanelSettingGroup,
      @NonNull ImageView sharePanelSettingImage, @NonNull TextView sharePanelSettingTextview,
      @NonNull TextView shareScreenSettingTextview,
      @NonNull ImageFilterButton shareWhiteBoardLabelSetting,
      @NonNull FcrUIButton stopOthersScreenShare, @NonNull TextView title) {
    this.rootView = rootView;
    this.allowParticipantWhiteBoardLabelBox = allowParticipantWhiteBoardLabelBox;
    this.allowParticipantWhiteBoardLabelEditTextview = allowParticipantWhiteBoardLabelEditTextview;
    this.allowScreenBoardShareBox = allowScreenBoardShareBox;
    this.allowScreenBoardShareTextview = allowScreenBoardShareTextview;
    this.barView = barView;
    this.bottomIds = bottomIds;
    this.closeArea = closeArea;
    this.closeBg = closeBg;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.participantPermissionSettingTextview = participantPermissionSettingTextview;
    this.permissionCardDivider = permissionCardDivider;
    this.screenShareBtn = screenShareBtn;
    this.screenShareImage = screenShareImage;
    this.scrollLayout = scrollLayout;
    this.sharePanelDivider = sharePanelDivider;
    this.sharePanelSettingGroup = sharePanelSettingGroup;
    this.sharePanelSettingImage = sharePanelSettingImage;
    this.sharePanelSettingTextview = sharePanelSettingTextview;
    this.shareScreenSettingTextview = shareScreenSettingTextview;
    this.shareWhiteBoardLabelSetting = shareWhiteBoardLabelSetting;
    this.stopOthersScreenShare = stopOthersScreenShare;
    this.title = title;
  }

  /**
   * Returns the same ConstraintLayout that bind cast and stored, not a copy or a new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The layout's root is then inflated with no parent to create
   * LayoutParams from, so its own layout_ attributes have no effect until something adds it to a
   * container.
   */
  @NonNull
  public static FcrMainRoomSharePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * with no null check.
   */
  @NonNull
  public static FcrMainRoomSharePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true, LayoutInflater returns
    // the parent instead of the layout root, and bind would then search and cast the wrong view.
    // The parent is still passed in so the root gets LayoutParams built for that parent.
    View root = inflater.inflate(R.layout.fcr_main_room_share_permission, parent, false);
    // The root is added to the parent here, by hand, after inflation. The binding therefore still
    // wraps the layout root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of the share-permission layout, and that root must be a
   * ConstraintLayout. A different root type fails at the cast before the constructor, and a layout
   * missing any of the ids below ends in the exception at the end of this method.
   */
  @NonNull
  public static FcrMainRoomSharePermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break out of this labelled block skips the return and falls through to the throw. At
    // that point id still holds the lookup that failed.
    missingId: {
      id = R.id.allow_participant_white_board_label_box;
      // findChildViewById searches the descendants of rootView. Its generic result is cast at this
      // assignment, so a view with the right id but the wrong class throws ClassCastException here
      // instead of taking the missing-id path.
      FcrUICheckBox allowParticipantWhiteBoardLabelBox = ViewBindings.findChildViewById(rootView, id);
      if (allowParticipantWhiteBoardLabelBox == null) {
        break missingId;
      }

      id = R.id.allow_participant_white_board_label_edit_textview;
      TextView allowParticipantWhiteBoardLabelEditTextview = ViewBindings.findChildViewById(rootView, id);
      if (allowParticipantWhiteBoardLabelEditTextview == null) {
        break missingId;
      }

      id = R.id.allow_screen_board_share_box;
      FcrUICheckBox allowScreenBoardShareBox = ViewBindings.findChildViewById(rootView, id);
      if (allowScreenBoardShareBox == null) {
        break missingId;
      }

      id = R.id.allow_screen_board_share_textview;
      TextView allowScreenBoardShareTextview = ViewBindings.findChildViewById(rootView, id);
      if (allowScreenBoardShareTextview == null) {
        break missingId;
      }

      id = R.id.bar_view;
      MaterialCardView barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }

      // The lookups run in a fixed order, so only the first absent id is reported. For example, if
      // both close_area and title are missing, the message names close_area, because it is checked
      // first.
      id = R.id.bottomIds;
      Barrier bottomIds = ViewBindings.findChildViewById(rootView, id);
      if (bottomIds == null) {
        break missingId;
      }

      id = R.id.close_area;
      View closeArea = ViewBindings.findChildViewById(rootView, id);
      if (closeArea == null) {
        break missingId;
      }

      id = R.id.close_bg;
      ImageFilterView closeBg = ViewBindings.findChildViewById(rootView, id);
      if (closeBg == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.participant_permission_setting_textview;
      TextView participantPermissionSettingTextview = ViewBindings.findChildViewById(rootView, id);
      if (participantPermissionSettingTextview == null) {
        break missingId;
      }

      id = R.id.permission_card_divider;
      View permissionCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (permissionCardDivider == null) {
        break missingId;
      }

      id = R.id.screenShareBtn;
      ImageFilterButton screenShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (screenShareBtn == null) {
        break missingId;
      }

      id = R.id.screenShareImage;
      ImageView screenShareImage = ViewBindings.findChildViewById(rootView, id);
      if (screenShareImage == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ConstraintLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.share_panel_divider;
      View sharePanelDivider = ViewBindings.findChildViewById(rootView, id);
      if (sharePanelDivider == null) {
        break missingId;
      }

      id = R.id.sharePanel_setting_group;
      Group sharePanelSettingGroup = ViewBindings.findChildViewById(rootView, id);
      if (sharePanelSettingGroup == null) {
        break missingId;
      }

      id = R.id.share_panel_setting_image;
      ImageView sharePanelSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (sharePanelSettingImage == null) {
        break missingId;
      }

      id = R.id.share_panel_setting_textview;
      TextView sharePanelSettingTextview = ViewBindings.findChildViewById(rootView, id);
      if (sharePanelSettingTextview == null) {
        break missingId;
      }

      id = R.id.share_screen_setting_textview;
      TextView shareScreenSettingTextview = ViewBindings.findChildViewById(rootView, id);
      if (shareScreenSettingTextview == null) {
        break missingId;
      }

      id = R.id.share_white_board_label_setting;
      ImageFilterButton shareWhiteBoardLabelSetting = ViewBindings.findChildViewById(rootView, id);
      if (shareWhiteBoardLabelSetting == null) {
        break missingId;
      }

      id = R.id.stopOthersScreenShare;
      FcrUIButton stopOthersScreenShare = ViewBindings.findChildViewById(rootView, id);
      if (stopOthersScreenShare == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This line is reached only after every lookup returned non-null. The cast of rootView is
      // the one place where the root's type is checked.
      return new FcrMainRoomSharePermissionBinding((ConstraintLayout) rootView,
          allowParticipantWhiteBoardLabelBox, allowParticipantWhiteBoardLabelEditTextview,
          allowScreenBoardShareBox, allowScreenBoardShareTextview, barView, bottomIds, closeArea,
          closeBg, guidelineLeft, guidelineRight, participantPermissionSettingTextview,
          permissionCardDivider, screenShareBtn, screenShareImage, scrollLayout, sharePanelDivider,
          sharePanelSettingGroup, sharePanelSettingImage, sharePanelSettingTextview,
          shareScreenSettingTextview, shareWhiteBoardLabelSetting, stopOthersScreenShare, title);
    }
    // getResourceName returns the full package:type/entry name for id, so a missing title is
    // reported as its package name followed by ":id/title". If id is not a known resource, this
    // call throws Resources.NotFoundException before the message below is built.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // null return, so callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
