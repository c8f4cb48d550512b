/*
 * Gives typed access to the views of the floating room-window layout, which is inflated straight
 * into a container the caller supplies and has no root of its own. inflate adds the layout's views
 * to the parent and then passes that parent to bind, so the parent becomes the binding's root.
 * bind looks up nineteen views by ID in a fixed order. It either builds a binding holding all of
 * them or throws naming the first ID it could not find. All fields are final and are set once in
 * the private constructor, so a binding never changes after bind returns.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.video.component.FcrBoardFrameLayout;
import cn.jalvilia.views.FcrAvatarView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class FcrRoomWindowFloatingComponentBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whichever container was given to inflate or bind,
   * not a view this layout creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView cardCollapsedBg;

  @NonNull
  public final CardView cardViewPin;

  @NonNull
  public final MaterialCardView cvInspectionBeauty;

  @NonNull
  public final FcrAvatarView fcrAvatar;

  @NonNull
  public final FrameLayout flArrowLeft;

  @NonNull
  public final FrameLayout flArrowRight;

  @NonNull
  public final FcrBoardFrameLayout flBoard;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final Flow flowMiniIcons;

  @NonNull
  public final ShapeableImageView ivAudioIcon;

  @NonNull
  public final ShapeableImageView ivCoHost;

  @NonNull
  public final ShapeableImageView ivHost;

  @NonNull
  public final ShapeableImageView ivLoopback;

  @NonNull
  public final ShapeableImageView ivMute;

  @NonNull
  public final ShapeableImageView ivShare;

  @NonNull
  public final ShapeableImageView ivSpotlight;

  @NonNull
  public final ShapeableImageView ivTrans;

  @NonNull
  public final LinearLayout llMiniSpeaker;

  @NonNull
  public final ConstraintLayout mcCardView;

  /**
   * Only bind calls this, after it has checked each view argument for null, so the constructor
   * does no checks of its own.
   */
  private FcrRoomWindowFloatingComponentBinding(@NonNull View rootView,
      @NonNull MaterialCardView cardCollapsedBg, @NonNull CardView cardViewPin,
      @NonNull MaterialCardView cvInspectionBeauty, @NonNull FcrAvatarView fcrAvatar,
      @NonNull FrameLayout flArrowLeft, @NonNull FrameLayout flArrowRight,
      @NonNull FcrBoardFrameLayout flBoard, @NonNull FrameLayout flVideo, @NonNull Flow flowMiniIcons,
      @NonNull ShapeableImageView ivAudioIcon, @NonNull ShapeableImageView ivCoHost,
      @NonNull ShapeableImageView ivHost, @NonNull ShapeableImageView ivLoopback,
      @NonNull ShapeableImageView ivMute, @NonNull ShapeableImageView ivShare,
      @NonNull ShapeableImageView ivSpotlight, @NonNull ShapeableImageView ivTrans,
      @NonNull LinearLayout llMiniSpeaker, @NonNull ConstraintLayout mcCardView) {
    this.rootView = rootView;
    this.cardCollapsedBg = cardCollapsedBg;
    this.cardViewPin = cardViewPin;
    this.cvInspectionBeauty = cvInspectionBeauty;
    this.fcrAvatar = fcrAvatar;
    this.flArrowLeft = flArrowLeft;
    this.flArrowRight = flArrowRight;
    this.flBoard = flBoard;
    this.flVideo = flVideo;
    this.flowMiniIcons = flowMiniIcons;
    this.ivAudioIcon = ivAudioIcon;
    this.ivCoHost = ivCoHost;
    this.ivHost = ivHost;
    this.ivLoopback = ivLoopback;
    this.ivMute = ivMute;
    this.ivShare = ivShare;
    this.ivSpotlight = ivSpotlight;
    this.ivTrans = ivTrans;
    this.llMiniSpeaker = llMiniSpeaker;
    this.mcCardView = mcCardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached form of inflate: the layout must go into an existing parent, and that
   * parent becomes the root.
   */
  @NonNull
  public static FcrRoomWindowFloatingComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs even though the parameter is marked @NonNull, because the annotation is not
    // enforced at run time; a null parent fails here with the message "parent" before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the new views to parent. Its
    // return value is ignored because the binding is built from parent, not from the inflated
    // result.
    inflater.inflate(R.layout.fcr_room_window_floating_component, parent);
    // The lookups then search all of parent's children, so if parent already holds views with the
    // same IDs, those may be found instead of the ones just added.
    return FcrRoomWindowFloatingComponentBinding.bind(parent);
  }

  /**
   * Can be called on its own for a container that already holds this layout's views, because
   * nothing is inflated here.
   */
  @NonNull
  public static FcrRoomWindowFloatingComponentBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out of the block to report the missing ID.
    int id;
    // id is assigned just before each lookup, so when a lookup fails and breaks out, id still
    // holds the ID that was missing.
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if card_collapsed_bg
      // is found but card_view_pin is not, id equals R.id.card_view_pin when the block is left,
      // and no later ID is tried.
      id = R.id.card_collapsed_bg;
      // findChildViewById searches the views below rootView rather than rootView itself, so a
      // matching ID on the root does not count. A root that is not a ViewGroup finds nothing, so
      // bind would fail at this first ID.
      MaterialCardView cardCollapsedBg = ViewBindings.findChildViewById(rootView, id);
      if (cardCollapsedBg == null) {
        break missingId;
      }

      id = R.id.card_view_pin;
      CardView cardViewPin = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPin == null) {
        break missingId;
      }

      id = R.id.cv_inspection_beauty;
      MaterialCardView cvInspectionBeauty = ViewBindings.findChildViewById(rootView, id);
      if (cvInspectionBeauty == null) {
        break missingId;
      }

      id = R.id.fcr_avatar;
      FcrAvatarView fcrAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fcrAvatar == null) {
        break missingId;
      }

      id = R.id.fl_arrow_left;
      FrameLayout flArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (flArrowLeft == null) {
        break missingId;
      }

      id = R.id.fl_arrow_right;
      FrameLayout flArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (flArrowRight == null) {
        break missingId;
      }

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

      id = R.id.flow_mini_icons;
      Flow flowMiniIcons = ViewBindings.findChildViewById(rootView, id);
      if (flowMiniIcons == null) {
        break missingId;
      }

      id = R.id.iv_audio_icon;
      ShapeableImageView ivAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioIcon == null) {
        break missingId;
      }

      id = R.id.iv_co_host;
      ShapeableImageView ivCoHost = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.iv_spotlight;
      ShapeableImageView ivSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (ivSpotlight == null) {
        break missingId;
      }

      id = R.id.iv_trans;
      ShapeableImageView ivTrans = ViewBindings.findChildViewById(rootView, id);
      if (ivTrans == null) {
        break missingId;
      }

      id = R.id.ll_mini_speaker;
      LinearLayout llMiniSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (llMiniSpeaker == null) {
        break missingId;
      }

      id = R.id.mc_card_view;
      ConstraintLayout mcCardView = ViewBindings.findChildViewById(rootView, id);
      if (mcCardView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view; rootView is passed without a cast
      // because the root field is typed View.
      return new FcrRoomWindowFloatingComponentBinding(rootView, cardCollapsedBg, cardViewPin,
          cvInspectionBeauty, fcrAvatar, flArrowLeft, flArrowRight, flBoard, flVideo, flowMiniIcons,
          ivAudioIcon, ivCoHost, ivHost, ivLoopback, ivMute, ivShare, ivSpotlight, ivTrans,
          llMiniSpeaker, mcCardView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message shows
    // a readable name, such as one ending in id/card_view_pin, instead of the integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so a caller gets either a complete
    // binding or an exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
