/*
 * Binds the video item layout of the virtual background list, a background view and a VideoView
 * under a ConstraintLayout root. Callers either inflate a fresh tree or pass an existing root to
 * bind, and in both cases bind resolves the two children by id. The resulting fields are final, so
 * a different view tree needs a new binding.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrVirtualBackgroundItemVideoLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View imageViewBg;

  public final VideoView preVideoView;

  private FcrVirtualBackgroundItemVideoLayoutBinding(ConstraintLayout rootView, View imageViewBg,
      VideoView preVideoView) {
    this.rootView = rootView;
    this.imageViewBg = imageViewBg;
    this.preVideoView = preVideoView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrVirtualBackgroundItemVideoLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrVirtualBackgroundItemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false during inflation and done with addView afterwards. This gives the root
    // the parent's layout parameters and hands bind the layout's own root. A true flag with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.fcr_virtual_background_item_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrVirtualBackgroundItemVideoLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_view_bg;
      View imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.pre_video_view;
      VideoView preVideoView = ViewBindings.findChildViewById(rootView, id);
      if (preVideoView == null) {
        break missingId;
      }

      return new FcrVirtualBackgroundItemVideoLayoutBinding((ConstraintLayout) rootView, imageViewBg,
          preVideoView);
    }
    // image_view_bg is checked before pre_video_view, so if both are missing the exception names
    // image_view_bg, in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
