/*
 * Binds the none item layout of the virtual background list, where imageView is a MaterialCardView
 * rather than an image view, plus a background view under a ConstraintLayout root. The inflate
 * overloads build the tree and pass its root to bind. bind checks both ids in order and either
 * returns an instance holding the views or throws for the first missing one.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

import com.google.android.material.card.MaterialCardView;

public final class FcrVirtualBackgroundItemNoneLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialCardView imageView;

  public final View imageViewBg;

  private FcrVirtualBackgroundItemNoneLayoutBinding(ConstraintLayout rootView,
      MaterialCardView imageView, View imageViewBg) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewBg = imageViewBg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrVirtualBackgroundItemNoneLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrVirtualBackgroundItemNoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_virtual_background_item_none_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrVirtualBackgroundItemNoneLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_view;
      // findChildViewById searches only the views beneath rootView. If the view found under this
      // id is not a MaterialCardView, the assignment throws ClassCastException rather than
      // reaching the missing-view branch.
      MaterialCardView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_bg;
      View imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      return new FcrVirtualBackgroundItemNoneLayoutBinding((ConstraintLayout) rootView, imageView,
          imageViewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
