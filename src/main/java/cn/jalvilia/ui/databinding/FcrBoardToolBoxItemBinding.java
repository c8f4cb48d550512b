/*
 * Binds the four views of the tool box item layout by id. inflate always inflates without
 * attaching, then adds the root to parent when asked and hands it to bind. bind looks each view up
 * in turn and fails on the first id it can't find.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.component.board.FcrBoardDotView;
import cn.jalvilia.ui.R;

/**
 * Binding for fcr_board_tool_box_item.
 */
public final class FcrBoardToolBoxItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flStroke;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FcrBoardDotView strokeDot;

  @NonNull
  public final View vBackground;

  private FcrBoardToolBoxItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flStroke, @NonNull ImageView ivIcon, @NonNull FcrBoardDotView strokeDot, @NonNull View vBackground) {
    this.rootView = rootView;
    this.flStroke = flStroke;
    this.ivIcon = ivIcon;
    this.strokeDot = strokeDot;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrBoardToolBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrBoardToolBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_board_tool_box_item, parent, false);
    // attachToParent true needs a non-null parent; the view is added only after inflating.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrBoardToolBoxItemBinding bind(@NonNull View rootView) {
    // Holds the id looked up last, so after a break it names the missing view.
    int id;
    // Each missing view breaks out of this labelled block to the throw below; the block never
    // falls through, since it ends in a return.
    missingId: {
      id = R.id.fl_stroke;
      FrameLayout flStroke = ViewBindings.findChildViewById(rootView, id);
      if (flStroke == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.stroke_dot;
      FcrBoardDotView strokeDot = ViewBindings.findChildViewById(rootView, id);
      if (strokeDot == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout for this cast.
      return new FcrBoardToolBoxItemBinding((FrameLayout) rootView, flStroke, ivIcon, strokeDot, vBackground);
    }
    // The missing id's resource name makes the message readable instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
