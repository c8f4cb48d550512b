/*
 * Binds the fcr_ui_input_dialog layout to four typed child-view fields. inflate builds the view
 * tree and passes its root to bind, which must find every child before any binding is constructed.
 */
package cn.jalvilia.ui.foundation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.foundation.R;
import cn.jalvilia.ui.foundation.component.FcrUIButton;
import cn.jalvilia.ui.foundation.component.FcrUIInput;

public final class FcrUiInputDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FcrUIButton btnOk;

  @NonNull
  public final FcrUIInput input;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  private FcrUiInputDialogBinding(@NonNull ConstraintLayout rootView, @NonNull FcrUIButton btnOk,
      @NonNull FcrUIInput input, @NonNull ImageView ivClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.input = input;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrUiInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not keep the root's own layout parameters. A caller that
    // adds the view later gets the container's defaults unless it sets its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_ui_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiInputDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first one that returns null breaks out with id still set to
    // that view's id, which skips construction.
    missingId: {
      id = R.id.btn_ok;
      FcrUIButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.input;
      // The assignment casts the found view to FcrUIInput, so a view of another type under this id
      // throws ClassCastException rather than the missing-view error.
      FcrUIInput input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, and it must be a ConstraintLayout to match
      // getRoot's return type.
      return new FcrUiInputDialogBinding((ConstraintLayout) rootView, btnOk, input, ivClose,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
