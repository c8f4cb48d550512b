/*
 * Wraps fcr_null_layout, whose root FrameLayout is itself the container, so bind does no child
 * lookups and can never report a missing id.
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

/**
 * Binding for fcr_null_layout: one FrameLayout (id fragment_container) with no children, where
 * child fragments are mounted.
 */
public final class FcrNullLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both parameters.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private FcrNullLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrNullLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrNullLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the same detached inflate followed by an optional addView. A true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fcr_null_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrNullLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time. Without this check, a null root would pass both casts
    // and yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new FcrNullLayoutBinding((FrameLayout) rootView, fragmentContainer);
  }
}
