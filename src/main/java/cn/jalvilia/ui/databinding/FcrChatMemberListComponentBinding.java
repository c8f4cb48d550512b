/*
 * Gives typed access to the views of the fcr_chat_member_list_component layout, including a
 * FcrSearchComponent, a RecyclerView and a nested binding. inflate produces the view tree, and
 * bind resolves nine required children in order, throwing on the first absent one. vLeaveEmpty
 * differs from the plain view fields: it holds a binding built by
 * FcrMembersEmptyLayoutBinding.bind from the v_leave_empty child. Its inner views are reached
 * through that object.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.FcrSearchComponent;

public final class FcrChatMemberListComponentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView cvChatPrivate;

  public final FcrSearchComponent fcrLeaveSearch;

  public final ImageView ivChatMemberClose;

  public final ImageView ivLeaveCancel;

  public final LinearLayout llLeaveSelect;

  public final RecyclerView rvLeaveList;

  public final TextView tvLeaveSubmit;

  public final TextView tvLeaveTitle;

  /**
   * A binding object, not a View, created in bind from the child found under v_leave_empty.
   */
  public final FcrMembersEmptyLayoutBinding vLeaveEmpty;

  private FcrChatMemberListComponentBinding(ConstraintLayout rootView, CardView cvChatPrivate,
      FcrSearchComponent fcrLeaveSearch, ImageView ivChatMemberClose, ImageView ivLeaveCancel,
      LinearLayout llLeaveSelect, RecyclerView rvLeaveList, TextView tvLeaveSubmit,
      TextView tvLeaveTitle, FcrMembersEmptyLayoutBinding vLeaveEmpty) {
    // Each field is written once here, and bind calls this only after every lookup succeeded.
    this.rootView = rootView;
    this.cvChatPrivate = cvChatPrivate;
    this.fcrLeaveSearch = fcrLeaveSearch;
    this.ivChatMemberClose = ivChatMemberClose;
    this.ivLeaveCancel = ivLeaveCancel;
    this.llLeaveSelect = llLeaveSelect;
    this.rvLeaveList = rvLeaveList;
    this.tvLeaveSubmit = tvLeaveSubmit;
    this.tvLeaveTitle = tvLeaveTitle;
    this.vLeaveEmpty = vLeaveEmpty;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FcrChatMemberListComponentBinding inflate(LayoutInflater inflater) {
    // Overload with no parent: the root is left detached with no container layout params.
    return inflate(inflater, null, false);
  }

  public static FcrChatMemberListComponentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. addView attaches the root, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fcr_chat_member_list_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FcrChatMemberListComponentBinding bind(View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Example: with all eight plain views present but v_leave_empty absent, the last check breaks
    // with id equal to R.id.v_leave_empty.
    missingId: {
      id = R.id.cv_chat_private;
      CardView cvChatPrivate = ViewBindings.findChildViewById(rootView, id);
      if (cvChatPrivate == null) {
        break missingId;
      }

      id = R.id.fcr_leave_search;
      FcrSearchComponent fcrLeaveSearch = ViewBindings.findChildViewById(rootView, id);
      if (fcrLeaveSearch == null) {
        break missingId;
      }

      id = R.id.iv_chat_member_close;
      ImageView ivChatMemberClose = ViewBindings.findChildViewById(rootView, id);
      if (ivChatMemberClose == null) {
        break missingId;
      }

      id = R.id.iv_leave_cancel;
      ImageView ivLeaveCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivLeaveCancel == null) {
        break missingId;
      }

      id = R.id.ll_leave_select;
      LinearLayout llLeaveSelect = ViewBindings.findChildViewById(rootView, id);
      if (llLeaveSelect == null) {
        break missingId;
      }

      id = R.id.rv_leave_list;
      RecyclerView rvLeaveList = ViewBindings.findChildViewById(rootView, id);
      if (rvLeaveList == null) {
        break missingId;
      }

      id = R.id.tv_leave_submit;
      TextView tvLeaveSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveSubmit == null) {
        break missingId;
      }

      id = R.id.tv_leave_title;
      TextView tvLeaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveTitle == null) {
        break missingId;
      }

      id = R.id.v_leave_empty;
      // Looked up as a plain View because it is handed to another binding's bind instead of being
      // stored directly.
      View vLeaveEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vLeaveEmpty == null) {
        break missingId;
      }
      // An exception thrown by this nested bind propagates out of this method, and no outer
      // binding is created.
      FcrMembersEmptyLayoutBinding binding_vLeaveEmpty = FcrMembersEmptyLayoutBinding.bind(vLeaveEmpty);

      return new FcrChatMemberListComponentBinding((ConstraintLayout) rootView, cvChatPrivate,
          fcrLeaveSearch, ivChatMemberClose, ivLeaveCancel, llLeaveSelect, rvLeaveList,
          tvLeaveSubmit, tvLeaveTitle, binding_vLeaveEmpty);
    }
    // Reached only after a break. getResourceName turns the failing ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
