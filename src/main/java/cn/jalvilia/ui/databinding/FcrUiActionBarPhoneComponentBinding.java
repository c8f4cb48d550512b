/*
 * Binds the phone action bar layout, exposing audio volume, camera, share, mute, more, people and
 * stop-video controls with their labels as typed final fields. Both inflate overloads inflate the
 * layout and hand it to bind. bind checks fifteen child IDs in order and builds the binding only
 * when all are found, so each field is non-null. Otherwise it throws naming the first absent ID.
 * getRoot returns the LinearLayout root.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for fcr_ui_action_bar_phone_component.
 */
public final class FcrUiActionBarPhoneComponentBinding implements ViewBinding {
  /**
   * Returned by getRoot as given to bind, which casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The custom volume view type; a view of another class under this ID throws ClassCastException
   * at the assignment in bind.
   */
  @NonNull
  public final FcrAudioVolumeView avvAudioVolume;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivUnmute;

  /**
   * Six LinearLayout rows (local audio, more, people, share, stop video, unmute) are all required,
   * alongside the icons and labels inside some of them.
   */
  @NonNull
  public final LinearLayout llLocalAudio;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llPeople;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llStopVideo;

  @NonNull
  public final LinearLayout llUnmute;

  @NonNull
  public final TextView tvChatBadgeNum;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final TextView tvPeopleCount;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStopVideo;

  /**
   * Private, so instances exist only after bind has confirmed all fifteen views are present.
   */
  private FcrUiActionBarPhoneComponentBinding(@NonNull LinearLayout rootView, @NonNull FcrAudioVolumeView avvAudioVolume, @NonNull ImageView ivCamera, @NonNull ImageView ivShare, @NonNull ImageView ivUnmute, @NonNull LinearLayout llLocalAudio, @NonNull LinearLayout llMore, @NonNull LinearLayout llPeople, @NonNull LinearLayout llShare, @NonNull LinearLayout llStopVideo, @NonNull LinearLayout llUnmute, @NonNull TextView tvChatBadgeNum, @NonNull TextView tvMute, @NonNull TextView tvPeopleCount, @NonNull TextView tvShare, @NonNull TextView tvStopVideo) {
    this.rootView = rootView;
    this.avvAudioVolume = avvAudioVolume;
    this.ivCamera = ivCamera;
    this.ivShare = ivShare;
    this.ivUnmute = ivUnmute;
    this.llLocalAudio = llLocalAudio;
    this.llMore = llMore;
    this.llPeople = llPeople;
    this.llShare = llShare;
    this.llStopVideo = llStopVideo;
    this.llUnmute = llUnmute;
    this.tvChatBadgeNum = tvChatBadgeNum;
    this.tvMute = tvMute;
    this.tvPeopleCount = tvPeopleCount;
    this.tvShare = tvShare;
    this.tvStopVideo = tvStopVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrUiActionBarPhoneComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are dropped and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiActionBarPhoneComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout parameters without attaching; the addView below does
    // that only on request.
    View root = inflater.inflate(R.layout.fcr_ui_action_bar_phone_component, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiActionBarPhoneComponentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves the first missing ID in it. For
    // example, if ll_unmute is absent, the nine lookups before it succeed and the tenth breaks
    // with id equal to R.id.ll_unmute. IDs after it are never checked.
    missingId: {
      id = R.id.avv_audio_volume;
      FcrAudioVolumeView avvAudioVolume = ViewBindings.findChildViewById(rootView, id);
      if (avvAudioVolume == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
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

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_people;
      LinearLayout llPeople = ViewBindings.findChildViewById(rootView, id);
      if (llPeople == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_stop_video;
      LinearLayout llStopVideo = ViewBindings.findChildViewById(rootView, id);
      if (llStopVideo == null) {
        break missingId;
      }

      id = R.id.ll_unmute;
      LinearLayout llUnmute = ViewBindings.findChildViewById(rootView, id);
      if (llUnmute == null) {
        break missingId;
      }

      id = R.id.tv_chat_badge_num;
      TextView tvChatBadgeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChatBadgeNum == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      TextView tvMute = ViewBindings.findChildViewById(rootView, id);
      if (tvMute == null) {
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

      id = R.id.tv_stop_video;
      TextView tvStopVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvStopVideo == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new FcrUiActionBarPhoneComponentBinding((LinearLayout) rootView, avvAudioVolume, ivCamera, ivShare, ivUnmute, llLocalAudio, llMore, llPeople, llShare, llStopVideo, llUnmute, tvChatBadgeNum, tvMute, tvPeopleCount, tvShare, tvStopVideo);
    }
    // Turns the missing ID into its package:type/entry resource name so the exception message
    // identifies the view, e.g. ending in id/ll_unmute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
