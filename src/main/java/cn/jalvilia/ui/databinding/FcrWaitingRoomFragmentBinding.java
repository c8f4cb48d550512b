/*
 * Binds the views of the waiting-room fragment layout to typed fields so callers can reach them
 * without their own id lookups. Either `inflate` overload creates the layout's view tree, attaches
 * it to a parent on request, and hands the root to `bind`. `bind` looks up each child by its
 * resource id and rejects the tree if a required view is absent, throwing with that view's
 * resource name. Otherwise it passes every reference, found or null, to the private constructor.
 * The resulting object holds final references only, so it keeps no state beyond the tree it was
 * built from.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.component.waitingroom.FcrPromptLayout;
import cn.jalvilia.ui.R;
import cn.jalvilia.views.FcrAudioVolumeView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds one reference per bound view plus the root, all final, so a binding never points at a
 * different tree after construction; for a new tree, call `bind` or `inflate` again.
 */
public final class FcrWaitingRoomFragmentBinding implements ViewBinding {
  /**
   * The same view object that `bind` received, cast to ConstraintLayout at construction and handed
   * back unchanged by `getRoot`.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields marked NonNull come from lookups that abort `bind` when they return null, so a
   * constructed binding cannot hold null in any of them.
   */
  @NonNull
  public final FcrAudioVolumeView avvWaitingroomAudioVolume1;

  /**
   * Fields marked Nullable are stored straight from an unchecked lookup and are null whenever the
   * inflated tree has no view with that id, so every use needs a null check.
   */
  @Nullable
  public final FcrAudioVolumeView avvWaitingroomAudioVolume2;

  /**
   * Declared as plain View, so only View methods are available without a cast, and any view class
   * with this id satisfies the lookup.
   */
  @NonNull
  public final View clWaitingroomChatBar;

  @NonNull
  public final ConstraintLayout clWaitingroomChatBarComment;

  @Nullable
  public final ConstraintLayout clWaitingroomChatBarCommentLandscape;

  @Nullable
  public final ConstraintLayout clWaitingroomChatBarLandscape;

  /**
   * Typed as the custom FcrPromptLayout rather than ConstraintLayout, which gives callers that
   * class's own methods directly.
   */
  @NonNull
  public final FcrPromptLayout clWaitingroomPrompt;

  @Nullable
  public final ConstraintLayout clWaitingroomPromptLandscape;

  @NonNull
  public final CardView cvWaitingroomBeauty;

  @Nullable
  public final CardView cvWaitingroomBeautyLandscap;

  @NonNull
  public final CardView cvWaitingroomMirror;

  @Nullable
  public final CardView cvWaitingroomMirrorLandscap;

  @Nullable
  public final CardView cvWaitingroomSwitch1;

  /**
   * Declared as LinearLayout, so the view found under this id must be a LinearLayout or a subclass
   * for `bind` to succeed.
   */
  @NonNull
  public final LinearLayout flWaitingroomAvatar;

  /**
   * Declared as plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View flWaitingroomCanvas;

  /**
   * The only FrameLayout field, and optional, so callers must null-check it before use.
   */
  @Nullable
  public final FrameLayout flWaitingroomSwitch2;

  @NonNull
  public final ImageView ivWaitingroomBeauty;

  @Nullable
  public final ImageView ivWaitingroomBeautyLandscap;

  @NonNull
  public final ImageView ivWaitingroomCamera1;

  @Nullable
  public final ImageView ivWaitingroomCamera2;

  @Nullable
  public final ImageView ivWaitingroomChat;

  @Nullable
  public final ImageView ivWaitingroomChatLandscape;

  @Nullable
  public final ImageView ivWaitingroomChatTurn;

  @NonNull
  public final ImageView ivWaitingroomLeave1;

  @Nullable
  public final ImageView ivWaitingroomLeave2;

  @NonNull
  public final ImageView ivWaitingroomMic1;

  @Nullable
  public final ImageView ivWaitingroomMic2;

  @NonNull
  public final ImageView ivWaitingroomMirrorMode;

  @Nullable
  public final ImageView ivWaitingroomMirrorModeLandscap;

  /**
   * Both png image fields are required, so a layout missing either one makes `bind` throw.
   */
  @NonNull
  public final ImageView ivWaitingroomPng1;

