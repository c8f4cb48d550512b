/*
 * Binds the fcr_ui_notify_layout layout, rooted in a FrameLayout, to five typed child-view fields.
 * Each inflate path ends in bind, which requires every child to be present and of the field's type
 * before it builds the binding.
 */
package cn.jalvilia.ui.foundation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.foundation.R;

public final class FcrUiNotifyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvBtn;

  @NonNull
  public final LinearLayout llNotify;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rv;

  /**
   * Typed as plain View, so whatever view carries v_notify_bg is accepted without a cast failure.
   */
  @NonNull
  public final View vNotifyBg;

  private FcrUiNotifyLayoutBinding(@NonNull FrameLayout rootView, @NonNull CardView cvBtn,
      @NonNull LinearLayout llNotify, @NonNull NestedScrollView nsv, @NonNull RecyclerView rv,
      @NonNull View vNotifyBg) {
    this.rootView = rootView;
    this.cvBtn = cvBtn;
    this.llNotify = llNotify;
    this.nsv = nsv;
    this.rv = rv;
    this.vNotifyBg = vNotifyBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrUiNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by a separate addView call rather than by the inflater, and it
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.fcr_ui_notify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiNotifyLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_btn;
      // If this first lookup fails, the error names cv_btn even when later children are missing
      // too.
      CardView cvBtn = ViewBindings.findChildViewById(rootView, id);
      if (cvBtn == null) {
        break missingId;
      }

      id = R.id.ll_notify;
      LinearLayout llNotify = ViewBindings.findChildViewById(rootView, id);
      if (llNotify == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rv;
      // Assigning to RecyclerView casts the found view, so a different view type at this id throws
      // ClassCastException rather than the missing-view error.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.v_notify_bg;
      View vNotifyBg = ViewBindings.findChildViewById(rootView, id);
      if (vNotifyBg == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all five children are found.
      return new FcrUiNotifyLayoutBinding((FrameLayout) rootView, cvBtn, llNotify, nsv, rv,
          vNotifyBg);
    }
    // On the error path, the id left by the failed step is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
