/*
 * Wraps the room window layout, exposing 24 child views under a ConstraintLayout root as typed
 * final fields. inflate creates the tree and delegates to bind, which can also bind a view that
 * already exists. bind resolves every child by ID in a fixed order, sorted by resource name from
 * card_audio to tv_username. It stops at the first view it cannot find and throws a
 * NullPointerException naming it. A returned binding therefore has all 24 fields non-null, and the
 * holder never changes them afterwards.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.FcrGuideView;
import cn.jalvilia.ui.foundation.component.FcrLoadingToastView;
import cn.jalvilia.ui.foundation.component.FcrScaleLayout;
import cn.jalvilia.video.component.FcrBoardFrameLayout;
import cn.jalvilia.views.FcrAvatarView;

import com.google.android.material.imageview.ShapeableImageView;

public final class FcrRoomWindowComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name this is a ConstraintLayout, whereas cardAudioBg and the other card fields are
   * CardView. Code using it cannot rely on CardView methods.
   */
  @NonNull
  public final ConstraintLayout cardAudio;

  @NonNull
  public final CardView cardAudioBg;

  @NonNull
  public final CardView cardViewCoHost;

  @NonNull
  public final CardView cvTagEndTrans;

  @NonNull
  public final CardView cvTagStartTrans;

  @NonNull
  public final FcrAvatarView fcrAvatar;

  @NonNull
  public final FcrGuideView fcrGuideView;

  @NonNull
  public final FcrLoadingToastView fcrLoadingView;

  @NonNull
  public final FcrScaleLayout fcrScaleSharing;

  @NonNull
  public final FcrBoardFrameLayout flBoard;

  @NonNull
  public final FrameLayout flVideo;

  /**
   * Six of the image fields are ShapeableImageView, which supports shape and corner styling.
   * ivCoHost is declared as a plain ImageView, so those methods are not available on it without a
   * cast.
   */
  @NonNull
  public final ShapeableImageView ivAudioIcon;

  @NonNull
  public final ImageView ivCoHost;

  @NonNull
  public final ShapeableImageView ivHost;

  @NonNull
  public final ShapeableImageView ivLoopback;

  @NonNull
  public final ShapeableImageView ivMute;

  @NonNull
  public final ShapeableImageView ivShare;

  @NonNull
  public final ShapeableImageView ivSip;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final LinearLayout llWindowInfo;

  /**
   * Space draws nothing and only takes up room in the layout, so these two fields are useful
   * mainly for changing their size or visibility.
   */
  @NonNull
  public final Space spaceNick;

  @NonNull
  public final Space spaceShare;

  @NonNull
  public final TextView tvCoHost;

  @NonNull
  public final TextView tvUsername;

  /**
   * The parameter order must match the call at the end of bind. With four CardView, six
   * ShapeableImageView, two LinearLayout, two Space and two TextView parameters, swapping two of
   * the same type still compiles but wires the wrong view to a field.
   */
  private FcrRoomWindowComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardAudio, @NonNull CardView cardAudioBg,
      @NonNull CardView cardViewCoHost, @NonNull CardView cvTagEndTrans,
      @NonNull CardView cvTagStartTrans, @NonNull FcrAvatarView fcrAvatar,
      @NonNull FcrGuideView fcrGuideView, @NonNull FcrLoadingToastView fcrLoadingView,
      @NonNull FcrScaleLayout fcrScaleSharing, @NonNull FcrBoardFrameLayout flBoard,
      @NonNull FrameLayout flVideo, @NonNull ShapeableImageView ivAudioIcon,
      @NonNull ImageView ivCoHost, @NonNull ShapeableImageView ivHost,
      @NonNull ShapeableImageView ivLoopback, @NonNull ShapeableImageView ivMute,
      @NonNull ShapeableImageView ivShare, @NonNull ShapeableImageView ivSip,
      @NonNull LinearLayout llTags, @NonNull LinearLayout llWindowInfo, @NonNull Space spaceNick,
      @NonNull Space spaceShare, @NonNull TextView tvCoHost, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.cardAudio = cardAudio;
    this.cardAudioBg = cardAudioBg;
    this.cardViewCoHost = cardViewCoHost;
    this.cvTagEndTrans = cvTagEndTrans;
    this.cvTagStartTrans = cvTagStartTrans;
    this.fcrAvatar = fcrAvatar;
    this.fcrGuideView = fcrGuideView;
    this.fcrLoadingView = fcrLoadingView;
    this.fcrScaleSharing = fcrScaleSharing;
    this.flBoard = flBoard;
    this.flVideo = flVideo;
    this.ivAudioIcon = ivAudioIcon;
    this.ivCoHost = ivCoHost;
    this.ivHost = ivHost;
    this.ivLoopback = ivLoopback;
    this.ivMute = ivMute;
    this.ivShare = ivShare;
    this.ivSip = ivSip;
    this.llTags = llTags;
    this.llWindowInfo = llWindowInfo;
    this.spaceNick = spaceNick;
    this.spaceShare = spaceShare;
    this.tvCoHost = tvCoHost;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrRoomWindowComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrRoomWindowComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply, while attaching afterwards keeps root as this
    // layout's top view rather than the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fcr_room_window_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrRoomWindowComponentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each of the 24 steps stores its ID in id before the lookup. A break therefore leaves id
    // pointing at the first absent view, and later views are never checked.
    missingId: {
      id = R.id.card_audio;
      // findChildViewById is generic and infers the target type from this variable. A view that
      // has this ID but a different class would raise ClassCastException here rather than take the
      // null branch.
      ConstraintLayout cardAudio = ViewBindings.findChildViewById(rootView, id);
      if (cardAudio == null) {
        break missingId;
      }

      id = R.id.card_audio_bg;
      CardView cardAudioBg = ViewBindings.findChildViewById(rootView, id);
      if (cardAudioBg == null) {
        break missingId;
      }

      id = R.id.card_view_co_host;
      CardView cardViewCoHost = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCoHost == null) {
        break missingId;
      }

      id = R.id.cv_tag_end_trans;
      CardView cvTagEndTrans = ViewBindings.findChildViewById(rootView, id);
      if (cvTagEndTrans == null) {
        break missingId;
      }

      id = R.id.cv_tag_start_trans;
      CardView cvTagStartTrans = ViewBindings.findChildViewById(rootView, id);
      if (cvTagStartTrans == null) {
        break missingId;
      }

      id = R.id.fcr_avatar;
      FcrAvatarView fcrAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fcrAvatar == null) {
        break missingId;
      }

      id = R.id.fcr_guide_view;
      FcrGuideView fcrGuideView = ViewBindings.findChildViewById(rootView, id);
      if (fcrGuideView == null) {
        break missingId;
      }

      // The same R.id constant also appears in the gallery layout. That does not conflict, because
      // the lookup searches only under this rootView.
      id = R.id.fcr_loading_view;
      FcrLoadingToastView fcrLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (fcrLoadingView == null) {
        break missingId;
      }

      id = R.id.fcr_scale_sharing;
      FcrScaleLayout fcrScaleSharing = ViewBindings.findChildViewById(rootView, id);
      if (fcrScaleSharing == null) {
        break missingId;
      }

      // flBoard is a FcrBoardFrameLayout, while flVideo below is a plain FrameLayout, so the two
      // are not interchangeable despite the shared prefix.
      id = R.id.fl_board;
      FcrBoardFrameLayout flBoard = ViewBindings.findChildViewById(rootView, id);
      if (flBoard == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_audio_icon;
      ShapeableImageView ivAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioIcon == null) {
        break missingId;
      }

      // The only image lookup typed as plain ImageView. The layout may hold a ShapeableImageView
      // here and the assignment would still succeed.
      id = R.id.iv_co_host;
      ImageView ivCoHost = ViewBindings.findChildViewById(rootView, id);
      if (ivCoHost == null) {
        break missingId;
      }

      id = R.id.iv_host;
      ShapeableImageView ivHost = ViewBindings.findChildViewById(rootView, id);
      if (ivHost == null) {
        break missingId;
      }

      id = R.id.iv_loopback;
      ShapeableImageView ivLoopback = ViewBindings.findChildViewById(rootView, id);
      if (ivLoopback == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ShapeableImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ShapeableImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_sip;
      ShapeableImageView ivSip = ViewBindings.findChildViewById(rootView, id);
      if (ivSip == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.ll_window_info;
      LinearLayout llWindowInfo = ViewBindings.findChildViewById(rootView, id);
      if (llWindowInfo == null) {
        break missingId;
      }

      // Like the layout containers, the Space children must be present too. Removing one from the
      // XML makes bind throw, even though nothing visible depends on it.
      id = R.id.space_nick;
      Space spaceNick = ViewBindings.findChildViewById(rootView, id);
      if (spaceNick == null) {
        break missingId;
      }

      id = R.id.space_share;
      Space spaceShare = ViewBindings.findChildViewById(rootView, id);
      if (spaceShare == null) {
        break missingId;
      }

      id = R.id.tv_co_host;
      TextView tvCoHost = ViewBindings.findChildViewById(rootView, id);
      if (tvCoHost == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FcrRoomWindowComponentBinding((ConstraintLayout) rootView, cardAudio, cardAudioBg,
          cardViewCoHost, cvTagEndTrans, cvTagStartTrans, fcrAvatar, fcrGuideView, fcrLoadingView,
          fcrScaleSharing, flBoard, flVideo, ivAudioIcon, ivCoHost, ivHost, ivLoopback, ivMute,
          ivShare, ivSip, llTags, llWindowInfo, spaceNick, spaceShare, tvCoHost, tvUsername);
    }
    // Converts the failed numeric ID into its resource name for the message. For example, if only
    // tv_username is absent, all 23 earlier lookups succeed and the message names tv_username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
