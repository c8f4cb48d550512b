/*
 * Binds a ConstraintLayout-rooted layout holding an FcrCardView and a FrameLayout, exposing both
 * as fields next to the root. inflate builds the layout, attaches it only when asked and hands the
 * root to bind, which looks up the two children and throws with the id of the first one missing.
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

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.FcrCardView;

public final class FcrBoardComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FcrCardView cvBoardOpenEdit;

  @NonNull
  public final FrameLayout flWhiteboardView;

  private FcrBoardComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrCardView cvBoardOpenEdit, @NonNull FrameLayout flWhiteboardView) {
    this.rootView = rootView;
    this.cvBoardOpenEdit = cvBoardOpenEdit;
    this.flWhiteboardView = flWhiteboardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrBoardComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params come from a container; the caller adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrBoardComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; the check below adds it when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fcr_board_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrBoardComponentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // cv_board_open_edit is checked before fl_whiteboard_view, so if both are missing the message
    // names cv_board_open_edit.
    missingId: {
      id = R.id.cv_board_open_edit;
      FcrCardView cvBoardOpenEdit = ViewBindings.findChildViewById(rootView, id);
      if (cvBoardOpenEdit == null) {
        break missingId;
      }

      id = R.id.fl_whiteboard_view;
      FrameLayout flWhiteboardView = ViewBindings.findChildViewById(rootView, id);
      if (flWhiteboardView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new FcrBoardComponentBinding((ConstraintLayout) rootView, cvBoardOpenEdit,
          flWhiteboardView);
    }
    // Names the missing view by its resource name, taken from the id the break left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
