/*
 * Gives typed access to the child views of the fcr_member_list_item_layout resource, so callers
 * reach each widget through a field instead of their own id lookups. Both inflate overloads build
 * the view tree and pass its root to bind, which searches below that root for each required id in
 * a fixed order, wraps the three included sub-layouts in their own binding classes, and builds the
 * object through the private constructor. If any lookup fails, bind throws a NullPointerException
 * that names the missing resource, so an instance exists only after every lookup succeeded. All
 * fields are final and are set once in the constructor.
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
import cn.jalvilia.views.FcrAudioVolumeView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * each instance holds the views of one inflated copy of the layout.
 */
public final class FcrMemberListItemLayoutBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout; it stays private and is exposed through
   * getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FcrAudioVolumeView avvMemberAudioVolume;

  /**
   * A binding rather than a view: bind finds the root of the included layout under
   * R.id.card_co_host and passes it to FcrCardCoHostViewBinding.bind, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final FcrCardCoHostViewBinding cardCoHost;

  /**
   * Built the same way as cardCoHost, from the view found under R.id.card_host.
   */
  @NonNull
  public final FcrCardHostViewBinding cardHost;

  /**
   * The fields from here on, except interpreter, are the actual widget instances inside rootView,
   * so anything set through them shows directly in this item's tree.
   */
  @NonNull
  public final CardView cvMemberAvatar;

  @NonNull
  public final CardView cvMemberCloud;

  @NonNull
  public final CardView cvMemberSpotLight;

  @NonNull
  public final FrameLayout flMemberAudio;

  @NonNull
  public final FrameLayout flMemberAvatar;

  @NonNull
  public final FrameLayout flMemberMobile;

  @NonNull
  public final FrameLayout flMemberMore;

  @NonNull
  public final FrameLayout flMemberRecording;

  @NonNull
  public final FrameLayout flMemberScreen;

  @NonNull
  public final FrameLayout flMemberVideo;

  /**
   * Built like cardCoHost, from the included view found under R.id.interpreter.
   */
  @NonNull
  public final FcrCardInterpreterViewBinding interpreter;

  @NonNull
  public final ImageView ivMemberAudioState;

  @NonNull
  public final ImageView ivMemberAvatar;

  @NonNull
  public final ImageView ivMemberMobile;

  @NonNull
  public final ImageView ivMemberRecordingMobile;

  @NonNull
  public final ImageView ivMemberScreen;

  @NonNull
  public final ImageView ivMemberVideo;

  @NonNull
  public final LinearLayout llMemberInfo;

  @NonNull
  public final LinearLayout llMemberMarks;

  @NonNull
  public final LinearLayout llMemberStates;

  @NonNull
  public final ShapeableImageView sivMemberAudioColor;

  @NonNull
  public final ShapeableImageView sivMemberMobileColor;

  @NonNull
  public final ShapeableImageView sivMemberRecordingColor;

  @NonNull
  public final ShapeableImageView sivMemberScreenColor;

  @NonNull
  public final ShapeableImageView sivMemberVideoColor;

  @NonNull
  public final TextView tvMemberAvatar;

  @NonNull
  public final TextView tvMemberName;

  /**
   * Only stores references, because all lookup and checking happen in bind. The argument order in
   * the call at the end of bind must match this parameter list exactly: many neighbouring
   * parameters share a type, such as seven FrameLayouts or five ShapeableImageViews, so swapping
   * two would still compile but wire the wrong views.
   */
  private FcrMemberListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrAudioVolumeView avvMemberAudioVolume, @NonNull FcrCardCoHostViewBinding cardCoHost,
      @NonNull FcrCardHostViewBinding cardHost, @NonNull CardView cvMemberAvatar,
      @NonNull CardView cvMemberCloud, @NonNull CardView cvMemberSpotLight,
      @NonNull FrameLayout flMemberAudio, @NonNull FrameLayout flMemberAvatar,
      @NonNull FrameLayout flMemberMobile, @NonNull FrameLayout flMemberMore,
      @NonNull FrameLayout flMemberRecording, @NonNull FrameLayout flMemberScreen,
      @NonNull FrameLayout flMemberVideo, @NonNull FcrCardInterpreterViewBinding interpreter,
      @NonNull ImageView ivMemberAudioState, @NonNull ImageView ivMemberAvatar,
      @NonNull ImageView ivMemberMobile, @NonNull ImageView ivMemberRecordingMobile,
      @NonNull ImageView ivMemberScreen, @NonNull ImageView ivMemberVideo,
      @NonNull LinearLayout llMemberInfo, @NonNull LinearLayout llMemberMarks,
      @NonNull LinearLayout llMemberStates, @NonNull ShapeableImageView sivMemberAudioColor,
      @NonNull ShapeableImageView sivMemberMobileColor,
      @NonNull ShapeableImageView sivMemberRecordingColor,
      @NonNull ShapeableImageView sivMemberScreenColor,
      @NonNull ShapeableImageView sivMemberVideoColor, @NonNull TextView tvMemberAvatar,
      @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.avvMemberAudioVolume = avvMemberAudioVolume;
    this.cardCoHost = cardCoHost;
    this.cardHost = cardHost;
    this.cvMemberAvatar = cvMemberAvatar;
    this.cvMemberCloud = cvMemberCloud;
    this.cvMemberSpotLight = cvMemberSpotLight;
    this.flMemberAudio = flMemberAudio;
    this.flMemberAvatar = flMemberAvatar;
    this.flMemberMobile = flMemberMobile;
    this.flMemberMore = flMemberMore;
    this.flMemberRecording = flMemberRecording;
    this.flMemberScreen = flMemberScreen;
    this.flMemberVideo = flMemberVideo;
    this.interpreter = interpreter;
    this.ivMemberAudioState = ivMemberAudioState;
    this.ivMemberAvatar = ivMemberAvatar;
    this.ivMemberMobile = ivMemberMobile;
    this.ivMemberRecordingMobile = ivMemberRecordingMobile;
    this.ivMemberScreen = ivMemberScreen;
    this.ivMemberVideo = ivMemberVideo;
    this.llMemberInfo = llMemberInfo;
    this.llMemberMarks = llMemberMarks;
    this.llMemberStates = llMemberStates;
    this.sivMemberAudioColor = sivMemberAudioColor;
    this.sivMemberMobileColor = sivMemberMobileColor;
    this.sivMemberRecordingColor = sivMemberRecordingColor;
    this.sivMemberScreenColor = sivMemberScreenColor;
    this.sivMemberVideoColor = sivMemberVideoColor;
    this.tvMemberAvatar = tvMemberAvatar;
    this.tvMemberName = tvMemberName;
  }

  /**
   * Returns the same root on every call; callers add this view, not the binding, to a view
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrMemberListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_*
    // attributes are not applied and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrMemberListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root from its
    // layout attributes; attachToRoot stays false so that any attaching happens separately below.
    View root = inflater.inflate(R.layout.fcr_member_list_item_layout, parent, false);
    // A true attachToParent needs a non-null parent. The one-argument overload always passes
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Checking runs after any attach, and the returned binding wraps the same root that was added
    // to parent.
    return bind(root);
  }

  /**
   * Each id is searched among the views below rootView, not on rootView itself. The order matches
   * the field order, and the first lookup that returns null ends the search.
   */
  @NonNull
  public static FcrMemberListItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every failed lookup breaks out of this labelled block to the error code after it. Since id
    // is set just before each lookup, it still holds the failing id at that point. If both
    // card_co_host and cv_member_cloud were missing, only card_co_host would be reported, because
    // the search stops there.
    missingId: {
      id = R.id.avv_member_audio_volume;
      FcrAudioVolumeView avvMemberAudioVolume = ViewBindings.findChildViewById(rootView, id);
      if (avvMemberAudioVolume == null) {
        break missingId;
      }

      id = R.id.card_co_host;
      // Typed as a plain View because it is the root of an included layout; the next step wraps
      // it.
      View cardCoHost = ViewBindings.findChildViewById(rootView, id);
      if (cardCoHost == null) {
        break missingId;
      }
      // The found view becomes the root passed to FcrCardCoHostViewBinding.bind; any checking of
      // its inner views happens in that method.
      FcrCardCoHostViewBinding binding_cardCoHost = FcrCardCoHostViewBinding.bind(cardCoHost);

      id = R.id.card_host;
      View cardHost = ViewBindings.findChildViewById(rootView, id);
      if (cardHost == null) {
        break missingId;
      }
      // Same wrapping step as for card_co_host, using FcrCardHostViewBinding.
      FcrCardHostViewBinding binding_cardHost = FcrCardHostViewBinding.bind(cardHost);

      id = R.id.cv_member_avatar;
      CardView cvMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvMemberAvatar == null) {
        break missingId;
      }

      id = R.id.cv_member_cloud;
      CardView cvMemberCloud = ViewBindings.findChildViewById(rootView, id);
      if (cvMemberCloud == null) {
        break missingId;
      }

      id = R.id.cv_member_spot_light;
      CardView cvMemberSpotLight = ViewBindings.findChildViewById(rootView, id);
      if (cvMemberSpotLight == null) {
        break missingId;
      }

      id = R.id.fl_member_audio;
      FrameLayout flMemberAudio = ViewBindings.findChildViewById(rootView, id);
      if (flMemberAudio == null) {
        break missingId;
      }

      id = R.id.fl_member_avatar;
      FrameLayout flMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flMemberAvatar == null) {
        break missingId;
      }

      id = R.id.fl_member_mobile;
      FrameLayout flMemberMobile = ViewBindings.findChildViewById(rootView, id);
      if (flMemberMobile == null) {
        break missingId;
      }

      id = R.id.fl_member_more;
      FrameLayout flMemberMore = ViewBindings.findChildViewById(rootView, id);
      if (flMemberMore == null) {
        break missingId;
      }

      id = R.id.fl_member_recording;
      FrameLayout flMemberRecording = ViewBindings.findChildViewById(rootView, id);
      if (flMemberRecording == null) {
        break missingId;
      }

      id = R.id.fl_member_screen;
      FrameLayout flMemberScreen = ViewBindings.findChildViewById(rootView, id);
      if (flMemberScreen == null) {
        break missingId;
      }

      id = R.id.fl_member_video;
      FrameLayout flMemberVideo = ViewBindings.findChildViewById(rootView, id);
      if (flMemberVideo == null) {
        break missingId;
      }

      id = R.id.interpreter;
      View interpreter = ViewBindings.findChildViewById(rootView, id);
      if (interpreter == null) {
        break missingId;
      }
      // Same wrapping step, using FcrCardInterpreterViewBinding.
      FcrCardInterpreterViewBinding binding_interpreter = FcrCardInterpreterViewBinding.bind(interpreter);

      id = R.id.iv_member_audio_state;
      ImageView ivMemberAudioState = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAudioState == null) {
        break missingId;
      }

      id = R.id.iv_member_avatar;
      ImageView ivMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvatar == null) {
        break missingId;
      }

      id = R.id.iv_member_mobile;
      ImageView ivMemberMobile = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberMobile == null) {
        break missingId;
      }

      id = R.id.iv_member_recording_mobile;
      ImageView ivMemberRecordingMobile = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberRecordingMobile == null) {
        break missingId;
      }

      id = R.id.iv_member_screen;
      ImageView ivMemberScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberScreen == null) {
        break missingId;
      }

      id = R.id.iv_member_video;
      ImageView ivMemberVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberVideo == null) {
        break missingId;
      }

      id = R.id.ll_member_info;
      LinearLayout llMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMemberInfo == null) {
        break missingId;
      }

      id = R.id.ll_member_marks;
      LinearLayout llMemberMarks = ViewBindings.findChildViewById(rootView, id);
      if (llMemberMarks == null) {
        break missingId;
      }

      id = R.id.ll_member_states;
      LinearLayout llMemberStates = ViewBindings.findChildViewById(rootView, id);
      if (llMemberStates == null) {
        break missingId;
      }

      id = R.id.siv_member_audio_color;
      ShapeableImageView sivMemberAudioColor = ViewBindings.findChildViewById(rootView, id);
      if (sivMemberAudioColor == null) {
        break missingId;
      }

      id = R.id.siv_member_mobile_color;
      ShapeableImageView sivMemberMobileColor = ViewBindings.findChildViewById(rootView, id);
      if (sivMemberMobileColor == null) {
        break missingId;
      }

      id = R.id.siv_member_recording_color;
      ShapeableImageView sivMemberRecordingColor = ViewBindings.findChildViewById(rootView, id);
      if (sivMemberRecordingColor == null) {
        break missingId;
      }

      id = R.id.siv_member_screen_color;
      ShapeableImageView sivMemberScreenColor = ViewBindings.findChildViewById(rootView, id);
      if (sivMemberScreenColor == null) {
        break missingId;
      }

      id = R.id.siv_member_video_color;
      ShapeableImageView sivMemberVideoColor = ViewBindings.findChildViewById(rootView, id);
      if (sivMemberVideoColor == null) {
        break missingId;
      }

      id = R.id.tv_member_avatar;
      TextView tvMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberAvatar == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      // Reached only when all 30 lookups succeed. The cast requires the layout's root element to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new FcrMemberListItemLayoutBinding((ConstraintLayout) rootView, avvMemberAudioVolume,
          binding_cardCoHost, binding_cardHost, cvMemberAvatar, cvMemberCloud, cvMemberSpotLight,
          flMemberAudio, flMemberAvatar, flMemberMobile, flMemberMore, flMemberRecording,
          flMemberScreen, flMemberVideo, binding_interpreter, ivMemberAudioState, ivMemberAvatar,
          ivMemberMobile, ivMemberRecordingMobile, ivMemberScreen, ivMemberVideo, llMemberInfo,
          llMemberMarks, llMemberStates, sivMemberAudioColor, sivMemberMobileColor,
          sivMemberRecordingColor, sivMemberScreenColor, sivMemberVideoColor, tvMemberAvatar,
          tvMemberName);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // tv_member_name gives a name ending in id/tv_member_name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown on purpose at bind time, so a layout that lacks a view fails here
    // and not later at some use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
