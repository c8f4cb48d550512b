/*
 * Binds the fcr_room_details_fragment_view_item layout, whose FrameLayout root is itself the
 * exposed container, so the holder keeps the same view twice. The inflate overloads inflate the
 * layout and delegate to bind, which does no child lookups and fails only on a null or
 * non-FrameLayout root.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jalvilia.ui.R;

public final class FcrRoomDetailsFragmentViewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private FcrRoomDetailsFragmentViewItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrRoomDetailsFragmentViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrRoomDetailsFragmentViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_room_details_fragment_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrRoomDetailsFragmentViewItemBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, a null rootView is checked here and reported by its name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the container.
    FrameLayout container = (FrameLayout) rootView;

    // One view fills both the root and the container field, so getRoot() and container are the
    // same object.
    return new FcrRoomDetailsFragmentViewItemBinding(container, container);
  }
}
