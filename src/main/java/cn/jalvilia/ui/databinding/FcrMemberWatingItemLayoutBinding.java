/*
 * Gives typed access to eight child views of the fcr_member_wating_item_layout resource. inflate
 * builds the tree and calls bind, which searches below the root for each id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. Otherwise bind returns a
 * binding whose fields all point at widgets inside the root that getRoot returns. No included
 * layouts are wrapped here, so every field is a plain widget and none is a nested binding.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.FcrUIButton;

public final class FcrMemberWatingItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvMemberAvatar;

  /**
   * Found by the camelCase id R.id.fcrUIButton, unlike the snake_case ids of the other views;
   * renaming that id in the layout means changing the lookup in bind too.
   */
  @NonNull
  public final FcrUIButton fcrUIButton;

  @NonNull
  public final ImageView ivMemberAvatar;

  @NonNull
  public final TextView tvMemberAvatar;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMemberNameMe;

  @NonNull
  public final TextView tvPrivateChat;

  @NonNull
  public final TextView tvRemove;

  /**
   * Only stores references. The call at the end of bind must keep this parameter order, because
   * five TextView parameters sit next to each other and a swap would compile but wire the wrong
   * views.
   */
  private FcrMemberWatingItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvMemberAvatar, @NonNull FcrUIButton fcrUIButton,
      @NonNull ImageView ivMemberAvatar, @NonNull TextView tvMemberAvatar,
      @NonNull TextView tvMemberName, @NonNull TextView tvMemberNameMe,
      @NonNull TextView tvPrivateChat, @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.cvMemberAvatar = cvMemberAvatar;
    this.fcrUIButton = fcrUIButton;
    this.ivMemberAvatar = ivMemberAvatar;
    this.tvMemberAvatar = tvMemberAvatar;
    this.tvMemberName = tvMemberName;
    this.tvMemberNameMe = tvMemberNameMe;
    this.tvPrivateChat = tvPrivateChat;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received; callers attach this view, not the binding.
    return rootView;
  }

  @NonNull
  public static FcrMemberWatingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no LayoutParams, and the caller must add
    // the view to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrMemberWatingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attachToRoot
    // stays false, and attaching happens in the branch below.
    View root = inflater.inflate(R.layout.fcr_member_wating_item_layout, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload passes false and
    // never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrMemberWatingItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each break jumps to the error code after this block while id still holds the failing id. If
    // tv_member_name_me were absent, for example, the lookups for cv_member_avatar through
    // tv_member_name would succeed, id would be R.id.tv_member_name_me at the break, and
    // tv_private_chat and tv_remove would not be searched.
    missingId: {
      id = R.id.cv_member_avatar;
      CardView cvMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvMemberAvatar == null) {
        break missingId;
      }

      id = R.id.fcrUIButton;
      FcrUIButton fcrUIButton = ViewBindings.findChildViewById(rootView, id);
      if (fcrUIButton == null) {
        break missingId;
      }

      id = R.id.iv_member_avatar;
      ImageView ivMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvatar == null) {
        break missingId;
      }

      id = R.id.tv_member_avatar;
      TextView tvMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberAvatar == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_member_name_me;
      TextView tvMemberNameMe = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNameMe == null) {
        break missingId;
      }

      id = R.id.tv_private_chat;
      TextView tvPrivateChat = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateChat == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the layout's root element
      // to be a ConstraintLayout and throws ClassCastException otherwise.
      return new FcrMemberWatingItemLayoutBinding((ConstraintLayout) rootView, cvMemberAvatar,
          fcrUIButton, ivMemberAvatar, tvMemberAvatar, tvMemberName, tvMemberNameMe, tvPrivateChat,
          tvRemove);
    }
    // getResourceName gives the package:type/entry form of the failing id, so the message names
    // the missing layout entry and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown on purpose, so a layout without one of these views fails at bind
    // time and not later at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
