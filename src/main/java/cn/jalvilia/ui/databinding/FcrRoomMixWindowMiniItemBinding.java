/*
 * Wraps the fcr_room_mix_window_mini_item layout, whose root is itself a FcrUIWindowMiniComponent.
 * Unlike the other bindings there is no child lookup: bind casts the root and stores it twice, so
 * getRoot and fcrGalleryItem return the same instance.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jalvilia.ui.R;
import cn.jalvilia.video.component.FcrUIWindowMiniComponent;

public final class FcrRoomMixWindowMiniItemBinding implements ViewBinding {
  @NonNull
  private final FcrUIWindowMiniComponent rootView;

  /**
   * The same object as rootView, not a child of it.
   */
  @NonNull
  public final FcrUIWindowMiniComponent fcrGalleryItem;

  private FcrRoomMixWindowMiniItemBinding(@NonNull FcrUIWindowMiniComponent rootView,
      @NonNull FcrUIWindowMiniComponent fcrGalleryItem) {
    this.rootView = rootView;
    this.fcrGalleryItem = fcrGalleryItem;
  }

  @Override
  @NonNull
  public FcrUIWindowMiniComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrRoomMixWindowMiniItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrRoomMixWindowMiniItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fcr_room_mix_window_mini_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrRoomMixWindowMiniItemBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup here would fail first, and it gives a message
    // naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    FcrUIWindowMiniComponent miniItem = (FcrUIWindowMiniComponent) rootView;

    return new FcrRoomMixWindowMiniItemBinding(miniItem, miniItem);
  }
}
