/*
 * Gives typed access to the language picker layout, rooted at a LinearLayout. It holds an
 * ImageView and a TextView for each of the source and target sides, their LinearLayoutCompat
 * containers, a change icon, a close icon and a RecyclerView. Callers either inflate the layout
 * through one of the inflate overloads or pass an existing view to bind. Both paths end in bind,
 * which resolves nine ids one after another and either returns a fully populated binding or
 * throws. Fields are final and set once, so a binding always points at the views of the one tree
 * it was made from.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

/**
 * Binding for fcr_interpreter_select_lauguage_component.
 */
public final class FcrInterpreterSelectLauguageComponentBinding implements ViewBinding {
  /**
   * getRoot returns this field with its LinearLayout type, so callers can use LinearLayout methods
   * on it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final ImageView ivTarget;

  @NonNull
  public final LinearLayoutCompat llcSource;

  @NonNull
  public final LinearLayoutCompat llcTarget;

  @NonNull
  public final RecyclerView rvSelectLauguage;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTarget;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private FcrInterpreterSelectLauguageComponentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChange, @NonNull ImageView ivClose, @NonNull ImageView ivSource, @NonNull ImageView ivTarget, @NonNull LinearLayoutCompat llcSource, @NonNull LinearLayoutCompat llcTarget, @NonNull RecyclerView rvSelectLauguage, @NonNull TextView tvSource, @NonNull TextView tvTarget) {
    this.rootView = rootView;
    this.ivChange = ivChange;
    this.ivClose = ivClose;
    this.ivSource = ivSource;
    this.ivTarget = ivTarget;
    this.llcSource = llcSource;
    this.llcTarget = llcTarget;
    this.rvSelectLauguage = rvSelectLauguage;
    this.tvSource = tvSource;
    this.tvTarget = tvTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrInterpreterSelectLauguageComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrInterpreterSelectLauguageComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, and attaching is done by addView below.
    // attachToParent may therefore be true only when parent is non-null.
    View root = inflater.inflate(R.layout.fcr_interpreter_select_lauguage_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrInterpreterSelectLauguageComponentBinding bind(@NonNull View rootView) {
    int id;
    // The label turns each null check into an early exit: id still holds the resource id that
    // failed, and the code after the block converts it into a readable name. Lookups run in field
    // order, so with both iv_source and tv_target absent the exception reports iv_source.
    missingId: {
      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_source;
      ImageView ivSource = ViewBindings.findChildViewById(rootView, id);
      if (ivSource == null) {
        break missingId;
      }

      id = R.id.iv_target;
      ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.llc_source;
      LinearLayoutCompat llcSource = ViewBindings.findChildViewById(rootView, id);
      if (llcSource == null) {
        break missingId;
      }

      id = R.id.llc_target;
      LinearLayoutCompat llcTarget = ViewBindings.findChildViewById(rootView, id);
      if (llcTarget == null) {
        break missingId;
      }

      id = R.id.rv_select_lauguage;
      RecyclerView rvSelectLauguage = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectLauguage == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the view's root is some other type,
      // even when all nine children were found.
      return new FcrInterpreterSelectLauguageComponentBinding((LinearLayout) rootView, ivChange, ivClose, ivSource, ivTarget, llcSource, llcTarget, rvSelectLauguage, tvSource, tvTarget);
    }
    // getResourceName yields the full package:type/entry form, so a missing tv_target produces a
    // message ending in id/tv_target.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
