/*
 * Binds the tablet status bar layout, exposing its camera-rotation card, signal, recording, live
 * and lock indicators, timer, and divider views as typed final fields. Both inflate overloads
 * inflate the layout and pass the result to bind. bind finds each of the eleven children in turn
 * and builds the binding only if all are present, so no field is ever null. getRoot returns the
 * LinearLayout that bind was given.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

/**
 * Binding for fcr_status_bar_pad_component.
 */
public final class FcrStatusBarPadComponentBinding implements ViewBinding {
  /**
   * Held as a LinearLayout because bind casts the supplied root to that class; getRoot returns it
   * as is.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * An AndroidX CardView; the lookup's generic return is cast to this type on assignment, so a
   * different view class under this ID throws ClassCastException.
   */
  @NonNull
  public final CardView cvCameraRotation;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ImageView ivRec;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final TextView tvCameraRotation;

  @NonNull
  public final TextView tvLocked;

  @NonNull
  public final TextView tvRec;

  @NonNull
  public final TextView tvTimer;

  /**
   * vLine1 and vLine3 are plain View fields, so any view class under these IDs is accepted; the
   * layout uses no ID for a second line that this binding requires.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vMeetingInfoCover;

  /**
   * Only bind calls this private constructor, after confirming every argument is non-null.
   */
  private FcrStatusBarPadComponentBinding(@NonNull LinearLayout rootView, @NonNull CardView cvCameraRotation, @NonNull ImageView ivLive, @NonNull ImageView ivRec, @NonNull ImageView ivSignal, @NonNull TextView tvCameraRotation, @NonNull TextView tvLocked, @NonNull TextView tvRec, @NonNull TextView tvTimer, @NonNull View vLine1, @NonNull View vLine3, @NonNull View vMeetingInfoCover) {
    this.rootView = rootView;
    this.cvCameraRotation = cvCameraRotation;
    this.ivLive = ivLive;
    this.ivRec = ivRec;
    this.ivSignal = ivSignal;
    this.tvCameraRotation = tvCameraRotation;
    this.tvLocked = tvLocked;
    this.tvRec = tvRec;
    this.tvTimer = tvTimer;
    this.vLine1 = vLine1;
    this.vLine3 = vLine3;
    this.vMeetingInfoCover = vMeetingInfoCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrStatusBarPadComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout_ attributes are not applied and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrStatusBarPadComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout parameters but not attached, leaving attachment to the
    // flag check that follows.
    View root = inflater.inflate(R.layout.fcr_status_bar_pad_component, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrStatusBarPadComponentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the null check, so a break leaves the first missing ID behind. For
    // example, with v_line3 absent, nine lookups succeed and the tenth breaks with id equal to
    // R.id.v_line3.
    missingId: {
      id = R.id.cv_camera_rotation;
      CardView cvCameraRotation = ViewBindings.findChildViewById(rootView, id);
      if (cvCameraRotation == null) {
        break missingId;
      }

      id = R.id.iv_live;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.iv_rec;
      ImageView ivRec = ViewBindings.findChildViewById(rootView, id);
      if (ivRec == null) {
        break missingId;
      }

      id = R.id.iv_signal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.tv_camera_rotation;
      TextView tvCameraRotation = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraRotation == null) {
        break missingId;
      }

      id = R.id.tv_locked;
      TextView tvLocked = ViewBindings.findChildViewById(rootView, id);
      if (tvLocked == null) {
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

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.v_meeting_info_cover;
      View vMeetingInfoCover = ViewBindings.findChildViewById(rootView, id);
      if (vMeetingInfoCover == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; a root that is not a LinearLayout fails this
      // cast.
      return new FcrStatusBarPadComponentBinding((LinearLayout) rootView, cvCameraRotation, ivLive, ivRec, ivSignal, tvCameraRotation, tvLocked, tvRec, tvTimer, vLine1, vLine3, vMeetingInfoCover);
    }
    // Turns the leftover ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
