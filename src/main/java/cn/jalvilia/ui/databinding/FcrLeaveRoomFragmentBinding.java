/*
 * Binds a leave screen laid out inside a BlurView root: a close icon in a FrameLayout, two button
 * texts, an info text and a title. bind takes bvLeaveMask directly from the root and looks up only
 * the six descendants, throwing with the first missing ID. Both inflate overloads produce the tree
 * and then delegate to bind.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

import eightbitlab.com.blurview.BlurView;

public final class FcrLeaveRoomFragmentBinding implements ViewBinding {
  @NonNull
  private final BlurView rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final BlurView bvLeaveMask;

  @NonNull
  public final FrameLayout flLeaveClose;

  @NonNull
  public final ImageView ivLeaveClose;

  @NonNull
  public final TextView tvLeaveBtn1;

  @NonNull
  public final TextView tvLeaveBtn2;

  @NonNull
  public final TextView tvLeaveInfo;

  @NonNull
  public final TextView tvLeaveTitle;

  private FcrLeaveRoomFragmentBinding(@NonNull BlurView rootView, @NonNull BlurView bvLeaveMask,
      @NonNull FrameLayout flLeaveClose, @NonNull ImageView ivLeaveClose,
      @NonNull TextView tvLeaveBtn1, @NonNull TextView tvLeaveBtn2, @NonNull TextView tvLeaveInfo,
      @NonNull TextView tvLeaveTitle) {
    this.rootView = rootView;
    this.bvLeaveMask = bvLeaveMask;
    this.flLeaveClose = flLeaveClose;
    this.ivLeaveClose = ivLeaveClose;
    this.tvLeaveBtn1 = tvLeaveBtn1;
    this.tvLeaveBtn2 = tvLeaveBtn2;
    this.tvLeaveInfo = tvLeaveInfo;
    this.tvLeaveTitle = tvLeaveTitle;
  }

  @Override
  @NonNull
  public BlurView getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrLeaveRoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrLeaveRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens in the addView below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fcr_leave_room_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrLeaveRoomFragmentBinding bind(@NonNull View rootView) {
    // The root view itself serves as the blur mask
    BlurView bvLeaveMask = (BlurView) rootView;

    // The cast above happens before any lookup, so a root that is not a BlurView fails with
    // ClassCastException rather than the missing-ID error.
    int id;
    missingId: {
      id = R.id.fl_leave_close;
      FrameLayout flLeaveClose = ViewBindings.findChildViewById(rootView, id);
      if (flLeaveClose == null) {
        break missingId;
      }

      id = R.id.iv_leave_close;
      ImageView ivLeaveClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLeaveClose == null) {
        break missingId;
      }

      id = R.id.tv_leave_btn1;
      TextView tvLeaveBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveBtn1 == null) {
        break missingId;
      }

      id = R.id.tv_leave_btn2;
      TextView tvLeaveBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveBtn2 == null) {
        break missingId;
      }

      id = R.id.tv_leave_info;
      TextView tvLeaveInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveInfo == null) {
        break missingId;
      }

      id = R.id.tv_leave_title;
      TextView tvLeaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveTitle == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded.
      return new FcrLeaveRoomFragmentBinding((BlurView) rootView, bvLeaveMask, flLeaveClose,
          ivLeaveClose, tvLeaveBtn1, tvLeaveBtn2, tvLeaveInfo, tvLeaveTitle);
    }
    // Reached by break. For example, if tv_leave_btn2 is missing, the message names it, and
    // tv_leave_info and tv_leave_title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
