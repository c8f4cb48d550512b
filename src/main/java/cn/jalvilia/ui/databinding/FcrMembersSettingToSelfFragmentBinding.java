/*
 * Gives typed handles to the member sheet for a participant's own row, a ConstraintLayout. It
 * holds the two nested card bindings plus camera, mic, pin and rename rows, their icons and
 * labels, the avatar card and label, the name and a cancel label. bind walks seventeen ids in
 * order, the includes first, and returns a binding only when every one resolves. The first absent
 * id ends the walk with a NullPointerException that names it. The inflate overloads just produce a
 * root for bind, so every public field is non-null once a binding exists.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

/**
 * Binding for fcr_members_setting_to_self_fragment: the menu a member opens on their own row
 * (microphone, camera, pin, rename). cardCoHost and cardHost are included layouts.
 */
public final class FcrMembersSettingToSelfFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind's cast fails with ClassCastException for any other root
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding objects for the card_co_host and card_host includes. Views inside those cards are
   * reached through the nested bindings, not through fields here.
   */
  @NonNull
  public final FcrCardCoHostViewBinding cardCoHost;

  @NonNull
  public final FcrCardHostViewBinding cardHost;

  @NonNull
  public final CardView cvMemberMenuContent;

  @NonNull
  public final CardView cvMemberSettingAvatar;

  /**
   * Camera, mic and pin each have an ImageView, a RelativeLayout and a TextView field. Rename has
   * only its RelativeLayout, and avatar has a CardView and a TextView.
   */
  @NonNull
  public final ImageView ivMemberSettingCamera;

  @NonNull
  public final ImageView ivMemberSettingMic;

  @NonNull
  public final ImageView ivMemberSettingPin;

  @NonNull
  public final RelativeLayout rlMemberSettingCamera;

  @NonNull
  public final RelativeLayout rlMemberSettingMic;

  @NonNull
  public final RelativeLayout rlMemberSettingPin;

  /**
   * The only rename view bound here; bind requires it just like the other rows.
   */
  @NonNull
  public final RelativeLayout rlMemberSettingRename;

  @NonNull
  public final TextView tvMemberSettingAvatar;

  @NonNull
  public final TextView tvMemberSettingCamera;

  @NonNull
  public final TextView tvMemberSettingCancel;

  @NonNull
  public final TextView tvMemberSettingMic;

  /**
   * tvMemberSettingName is a separate label from the avatar TextView, and both must exist in the
   * layout.
   */
  @NonNull
  public final TextView tvMemberSettingName;

  @NonNull
  public final TextView tvMemberSettingPin;

  /**
   * Private and receives values in the same order bind finds them, with all nullness already ruled
   * out by bind.
   */
  private FcrMembersSettingToSelfFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrCardCoHostViewBinding cardCoHost, @NonNull FcrCardHostViewBinding cardHost,
      @NonNull CardView cvMemberMenuContent, @NonNull CardView cvMemberSettingAvatar,
      @NonNull ImageView ivMemberSettingCamera, @NonNull ImageView ivMemberSettingMic,
      @NonNull ImageView ivMemberSettingPin, @NonNull RelativeLayout rlMemberSettingCamera,
      @NonNull RelativeLayout rlMemberSettingMic, @NonNull RelativeLayout rlMemberSettingPin,
      @NonNull RelativeLayout rlMemberSettingRename, @NonNull TextView tvMemberSettingAvatar,
      @NonNull TextView tvMemberSettingCamera, @NonNull TextView tvMemberSettingCancel,
      @NonNull TextView tvMemberSettingMic, @NonNull TextView tvMemberSettingName,
      @NonNull TextView tvMemberSettingPin) {
    this.rootView = rootView;
    this.cardCoHost = cardCoHost;
    this.cardHost = cardHost;
    this.cvMemberMenuContent = cvMemberMenuContent;
    this.cvMemberSettingAvatar = cvMemberSettingAvatar;
    this.ivMemberSettingCamera = ivMemberSettingCamera;
    this.ivMemberSettingMic = ivMemberSettingMic;
    this.ivMemberSettingPin = ivMemberSettingPin;
    this.rlMemberSettingCamera = rlMemberSettingCamera;
    this.rlMemberSettingMic = rlMemberSettingMic;
    this.rlMemberSettingPin = rlMemberSettingPin;
    this.rlMemberSettingRename = rlMemberSettingRename;
    this.tvMemberSettingAvatar = tvMemberSettingAvatar;
    this.tvMemberSettingCamera = tvMemberSettingCamera;
    this.tvMemberSettingCancel = tvMemberSettingCancel;
    this.tvMemberSettingMic = tvMemberSettingMic;
    this.tvMemberSettingName = tvMemberSettingName;
    this.tvMemberSettingPin = tvMemberSettingPin;
  }

  /**
   * Returns the ConstraintLayout passed to bind, the root from which all other fields were found.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrMembersSettingToSelfFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached and without
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrMembersSettingToSelfFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and addView under the flag does the attaching. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fcr_members_setting_to_self_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrMembersSettingToSelfFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check jumps past the return to the exception code, and id keeps the value
    // of the failed lookup.
    missingId: {
      id = R.id.card_co_host;
      View cardCoHost = ViewBindings.findChildViewById(rootView, id);
      if (cardCoHost == null) {
        break missingId;
      }
      // The nested bind happens immediately, before card_host and all later ids are checked.
      FcrCardCoHostViewBinding binding_cardCoHost = FcrCardCoHostViewBinding.bind(cardCoHost);

      id = R.id.card_host;
      View cardHost = ViewBindings.findChildViewById(rootView, id);
      if (cardHost == null) {
        break missingId;
      }
      // The host card is wrapped the same way, still before any CardView lookup.
      FcrCardHostViewBinding binding_cardHost = FcrCardHostViewBinding.bind(cardHost);

      id = R.id.cv_member_menu_content;
      CardView cvMemberMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (cvMemberMenuContent == null) {
        break missingId;
      }

      id = R.id.cv_member_setting_avatar;
      CardView cvMemberSettingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvMemberSettingAvatar == null) {
        break missingId;
      }

      // Each remaining lookup assigns id before calling findChildViewById. That order is what lets
      // a failure name the right view.
      id = R.id.iv_member_setting_camera;
      ImageView ivMemberSettingCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberSettingCamera == null) {
        break missingId;
      }

      id = R.id.iv_member_setting_mic;
      ImageView ivMemberSettingMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberSettingMic == null) {
        break missingId;
      }

      id = R.id.iv_member_setting_pin;
      ImageView ivMemberSettingPin = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberSettingPin == null) {
        break missingId;
      }

      id = R.id.rl_member_setting_camera;
      RelativeLayout rlMemberSettingCamera = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberSettingCamera == null) {
        break missingId;
      }

      id = R.id.rl_member_setting_mic;
      RelativeLayout rlMemberSettingMic = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberSettingMic == null) {
        break missingId;
      }

      id = R.id.rl_member_setting_pin;
      RelativeLayout rlMemberSettingPin = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberSettingPin == null) {
        break missingId;
      }

      // If rl_member_setting_rename is missing, bind stops here and the six TextView lookups after
      // it never run.
      id = R.id.rl_member_setting_rename;
      RelativeLayout rlMemberSettingRename = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberSettingRename == null) {
        break missingId;
      }

      id = R.id.tv_member_setting_avatar;
      TextView tvMemberSettingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSettingAvatar == null) {
        break missingId;
      }

      id = R.id.tv_member_setting_camera;
      TextView tvMemberSettingCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSettingCamera == null) {
        break missingId;
      }

      id = R.id.tv_member_setting_cancel;
      TextView tvMemberSettingCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSettingCancel == null) {
        break missingId;
      }

      id = R.id.tv_member_setting_mic;
      TextView tvMemberSettingMic = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSettingMic == null) {
        break missingId;
      }

      id = R.id.tv_member_setting_name;
      TextView tvMemberSettingName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSettingName == null) {
        break missingId;
      }

      id = R.id.tv_member_setting_pin;
      TextView tvMemberSettingPin = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSettingPin == null) {
        break missingId;
      }

      // Same-typed parameters sit next to each other (four RelativeLayouts, six TextViews), so the
      // argument order must match the constructor exactly or fields would point at the wrong
      // views.
      return new FcrMembersSettingToSelfFragmentBinding((ConstraintLayout) rootView,
          binding_cardCoHost, binding_cardHost, cvMemberMenuContent, cvMemberSettingAvatar,
          ivMemberSettingCamera, ivMemberSettingMic, ivMemberSettingPin, rlMemberSettingCamera,
          rlMemberSettingMic, rlMemberSettingPin, rlMemberSettingRename, tvMemberSettingAvatar,
          tvMemberSettingCamera, tvMemberSettingCancel, tvMemberSettingMic, tvMemberSettingName,
          tvMemberSettingPin);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in
    // id/tv_member_setting_pin when only that last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, with the resource name appended to the
    // fixed prefix by concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
