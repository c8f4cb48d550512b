/*
 * Binds a layout whose root must be a CardView and which holds five ImageView colour slots, a
 * LinearLayout, a divider view and three FcrBoardDotView dots. Both inflate overloads end in bind,
 * which fetches all ten children in a fixed order, casts the root to CardView and returns them as
 * public final fields. A caller either inflates a fresh layout, optionally attaching it to a
 * parent, or calls bind on a view it already holds.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.component.board.FcrBoardDotView;
import cn.jalvilia.ui.R;

public final class FcrBoardColorPickComponentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView color1;

  @NonNull
  public final ImageView color2;

  @NonNull
  public final ImageView color3;

  @NonNull
  public final ImageView color4;

  @NonNull
  public final ImageView color5;

  @NonNull
  public final LinearLayout colorPickLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final FcrBoardDotView dot1;

  @NonNull
  public final FcrBoardDotView dot2;

  @NonNull
  public final FcrBoardDotView dot3;

  private FcrBoardColorPickComponentBinding(@NonNull CardView rootView, @NonNull ImageView color1,
      @NonNull ImageView color2, @NonNull ImageView color3, @NonNull ImageView color4,
      @NonNull ImageView color5, @NonNull LinearLayout colorPickLayout, @NonNull View divider,
      @NonNull FcrBoardDotView dot1, @NonNull FcrBoardDotView dot2, @NonNull FcrBoardDotView dot3) {
    this.rootView = rootView;
    this.color1 = color1;
    this.color2 = color2;
    this.color3 = color3;
    this.color4 = color4;
    this.color5 = color5;
    this.colorPickLayout = colorPickLayout;
    this.divider = divider;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrBoardColorPickComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrBoardColorPickComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding it; attaching is done by hand just below so one path serves both cases.
    View root = inflater.inflate(R.layout.fcr_board_color_pick_component, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrBoardColorPickComponentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Ids are checked in the order color1 to color5, color_pick_layout, divider, dot1 to dot3; the
    // first null breaks out with id still set to that view's id, so with nine present and dot3
    // missing the error names dot3.
    missingId: {
      id = R.id.color1;
      ImageView color1 = ViewBindings.findChildViewById(rootView, id);
      if (color1 == null) {
        break missingId;
      }

      id = R.id.color2;
      ImageView color2 = ViewBindings.findChildViewById(rootView, id);
      if (color2 == null) {
        break missingId;
      }

      id = R.id.color3;
      ImageView color3 = ViewBindings.findChildViewById(rootView, id);
      if (color3 == null) {
        break missingId;
      }

      id = R.id.color4;
      ImageView color4 = ViewBindings.findChildViewById(rootView, id);
      if (color4 == null) {
        break missingId;
      }

      id = R.id.color5;
      ImageView color5 = ViewBindings.findChildViewById(rootView, id);
      if (color5 == null) {
        break missingId;
      }

      id = R.id.color_pick_layout;
      LinearLayout colorPickLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorPickLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dot1;
      FcrBoardDotView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      FcrBoardDotView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      FcrBoardDotView dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      // The cast comes only after every child was found, so a missing child is reported before a
      // wrong root type.
      return new FcrBoardColorPickComponentBinding((CardView) rootView, color1, color2, color3,
          color4, color5, colorPickLayout, divider, dot1, dot2, dot3);
    }
    // Builds the message from the resource name of the id the break left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
