/*
 * Binds the fcr_room_mix_window_fragment_land layout, a separate resource that must carry the same
 * seven required ids and view types as the one bound by FcrRoomMixWindowFragmentBinding. Inflation
 * builds the view tree and hands its ConstraintLayout root to bind, which resolves the top list,
 * speaker window, icon, divider, top space, username text and whiteboard controller in that order.
 * A missing child stops the binding with a NullPointerException naming its id, so a binding that
 * is returned has all seven fields set.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.component.board.FcrWhiteboardControlComponent;
import cn.jalvilia.ui.R;
import cn.jalvilia.video.component.FcrUIWindowComponent;
import cn.jalvilia.video.mix.FcrUIWindowMixTopListComponent;

public final class FcrRoomMixWindowFragmentLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FcrUIWindowMixTopListComponent fcrMixTopList;

  @NonNull
  public final FcrUIWindowComponent fcrRoomSpeaker;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as View, so the divider can be any view class in this layout.
   */
  @NonNull
  public final View line;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final FcrWhiteboardControlComponent whiteboardController;

  private FcrRoomMixWindowFragmentLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrUIWindowMixTopListComponent fcrMixTopList,
      @NonNull FcrUIWindowComponent fcrRoomSpeaker, @NonNull ImageView ivIcon, @NonNull View line,
      @NonNull Space spaceTop, @NonNull TextView tvUsername,
      @NonNull FcrWhiteboardControlComponent whiteboardController) {
    this.rootView = rootView;
    this.fcrMixTopList = fcrMixTopList;
    this.fcrRoomSpeaker = fcrRoomSpeaker;
    this.ivIcon = ivIcon;
    this.line = line;
    this.spaceTop = spaceTop;
    this.tvUsername = tvUsername;
    this.whiteboardController = whiteboardController;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrRoomMixWindowFragmentLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrRoomMixWindowFragmentLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the new root rather than the parent; any
    // attaching happens next, only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fcr_room_mix_window_fragment_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrRoomMixWindowFragmentLandBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so the break carries the id of the first required child that
    // is missing, checked from fcr_mix_top_list to whiteboard_controller.
    missingId: {
      id = R.id.fcr_mix_top_list;
      // Only descendants of rootView are searched, so none of these children can be the root
      // itself.
      FcrUIWindowMixTopListComponent fcrMixTopList = ViewBindings.findChildViewById(rootView, id);
      if (fcrMixTopList == null) {
        break missingId;
      }

      id = R.id.fcr_room_speaker;
      FcrUIWindowComponent fcrRoomSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (fcrRoomSpeaker == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.whiteboard_controller;
      FcrWhiteboardControlComponent whiteboardController = ViewBindings.findChildViewById(rootView, id);
      if (whiteboardController == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout in this layout too, or the cast throws
      // ClassCastException.
      return new FcrRoomMixWindowFragmentLandBinding((ConstraintLayout) rootView, fcrMixTopList,
          fcrRoomSpeaker, ivIcon, line, spaceTop, tvUsername, whiteboardController);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking space_top yields a message ending in id/space_top.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
