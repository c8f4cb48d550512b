/*
 * Binds the image item layout of the virtual background list, an ImageFilterView and a background
 * view inside a ConstraintLayout root. inflate creates the view tree and hands its root to bind,
 * which resolves each child by id. bind returns an instance with final public fields, or throws
 * naming the first child it could not find.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrVirtualBackgroundItemImageLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageFilterView imageView;

  public final View imageViewBg;

  private FcrVirtualBackgroundItemImageLayoutBinding(ConstraintLayout rootView,
      ImageFilterView imageView, View imageViewBg) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewBg = imageViewBg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrVirtualBackgroundItemImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrVirtualBackgroundItemImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attaching happens below, so
    // the returned root is the inflated layout itself, and attachToParent true with a null parent
    // fails on addView.
    View root = inflater.inflate(R.layout.fcr_virtual_background_item_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrVirtualBackgroundItemImageLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageFilterView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_bg;
      View imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new FcrVirtualBackgroundItemImageLayoutBinding((ConstraintLayout) rootView, imageView,
          imageViewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
