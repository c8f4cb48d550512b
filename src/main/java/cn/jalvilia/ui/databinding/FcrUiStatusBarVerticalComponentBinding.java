/*
 * Binds the vertical status-bar layout, exposing nineteen children (cards, frames, images, linear
 * layouts, text views and plain views) as typed fields under a ConstraintLayout root. Either
 * inflate overload inflates the layout and passes the root to bind. bind tries each id in a fixed
 * order, so the caller receives either a binding in which every field is non-null or a
 * NullPointerException naming the first missing id. Fields are final and set only by the private
 * constructor, so the same view objects stay in place for the life of the binding.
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

import cn.jalvilia.ui.R;

public final class FcrUiStatusBarVerticalComponentBinding implements ViewBinding {
  /**
   * Holds the exact root object handed to bind, cast to ConstraintLayout. getRoot returns it as
   * that subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CardView. Assigning the generic lookup result in bind casts it, so a child with this
   * id of another class fails there with ClassCastException.
   */
  @NonNull
  public final CardView cvAudio;

  @NonNull
  public final FrameLayout flEndMeeting;

  @NonNull
  public final ImageView ivCameraSwitch;

  @NonNull
  public final ImageView ivFcrLive;

  @NonNull
  public final ImageView ivRec;

  @NonNull
  public final ImageView ivSelectSpeaker;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final LinearLayout llMeeting;

  @NonNull
  public final LinearLayout llMeetingInfo;

  @NonNull
  public final LinearLayout llMeetingState;

  @NonNull
  public final LinearLayout llSpeaker;

  @NonNull
  public final TextView tvLocked;

  @NonNull
  public final TextView tvMeetingInfo;

  @NonNull
  public final TextView tvRec;

  @NonNull
  public final TextView tvTimer;

  /**
   * This field and the three after it are declared as base View, so they accept a child of any
   * class with their id. Code that needs a subclass method must cast them.
   */
  @NonNull
  public final View vLiveDivider;

  @NonNull
  public final View vMeetingInfoCover;

  @NonNull
  public final View vRecDivider;

  @NonNull
  public final View vSpeakerCameraLine;

  private FcrUiStatusBarVerticalComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvAudio, @NonNull FrameLayout flEndMeeting,
      @NonNull ImageView ivCameraSwitch, @NonNull ImageView ivFcrLive, @NonNull ImageView ivRec,
      @NonNull ImageView ivSelectSpeaker, @NonNull ImageView ivSignal,
      @NonNull LinearLayout llMeeting, @NonNull LinearLayout llMeetingInfo,
      @NonNull LinearLayout llMeetingState, @NonNull LinearLayout llSpeaker,
      @NonNull TextView tvLocked, @NonNull TextView tvMeetingInfo, @NonNull TextView tvRec,
      @NonNull TextView tvTimer, @NonNull View vLiveDivider, @NonNull View vMeetingInfoCover,
      @NonNull View vRecDivider, @NonNull View vSpeakerCameraLine) {
    this.rootView = rootView;
    this.cvAudio = cvAudio;
    this.flEndMeeting = flEndMeeting;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivFcrLive = ivFcrLive;
    this.ivRec = ivRec;
    this.ivSelectSpeaker = ivSelectSpeaker;
    this.ivSignal = ivSignal;
    this.llMeeting = llMeeting;
    this.llMeetingInfo = llMeetingInfo;
    this.llMeetingState = llMeetingState;
    this.llSpeaker = llSpeaker;
    this.tvLocked = tvLocked;
    this.tvMeetingInfo = tvMeetingInfo;
    this.tvRec = tvRec;
    this.tvTimer = tvTimer;
    this.vLiveDivider = vLiveDivider;
    this.vMeetingInfoCover = vMeetingInfoCover;
    this.vRecDivider = vRecDivider;
    this.vSpeakerCameraLine = vSpeakerCameraLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is created without parent layout params and left
   * unattached.
   */
  @NonNull
  public static FcrUiStatusBarVerticalComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiStatusBarVerticalComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params matching the
    // parent while still returning the root itself, which bind needs. The separate addView then
    // dereferences parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fcr_ui_status_bar_vertical_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiStatusBarVerticalComponentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the error code.
    // Falling off the end cannot happen, because the block always ends in a return or a break.
    missingId: {
      // The lookups run in the order the fields are declared. If, say, both iv_rec and tv_timer
      // are missing, iv_rec is tried first and is the only one reported.
      id = R.id.cv_audio;
      CardView cvAudio = ViewBindings.findChildViewById(rootView, id);
      if (cvAudio == null) {
        break missingId;
      }

      id = R.id.fl_end_meeting;
      FrameLayout flEndMeeting = ViewBindings.findChildViewById(rootView, id);
      if (flEndMeeting == null) {
        break missingId;
      }

      id = R.id.iv_camera_switch;
      ImageView ivCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSwitch == null) {
        break missingId;
      }

      id = R.id.iv_fcr_live;
      ImageView ivFcrLive = ViewBindings.findChildViewById(rootView, id);
      if (ivFcrLive == null) {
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

      id = R.id.iv_signal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.ll_meeting;
      LinearLayout llMeeting = ViewBindings.findChildViewById(rootView, id);
      if (llMeeting == null) {
        break missingId;
      }

      id = R.id.ll_meeting_info;
      LinearLayout llMeetingInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMeetingInfo == null) {
        break missingId;
      }

      id = R.id.ll_meeting_state;
      LinearLayout llMeetingState = ViewBindings.findChildViewById(rootView, id);
      if (llMeetingState == null) {
        break missingId;
      }

      id = R.id.ll_speaker;
      LinearLayout llSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (llSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_locked;
      TextView tvLocked = ViewBindings.findChildViewById(rootView, id);
      if (tvLocked == null) {
        break missingId;
      }

      id = R.id.tv_meeting_info;
      TextView tvMeetingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingInfo == null) {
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

      id = R.id.v_live_divider;
      View vLiveDivider = ViewBindings.findChildViewById(rootView, id);
      if (vLiveDivider == null) {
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

      id = R.id.v_speaker_camera_line;
      View vSpeakerCameraLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpeakerCameraLine == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, which happens when bind
      // is called on a root from a different layout.
      return new FcrUiStatusBarVerticalComponentBinding((ConstraintLayout) rootView, cvAudio,
          flEndMeeting, ivCameraSwitch, ivFcrLive, ivRec, ivSelectSpeaker, ivSignal, llMeeting,
          llMeetingInfo, llMeetingState, llSpeaker, tvLocked, tvMeetingInfo, tvRec, tvTimer,
          vLiveDivider, vMeetingInfoCover, vRecDivider, vSpeakerCameraLine);
    }
    // Turns the numeric id into its full name, such as "package:id/v_rec_divider" when that view
    // was the first one missing. The name is appended to the fixed message in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
