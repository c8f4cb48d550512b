/*
 * Wraps the phone-portrait board control layout and holds typed references to its seven child
 * views, so callers look each one up only once. A caller either uses an inflate overload, which
 * ends by calling bind, or passes an already-inflated view straight to bind. bind looks up each
 * child by id in a fixed order and builds the instance only when every lookup succeeds. Otherwise
 * it throws an exception that names the first id it could not find. All fields are final and are
 * set once, in the private constructor.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.component.board.FcrBoardBgPickLayout;
import cn.jalvilia.component.board.FcrBoardColorPickLayout;
import cn.jalvilia.component.board.FcrBoardDownloadingLayout;
import cn.jalvilia.component.board.FcrBoardShapePickLayout;
import cn.jalvilia.component.board.FcrBoardToolBoxLayout;
import cn.jalvilia.component.board.action.FcBoardActionPhonePortComponent;
import cn.jalvilia.ui.R;

public final class FcrBoardControlComponentPhonePortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FcBoardActionPhonePortComponent boardActionLayout;

  @NonNull
  public final FcrBoardBgPickLayout boardBgPickLayout;

  @NonNull
  public final FcrBoardColorPickLayout boardColorPickLayout;

  @NonNull
  public final FcrBoardDownloadingLayout boardSceneDownloadingLayout;

  @NonNull
  public final FcrBoardShapePickLayout boardShapePickLayout;

  @NonNull
  public final FcrBoardToolBoxLayout boardToolBox;

  @NonNull
  public final FrameLayout fcrBoardToolBoxWrapper;

  private FcrBoardControlComponentPhonePortBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcBoardActionPhonePortComponent boardActionLayout,
      @NonNull FcrBoardBgPickLayout boardBgPickLayout,
      @NonNull FcrBoardColorPickLayout boardColorPickLayout,
      @NonNull FcrBoardDownloadingLayout boardSceneDownloadingLayout,
      @NonNull FcrBoardShapePickLayout boardShapePickLayout,
      @NonNull FcrBoardToolBoxLayout boardToolBox, @NonNull FrameLayout fcrBoardToolBoxWrapper) {
    this.rootView = rootView;
    this.boardActionLayout = boardActionLayout;
    this.boardBgPickLayout = boardBgPickLayout;
    this.boardColorPickLayout = boardColorPickLayout;
    this.boardSceneDownloadingLayout = boardSceneDownloadingLayout;
    this.boardShapePickLayout = boardShapePickLayout;
    this.boardToolBox = boardToolBox;
    this.fcrBoardToolBoxWrapper = fcrBoardToolBoxWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrBoardControlComponentPhonePortBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the root stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrBoardControlComponentPhonePortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root here; attaching happens
    // separately below, so attachToParent alone decides it.
    View root = inflater.inflate(R.layout.fcr_board_control_component_phone_port, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrBoardControlComponentPhonePortBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.board_action_layout;
      // findChildViewById is generic, so a view that has this id but a different class fails here
      // with ClassCastException rather than with the missing-view message below.
      FcBoardActionPhonePortComponent boardActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (boardActionLayout == null) {
        break missingId;
      }

      id = R.id.board_bg_pick_layout;
      FcrBoardBgPickLayout boardBgPickLayout = ViewBindings.findChildViewById(rootView, id);
      if (boardBgPickLayout == null) {
        break missingId;
      }

      id = R.id.board_color_pick_layout;
      FcrBoardColorPickLayout boardColorPickLayout = ViewBindings.findChildViewById(rootView, id);
      if (boardColorPickLayout == null) {
        break missingId;
      }

      id = R.id.board_scene_downloading_layout;
      FcrBoardDownloadingLayout boardSceneDownloadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (boardSceneDownloadingLayout == null) {
        break missingId;
      }

      id = R.id.board_shape_pick_layout;
      FcrBoardShapePickLayout boardShapePickLayout = ViewBindings.findChildViewById(rootView, id);
      if (boardShapePickLayout == null) {
        break missingId;
      }

      id = R.id.board_tool_box;
      FcrBoardToolBoxLayout boardToolBox = ViewBindings.findChildViewById(rootView, id);
      if (boardToolBox == null) {
        break missingId;
      }

      id = R.id.fcr_board_tool_box_wrapper;
      FrameLayout fcrBoardToolBoxWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fcrBoardToolBoxWrapper == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the cast requires the layout's root
      // to be a ConstraintLayout.
      return new FcrBoardControlComponentPhonePortBinding((ConstraintLayout) rootView,
          boardActionLayout, boardBgPickLayout, boardColorPickLayout, boardSceneDownloadingLayout,
          boardShapePickLayout, boardToolBox, fcrBoardToolBoxWrapper);
    }
    // Each step assigns id before it searches, so id still holds the lookup that failed. For
    // example, if board_bg_pick_layout and board_tool_box are both absent, the message names
    // board_bg_pick_layout because it is checked first. getResourceName returns the full name,
    // ending in id/board_bg_pick_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
