/*
 * Binds a layout with a ConstraintLayout root and two required TextViews. inflate inflates the
 * layout and passes the root to bind. bind resolves tv_call_status, then tv_call_tip_placeholder,
 * and builds the binding only if both are found; otherwise it throws, naming the id that failed.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrUiTipProgressComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCallStatus;

  @NonNull
  public final TextView tvCallTipPlaceholder;

  private FcrUiTipProgressComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCallStatus, @NonNull TextView tvCallTipPlaceholder) {
    this.rootView = rootView;
    this.tvCallStatus = tvCallStatus;
    this.tvCallTipPlaceholder = tvCallTipPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrUiTipProgressComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiTipProgressComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, so the root is what comes back for
    // bind. The manual addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fcr_ui_tip_progress_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiTipProgressComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Tried first, so if both text views are missing, the exception names tv_call_status only.
      id = R.id.tv_call_status;
      TextView tvCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCallStatus == null) {
        break missingId;
      }

      // Reached only after tv_call_status was found. A failure here reports
      // tv_call_tip_placeholder.
      id = R.id.tv_call_tip_placeholder;
      TextView tvCallTipPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTipPlaceholder == null) {
        break missingId;
      }

      // Both children are non-null at this point. The cast still throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FcrUiTipProgressComponentBinding((ConstraintLayout) rootView, tvCallStatus,
          tvCallTipPlaceholder);
    }
    // id holds whichever of the two lookups failed. For example, a layout lacking only the
    // placeholder produces a message ending in "id/tv_call_tip_placeholder".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