  @NonNull
  public final ImageView ivWaitingroomPng2;

  @Nullable
  public final ImageView ivWaitingroomPrompt;

  @Nullable
  public final ImageView ivWaitingroomRight;

  @NonNull
  public final ImageView ivWaitingroomSpeaker1;

  @Nullable
  public final ImageView ivWaitingroomSpeaker2;

  @NonNull
  public final ImageView ivWaitingroomSwitch1;

  @Nullable
  public final ImageView ivWaitingroomSwitch2;

  /**
   * Optional container; it stays null in any variant of the layout that does not define `ll_seat`.
   */
  @Nullable
  public final LinearLayout llSeat;

  @NonNull
  public final LinearLayout llSetting;

  @Nullable
  public final LinearLayout llSettingLandscap;

  @NonNull
  public final LinearLayout llWaitingroomBottomBar;

  @Nullable
  public final LinearLayout llWaitingroomBottomBarLandscape;

  @Nullable
  public final LinearLayout llWaitingroomChat;

  @Nullable
  public final LinearLayout llWaitingroomChatLandscape;

  @Nullable
  public final LinearLayout llWaitingroomChatTurn;

  @Nullable
  public final LinearLayout llWaitingroomPrompt;

  /**
   * First of the ShapeableImageView fields; this one, like each numbered "1" control, is required,
   * while its "2" counterpart is optional.
   */
  @NonNull
  public final ShapeableImageView sivWaitingroomAvatar;

  @NonNull
  public final ShapeableImageView sivWaitingroomCamera1;

  @Nullable
  public final ShapeableImageView sivWaitingroomCamera2;

  @NonNull
  public final ShapeableImageView sivWaitingroomLeave1;

  @Nullable
  public final ShapeableImageView sivWaitingroomLeave2;

  @NonNull
  public final ShapeableImageView sivWaitingroomMic1;

  @Nullable
  public final ShapeableImageView sivWaitingroomMic2;

  @NonNull
  public final ShapeableImageView sivWaitingroomSpeaker1;

  @Nullable
  public final ShapeableImageView sivWaitingroomSpeaker2;

  @NonNull
  public final ShapeableImageView sivWaitingroomSwitch1;

  @Nullable
  public final ShapeableImageView sivWaitingroomSwitch2;

  @NonNull
  public final TextView tvWaitingroomAvatar;

  @NonNull
  public final TextView tvWaitingroomAvatarName;

  @NonNull
  public final TextView tvWaitingroomCamera;

  @NonNull
  public final TextView tvWaitingroomChatBarText1;

  @Nullable
  public final TextView tvWaitingroomChatBarText1Landscape;

  @NonNull
  public final TextView tvWaitingroomChatBarText2;

  @Nullable
  public final TextView tvWaitingroomChatBarText2Landscape;

  @NonNull
  public final TextView tvWaitingroomLeave;

  @NonNull
  public final TextView tvWaitingroomMic;

  @NonNull
  public final TextView tvWaitingroomSpeaker;

  @NonNull
  public final TextView tvWaitingroomSwitchCamera;

  @NonNull
  public final TextView tvWaitingroomUnreadMessage;

  @Nullable
  public final TextView tvWaitingroomUnreadMessageLandscape;

  @Nullable
  public final TextView tvWaitingroomVideoName;

  /**
   * The last field `bind` resolves and checks; once it is found, every required lookup has
   * succeeded.
   */
  @NonNull
  public final View vWaitingroomTopBar;

