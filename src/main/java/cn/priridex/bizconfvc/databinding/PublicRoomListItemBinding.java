/*
 * Wraps the RelativeLayout root of the public_room_list_item layout, with no child views to look
 * up. inflate and bind only check and cast that root.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.priridex.bizconfvc.R;

/**
 * A view binding for {@link android.widget.RelativeLayout} instances
 * inside the layout {@code public_room_list_item}.
 */
public final class PublicRoomListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only bind creates instances, after rejecting a null root.
   */
  private PublicRoomListItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicRoomListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicRoomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, and attaching happens only through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.public_room_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicRoomListItemBinding bind(@NonNull View rootView) {
    // With no lookups, this check is the only guard: casting null succeeds in Java, so without it
    // getRoot could return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws a ClassCastException here.
    return new PublicRoomListItemBinding((RelativeLayout) rootView);
  }
}
