/*
 * Binds the member action sheet aimed at another participant, a ConstraintLayout whose descendants
 * give thirty-four required ids. Two of those ids are included cards that get their own nested
 * bindings. bind looks each id up in a fixed order: the two included cards first, then CardViews,
 * ImageViews, RelativeLayouts and TextViews. Both inflate overloads only produce a root and pass
 * it to bind. The result is all or nothing: either every field is set, or a NullPointerException
 * naming the first missing id is thrown and no binding exists.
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
 * Binding for fcr_members_setting_to_other_fragment: the menu a host opens on another member
 * (media, pin, chat, host roles, rename, waiting room, remove). cardCoHost and cardHost are
 * included layouts.
 */
public final class FcrMembersSettingToOtherFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout. bind casts the incoming view to this type, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding object for the card_co_host include, not the include's view itself. Views
   * inside that card are reached through the nested binding's own fields.
   */
  @NonNull
  public final FcrCardCoHostViewBinding cardCoHost;

  /**
   * Same arrangement for the card_host include. Both nested bindings are built before any CardView
   * is looked up.
   */
  @NonNull
  public final FcrCardHostViewBinding cardHost;

  /**
   * The first plain view bind checks after the two includes, and the first to fail on a layout
   * whose includes are present but whose menu container is not.
   */
  @NonNull
  public final CardView cvMemberMenuContent;

  @NonNull
  public final CardView cvMemberSettingAvatar;

  @NonNull
  public final CardView cvMemberSettingInteraction;

  @NonNull
  public final CardView cvMemberSettingMedia;

  @NonNull
  public final CardView cvMemberSettingPermission;

  @NonNull
  public final CardView cvMemberSettingRecord;

  @NonNull
  public final CardView cvMemberSettingRoom;

  /**
   * The ImageViews line up with same-named RelativeLayout and TextView fields for audio, video,
   * pin and joint host. Avatar instead pairs its ImageView with a CardView and a TextView, and has
   * no RelativeLayout.
   */
  @NonNull
  public final ImageView ivMemberSettingAudio;

  @NonNull
  public final ImageView ivMemberSettingAvatar;

  @NonNull
  public final ImageView ivMemberSettingJointHost;

  @NonNull
  public final ImageView ivMemberSettingPin;

  @NonNull
  public final ImageView ivMemberSettingVideo;

  /**
   * Does not follow the rl prefix but is a RelativeLayout found the same way. It is a different
   * view from rlMemberSettingWaiting, and both are required.
   */
  @NonNull
  public final RelativeLayout moveToWaitingRoom;

  @NonNull
  public final RelativeLayout rlMemberSettingAllowRecording;

  @NonNull
  public final RelativeLayout rlMemberSettingAudio;

  @NonNull
  public final RelativeLayout rlMemberSettingChat;

  @NonNull
  public final RelativeLayout rlMemberSettingFocus;

  @NonNull
  public final RelativeLayout rlMemberSettingHands;

  @NonNull
  public final RelativeLayout rlMemberSettingJointHost;

  @NonNull
  public final RelativeLayout rlMemberSettingMakeHost;

  @NonNull
  public final RelativeLayout rlMemberSettingPin;

  @NonNull
  public final RelativeLayout rlMemberSettingRemove;

  @NonNull
  public final RelativeLayout rlMemberSettingRename;

  @NonNull
  public final RelativeLayout rlMemberSettingVideo;

  @NonNull
  public final RelativeLayout rlMemberSettingWaiting;

  @NonNull
  public final TextView tvMemberSettingAudio;

  @NonNull
  public final TextView tvMemberSettingAvatar;

  @NonNull
  public final TextView tvMemberSettingCancel;

  @NonNull
  public final TextView tvMemberSettingJointHost;

  @NonNull
  public final TextView tvMemberSettingName;

  @NonNull
  public final TextView tvMemberSettingPin;

  @NonNull
  public final TextView tvMemberSettingVideo;

  /**
   * Private and takes the root plus all thirty-four bound values in bind's lookup order. Adding a
   * view means adding a parameter here, a field, an assignment and a lookup, kept in step.
   */
  private FcrMembersSettingToOtherFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrCardCoHostViewBinding cardCoHost, @NonNull FcrCardHostViewBinding cardHost,
      @NonNull CardView cvMemberMenuContent, @NonNull CardView cvMemberSettingAvatar,
      @NonNull CardView cvMemberSettingInteraction, @NonNull CardView cvMemberSettingMedia,
      @NonNull CardView cvMemberSettingPermission, @NonNull CardView cvMemberSettingRecord,
      @NonNull CardView cvMemberSettingRoom, @NonNull ImageView ivMemberSettingAudio,
      @NonNull ImageView ivMemberSettingAvatar, @NonNull ImageView ivMemberSettingJointHost,
      @NonNull ImageView ivMemberSettingPin, @NonNull ImageView ivMemberSettingVideo,
      @NonNull RelativeLayout moveToWaitingRoom,
      @NonNull RelativeLayout rlMemberSettingAllowRecording,
      @NonNull RelativeLayout rlMemberSettingAudio, @NonNull RelativeLayout rlMemberSettingChat,
      @NonNull RelativeLayout rlMemberSettingFocus, @NonNull RelativeLayout rlMemberSettingHands,
      @NonNull RelativeLayout rlMemberSettingJointHost,
      @NonNull RelativeLayout rlMemberSettingMakeHost, @NonNull RelativeLayout rlMemberSettingPin,
      @NonNull RelativeLayout rlMemberSettingRemove, @NonNull RelativeLayout rlMemberSettingRename,
      @NonNull RelativeLayout rlMemberSettingVideo, @NonNull RelativeLayout rlMemberSettingWaiting,
      @NonNull TextView tvMemberSettingAudio, @NonNull TextView tvMemberSettingAvatar,
      @NonNull TextView tvMemberSettingCancel, @NonNull TextView tvMemberSettingJointHost,
      @NonNull TextView tvMemberSettingName, @NonNull TextView tvMemberSettingPin,
      @NonNull TextView tvMemberSettingVideo) {
    this.rootView = rootView;
    this.cardCoHost = cardCoHost;
    this.cardHost = cardHost;
    this.cvMemberMenuContent = cvMemberMenuContent;
    this.cvMemberSettingAvatar = cvMemberSettingAvatar;
    this.cvMemberSettingInteraction = cvMemberSettingInteraction;
    this.cvMemberSettingMedia = cvMemberSettingMedia;
    this.cvMemberSettingPermission = cvMemberSettingPermission;
    this.cvMemberSettingRecord = cvMemberSettingRecord;
    this.cvMemberSettingRoom = cvMemberSettingRoom;
    this.ivMemberSettingAudio = ivMemberSettingAudio;
    this.ivMemberSettingAvatar = ivMemberSettingAvatar;
    this.ivMemberSettingJointHost = ivMemberSettingJointHost;
    this.ivMemberSettingPin = ivMemberSettingPin;
    this.ivMemberSettingVideo = ivMemberSettingVideo;
    this.moveToWaitingRoom = moveToWaitingRoom;
    this.rlMemberSettingAllowRecording = rlMemberSettingAllowRecording;
    this.rlMemberSettingAudio = rlMemberSettingAudio;
    this.rlMemberSettingChat = rlMemberSettingChat;
    this.rlMemberSettingFocus = rlMemberSettingFocus;
    this.rlMemberSettingHands = rlMemberSettingHands;
    this.rlMemberSettingJointHost = rlMemberSettingJointHost;
    this.rlMemberSettingMakeHost = rlMemberSettingMakeHost;
    this.rlMemberSettingPin = rlMemberSettingPin;
    this.rlMemberSettingRemove = rlMemberSettingRemove;
    this.rlMemberSettingRename = rlMemberSettingRename;
    this.rlMemberSettingVideo = rlMemberSettingVideo;
    this.rlMemberSettingWaiting = rlMemberSettingWaiting;
    this.tvMemberSettingAudio = tvMemberSettingAudio;
    this.tvMemberSettingAvatar = tvMemberSettingAvatar;
    this.tvMemberSettingCancel = tvMemberSettingCancel;
    this.tvMemberSettingJointHost = tvMemberSettingJointHost;
    this.tvMemberSettingName = tvMemberSettingName;
    this.tvMemberSettingPin = tvMemberSettingPin;
    this.tvMemberSettingVideo = tvMemberSettingVideo;
  }

  /**
   * Returns the ConstraintLayout that bind was given, the view from which every other field in
   * this binding was found.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrMembersSettingToOtherFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrMembersSettingToOtherFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. Attaching happens through addView under the
    // flag, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fcr_members_setting_to_other_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrMembersSettingToOtherFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every null check below breaks to the code after this block. Because id is assigned before
    // each find, it always holds the id that was missing when the break happens.
    missingId: {
      id = R.id.card_co_host;
      // The include is fetched as a plain View because only its id is needed here; the next step
      // wraps it in its own binding class.
      View cardCoHost = ViewBindings.findChildViewById(rootView, id);
      if (cardCoHost == null) {
        break missingId;
      }
      // The nested bind runs right after the include is found, before card_host or any later id is
      // checked, so its outcome comes first.
      FcrCardCoHostViewBinding binding_cardCoHost = FcrCardCoHostViewBinding.bind(cardCoHost);

      id = R.id.card_host;
      View cardHost = ViewBindings.findChildViewById(rootView, id);
      if (cardHost == null) {
        break missingId;
      }
      // Wraps the host card the same way, still ahead of the CardView, ImageView, RelativeLayout
      // and TextView lookups.
      FcrCardHostViewBinding binding_cardHost = FcrCardHostViewBinding.bind(cardHost);

      // From here each lookup repeats the same three steps: set id, find the view, break on null.
      // Setting id first matters, because finding first and assigning afterwards would make a
      // failure report the previous id.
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

      id = R.id.cv_member_setting_interaction;
      CardView cvMemberSettingInteraction = ViewBindings.findChildViewById(rootView, id);
      if (cvMemberSettingInteraction == null) {
        break missingId;
      }

      id = R.id.cv_member_setting_media;
      CardView cvMemberSettingMedia = ViewBindings.findChildViewById(rootView, id);
      if (cvMemberSettingMedia == null) {
        break missingId;
      }

      id = R.id.cv_member_setting_permission;
      CardView cvMemberSettingPermission = ViewBindings.findChildViewById(rootView, id);
      if (cvMemberSettingPermission == null) {
        break missingId;
      }

      id = R.id.cv_member_setting_record;
      CardView cvMemberSettingRecord = ViewBindings.findChildViewById(rootView, id);
      if (cvMemberSettingRecord == null) {
        break missingId;
      }

      id = R.id.cv_member_setting_room;
      CardView cvMemberSettingRoom = ViewBindings.findChildViewById(rootView, id);
      if (cvMemberSettingRoom == null) {
        break missingId;
      }

      id = R.id.iv_member_setting_audio;
      ImageView ivMemberSettingAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberSettingAudio == null) {
        break missingId;
      }

      id = R.id.iv_member_setting_avatar;
      ImageView ivMemberSettingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberSettingAvatar == null) {
        break missingId;
      }

      id = R.id.iv_member_setting_joint_host;
      ImageView ivMemberSettingJointHost = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberSettingJointHost == null) {
        break missingId;
      }

      id = R.id.iv_member_setting_pin;
      ImageView ivMemberSettingPin = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberSettingPin == null) {
        break missingId;
      }

      id = R.id.iv_member_setting_video;
      ImageView ivMemberSettingVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberSettingVideo == null) {
        break missingId;
      }

      // Looked up between the ImageViews and the rl rows, in the same order its constructor
      // parameter appears.
      id = R.id.move_to_waiting_room;
      RelativeLayout moveToWaitingRoom = ViewBindings.findChildViewById(rootView, id);
      if (moveToWaitingRoom == null) {
        break missingId;
      }

      id = R.id.rl_member_setting_allow_recording;
      RelativeLayout rlMemberSettingAllowRecording = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberSettingAllowRecording == null) {
        break missingId;
      }

      id = R.id.rl_member_setting_audio;
      RelativeLayout rlMemberSettingAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberSettingAudio == null) {
        break missingId;
      }

      id = R.id.rl_member_setting_chat;
      RelativeLayout rlMemberSettingChat = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberSettingChat == null) {
        break missingId;
      }

      id = R.id.rl_member_setting_focus;
      RelativeLayout rlMemberSettingFocus = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberSettingFocus == null) {
        break missingId;
      }

      id = R.id.rl_member_setting_hands;
      RelativeLayout rlMemberSettingHands = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberSettingHands == null) {
        break missingId;
      }

      id = R.id.rl_member_setting_joint_host;
      RelativeLayout rlMemberSettingJointHost = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberSettingJointHost == null) {
        break missingId;
      }

      id = R.id.rl_member_setting_make_host;
      RelativeLayout rlMemberSettingMakeHost = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberSettingMakeHost == null) {
        break missingId;
      }

      id = R.id.rl_member_setting_pin;
      RelativeLayout rlMemberSettingPin = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberSettingPin == null) {
        break missingId;
      }

      id = R.id.rl_member_setting_remove;
      RelativeLayout rlMemberSettingRemove = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberSettingRemove == null) {
        break missingId;
      }

      id = R.id.rl_member_setting_rename;
      RelativeLayout rlMemberSettingRename = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberSettingRename == null) {
        break missingId;
      }

      id = R.id.rl_member_setting_video;
      RelativeLayout rlMemberSettingVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberSettingVideo == null) {
        break missingId;
      }

      // rl_member_setting_waiting is checked separately from move_to_waiting_room, so a layout
      // holding only one of them still fails here or earlier.
      id = R.id.rl_member_setting_waiting;
      RelativeLayout rlMemberSettingWaiting = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberSettingWaiting == null) {
        break missingId;
      }

      // The TextView labels come last. A layout missing only labels passes all twenty-seven
      // earlier checks before failing in this group.
      id = R.id.tv_member_setting_audio;
      TextView tvMemberSettingAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSettingAudio == null) {
        break missingId;
      }

      id = R.id.tv_member_setting_avatar;
      TextView tvMemberSettingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSettingAvatar == null) {
        break missingId;
      }

      id = R.id.tv_member_setting_cancel;
      TextView tvMemberSettingCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSettingCancel == null) {
        break missingId;
      }

      id = R.id.tv_member_setting_joint_host;
      TextView tvMemberSettingJointHost = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSettingJointHost == null) {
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

      id = R.id.tv_member_setting_video;
      TextView tvMemberSettingVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSettingVideo == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Twelve of them are
      // RelativeLayouts and seven each are CardViews and TextViews, so a swapped pair of the same
      // type would still compile but point fields at the wrong rows.
      return new FcrMembersSettingToOtherFragmentBinding((ConstraintLayout) rootView,
          binding_cardCoHost, binding_cardHost, cvMemberMenuContent, cvMemberSettingAvatar,
          cvMemberSettingInteraction, cvMemberSettingMedia, cvMemberSettingPermission,
          cvMemberSettingRecord, cvMemberSettingRoom, ivMemberSettingAudio, ivMemberSettingAvatar,
          ivMemberSettingJointHost, ivMemberSettingPin, ivMemberSettingVideo, moveToWaitingRoom,
          rlMemberSettingAllowRecording, rlMemberSettingAudio, rlMemberSettingChat,
          rlMemberSettingFocus, rlMemberSettingHands, rlMemberSettingJointHost,
          rlMemberSettingMakeHost, rlMemberSettingPin, rlMemberSettingRemove, rlMemberSettingRename,
          rlMemberSettingVideo, rlMemberSettingWaiting, tvMemberSettingAudio, tvMemberSettingAvatar,
          tvMemberSettingCancel, tvMemberSettingJointHost, tvMemberSettingName, tvMemberSettingPin,
          tvMemberSettingVideo);
    }
    // Reached only through a break. For example, a layout lacking tv_member_setting_video and
    // nothing else passes the thirty-three earlier checks, and getResourceName turns that last id
    // into its full name here.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined by concat with the resource name, thrown as
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