  /**
   * Private, so `bind` is the only way to create an instance; because many parameters share a
   * type, two swapped arguments at the call in `bind` would still compile but would wire fields to
   * the wrong views.
   */
  private FcrWaitingRoomFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrAudioVolumeView avvWaitingroomAudioVolume1,
      @Nullable FcrAudioVolumeView avvWaitingroomAudioVolume2, @NonNull View clWaitingroomChatBar,
      @NonNull ConstraintLayout clWaitingroomChatBarComment,
      @Nullable ConstraintLayout clWaitingroomChatBarCommentLandscape,
      @Nullable ConstraintLayout clWaitingroomChatBarLandscape,
      @NonNull FcrPromptLayout clWaitingroomPrompt,
      @Nullable ConstraintLayout clWaitingroomPromptLandscape, @NonNull CardView cvWaitingroomBeauty,
      @Nullable CardView cvWaitingroomBeautyLandscap, @NonNull CardView cvWaitingroomMirror,
      @Nullable CardView cvWaitingroomMirrorLandscap, @Nullable CardView cvWaitingroomSwitch1,
      @NonNull LinearLayout flWaitingroomAvatar, @NonNull View flWaitingroomCanvas,
      @Nullable FrameLayout flWaitingroomSwitch2, @NonNull ImageView ivWaitingroomBeauty,
      @Nullable ImageView ivWaitingroomBeautyLandscap, @NonNull ImageView ivWaitingroomCamera1,
      @Nullable ImageView ivWaitingroomCamera2, @Nullable ImageView ivWaitingroomChat,
      @Nullable ImageView ivWaitingroomChatLandscape, @Nullable ImageView ivWaitingroomChatTurn,
      @NonNull ImageView ivWaitingroomLeave1, @Nullable ImageView ivWaitingroomLeave2,
      @NonNull ImageView ivWaitingroomMic1, @Nullable ImageView ivWaitingroomMic2,
      @NonNull ImageView ivWaitingroomMirrorMode,
      @Nullable ImageView ivWaitingroomMirrorModeLandscap, @NonNull ImageView ivWaitingroomPng1,
      @NonNull ImageView ivWaitingroomPng2, @Nullable ImageView ivWaitingroomPrompt,
      @Nullable ImageView ivWaitingroomRight, @NonNull ImageView ivWaitingroomSpeaker1,
      @Nullable ImageView ivWaitingroomSpeaker2, @NonNull ImageView ivWaitingroomSwitch1,
      @Nullable ImageView ivWaitingroomSwitch2, @Nullable LinearLayout llSeat,
      @NonNull LinearLayout llSetting, @Nullable LinearLayout llSettingLandscap,
      @NonNull LinearLayout llWaitingroomBottomBar,
      @Nullable LinearLayout llWaitingroomBottomBarLandscape,
      @Nullable LinearLayout llWaitingroomChat,
      @Nullable LinearLayout llWaitingroomChatLandscape,
      @Nullable LinearLayout llWaitingroomChatTurn, @Nullable LinearLayout llWaitingroomPrompt,
      @NonNull ShapeableImageView sivWaitingroomAvatar,
      @NonNull ShapeableImageView sivWaitingroomCamera1,
      @Nullable ShapeableImageView sivWaitingroomCamera2,
      @NonNull ShapeableImageView sivWaitingroomLeave1,
      @Nullable ShapeableImageView sivWaitingroomLeave2,
      @NonNull ShapeableImageView sivWaitingroomMic1,
      @Nullable ShapeableImageView sivWaitingroomMic2,
      @NonNull ShapeableImageView sivWaitingroomSpeaker1,
      @Nullable ShapeableImageView sivWaitingroomSpeaker2,
      @NonNull ShapeableImageView sivWaitingroomSwitch1,
      @Nullable ShapeableImageView sivWaitingroomSwitch2, @NonNull TextView tvWaitingroomAvatar,
      @NonNull TextView tvWaitingroomAvatarName, @NonNull TextView tvWaitingroomCamera,
      @NonNull TextView tvWaitingroomChatBarText1,
      @Nullable TextView tvWaitingroomChatBarText1Landscape,
      @NonNull TextView tvWaitingroomChatBarText2,
      @Nullable TextView tvWaitingroomChatBarText2Landscape, @NonNull TextView tvWaitingroomLeave,
      @NonNull TextView tvWaitingroomMic, @NonNull TextView tvWaitingroomSpeaker,
      @NonNull TextView tvWaitingroomSwitchCamera, @NonNull TextView tvWaitingroomUnreadMessage,
      @Nullable TextView tvWaitingroomUnreadMessageLandscape,
      @Nullable TextView tvWaitingroomVideoName, @NonNull View vWaitingroomTopBar) {
    // No null checks happen here; the NonNull guarantees rest entirely on the checks in `bind`
    // before this constructor runs.
    this.rootView = rootView;
    this.avvWaitingroomAudioVolume1 = avvWaitingroomAudioVolume1;
    this.avvWaitingroomAudioVolume2 = avvWaitingroomAudioVolume2;
    this.clWaitingroomChatBar = clWaitingroomChatBar;
    this.clWaitingroomChatBarComment = clWaitingroomChatBarComment;
    this.clWaitingroomChatBarCommentLandscape = clWaitingroomChatBarCommentLandscape;
    this.clWaitingroomChatBarLandscape = clWaitingroomChatBarLandscape;
    this.clWaitingroomPrompt = clWaitingroomPrompt;
    this.clWaitingroomPromptLandscape = clWaitingroomPromptLandscape;
    this.cvWaitingroomBeauty = cvWaitingroomBeauty;
    this.cvWaitingroomBeautyLandscap = cvWaitingroomBeautyLandscap;
    this.cvWaitingroomMirror = cvWaitingroomMirror;
    this.cvWaitingroomMirrorLandscap = cvWaitingroomMirrorLandscap;
    this.cvWaitingroomSwitch1 = cvWaitingroomSwitch1;
    this.flWaitingroomAvatar = flWaitingroomAvatar;
    this.flWaitingroomCanvas = flWaitingroomCanvas;
    this.flWaitingroomSwitch2 = flWaitingroomSwitch2;
    this.ivWaitingroomBeauty = ivWaitingroomBeauty;
    this.ivWaitingroomBeautyLandscap = ivWaitingroomBeautyLandscap;
    this.ivWaitingroomCamera1 = ivWaitingroomCamera1;
    this.ivWaitingroomCamera2 = ivWaitingroomCamera2;
    this.ivWaitingroomChat = ivWaitingroomChat;
    this.ivWaitingroomChatLandscape = ivWaitingroomChatLandscape;
    this.ivWaitingroomChatTurn = ivWaitingroomChatTurn;
    this.ivWaitingroomLeave1 = ivWaitingroomLeave1;
    this.ivWaitingroomLeave2 = ivWaitingroomLeave2;
    this.ivWaitingroomMic1 = ivWaitingroomMic1;
    this.ivWaitingroomMic2 = ivWaitingroomMic2;
    this.ivWaitingroomMirrorMode = ivWaitingroomMirrorMode;
    this.ivWaitingroomMirrorModeLandscap = ivWaitingroomMirrorModeLandscap;
    this.ivWaitingroomPng1 = ivWaitingroomPng1;
    this.ivWaitingroomPng2 = ivWaitingroomPng2;
    this.ivWaitingroomPrompt = ivWaitingroomPrompt;
    this.ivWaitingroomRight = ivWaitingroomRight;
    this.ivWaitingroomSpeaker1 = ivWaitingroomSpeaker1;
    this.ivWaitingroomSpeaker2 = ivWaitingroomSpeaker2;
    this.ivWaitingroomSwitch1 = ivWaitingroomSwitch1;
    this.ivWaitingroomSwitch2 = ivWaitingroomSwitch2;
    this.llSeat = llSeat;
    this.llSetting = llSetting;
    this.llSettingLandscap = llSettingLandscap;
    this.llWaitingroomBottomBar = llWaitingroomBottomBar;
    this.llWaitingroomBottomBarLandscape = llWaitingroomBottomBarLandscape;
    this.llWaitingroomChat = llWaitingroomChat;
    this.llWaitingroomChatLandscape = llWaitingroomChatLandscape;
    this.llWaitingroomChatTurn = llWaitingroomChatTurn;
    this.llWaitingroomPrompt = llWaitingroomPrompt;
    this.sivWaitingroomAvatar = sivWaitingroomAvatar;
    this.sivWaitingroomCamera1 = sivWaitingroomCamera1;
    this.sivWaitingroomCamera2 = sivWaitingroomCamera2;
    this.sivWaitingroomLeave1 = sivWaitingroomLeave1;
    this.sivWaitingroomLeave2 = sivWaitingroomLeave2;
    this.sivWaitingroomMic1 = sivWaitingroomMic1;
    this.sivWaitingroomMic2 = sivWaitingroomMic2;
    this.sivWaitingroomSpeaker1 = sivWaitingroomSpeaker1;
    this.sivWaitingroomSpeaker2 = sivWaitingroomSpeaker2;
    this.sivWaitingroomSwitch1 = sivWaitingroomSwitch1;
    this.sivWaitingroomSwitch2 = sivWaitingroomSwitch2;
    this.tvWaitingroomAvatar = tvWaitingroomAvatar;
    this.tvWaitingroomAvatarName = tvWaitingroomAvatarName;
    this.tvWaitingroomCamera = tvWaitingroomCamera;
    this.tvWaitingroomChatBarText1 = tvWaitingroomChatBarText1;
    this.tvWaitingroomChatBarText1Landscape = tvWaitingroomChatBarText1Landscape;
    this.tvWaitingroomChatBarText2 = tvWaitingroomChatBarText2;
    this.tvWaitingroomChatBarText2Landscape = tvWaitingroomChatBarText2Landscape;
    this.tvWaitingroomLeave = tvWaitingroomLeave;
    this.tvWaitingroomMic = tvWaitingroomMic;
    this.tvWaitingroomSpeaker = tvWaitingroomSpeaker;
    this.tvWaitingroomSwitchCamera = tvWaitingroomSwitchCamera;
    this.tvWaitingroomUnreadMessage = tvWaitingroomUnreadMessage;
    this.tvWaitingroomUnreadMessageLandscape = tvWaitingroomUnreadMessageLandscape;
    this.tvWaitingroomVideoName = tvWaitingroomVideoName;
    this.vWaitingroomTopBar = vWaitingroomTopBar;
  }

  /**
   * Meets the ViewBinding contract with a covariant ConstraintLayout return, so callers get the
   * root's layout type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the returned root is detached and its own
   * layout_* attributes are not resolved against any parent by LayoutInflater.
   */
  @NonNull
  public static FcrWaitingRoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use this overload when the parent is known, so LayoutInflater can build layout params for the
   * root from that parent even when the root is not attached.
   */
  @NonNull
  public static FcrWaitingRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always asks LayoutInflater not to attach, because an attaching call returns the parent
    // instead of the inflated root, and `bind` needs the root itself.
    View root = inflater.inflate(R.layout.fcr_waiting_room_fragment, parent, false);
    // Attachment is done by hand after inflation; if `attachToParent` is true, `parent` must be
    // non-null, or the `addView` call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so both paths yield the same binding for
    // the same layout.
    return bind(root);
  }

  @NonNull
  public static FcrWaitingRoomFragmentBinding bind(@NonNull View rootView) {
    // Views that exist only in some layout variants are not required and may stay null.
    int id;
    // Each required lookup that returns null breaks out of this block, skipping construction and
    // falling through to the throw; the only normal exit is the `return` at the end of the block.
    missingId: {
      // Lookups run in source order and stop at the first missing required view, so the error
      // names only that one id even if later required views are also absent.
      id = R.id.avv_waitingroom_audio_volume1;
      FcrAudioVolumeView avvWaitingroomAudioVolume1 = ViewBindings.findChildViewById(rootView, id);
      // Example: if the inflated tree has no `avv_waitingroom_audio_volume1`, `id` still holds
      // that id, control jumps past the block, and the message ends with that resource's name.
      if (avvWaitingroomAudioVolume1 == null) {
        break missingId;
      }

      // Optional lookups have no null check; the result, null or not, goes straight to the
      // constructor.
      id = R.id.avv_waitingroom_audio_volume2;
      FcrAudioVolumeView avvWaitingroomAudioVolume2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cl_waitingroom_chat_bar;
      View clWaitingroomChatBar = ViewBindings.findChildViewById(rootView, id);
      if (clWaitingroomChatBar == null) {
        break missingId;
      }

      id = R.id.cl_waitingroom_chat_bar_comment;
      ConstraintLayout clWaitingroomChatBarComment = ViewBindings.findChildViewById(rootView, id);
      if (clWaitingroomChatBarComment == null) {
        break missingId;
      }

      id = R.id.cl_waitingroom_chat_bar_comment_landscape;
      ConstraintLayout clWaitingroomChatBarCommentLandscape = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cl_waitingroom_chat_bar_landscape;
      ConstraintLayout clWaitingroomChatBarLandscape = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cl_waitingroom_prompt;
      // The finder's result is typed by the assignment, so if a view with this id exists but is
      // not an FcrPromptLayout, a ClassCastException is thrown here instead of the missing-view
      // error.
      FcrPromptLayout clWaitingroomPrompt = ViewBindings.findChildViewById(rootView, id);
      if (clWaitingroomPrompt == null) {
        break missingId;
      }

      id = R.id.cl_waitingroom_prompt_landscape;
      ConstraintLayout clWaitingroomPromptLandscape = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cv_waitingroom_beauty;
      CardView cvWaitingroomBeauty = ViewBindings.findChildViewById(rootView, id);
      if (cvWaitingroomBeauty == null) {
        break missingId;
      }

      id = R.id.cv_waitingroom_beauty_landscap;
      CardView cvWaitingroomBeautyLandscap = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cv_waitingroom_mirror;
      CardView cvWaitingroomMirror = ViewBindings.findChildViewById(rootView, id);
      if (cvWaitingroomMirror == null) {
        break missingId;
      }

      id = R.id.cv_waitingroom_mirror_landscap;
      CardView cvWaitingroomMirrorLandscap = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cv_waitingroom_switch_1;
      CardView cvWaitingroomSwitch1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fl_waitingroom_avatar;
      // The same typed-assignment rule applies: a non-LinearLayout view under
      // `fl_waitingroom_avatar` fails with a ClassCastException rather than being treated as
      // missing.
      LinearLayout flWaitingroomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flWaitingroomAvatar == null) {
        break missingId;
      }

      id = R.id.fl_waitingroom_canvas;
      // Only the view's presence is checked here; with a plain View type, no class mismatch can
      // occur.
      View flWaitingroomCanvas = ViewBindings.findChildViewById(rootView, id);
      if (flWaitingroomCanvas == null) {
        break missingId;
      }

      id = R.id.fl_waitingroom_switch_2;
      FrameLayout flWaitingroomSwitch2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_waitingroom_beauty;
      ImageView ivWaitingroomBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitingroomBeauty == null) {
        break missingId;
      }

      id = R.id.iv_waitingroom_beauty_landscap;
      ImageView ivWaitingroomBeautyLandscap = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_waitingroom_camera_1;
      ImageView ivWaitingroomCamera1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitingroomCamera1 == null) {
        break missingId;
      }

      id = R.id.iv_waitingroom_camera_2;
      ImageView ivWaitingroomCamera2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_waitingroom_chat;
      ImageView ivWaitingroomChat = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_waitingroom_chat_landscape;
      ImageView ivWaitingroomChatLandscape = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_waitingroom_chat_turn;
      ImageView ivWaitingroomChatTurn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_waitingroom_leave_1;
      ImageView ivWaitingroomLeave1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitingroomLeave1 == null) {
        break missingId;
      }

      id = R.id.iv_waitingroom_leave_2;
      ImageView ivWaitingroomLeave2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_waitingroom_mic_1;
      ImageView ivWaitingroomMic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitingroomMic1 == null) {
        break missingId;
      }

      id = R.id.iv_waitingroom_mic_2;
      ImageView ivWaitingroomMic2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_waitingroom_mirror_mode;
      ImageView ivWaitingroomMirrorMode = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitingroomMirrorMode == null) {
        break missingId;
      }

      id = R.id.iv_waitingroom_mirror_mode_landscap;
      ImageView ivWaitingroomMirrorModeLandscap = ViewBindings.findChildViewById(rootView, id);

      // Both png lookups are checked separately, so a layout that has `iv_waitingroom_png1` but
      // lacks `iv_waitingroom_png2` still fails on the second.
      id = R.id.iv_waitingroom_png1;
      ImageView ivWaitingroomPng1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitingroomPng1 == null) {
        break missingId;
      }

      id = R.id.iv_waitingroom_png2;
      ImageView ivWaitingroomPng2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitingroomPng2 == null) {
        break missingId;
      }

      id = R.id.iv_waitingroom_prompt;
      ImageView ivWaitingroomPrompt = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_waitingroom_right;
      ImageView ivWaitingroomRight = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_waitingroom_speaker_1;
      ImageView ivWaitingroomSpeaker1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitingroomSpeaker1 == null) {
        break missingId;
      }

      id = R.id.iv_waitingroom_speaker_2;
      ImageView ivWaitingroomSpeaker2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_waitingroom_switch_1;
      ImageView ivWaitingroomSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitingroomSwitch1 == null) {
        break missingId;
      }

      id = R.id.iv_waitingroom_switch_2;
      ImageView ivWaitingroomSwitch2 = ViewBindings.findChildViewById(rootView, id);

      // Optional: a variant without `ll_seat` binds successfully and leaves the field null.
      id = R.id.ll_seat;
      LinearLayout llSeat = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_setting_landscap;
      LinearLayout llSettingLandscap = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_waitingroom_bottom_bar;
      LinearLayout llWaitingroomBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llWaitingroomBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_waitingroom_bottom_bar_landscape;
      LinearLayout llWaitingroomBottomBarLandscape = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_waitingroom_chat;
      LinearLayout llWaitingroomChat = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_waitingroom_chat_landscape;
      LinearLayout llWaitingroomChatLandscape = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_waitingroom_chat_turn;
      LinearLayout llWaitingroomChatTurn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_waitingroom_prompt;
      LinearLayout llWaitingroomPrompt = ViewBindings.findChildViewById(rootView, id);

      // From here on, each numbered "1" ShapeableImageView is required and each "2" is optional,
      // matching the pattern of the ImageView lookups above.
      id = R.id.siv_waitingroom_avatar;
      ShapeableImageView sivWaitingroomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sivWaitingroomAvatar == null) {
        break missingId;
      }

      id = R.id.siv_waitingroom_camera_1;
      ShapeableImageView sivWaitingroomCamera1 = ViewBindings.findChildViewById(rootView, id);
      if (sivWaitingroomCamera1 == null) {
        break missingId;
      }

      id = R.id.siv_waitingroom_camera_2;
      ShapeableImageView sivWaitingroomCamera2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.siv_waitingroom_leave_1;
      ShapeableImageView sivWaitingroomLeave1 = ViewBindings.findChildViewById(rootView, id);
      if (sivWaitingroomLeave1 == null) {
        break missingId;
      }

      id = R.id.siv_waitingroom_leave_2;
      ShapeableImageView sivWaitingroomLeave2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.siv_waitingroom_mic_1;
      ShapeableImageView sivWaitingroomMic1 = ViewBindings.findChildViewById(rootView, id);
      if (sivWaitingroomMic1 == null) {
        break missingId;
      }

      id = R.id.siv_waitingroom_mic_2;
      ShapeableImageView sivWaitingroomMic2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.siv_waitingroom_speaker_1;
      ShapeableImageView sivWaitingroomSpeaker1 = ViewBindings.findChildViewById(rootView, id);
      if (sivWaitingroomSpeaker1 == null) {
        break missingId;
      }

      id = R.id.siv_waitingroom_speaker_2;
      ShapeableImageView sivWaitingroomSpeaker2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.siv_waitingroom_switch_1;
      ShapeableImageView sivWaitingroomSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (sivWaitingroomSwitch1 == null) {
        break missingId;
      }

      id = R.id.siv_waitingroom_switch_2;
      ShapeableImageView sivWaitingroomSwitch2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_waitingroom_avatar;
      TextView tvWaitingroomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingroomAvatar == null) {
        break missingId;
      }

      id = R.id.tv_waitingroom_avatar_name;
      TextView tvWaitingroomAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingroomAvatarName == null) {
        break missingId;
      }

      id = R.id.tv_waitingroom_camera;
      TextView tvWaitingroomCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingroomCamera == null) {
        break missingId;
      }

      id = R.id.tv_waitingroom_chat_bar_text1;
      TextView tvWaitingroomChatBarText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingroomChatBarText1 == null) {
        break missingId;
      }

      // Landscape-suffixed lookups are all unchecked, while their plain-named counterparts such as
      // `tv_waitingroom_chat_bar_text1` are required.
      id = R.id.tv_waitingroom_chat_bar_text1_landscape;
      TextView tvWaitingroomChatBarText1Landscape = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_waitingroom_chat_bar_text2;
      TextView tvWaitingroomChatBarText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingroomChatBarText2 == null) {
        break missingId;
      }

      id = R.id.tv_waitingroom_chat_bar_text2_landscape;
      TextView tvWaitingroomChatBarText2Landscape = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_waitingroom_leave;
      TextView tvWaitingroomLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingroomLeave == null) {
        break missingId;
      }

      id = R.id.tv_waitingroom_mic;
      TextView tvWaitingroomMic = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingroomMic == null) {
        break missingId;
      }

      id = R.id.tv_waitingroom_speaker;
      TextView tvWaitingroomSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingroomSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_waitingroom_switch_camera;
      TextView tvWaitingroomSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingroomSwitchCamera == null) {
        break missingId;
      }

      id = R.id.tv_waitingroom_unread_message;
      TextView tvWaitingroomUnreadMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingroomUnreadMessage == null) {
        break missingId;
      }

      id = R.id.tv_waitingroom_unread_message_landscape;
      TextView tvWaitingroomUnreadMessageLandscape = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_waitingroom_video_name;
      TextView tvWaitingroomVideoName = ViewBindings.findChildViewById(rootView, id);

      // The final required check; passing it means every NonNull constructor argument below is a
      // non-null view.
      id = R.id.v_waitingroom_top_bar;
      View vWaitingroomTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vWaitingroomTopBar == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a layout whose root is not a
      // ConstraintLayout fails here with a ClassCastException even when all its children are
      // present.
      return new FcrWaitingRoomFragmentBinding((ConstraintLayout) rootView,
          avvWaitingroomAudioVolume1, avvWaitingroomAudioVolume2, clWaitingroomChatBar,
          clWaitingroomChatBarComment, clWaitingroomChatBarCommentLandscape,
          clWaitingroomChatBarLandscape, clWaitingroomPrompt, clWaitingroomPromptLandscape,
          cvWaitingroomBeauty, cvWaitingroomBeautyLandscap, cvWaitingroomMirror,
          cvWaitingroomMirrorLandscap, cvWaitingroomSwitch1, flWaitingroomAvatar,
          flWaitingroomCanvas, flWaitingroomSwitch2, ivWaitingroomBeauty,
          ivWaitingroomBeautyLandscap, ivWaitingroomCamera1, ivWaitingroomCamera2, ivWaitingroomChat,
          ivWaitingroomChatLandscape, ivWaitingroomChatTurn, ivWaitingroomLeave1,
          ivWaitingroomLeave2, ivWaitingroomMic1, ivWaitingroomMic2, ivWaitingroomMirrorMode,
          ivWaitingroomMirrorModeLandscap, ivWaitingroomPng1, ivWaitingroomPng2, ivWaitingroomPrompt,
          ivWaitingroomRight, ivWaitingroomSpeaker1, ivWaitingroomSpeaker2, ivWaitingroomSwitch1,
          ivWaitingroomSwitch2, llSeat, llSetting, llSettingLandscap, llWaitingroomBottomBar,
          llWaitingroomBottomBarLandscape, llWaitingroomChat, llWaitingroomChatLandscape,
          llWaitingroomChatTurn, llWaitingroomPrompt, sivWaitingroomAvatar, sivWaitingroomCamera1,
          sivWaitingroomCamera2, sivWaitingroomLeave1, sivWaitingroomLeave2, sivWaitingroomMic1,
          sivWaitingroomMic2, sivWaitingroomSpeaker1, sivWaitingroomSpeaker2, sivWaitingroomSwitch1,
          sivWaitingroomSwitch2, tvWaitingroomAvatar, tvWaitingroomAvatarName, tvWaitingroomCamera,
          tvWaitingroomChatBarText1, tvWaitingroomChatBarText1Landscape, tvWaitingroomChatBarText2,
          tvWaitingroomChatBarText2Landscape, tvWaitingroomLeave, tvWaitingroomMic, tvWaitingroomSpeaker,
          tvWaitingroomSwitchCamera, tvWaitingroomUnreadMessage, tvWaitingroomUnreadMessageLandscape,
          tvWaitingroomVideoName, vWaitingroomTopBar);
    }
    // Reached only through a `break`, with `id` set to the failed lookup; `getResourceName` turns
    // it into the full "package:type/entry" form, for example ending in "id/tv_waitingroom_mic"
    // when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that resource name, so the exception tells which
    // required view the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
