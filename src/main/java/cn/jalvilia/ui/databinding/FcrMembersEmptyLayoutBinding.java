/*
 * Wraps the fcr_members_empty_layout layout, whose ConstraintLayout root holds one required
 * ImageView. Its own inflate methods feed bind. FcrMembersListFragmentBinding.bind also calls bind
 * here on its v_empty child, so that child must meet the same rules.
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

public final class FcrMembersEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMembersEmpty;

  private FcrMembersEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMembersEmpty) {
    this.rootView = rootView;
    this.ivMembersEmpty = ivMembersEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrMembersEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrMembersEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_members_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When this runs from FcrMembersListFragmentBinding, a missing image makes the error name
   * iv_members_empty, not v_empty.
   */
  @NonNull
  public static FcrMembersEmptyLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_members_empty;
      ImageView ivMembersEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMembersEmpty == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, the cast throws ClassCastException even when the
      // image is present.
      return new FcrMembersEmptyLayoutBinding((ConstraintLayout) rootView, ivMembersEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
