/*
 * Holds typed references to every view with an ID in the fcr_inspection_device_fragment layout, so
 * callers reach them as fields instead of repeated lookups. Callers create an instance through one
 * of the inflate overloads, which inflate the layout and hand its root to bind, or they call bind
 * directly on a root that was already inflated. bind looks up all thirty-seven IDs in a fixed
 * order and builds the object only once every one was found. The first missing ID ends the lookup
 * with a NullPointerException naming that resource, and all fields are final, so the binding
 * always refers to the tree it was built from.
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

import com.google.android.material.imageview.ShapeableImageView;

import cn.jalvilia.ui.R;
import cn.jalvilia.views.FcrAudioVolumeView;

/**
 * Binding for fcr_inspection_device_fragment.
 */
public final class FcrInspectionDeviceFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two audio volume views, like every other view field here, are always non-null once the
   * object exists, because bind refuses to construct it while any lookup returned null.
   */
  @NonNull
  public final FcrAudioVolumeView avvInspectionAudioVolume1;

  @NonNull
  public final FcrAudioVolumeView avvInspectionAudioVolume2;

  @NonNull
  public final CardView cvInspectionBack;

  @NonNull
  public final CardView cvInspectionBeauty;

  @NonNull
  public final CardView cvInspectionMirror;

  @NonNull
  public final FrameLayout flInspectionCanvas;

  /**
   * Views numbered 1 and 2 come in matching sets across the ImageView and ShapeableImageView
   * groups (camera, mic, speaker, switch); bind requires both members of each set, so removing
   * either from the layout makes bind throw.
   */
  @NonNull
  public final ImageView ivInspectionCamera1;

  @NonNull
  public final ImageView ivInspectionCamera2;

  @NonNull
  public final ImageView ivInspectionMic1;

  @NonNull
  public final ImageView ivInspectionMic2;

  @NonNull
  public final ImageView ivInspectionMirrorMode;

  @NonNull
  public final ImageView ivInspectionSpeaker1;

  @NonNull
  public final ImageView ivInspectionSpeaker2;

  @NonNull
  public final ImageView ivInspectionSwitch1;

  @NonNull
  public final ImageView ivInspectionSwitch2;

  /**
   * Both the bottom bar and its landscape counterpart are looked up on the same root, so whichever
   * layout file is inflated for the current configuration must contain both IDs, or bind throws.
   */
  @NonNull
  public final LinearLayout llInspectionBottomBar;

  @NonNull
  public final LinearLayout llInspectionBottomBarLandscape;

  @NonNull
  public final ShapeableImageView sivInspectionAvatar;

  @NonNull
  public final ShapeableImageView sivInspectionCamera1;

  @NonNull
  public final ShapeableImageView sivInspectionCamera2;

  @NonNull
  public final ShapeableImageView sivInspectionMic1;

  @NonNull
  public final ShapeableImageView sivInspectionMic2;

  @NonNull
  public final ShapeableImageView sivInspectionSpeaker1;

  @NonNull
  public final ShapeableImageView sivInspectionSpeaker2;

  @NonNull
  public final ShapeableImageView sivInspectionSwitch1;

  @NonNull
  public final ShapeableImageView sivInspectionSwitch2;

  @NonNull
  public final TextView tvInspectionAvatar;

  @NonNull
  public final TextView tvInspectionAvatarName;

  @NonNull
  public final TextView tvInspectionCamera;

  @NonNull
  public final TextView tvInspectionMic;

  @NonNull
  public final TextView tvInspectionMirrorMode;

  @NonNull
  public final TextView tvInspectionNext1;

  @NonNull
  public final TextView tvInspectionNext2;

  @NonNull
  public final TextView tvInspectionSpeaker;

  @NonNull
  public final TextView tvInspectionSwitchCamera;

  @NonNull
  public final TextView tvInspectionVideoName;

  /**
   * Bound as a plain View, so callers get no widget-specific methods on it; bind checks only that
   * a view with this ID exists beneath the root.
   */
  @NonNull
  public final View vInspectionTopBar;

  /**
   * Private so that bind is the only way in; it just stores the references bind has already
   * verified as non-null, in the same order as the fields.
   */
  private FcrInspectionDeviceFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FcrAudioVolumeView avvInspectionAudioVolume1, @NonNull FcrAudioVolumeView avvInspectionAudioVolume2, @NonNull CardView cvInspectionBack, @NonNull CardView cvInspectionBeauty, @NonNull CardView cvInspectionMirror, @NonNull FrameLayout flInspectionCanvas, @NonNull ImageView ivInspectionCamera1, @NonNull ImageView ivInspectionCamera2, @NonNull ImageView ivInspectionMic1, @NonNull ImageView ivInspectionMic2, @NonNull ImageView ivInspectionMirrorMode, @NonNull ImageView ivInspectionSpeaker1, @NonNull ImageView ivInspectionSpeaker2, @NonNull ImageView ivInspectionSwitch1, @NonNull ImageView ivInspectionSwitch2, @NonNull LinearLayout llInspectionBottomBar, @NonNull LinearLayout llInspectionBottomBarLandscape, @NonNull ShapeableImageView sivInspectionAvatar, @NonNull ShapeableImageView sivInspectionCamera1, @NonNull ShapeableImageView sivInspectionCamera2, @NonNull ShapeableImageView sivInspectionMic1, @NonNull ShapeableImageView sivInspectionMic2, @NonNull ShapeableImageView sivInspectionSpeaker1, @NonNull ShapeableImageView sivInspectionSpeaker2, @NonNull ShapeableImageView sivInspectionSwitch1, @NonNull ShapeableImageView sivInspectionSwitch2, @NonNull TextView tvInspectionAvatar, @NonNull TextView tvInspectionAvatarName, @NonNull TextView tvInspectionCamera, @NonNull TextView tvInspectionMic, @NonNull TextView tvInspectionMirrorMode, @NonNull TextView tvInspectionNext1, @NonNull TextView tvInspectionNext2, @NonNull TextView tvInspectionSpeaker, @NonNull TextView tvInspectionSwitchCamera, @NonNull TextView tvInspectionVideoName, @NonNull View vInspectionTopBar) {
    this.rootView = rootView;
    this.avvInspectionAudioVolume1 = avvInspectionAudioVolume1;
    this.avvInspectionAudioVolume2 = avvInspectionAudioVolume2;
    this.cvInspectionBack = cvInspectionBack;
    this.cvInspectionBeauty = cvInspectionBeauty;
    this.cvInspectionMirror = cvInspectionMirror;
    this.flInspectionCanvas = flInspectionCanvas;
    this.ivInspectionCamera1 = ivInspectionCamera1;
    this.ivInspectionCamera2 = ivInspectionCamera2;
    this.ivInspectionMic1 = ivInspectionMic1;
    this.ivInspectionMic2 = ivInspectionMic2;
    this.ivInspectionMirrorMode = ivInspectionMirrorMode;
    this.ivInspectionSpeaker1 = ivInspectionSpeaker1;
    this.ivInspectionSpeaker2 = ivInspectionSpeaker2;
    this.ivInspectionSwitch1 = ivInspectionSwitch1;
    this.ivInspectionSwitch2 = ivInspectionSwitch2;
    this.llInspectionBottomBar = llInspectionBottomBar;
    this.llInspectionBottomBarLandscape = llInspectionBottomBarLandscape;
    this.sivInspectionAvatar = sivInspectionAvatar;
    this.sivInspectionCamera1 = sivInspectionCamera1;
    this.sivInspectionCamera2 = sivInspectionCamera2;
    this.sivInspectionMic1 = sivInspectionMic1;
    this.sivInspectionMic2 = sivInspectionMic2;
    this.sivInspectionSpeaker1 = sivInspectionSpeaker1;
    this.sivInspectionSpeaker2 = sivInspectionSpeaker2;
    this.sivInspectionSwitch1 = sivInspectionSwitch1;
    this.sivInspectionSwitch2 = sivInspectionSwitch2;
    this.tvInspectionAvatar = tvInspectionAvatar;
    this.tvInspectionAvatarName = tvInspectionAvatarName;
    this.tvInspectionCamera = tvInspectionCamera;
    this.tvInspectionMic = tvInspectionMic;
    this.tvInspectionMirrorMode = tvInspectionMirrorMode;
    this.tvInspectionNext1 = tvInspectionNext1;
    this.tvInspectionNext2 = tvInspectionNext2;
    this.tvInspectionSpeaker = tvInspectionSpeaker;
    this.tvInspectionSwitchCamera = tvInspectionSwitchCamera;
    this.tvInspectionVideoName = tvInspectionVideoName;
    this.vInspectionTopBar = vInspectionTopBar;
  }

  /**
   * Returns the exact view bind received as rootView, not a wrapper, so it is the view a caller
   * must place in a hierarchy for the bound fields to appear on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and nothing
   * is attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FcrInspectionDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FcrInspectionDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand afterwards lets the parent still supply layout
    // parameters while this method keeps the inflated root itself; LayoutInflater with
    // attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.fcr_inspection_device_fragment, parent, false);
    // Attaching happens before bind, so if a required ID is missing the exception is thrown with
    // the root already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root already inflated from this layout; lookups search the views beneath
   * rootView, and the result is built only if all thirty-seven are found.
   */
  @NonNull
  public static FcrInspectionDeviceFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so when a lookup fails it still names the missing
    // view when control reaches the error path after the block.
    int id;
    // A labeled block rather than a loop: each break skips the rest of the block, including the
    // return, and lands on the resource-name lookup and throw. For example, if
    // cv_inspection_beauty is absent, the three lookups before it succeed, id is left at
    // R.id.cv_inspection_beauty, none of the later IDs are tried, and the message names that
    // resource.
    missingId: {
      id = R.id.avv_inspection_audio_volume1;
      // findChildViewById returns the view already typed as the declared local; a view with this
      // ID but of another class fails with ClassCastException here instead of the missing-ID
      // error.
      FcrAudioVolumeView avvInspectionAudioVolume1 = ViewBindings.findChildViewById(rootView, id);
      if (avvInspectionAudioVolume1 == null) {
        break missingId;
      }

      id = R.id.avv_inspection_audio_volume2;
      FcrAudioVolumeView avvInspectionAudioVolume2 = ViewBindings.findChildViewById(rootView, id);
      if (avvInspectionAudioVolume2 == null) {
        break missingId;
      }

      id = R.id.cv_inspection_back;
      CardView cvInspectionBack = ViewBindings.findChildViewById(rootView, id);
      if (cvInspectionBack == null) {
        break missingId;
      }

      id = R.id.cv_inspection_beauty;
      CardView cvInspectionBeauty = ViewBindings.findChildViewById(rootView, id);
      if (cvInspectionBeauty == null) {
        break missingId;
      }

      id = R.id.cv_inspection_mirror;
      CardView cvInspectionMirror = ViewBindings.findChildViewById(rootView, id);
      if (cvInspectionMirror == null) {
        break missingId;
      }

      id = R.id.fl_inspection_canvas;
      FrameLayout flInspectionCanvas = ViewBindings.findChildViewById(rootView, id);
      if (flInspectionCanvas == null) {
        break missingId;
      }

      id = R.id.iv_inspection_camera1;
      ImageView ivInspectionCamera1 = ViewBindings.findChildViewById(rootView, id);
      if (ivInspectionCamera1 == null) {
        break missingId;
      }

      id = R.id.iv_inspection_camera2;
      ImageView ivInspectionCamera2 = ViewBindings.findChildViewById(rootView, id);
      if (ivInspectionCamera2 == null) {
        break missingId;
      }

      id = R.id.iv_inspection_mic1;
      ImageView ivInspectionMic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivInspectionMic1 == null) {
        break missingId;
      }

      id = R.id.iv_inspection_mic2;
      ImageView ivInspectionMic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivInspectionMic2 == null) {
        break missingId;
      }

      id = R.id.iv_inspection_mirror_mode;
      ImageView ivInspectionMirrorMode = ViewBindings.findChildViewById(rootView, id);
      if (ivInspectionMirrorMode == null) {
        break missingId;
      }

      id = R.id.iv_inspection_speaker1;
      ImageView ivInspectionSpeaker1 = ViewBindings.findChildViewById(rootView, id);
      if (ivInspectionSpeaker1 == null) {
        break missingId;
      }

      id = R.id.iv_inspection_speaker2;
      ImageView ivInspectionSpeaker2 = ViewBindings.findChildViewById(rootView, id);
      if (ivInspectionSpeaker2 == null) {
        break missingId;
      }

      id = R.id.iv_inspection_switch1;
      ImageView ivInspectionSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (ivInspectionSwitch1 == null) {
        break missingId;
      }

      id = R.id.iv_inspection_switch2;
      ImageView ivInspectionSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (ivInspectionSwitch2 == null) {
        break missingId;
      }

      id = R.id.ll_inspection_bottom_bar;
      LinearLayout llInspectionBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llInspectionBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_inspection_bottom_bar_landscape;
      LinearLayout llInspectionBottomBarLandscape = ViewBindings.findChildViewById(rootView, id);
      if (llInspectionBottomBarLandscape == null) {
        break missingId;
      }

      id = R.id.siv_inspection_avatar;
      ShapeableImageView sivInspectionAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sivInspectionAvatar == null) {
        break missingId;
      }

      id = R.id.siv_inspection_camera1;
      ShapeableImageView sivInspectionCamera1 = ViewBindings.findChildViewById(rootView, id);
      if (sivInspectionCamera1 == null) {
        break missingId;
      }

      id = R.id.siv_inspection_camera2;
      ShapeableImageView sivInspectionCamera2 = ViewBindings.findChildViewById(rootView, id);
      if (sivInspectionCamera2 == null) {
        break missingId;
      }

      id = R.id.siv_inspection_mic1;
      ShapeableImageView sivInspectionMic1 = ViewBindings.findChildViewById(rootView, id);
      if (sivInspectionMic1 == null) {
        break missingId;
      }

      id = R.id.siv_inspection_mic2;
      ShapeableImageView sivInspectionMic2 = ViewBindings.findChildViewById(rootView, id);
      if (sivInspectionMic2 == null) {
        break missingId;
      }

      id = R.id.siv_inspection_speaker1;
      ShapeableImageView sivInspectionSpeaker1 = ViewBindings.findChildViewById(rootView, id);
      if (sivInspectionSpeaker1 == null) {
        break missingId;
      }

      id = R.id.siv_inspection_speaker2;
      ShapeableImageView sivInspectionSpeaker2 = ViewBindings.findChildViewById(rootView, id);
      if (sivInspectionSpeaker2 == null) {
        break missingId;
      }

      id = R.id.siv_inspection_switch1;
      ShapeableImageView sivInspectionSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (sivInspectionSwitch1 == null) {
        break missingId;
      }

      id = R.id.siv_inspection_switch2;
      ShapeableImageView sivInspectionSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (sivInspectionSwitch2 == null) {
        break missingId;
      }

      id = R.id.tv_inspection_avatar;
      TextView tvInspectionAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvInspectionAvatar == null) {
        break missingId;
      }

      id = R.id.tv_inspection_avatar_name;
      TextView tvInspectionAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (tvInspectionAvatarName == null) {
        break missingId;
      }

      id = R.id.tv_inspection_camera;
      TextView tvInspectionCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvInspectionCamera == null) {
        break missingId;
      }

      id = R.id.tv_inspection_mic;
      TextView tvInspectionMic = ViewBindings.findChildViewById(rootView, id);
      if (tvInspectionMic == null) {
        break missingId;
      }

      id = R.id.tv_inspection_mirror_mode;
      TextView tvInspectionMirrorMode = ViewBindings.findChildViewById(rootView, id);
      if (tvInspectionMirrorMode == null) {
        break missingId;
      }

      id = R.id.tv_inspection_next1;
      TextView tvInspectionNext1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInspectionNext1 == null) {
        break missingId;
      }

      id = R.id.tv_inspection_next2;
      TextView tvInspectionNext2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInspectionNext2 == null) {
        break missingId;
      }

      id = R.id.tv_inspection_speaker;
      TextView tvInspectionSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvInspectionSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_inspection_switch_camera;
      TextView tvInspectionSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvInspectionSwitchCamera == null) {
        break missingId;
      }

      id = R.id.tv_inspection_video_name;
      TextView tvInspectionVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvInspectionVideoName == null) {
        break missingId;
      }

      id = R.id.v_inspection_top_bar;
      View vInspectionTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vInspectionTopBar == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so the constructor never receives null; the
      // cast to ConstraintLayout is the one check on the root's own type.
      return new FcrInspectionDeviceFragmentBinding((ConstraintLayout) rootView, avvInspectionAudioVolume1, avvInspectionAudioVolume2, cvInspectionBack, cvInspectionBeauty, cvInspectionMirror, flInspectionCanvas, ivInspectionCamera1, ivInspectionCamera2, ivInspectionMic1, ivInspectionMic2, ivInspectionMirrorMode, ivInspectionSpeaker1, ivInspectionSpeaker2, ivInspectionSwitch1, ivInspectionSwitch2, llInspectionBottomBar, llInspectionBottomBarLandscape, sivInspectionAvatar, sivInspectionCamera1, sivInspectionCamera2, sivInspectionMic1, sivInspectionMic2, sivInspectionSpeaker1, sivInspectionSpeaker2, sivInspectionSwitch1, sivInspectionSwitch2, tvInspectionAvatar, tvInspectionAvatarName, tvInspectionCamera, tvInspectionMic, tvInspectionMirrorMode, tvInspectionNext1, tvInspectionNext2, tvInspectionSpeaker, tvInspectionSwitchCamera, tvInspectionVideoName, vInspectionTopBar);
    }
    // The local String missingId shares its name with the label, which Java allows because labels
    // and variables live in separate namespaces; getResourceName turns the numeric id into its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view; callers never get a partial binding, and this
    // class has no path for optional views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
