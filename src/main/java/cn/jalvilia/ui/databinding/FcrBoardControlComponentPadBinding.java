/*
 * Binds a ConstraintLayout-rooted control layout of eight children: an
 * FcBoardActionTabletComponent, background, colour and shape pickers, a downloading layout, a tool
 * box with a LinearLayout wrapper, and a FrameLayout. It uses the same ids as the phone landscape
 * binding for its first seven views, but its wrapper is a LinearLayout and it adds fl_exit_draw.
 * inflate creates the root, attaches it only on request and calls bind, which looks each child up
 * in a fixed order, throws on the first missing id and casts the root.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
import cn.jalvilia.component.board.action.FcBoardActionTabletComponent;
import cn.jalvilia.ui.R;

public final class FcrBoardControlComponentPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the tablet action component; the landscape binding binds the same id to a different
   * class, so each layout must hold the class its own binding expects.
   */
  @NonNull
  public final FcBoardActionTabletComponent boardActionLayout;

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

  /**
   * A LinearLayout here, whereas the landscape binding takes a FrameLayout under the same id.
   */
  @NonNull
  public final LinearLayout fcrBoardToolBoxWrapper;

  /**
   * Present only in this tablet binding, not in the landscape one.
   */
  @NonNull
  public final FrameLayout flExitDraw;

  private FcrBoardControlComponentPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcBoardActionTabletComponent boardActionLayout,
      @NonNull FcrBoardBgPickLayout boardBgPickLayout,
      @NonNull FcrBoardColorPickLayout boardColorPickLayout,
      @NonNull FcrBoardDownloadingLayout boardSceneDownloadingLayout,
      @NonNull FcrBoardShapePickLayout boardShapePickLayout,
      @NonNull FcrBoardToolBoxLayout boardToolBox,
      @NonNull LinearLayout fcrBoardToolBoxWrapper, @NonNull FrameLayout flExitDraw) {
    this.rootView = rootView;
    this.boardActionLayout = boardActionLayout;
    this.boardBgPickLayout = boardBgPickLayout;
    this.boardColorPickLayout = boardColorPickLayout;
    this.boardSceneDownloadingLayout = boardSceneDownloadingLayout;
    this.boardShapePickLayout = boardShapePickLayout;
    this.boardToolBox = boardToolBox;
    this.fcrBoardToolBoxWrapper = fcrBoardToolBoxWrapper;
    this.flExitDraw = flExitDraw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrBoardControlComponentPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrBoardControlComponentPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding happens in the check below.
    View root = inflater.inflate(R.layout.fcr_board_control_component_pad, parent, false);
    // True with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrBoardControlComponentPadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run from board_action_layout through fl_exit_draw; the break leaves id at the first
    // one that returned null, so if only board_tool_box is missing the message names
    // board_tool_box and the two later ids are never checked.
    missingId: {
      id = R.id.board_action_layout;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // of another class throws ClassCastException instead of breaking out.
      FcBoardActionTabletComponent boardActionLayout = ViewBindings.findChildViewById(rootView, id);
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
      LinearLayout fcrBoardToolBoxWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fcrBoardToolBoxWrapper == null) {
        break missingId;
      }

      id = R.id.fl_exit_draw;
      FrameLayout flExitDraw = ViewBindings.findChildViewById(rootView, id);
      if (flExitDraw == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all eight children are found.
      return new FcrBoardControlComponentPadBinding((ConstraintLayout) rootView, boardActionLayout,
          boardBgPickLayout, boardColorPickLayout, boardSceneDownloadingLayout,
          boardShapePickLayout, boardToolBox, fcrBoardToolBoxWrapper, flExitDraw);
    }
    // Message uses the resource name of the id the break left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
