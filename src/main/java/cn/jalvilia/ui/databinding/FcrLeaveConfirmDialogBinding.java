/*
 * Binds the three TextViews of a confirm dialog under a ConstraintLayout root. Callers get a
 * binding through inflate or bind. bind either returns a binding with all three views present or
 * throws, naming the first missing ID.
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

public final class FcrLeaveConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLeaveConfirm;

  @NonNull
  public final TextView tvLeaveInfo;

  @NonNull
  public final TextView tvLeaveTitle;

  private FcrLeaveConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLeaveConfirm, @NonNull TextView tvLeaveInfo,
      @NonNull TextView tvLeaveTitle) {
    this.rootView = rootView;
    this.tvLeaveConfirm = tvLeaveConfirm;
    this.tvLeaveInfo = tvLeaveInfo;
    this.tvLeaveTitle = tvLeaveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrLeaveConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrLeaveConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps attaching in the explicit addView; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fcr_leave_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrLeaveConfirmDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; lookups run in the order confirm, info, title, and the first
    // null ends the block.
    int id;
    missingId: {
      id = R.id.tv_leave_confirm;
      TextView tvLeaveConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveConfirm == null) {
        break missingId;
      }

      id = R.id.tv_leave_info;
      TextView tvLeaveInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveInfo == null) {
        break missingId;
      }

      id = R.id.tv_leave_title;
      TextView tvLeaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FcrLeaveConfirmDialogBinding((ConstraintLayout) rootView, tvLeaveConfirm,
          tvLeaveInfo, tvLeaveTitle);
    }
    // getResourceName converts the failing ID to its full resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
