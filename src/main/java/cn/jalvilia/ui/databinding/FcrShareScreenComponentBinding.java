/*
 * Binds the screen-share chooser layout to typed fields. Its ConstraintLayout root holds an audio
 * option and a video option, each with an icon, a background image and a label, plus three
 * guidelines and a description text. Callers get an instance from inflate or bind, and inflate
 * always ends in bind. bind checks twelve child ids in order and throws on the first absent one.
 * The constraintLayout field is not looked up: it is the root itself, so it and getRoot() refer to
 * the same view.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class FcrShareScreenComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root itself rather than a child, so changes made through it apply to the whole
   * layout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout containerShareAudio;

  @NonNull
  public final ConstraintLayout containerShareVideo;

  /**
   * Guidelines are required like any other child, so a layout that drops one fails binding even
   * though guidelines draw nothing.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ShapeableImageView ivShareAudio;

  @NonNull
  public final ShapeableImageView ivShareAudioBg;

  @NonNull
  public final ShapeableImageView ivShareVideo;

  @NonNull
  public final ShapeableImageView ivShareVideoBg;

  @NonNull
  public final MaterialTextView tvScreenShareDescribe;

  @NonNull
  public final MaterialTextView tvShareAudio;

  @NonNull
  public final MaterialTextView tvShareVideo;

  private FcrShareScreenComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout containerShareAudio,
      @NonNull ConstraintLayout containerShareVideo, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineMiddle, @NonNull Guideline guidelineTop,
      @NonNull ShapeableImageView ivShareAudio, @NonNull ShapeableImageView ivShareAudioBg,
      @NonNull ShapeableImageView ivShareVideo, @NonNull ShapeableImageView ivShareVideoBg,
      @NonNull MaterialTextView tvScreenShareDescribe, @NonNull MaterialTextView tvShareAudio,
      @NonNull MaterialTextView tvShareVideo) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.containerShareAudio = containerShareAudio;
    this.containerShareVideo = containerShareVideo;
    this.guidelineBottom = guidelineBottom;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineTop = guidelineTop;
    this.ivShareAudio = ivShareAudio;
    this.ivShareAudioBg = ivShareAudioBg;
    this.ivShareVideo = ivShareVideo;
    this.ivShareVideoBg = ivShareVideoBg;
    this.tvScreenShareDescribe = tvScreenShareDescribe;
    this.tvShareAudio = tvShareAudio;
    this.tvShareVideo = tvShareVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrShareScreenComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached; callers add it
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrShareScreenComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. When attachToParent is true it must be non-null,
    // otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fcr_share_screen_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so on a missing child the root stays in parent even though the call
    // throws.
    return bind(root);
  }

  @NonNull
  public static FcrShareScreenComponentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child could be reported.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.container_share_audio;
      // Checks follow field order. For example, if iv_share_audio_bg and tv_share_video are both
      // absent, id still holds iv_share_audio_bg when the block is left, and only that name is
      // reported.
      ConstraintLayout containerShareAudio = ViewBindings.findChildViewById(rootView, id);
      if (containerShareAudio == null) {
        break missingId;
      }

      id = R.id.container_share_video;
      ConstraintLayout containerShareVideo = ViewBindings.findChildViewById(rootView, id);
      if (containerShareVideo == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_share_audio;
      ShapeableImageView ivShareAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivShareAudio == null) {
        break missingId;
      }

      id = R.id.iv_share_audio_bg;
      ShapeableImageView ivShareAudioBg = ViewBindings.findChildViewById(rootView, id);
      if (ivShareAudioBg == null) {
        break missingId;
      }

      id = R.id.iv_share_video;
      ShapeableImageView ivShareVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareVideo == null) {
        break missingId;
      }

      id = R.id.iv_share_video_bg;
      ShapeableImageView ivShareVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivShareVideoBg == null) {
        break missingId;
      }

      id = R.id.tv_screen_share_describe;
      MaterialTextView tvScreenShareDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenShareDescribe == null) {
        break missingId;
      }

      id = R.id.tv_share_audio;
      MaterialTextView tvShareAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAudio == null) {
        break missingId;
      }

      id = R.id.tv_share_video;
      MaterialTextView tvShareVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvShareVideo == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view, so no field of the binding is null. The
      // root cast repeats the earlier one, giving the constructor the same reference twice.
      return new FcrShareScreenComponentBinding((ConstraintLayout) rootView, constraintLayout,
          containerShareAudio, containerShareVideo, guidelineBottom, guidelineMiddle, guidelineTop,
          ivShareAudio, ivShareAudioBg, ivShareVideo, ivShareVideoBg, tvScreenShareDescribe,
          tvShareAudio, tvShareVideo);
    }
    // getResourceName gives the "package:id/name" form of id, so the message carries the layout's
    // id name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
