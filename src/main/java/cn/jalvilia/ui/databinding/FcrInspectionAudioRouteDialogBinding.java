/*
 * Binds the audio-route dialog: a LinearLayout root holding four route entries (headset, mute,
 * receiver and speaker) and a cancel TextView. By its fields, each route has an icon ImageView, a
 * second ImageView ending in Select, and a RelativeLayout, giving twelve route views plus cancel.
 * Both inflate overloads inflate without attaching, attach on request, and then call bind. bind
 * checks all thirteen ids in a fixed order and constructs the binding only when every view is
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

/**
 * Binding for fcr_inspection_audio_route_dialog.
 */
public final class FcrInspectionAudioRouteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * For each route, the plain icon and its Select counterpart are distinct ImageView fields looked
   * up under different ids, so they can be changed independently of each other.
   */
  @NonNull
  public final ImageView ivInspectionAudioRouteHeadset;

  @NonNull
  public final ImageView ivInspectionAudioRouteHeadsetSelect;

  @NonNull
  public final ImageView ivInspectionAudioRouteMute;

  @NonNull
  public final ImageView ivInspectionAudioRouteMuteSelect;

  @NonNull
  public final ImageView ivInspectionAudioRouteReceiver;

  @NonNull
  public final ImageView ivInspectionAudioRouteReceiverSelect;

  @NonNull
  public final ImageView ivInspectionAudioRouteSpeaker;

  @NonNull
  public final ImageView ivInspectionAudioRouteSpeakerSelect;

  /**
   * The RelativeLayout fields rlInspectionAudioRoute* are separate from the images; bind does not
   * check how the images are nested under them, only that each id exists somewhere under the root.
   */
  @NonNull
  public final RelativeLayout rlInspectionAudioRouteHeadset;

  @NonNull
  public final RelativeLayout rlInspectionAudioRouteMute;

  @NonNull
  public final RelativeLayout rlInspectionAudioRouteReceiver;

  @NonNull
  public final RelativeLayout rlInspectionAudioRouteSpeaker;

  /**
   * The one TextView in the binding; all other bound children are ImageView or RelativeLayout.
   */
  @NonNull
  public final TextView tvInspectionAudioRouteCancel;

  /**
   * Private and fed only by bind, after every one of the thirteen references has been checked for
   * null; the parameter order follows the lookup order in bind.
   */
  private FcrInspectionAudioRouteDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivInspectionAudioRouteHeadset, @NonNull ImageView ivInspectionAudioRouteHeadsetSelect, @NonNull ImageView ivInspectionAudioRouteMute, @NonNull ImageView ivInspectionAudioRouteMuteSelect, @NonNull ImageView ivInspectionAudioRouteReceiver, @NonNull ImageView ivInspectionAudioRouteReceiverSelect, @NonNull ImageView ivInspectionAudioRouteSpeaker, @NonNull ImageView ivInspectionAudioRouteSpeakerSelect, @NonNull RelativeLayout rlInspectionAudioRouteHeadset, @NonNull RelativeLayout rlInspectionAudioRouteMute, @NonNull RelativeLayout rlInspectionAudioRouteReceiver, @NonNull RelativeLayout rlInspectionAudioRouteSpeaker, @NonNull TextView tvInspectionAudioRouteCancel) {
    this.rootView = rootView;
    this.ivInspectionAudioRouteHeadset = ivInspectionAudioRouteHeadset;
    this.ivInspectionAudioRouteHeadsetSelect = ivInspectionAudioRouteHeadsetSelect;
    this.ivInspectionAudioRouteMute = ivInspectionAudioRouteMute;
    this.ivInspectionAudioRouteMuteSelect = ivInspectionAudioRouteMuteSelect;
    this.ivInspectionAudioRouteReceiver = ivInspectionAudioRouteReceiver;
    this.ivInspectionAudioRouteReceiverSelect = ivInspectionAudioRouteReceiverSelect;
    this.ivInspectionAudioRouteSpeaker = ivInspectionAudioRouteSpeaker;
    this.ivInspectionAudioRouteSpeakerSelect = ivInspectionAudioRouteSpeakerSelect;
    this.rlInspectionAudioRouteHeadset = rlInspectionAudioRouteHeadset;
    this.rlInspectionAudioRouteMute = rlInspectionAudioRouteMute;
    this.rlInspectionAudioRouteReceiver = rlInspectionAudioRouteReceiver;
    this.rlInspectionAudioRouteSpeaker = rlInspectionAudioRouteSpeaker;
    this.tvInspectionAudioRouteCancel = tvInspectionAudioRouteCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrInspectionAudioRouteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrInspectionAudioRouteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the LinearLayout root that bind casts; with attachToParent
    // true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fcr_inspection_audio_route_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrInspectionAudioRouteDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and leaving id set to
    // the view that was not found.
    missingId: {
      // The eight iv_* ids are checked first, in pairs of icon then Select (headset, mute,
      // receiver, speaker), before any RelativeLayout.
      id = R.id.iv_inspection_audio_route_headset;
      // Typed by this assignment through the generic findChildViewById, so a view under this id
      // that is not an ImageView throws ClassCastException here.
      ImageView ivInspectionAudioRouteHeadset = ViewBindings.findChildViewById(rootView, id);
      if (ivInspectionAudioRouteHeadset == null) {
        break missingId;
      }

      id = R.id.iv_inspection_audio_route_headset_select;
      ImageView ivInspectionAudioRouteHeadsetSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivInspectionAudioRouteHeadsetSelect == null) {
        break missingId;
      }

      id = R.id.iv_inspection_audio_route_mute;
      ImageView ivInspectionAudioRouteMute = ViewBindings.findChildViewById(rootView, id);
      if (ivInspectionAudioRouteMute == null) {
        break missingId;
      }

      id = R.id.iv_inspection_audio_route_mute_select;
      ImageView ivInspectionAudioRouteMuteSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivInspectionAudioRouteMuteSelect == null) {
        break missingId;
      }

      id = R.id.iv_inspection_audio_route_receiver;
      ImageView ivInspectionAudioRouteReceiver = ViewBindings.findChildViewById(rootView, id);
      if (ivInspectionAudioRouteReceiver == null) {
        break missingId;
      }

      id = R.id.iv_inspection_audio_route_receiver_select;
      ImageView ivInspectionAudioRouteReceiverSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivInspectionAudioRouteReceiverSelect == null) {
        break missingId;
      }

      id = R.id.iv_inspection_audio_route_speaker;
      ImageView ivInspectionAudioRouteSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivInspectionAudioRouteSpeaker == null) {
        break missingId;
      }

      id = R.id.iv_inspection_audio_route_speaker_select;
      ImageView ivInspectionAudioRouteSpeakerSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivInspectionAudioRouteSpeakerSelect == null) {
        break missingId;
      }

      // The four rl_* ids come next, in the same route order; a missing RelativeLayout is reported
      // only if all eight images were found.
      id = R.id.rl_inspection_audio_route_headset;
      RelativeLayout rlInspectionAudioRouteHeadset = ViewBindings.findChildViewById(rootView, id);
      if (rlInspectionAudioRouteHeadset == null) {
        break missingId;
      }

      id = R.id.rl_inspection_audio_route_mute;
      RelativeLayout rlInspectionAudioRouteMute = ViewBindings.findChildViewById(rootView, id);
      if (rlInspectionAudioRouteMute == null) {
        break missingId;
      }

      id = R.id.rl_inspection_audio_route_receiver;
      RelativeLayout rlInspectionAudioRouteReceiver = ViewBindings.findChildViewById(rootView, id);
      if (rlInspectionAudioRouteReceiver == null) {
        break missingId;
      }

      id = R.id.rl_inspection_audio_route_speaker;
      RelativeLayout rlInspectionAudioRouteSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (rlInspectionAudioRouteSpeaker == null) {
        break missingId;
      }

      // Checked last, so a missing cancel view is named only when all twelve route views exist.
      id = R.id.tv_inspection_audio_route_cancel;
      TextView tvInspectionAudioRouteCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvInspectionAudioRouteCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the dialog's root is not a LinearLayout.
      return new FcrInspectionAudioRouteDialogBinding((LinearLayout) rootView, ivInspectionAudioRouteHeadset, ivInspectionAudioRouteHeadsetSelect, ivInspectionAudioRouteMute, ivInspectionAudioRouteMuteSelect, ivInspectionAudioRouteReceiver, ivInspectionAudioRouteReceiverSelect, ivInspectionAudioRouteSpeaker, ivInspectionAudioRouteSpeakerSelect, rlInspectionAudioRouteHeadset, rlInspectionAudioRouteMute, rlInspectionAudioRouteReceiver, rlInspectionAudioRouteSpeaker, tvInspectionAudioRouteCancel);
    }
    // Example: if both iv_inspection_audio_route_mute and tv_inspection_audio_route_cancel are
    // missing, the break happens at the mute lookup, and the message ends with
    // package:id/iv_inspection_audio_route_mute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
