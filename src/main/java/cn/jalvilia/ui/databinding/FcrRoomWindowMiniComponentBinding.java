/*
 * Binds the compact room-window layout, whose root is a CardView, to typed fields for its video
 * and board containers, avatar, wave view, nickname text, status icons and the ConstraintLayout
 * helpers among them. inflate always inflates the layout detached and may add the result to a
 * parent, and both inflate paths end in bind. bind looks up eighteen views in a fixed order. It
 * either returns a binding holding all of them or throws naming the first missing ID, so a caller
 * never gets a partly filled binding.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.component.details.FcrWaveView;
import cn.jalvilia.ui.R;
import cn.jalvilia.video.component.FcrBoardFrameLayout;
import cn.jalvilia.views.FcrAvatarView;

import com.google.android.material.imageview.ShapeableImageView;

public final class FcrRoomWindowMiniComponentBinding implements ViewBinding {
  /**
   * Set from a cast of the view given to bind. It is a different view from cardViewPin, which is
   * another CardView found inside it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewPin;

  @NonNull
  public final FcrAvatarView fcrAvatar;

  @NonNull
  public final FcrWaveView fcrWave;

  @NonNull
  public final FcrBoardFrameLayout flBoard;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final Flow flowIcons;

  @NonNull
  public final Flow flowTag;

  @NonNull
  public final Group groupAvatar;

  @NonNull
  public final ShapeableImageView ivAudioIcon;

  @NonNull
  public final ShapeableImageView ivCoHost;

  @NonNull
  public final ShapeableImageView ivHost;

  @NonNull
  public final ShapeableImageView ivNomute;

  @NonNull
  public final ShapeableImageView ivShare;

  @NonNull
  public final ShapeableImageView ivSip;

  @NonNull
  public final ShapeableImageView ivSpotlight;

  @NonNull
  public final ShapeableImageView ivTrans;

  @NonNull
  public final ConstraintLayout llNick;

  @NonNull
  public final TextView tvNick;

  private FcrRoomWindowMiniComponentBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewPin, @NonNull FcrAvatarView fcrAvatar, @NonNull FcrWaveView fcrWave,
      @NonNull FcrBoardFrameLayout flBoard, @NonNull FrameLayout flVideo,
      @NonNull Flow flowIcons, @NonNull Flow flowTag, @NonNull Group groupAvatar,
      @NonNull ShapeableImageView ivAudioIcon, @NonNull ShapeableImageView ivCoHost,
      @NonNull ShapeableImageView ivHost, @NonNull ShapeableImageView ivNomute,
      @NonNull ShapeableImageView ivShare, @NonNull ShapeableImageView ivSip,
      @NonNull ShapeableImageView ivSpotlight, @NonNull ShapeableImageView ivTrans,
      @NonNull ConstraintLayout llNick, @NonNull TextView tvNick) {
    this.rootView = rootView;
    this.cardViewPin = cardViewPin;
    this.fcrAvatar = fcrAvatar;
    this.fcrWave = fcrWave;
    this.flBoard = flBoard;
    this.flVideo = flVideo;
    this.flowIcons = flowIcons;
    this.flowTag = flowTag;
    this.groupAvatar = groupAvatar;
    this.ivAudioIcon = ivAudioIcon;
    this.ivCoHost = ivCoHost;
    this.ivHost = ivHost;
    this.ivNomute = ivNomute;
    this.ivShare = ivShare;
    this.ivSip = ivSip;
    this.ivSpotlight = ivSpotlight;
    this.ivTrans = ivTrans;
    this.llNick = llNick;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrRoomWindowMiniComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrRoomWindowMiniComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that root is the CardView itself; asking inflate to attach would
    // make it return the parent instead.
    View root = inflater.inflate(R.layout.fcr_room_window_mini_component, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrRoomWindowMiniComponentBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out of the block to report the missing ID.
    int id;
    // id is updated before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      // Lookups follow field order. For example, if card_view_pin, fcr_avatar and fcr_wave are
      // found but fl_board is not, the block is left with id equal to R.id.fl_board, and the
      // remaining fourteen IDs are never tried.
      id = R.id.card_view_pin;
      // Each lookup searches the views under rootView, not rootView itself, which is why the outer
      // CardView comes from a cast of rootView and is not found by ID.
      CardView cardViewPin = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPin == null) {
        break missingId;
      }

      id = R.id.fcr_avatar;
      FcrAvatarView fcrAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fcrAvatar == null) {
        break missingId;
      }

      id = R.id.fcr_wave;
      FcrWaveView fcrWave = ViewBindings.findChildViewById(rootView, id);
      if (fcrWave == null) {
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

      id = R.id.flow_icons;
      Flow flowIcons = ViewBindings.findChildViewById(rootView, id);
      if (flowIcons == null) {
        break missingId;
      }

      id = R.id.flow_tag;
      Flow flowTag = ViewBindings.findChildViewById(rootView, id);
      if (flowTag == null) {
        break missingId;
      }

      // Helper views such as this Group and the two Flows are looked up by ID like any other view,
      // so removing one from the layout makes bind throw.
      id = R.id.group_avatar;
      Group groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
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

      id = R.id.iv_nomute;
      ShapeableImageView ivNomute = ViewBindings.findChildViewById(rootView, id);
      if (ivNomute == null) {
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

      id = R.id.ll_nick;
      ConstraintLayout llNick = ViewBindings.findChildViewById(rootView, id);
      if (llNick == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      // The cast to CardView happens only after all eighteen lookups succeed. A wrong root type
      // fails here with a ClassCastException, and a missing view is always reported first.
      return new FcrRoomWindowMiniComponentBinding((CardView) rootView, cardViewPin, fcrAvatar,
          fcrWave, flBoard, flVideo, flowIcons, flowTag, groupAvatar, ivAudioIcon, ivCoHost, ivHost,
          ivNomute, ivShare, ivSip, ivSpotlight, ivTrans, llNick, tvNick);
    }
    // getResourceName gives the package:type/entry name of the failing ID for the message; in the
    // example above, the name would end in id/fl_board.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
