/*
 * Binds the landscape status bar layout, exposing its twenty-two controls and labels (meeting
 * actions, recording and live indicators, audio volume, counters) as typed final fields. Callers
 * either inflate the layout through one of the inflate overloads or hand an existing root to bind.
 * Both paths end in bind, which looks up every child in a fixed order and throws on the first
 * missing one. Because of that check, a returned binding never holds a null field. The root is
 * returned unchanged by getRoot and must be a LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.views.FcrAudioVolumeView;

/**
 * Binding for fcr_status_bar_land.
 */
public final class FcrStatusBarLandBinding implements ViewBinding {
  /**
   * Kept so getRoot returns the exact view passed to bind; typed LinearLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom view type; the generic lookup in bind casts to it at the assignment, so a view with
   * this ID of another class fails with ClassCastException rather than being stored.
   */
  @NonNull
  public final FcrAudioVolumeView avvAudioVolume;

  @NonNull
  public final FrameLayout flEndMeeting;

  @NonNull
  public final FrameLayout flMicrophone;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCameraSwitch;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ImageView ivMicrophone;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRec;

  @NonNull
  public final ImageView ivSelectSpeaker;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final ImageView ivUsers;

  @NonNull
  public final LinearLayout llLocalAudio;

  @NonNull
  public final LinearLayout llMeetingState;

  @NonNull
  public final TextView tvChatBadgeNum;

  @NonNull
  public final TextView tvLocked;

  @NonNull
  public final TextView tvPeopleCount;

  @NonNull
  public final TextView tvRec;

  @NonNull
  public final TextView tvTimer;

  /**
   * Typed as plain View, so whatever view class carries this ID in the layout is accepted without
   * a cast.
   */
  @NonNull
  public final View vMeetingInfoCover;

  @NonNull
  public final View vRecDivider;

  /**
   * Private, so bind is the only way to build an instance; all fields are final, so one binding
   * always points at views from a single inflated tree.
   */
  private FcrStatusBarLandBinding(@NonNull LinearLayout rootView, @NonNull FcrAudioVolumeView avvAudioVolume, @NonNull FrameLayout flEndMeeting, @NonNull FrameLayout flMicrophone, @NonNull ImageView ivCamera, @NonNull ImageView ivCameraSwitch, @NonNull ImageView ivLive, @NonNull ImageView ivMicrophone, @NonNull ImageView ivMore, @NonNull ImageView ivRec, @NonNull ImageView ivSelectSpeaker, @NonNull ImageView ivShare, @NonNull ImageView ivSignal, @NonNull ImageView ivUsers, @NonNull LinearLayout llLocalAudio, @NonNull LinearLayout llMeetingState, @NonNull TextView tvChatBadgeNum, @NonNull TextView tvLocked, @NonNull TextView tvPeopleCount, @NonNull TextView tvRec, @NonNull TextView tvTimer, @NonNull View vMeetingInfoCover, @NonNull View vRecDivider) {
    this.rootView = rootView;
    this.avvAudioVolume = avvAudioVolume;
    this.flEndMeeting = flEndMeeting;
    this.flMicrophone = flMicrophone;
    this.ivCamera = ivCamera;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivLive = ivLive;
    this.ivMicrophone = ivMicrophone;
    this.ivMore = ivMore;
    this.ivRec = ivRec;
    this.ivSelectSpeaker = ivSelectSpeaker;
    this.ivShare = ivShare;
    this.ivSignal = ivSignal;
    this.ivUsers = ivUsers;
    this.llLocalAudio = llLocalAudio;
    this.llMeetingState = llMeetingState;
    this.tvChatBadgeNum = tvChatBadgeNum;
    this.tvLocked = tvLocked;
    this.tvPeopleCount = tvPeopleCount;
    this.tvRec = tvRec;
    this.tvTimer = tvTimer;
    this.vMeetingInfoCover = vMeetingInfoCover;
    this.vRecDivider = vRecDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrStatusBarLandBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the LayoutInflater ignores the root's layout_ attributes and leaves the
    // view detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrStatusBarLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent without attaching, so it gets layout parameters from
    // that parent; attaching is done separately below only when asked.
    View root = inflater.inflate(R.layout.fcr_status_bar_land, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent, or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrStatusBarLandBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order written, and each one records its ID in id first; a null result
    // breaks out of this block. For example, if tv_timer is absent, the nineteen lookups before it
    // succeed and the twentieth breaks with id equal to R.id.tv_timer. Only the first missing view
    // is reported, even when several are absent.
    missingId: {
      id = R.id.avv_audio_volume;
      // ViewBindings.findChildViewById searches below the root, not the root itself, so the root's
      // own ID never satisfies a lookup.
      FcrAudioVolumeView avvAudioVolume = ViewBindings.findChildViewById(rootView, id);
      if (avvAudioVolume == null) {
        break missingId;
      }

      id = R.id.fl_end_meeting;
      FrameLayout flEndMeeting = ViewBindings.findChildViewById(rootView, id);
      if (flEndMeeting == null) {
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

      id = R.id.iv_camera_switch;
      ImageView ivCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSwitch == null) {
        break missingId;
      }

      id = R.id.iv_live;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.iv_microphone;
      ImageView ivMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophone == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_rec;
      ImageView ivRec = ViewBindings.findChildViewById(rootView, id);
      if (ivRec == null) {
        break missingId;
      }

      id = R.id.iv_select_speaker;
      ImageView ivSelectSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectSpeaker == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_signal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.iv_users;
      ImageView ivUsers = ViewBindings.findChildViewById(rootView, id);
      if (ivUsers == null) {
        break missingId;
      }

      id = R.id.ll_local_audio;
      LinearLayout llLocalAudio = ViewBindings.findChildViewById(rootView, id);
      if (llLocalAudio == null) {
        break missingId;
      }

      id = R.id.ll_meeting_state;
      LinearLayout llMeetingState = ViewBindings.findChildViewById(rootView, id);
      if (llMeetingState == null) {
        break missingId;
      }

      id = R.id.tv_chat_badge_num;
      TextView tvChatBadgeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChatBadgeNum == null) {
        break missingId;
      }

      id = R.id.tv_locked;
      TextView tvLocked = ViewBindings.findChildViewById(rootView, id);
      if (tvLocked == null) {
        break missingId;
      }

      id = R.id.tv_people_count;
      TextView tvPeopleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleCount == null) {
        break missingId;
      }

      id = R.id.tv_rec;
      TextView tvRec = ViewBindings.findChildViewById(rootView, id);
      if (tvRec == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.v_meeting_info_cover;
      View vMeetingInfoCover = ViewBindings.findChildViewById(rootView, id);
      if (vMeetingInfoCover == null) {
        break missingId;
      }

      id = R.id.v_rec_divider;
      View vRecDivider = ViewBindings.findChildViewById(rootView, id);
      if (vRecDivider == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null; the root cast to LinearLayout
      // throws ClassCastException for any other root class.
      return new FcrStatusBarLandBinding((LinearLayout) rootView, avvAudioVolume, flEndMeeting, flMicrophone, ivCamera, ivCameraSwitch, ivLive, ivMicrophone, ivMore, ivRec, ivSelectSpeaker, ivShare, ivSignal, ivUsers, llLocalAudio, llMeetingState, tvChatBadgeNum, tvLocked, tvPeopleCount, tvRec, tvTimer, vMeetingInfoCover, vRecDivider);
    }
    // Converts the numeric ID left by the failed lookup into its full resource name in
    // package:type/entry form, so the message ends in something like id/tv_timer instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled binding; a missing view always surfaces as this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
