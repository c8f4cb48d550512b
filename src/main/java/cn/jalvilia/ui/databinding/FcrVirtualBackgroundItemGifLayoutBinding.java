/*
 * Gives typed fields for the two views of the gif item layout, gifImageView and imageViewBg, under
 * a ConstraintLayout root. Both inflate overloads end in bind, which looks up each required child
 * by id in a fixed order. It then either builds an instance whose fields never change or throws
 * for the first id it cannot find.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrVirtualBackgroundItemGifLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView gifImageView;

  public final View imageViewBg;

  private FcrVirtualBackgroundItemGifLayoutBinding(ConstraintLayout rootView,
      ImageView gifImageView, View imageViewBg) {
    this.rootView = rootView;
    this.gifImageView = gifImageView;
    this.imageViewBg = imageViewBg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrVirtualBackgroundItemGifLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrVirtualBackgroundItemGifLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root by hand gives the root layout parameters
    // from the parent, while the binding rather than the parent is returned. A true flag needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fcr_virtual_background_item_gif_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrVirtualBackgroundItemGifLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gif_image_view;
      ImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      id = R.id.image_view_bg;
      View imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      return new FcrVirtualBackgroundItemGifLayoutBinding((ConstraintLayout) rootView, gifImageView,
          imageViewBg);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. If
    // both views are absent, only gif_image_view is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
