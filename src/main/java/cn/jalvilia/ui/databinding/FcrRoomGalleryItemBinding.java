/*
 * Gives typed access to the fcr_room_gallery_item layout, whose root is a ConstraintLayout holding
 * one required FcrUIWindowMiniComponent. Each inflate call builds the view tree and hands the root
 * to bind, which finds the child or throws, so galleryItem is set on every binding returned.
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
import cn.jalvilia.video.component.FcrUIWindowMiniComponent;

public final class FcrRoomGalleryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FcrUIWindowMiniComponent galleryItem;

  private FcrRoomGalleryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrUIWindowMiniComponent galleryItem) {
    this.rootView = rootView;
    this.galleryItem = galleryItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrRoomGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrRoomGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the view is added to it below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fcr_room_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrRoomGalleryItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.gallery_item;
      // The lookup covers descendants of rootView only, never rootView itself.
      FcrUIWindowMiniComponent galleryItem = ViewBindings.findChildViewById(rootView, id);
      if (galleryItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FcrRoomGalleryItemBinding((ConstraintLayout) rootView, galleryItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after the break above, with id still naming gallery_item.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
