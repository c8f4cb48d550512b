/*
 * Inflates the fcr_room_gallery_fragment layout, or wraps an already inflated one, and exposes its
 * one required child, a FcrUIGalleryComponent. Both inflate overloads end in bind, which throws if
 * that child is absent, so a returned binding never holds a null fcrGalleryLayout.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.video.component.FcrUIGalleryComponent;

public final class FcrRoomGalleryFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FcrUIGalleryComponent fcrGalleryLayout;

  private FcrRoomGalleryFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FcrUIGalleryComponent fcrGalleryLayout) {
    this.rootView = rootView;
    this.fcrGalleryLayout = fcrGalleryLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrRoomGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrRoomGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new root rather than the
    // parent, while a non-null parent still supplies its layout params; attaching is done by hand
    // next, so passing attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fcr_room_gallery_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrRoomGalleryFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fcr_gallery_layout;
      // findChildViewById searches only below rootView, so the gallery component must be a
      // descendant and cannot be the root itself.
      FcrUIGalleryComponent fcrGalleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (fcrGalleryLayout == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new FcrRoomGalleryFragmentBinding((FrameLayout) rootView, fcrGalleryLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
