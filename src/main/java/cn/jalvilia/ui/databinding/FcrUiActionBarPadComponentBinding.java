/*
 * Binds the tablet action bar layout, exposing microphone, camera, chat, earphone, people, quit,
 * share and mute controls plus badge and count labels as typed final fields. Both inflate
 * overloads inflate the layout and pass it to bind. bind walks sixteen child IDs in a fixed order
 * and stops at the first one it cannot find. It reports that ID through a NullPointerException.
 * Otherwise it builds a binding whose fields are all non-null, with a ConstraintLayout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.views.FcrAudioVolumeView;

/**
 * Binding for fcr_ui_action_bar_pad_component.
 */
public final class FcrUiActionBarPadComponentBinding implements ViewBinding {
  /**
   * A ConstraintLayout here, unlike the LinearLayout roots of the other status and action bar
   * bindings, because bind casts the root to this class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored as the custom volume view type; the lookup's generic result is cast on assignment, so
   * another class under avv_audio_volume throws ClassCastException.
   */
  @NonNull
  public final FcrAudioVolumeView avvAudioVolume;

  /**
   * A FrameLayout, while the camera, chat and other icons are ImageViews; each field's type must
   * match the view class at that ID.
   */
  @NonNull
  public final FrameLayout flMicrophone;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivEarphone;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPeople;

  @NonNull
  public final ImageView ivQuit;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivUnmute;

  /**
   * llLocalAudio, llMiddle and llShare are container rows, each required by bind even if the
   * caller only uses the views inside them.
   */
  @NonNull
  public final LinearLayout llLocalAudio;

  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvChatBadgeNum;

  @NonNull
  public final TextView tvPeopleCount;

  @NonNull
  public final TextView tvShare;

  /**
   * Private and called only by bind, after all sixteen lookups returned non-null views.
   */
  private FcrUiActionBarPadComponentBinding(@NonNull ConstraintLayout rootView, @NonNull FcrAudioVolumeView avvAudioVolume, @NonNull FrameLayout flMicrophone, @NonNull ImageView ivCamera, @NonNull ImageView ivChat, @NonNull ImageView ivEarphone, @NonNull ImageView ivMore, @NonNull ImageView ivPeople, @NonNull ImageView ivQuit, @NonNull ImageView ivShare, @NonNull ImageView ivUnmute, @NonNull LinearLayout llLocalAudio, @NonNull LinearLayout llMiddle, @NonNull LinearLayout llShare, @NonNull TextView tvChatBadgeNum, @NonNull TextView tvPeopleCount, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.avvAudioVolume = avvAudioVolume;
    this.flMicrophone = flMicrophone;
    this.ivCamera = ivCamera;
    this.ivChat = ivChat;
    this.ivEarphone = ivEarphone;
    this.ivMore = ivMore;
    this.ivPeople = ivPeople;
    this.ivQuit = ivQuit;
    this.ivShare = ivShare;
    this.ivUnmute = ivUnmute;
    this.llLocalAudio = llLocalAudio;
    this.llMiddle = llMiddle;
    this.llShare = llShare;
    this.tvChatBadgeNum = tvChatBadgeNum;
    this.tvPeopleCount = tvPeopleCount;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrUiActionBarPadComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not applied and the caller must add the
    // view to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiActionBarPadComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the inflater never attaches, leaving that
    // to the flag check.
    View root = inflater.inflate(R.layout.fcr_ui_action_bar_pad_component, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiActionBarPadComponentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before testing for null. For example, if iv_quit is
    // missing, the seven lookups before it succeed and the eighth breaks with id equal to
    // R.id.iv_quit. Later IDs are not checked, so at most one missing view is reported per call.
    missingId: {
      id = R.id.avv_audio_volume;
      FcrAudioVolumeView avvAudioVolume = ViewBindings.findChildViewById(rootView, id);
      if (avvAudioVolume == null) {
        break missingId;
      }

      id = R.id.fl_microphone;
      FrameLayout flMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (flMicrophone == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_earphone;
      ImageView ivEarphone = ViewBindings.findChildViewById(rootView, id);
      if (ivEarphone == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_people;
      ImageView ivPeople = ViewBindings.findChildViewById(rootView, id);
      if (ivPeople == null) {
        break missingId;
      }

      id = R.id.iv_quit;
      ImageView ivQuit = ViewBindings.findChildViewById(rootView, id);
      if (ivQuit == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_unmute;
      ImageView ivUnmute = ViewBindings.findChildViewById(rootView, id);
      if (ivUnmute == null) {
        break missingId;
      }

      id = R.id.ll_local_audio;
      LinearLayout llLocalAudio = ViewBindings.findChildViewById(rootView, id);
      if (llLocalAudio == null) {
        break missingId;
      }

      id = R.id.ll_middle;
      LinearLayout llMiddle = ViewBindings.findChildViewById(rootView, id);
      if (llMiddle == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_chat_badge_num;
      TextView tvChatBadgeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChatBadgeNum == null) {
        break missingId;
      }

      id = R.id.tv_people_count;
      TextView tvPeopleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleCount == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; a root of any class other than ConstraintLayout
      // fails this cast.
      return new FcrUiActionBarPadComponentBinding((ConstraintLayout) rootView, avvAudioVolume, flMicrophone, ivCamera, ivChat, ivEarphone, ivMore, ivPeople, ivQuit, ivShare, ivUnmute, llLocalAudio, llMiddle, llShare, tvChatBadgeNum, tvPeopleCount, tvShare);
    }
    // Resolves the leftover ID to its full resource name so the message names the view, e.g. one
    // ending in id/iv_quit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
