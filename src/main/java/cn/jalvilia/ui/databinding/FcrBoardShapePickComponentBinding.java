/*
 * Binds the board shape picker layout, a CardView root with a single LinearLayout child looked up
 * by id. The inflate overloads build the tree and pass its root to bind. bind throws with the id's
 * resource name when the child is missing.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrBoardShapePickComponentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llShapeLayout;

  private FcrBoardShapePickComponentBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llShapeLayout) {
    this.rootView = rootView;
    this.llShapeLayout = llShapeLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrBoardShapePickComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrBoardShapePickComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching follows attachToParent through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fcr_board_shape_pick_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrBoardShapePickComponentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_shape_layout;
      LinearLayout llShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llShapeLayout == null) {
        break missingId;
      }

      // Reached only when ll_shape_layout was found; the root must be a CardView for the cast.
      return new FcrBoardShapePickComponentBinding((CardView) rootView, llShapeLayout);
    }
    // Only one lookup exists, so any break here reports ll_shape_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
