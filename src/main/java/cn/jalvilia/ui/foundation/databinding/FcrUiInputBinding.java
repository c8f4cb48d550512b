/*
 * Keeps typed references to the views of the fcr_ui_input layout so callers can reach them without
 * further lookups. Both inflate overloads end in bind, which resolves every view at once and
 * either returns a binding whose fields are all set or throws.
 */
package cn.jalvilia.ui.foundation.databinding;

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

import cn.jalvilia.ui.foundation.R;

public final class FcrUiInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClear;

  /**
   * This field is not looked up as a child: bind fills it with the root itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutGroup;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvLengthDivider;

  @NonNull
  public final TextView tvMaxLength;

  private FcrUiInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivClear, @NonNull ConstraintLayout layoutGroup, @NonNull TextView tvLength,
      @NonNull TextView tvLengthDivider, @NonNull TextView tvMaxLength) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.layoutGroup = layoutGroup;
    this.tvLength = tvLength;
    this.tvLengthDivider = tvLengthDivider;
    this.tvMaxLength = tvMaxLength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrUiInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters. The view is
    // added below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fcr_ui_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiInputBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first view in
    // this order that was not found.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, though only after
      // the two lookups above succeed.
      ConstraintLayout layoutGroup = (ConstraintLayout) rootView;

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_length_divider;
      TextView tvLengthDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthDivider == null) {
        break missingId;
      }

      id = R.id.tv_max_length;
      TextView tvMaxLength = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLength == null) {
        break missingId;
      }

      return new FcrUiInputBinding((ConstraintLayout) rootView, etInput, ivClear, layoutGroup,
          tvLength, tvLengthDivider, tvMaxLength);
    }
    // getResourceName gives a package:type/entry string, so a missing ivClear reports a name
    // ending in id/iv_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
