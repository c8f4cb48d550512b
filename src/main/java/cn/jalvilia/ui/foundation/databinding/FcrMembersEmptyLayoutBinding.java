/*
 * Binds the fcr_members_empty_layout layout, a ConstraintLayout root with an ImageView and a
 * TextView. Both inflate overloads end in bind, which looks up the image and then the text by ID.
 * It returns a binding only when both exist; the first one missing is reported in a
 * NullPointerException that gives its resource name.
 */
package cn.jalvilia.ui.foundation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.foundation.R;

public final class FcrMembersEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMembersEmpty;

  @NonNull
  public final TextView tvMembersEmpty;

  private FcrMembersEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMembersEmpty, @NonNull TextView tvMembersEmpty) {
    this.rootView = rootView;
    this.ivMembersEmpty = ivMembersEmpty;
    this.tvMembersEmpty = tvMembersEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrMembersEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrMembersEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not parent. addView then
    // attaches the root when asked, and parent must be non-null for that.
    View root = inflater.inflate(R.layout.fcr_members_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrMembersEmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, and a failed lookup breaks out with id still on
    // that view. For example, if iv_members_empty is missing, tv_members_empty is never checked
    // and the message names iv_members_empty.
    missingId: {
      id = R.id.iv_members_empty;
      ImageView ivMembersEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivMembersEmpty == null) {
        break missingId;
      }

      id = R.id.tv_members_empty;
      TextView tvMembersEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersEmpty == null) {
        break missingId;
      }

      // Reached only with both views found; the root must be a ConstraintLayout for the cast to
      // succeed.
      return new FcrMembersEmptyLayoutBinding((ConstraintLayout) rootView, ivMembersEmpty,
          tvMembersEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
