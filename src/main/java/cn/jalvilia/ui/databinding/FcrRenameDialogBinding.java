/*
 * Binds the fcr_rename_dialog layout to a holder with its ConstraintLayout root and six required
 * children: the OK button, the text input, its container, and the clear, close and title views.
 * Both inflate overloads inflate the layout and delegate to bind, which finds every child by ID
 * and passes them to the private constructor. If any child is absent, bind throws a
 * NullPointerException naming that ID, and no instance exists. getRoot returns the root for the
 * caller to attach or display.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.FcrUIButton;

public final class FcrRenameDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FcrUIButton btnOk;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ConstraintLayout input;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  private FcrRenameDialogBinding(@NonNull ConstraintLayout rootView, @NonNull FcrUIButton btnOk,
      @NonNull EditText etInput, @NonNull ConstraintLayout input, @NonNull ImageView ivClear,
      @NonNull ImageView ivClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etInput = etInput;
    this.input = input;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrRenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrRenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the optional parent only provides layout parameters;
    // attaching is done separately so this method can still return the binding and not the parent.
    View root = inflater.inflate(R.layout.fcr_rename_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrRenameDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id holding the first
    // missing view in the order btn_ok, et_input, input, iv_clear, iv_close, tv_title; views after
    // it are never checked.
    missingId: {
      id = R.id.btn_ok;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // ID; here a null result means the layout lacks the button.
      FcrUIButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.input;
      ConstraintLayout input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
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

      // The cast requires the inflated root to be a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new FcrRenameDialogBinding((ConstraintLayout) rootView, btnOk, etInput, input,
          ivClear, ivClose, tvTitle);
    }
    // getResourceName turns the numeric ID back into its full resource name, so the message names
    // the view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
