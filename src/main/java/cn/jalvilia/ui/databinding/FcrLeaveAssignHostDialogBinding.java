/*
 * Binds a dialog's views under a ConstraintLayout root: a search component, a cancel icon, a
 * selection container, a RecyclerView, submit and title texts, an empty-state include and a
 * CardView. bind looks the views up in a fixed order and stops at the first missing one. The
 * empty-state child is passed on to FcrMembersEmptyLayoutBinding.bind, so it is exposed as a
 * nested binding rather than a raw view. Both inflate overloads only produce the view tree and
 * always finish through bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.FcrSearchComponent;

public final class FcrLeaveAssignHostDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FcrSearchComponent fcrLeaveSearch;

  @NonNull
  public final ImageView ivLeaveCancel;

  @NonNull
  public final ConstraintLayout llLeaveSelect;

  @NonNull
  public final RecyclerView rvLeaveList;

  @NonNull
  public final TextView tvLeaveSubmit;

  @NonNull
  public final TextView tvLeaveTitle;

  /**
   * Nested binding whose root is the view found under v_leave_empty.
   */
  @NonNull
  public final FcrMembersEmptyLayoutBinding vLeaveEmpty;

  @NonNull
  public final CardView viewTag;

  private FcrLeaveAssignHostDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrSearchComponent fcrLeaveSearch, @NonNull ImageView ivLeaveCancel,
      @NonNull ConstraintLayout llLeaveSelect, @NonNull RecyclerView rvLeaveList,
      @NonNull TextView tvLeaveSubmit, @NonNull TextView tvLeaveTitle,
      @NonNull FcrMembersEmptyLayoutBinding vLeaveEmpty, @NonNull CardView viewTag) {
    this.rootView = rootView;
    this.fcrLeaveSearch = fcrLeaveSearch;
    this.ivLeaveCancel = ivLeaveCancel;
    this.llLeaveSelect = llLeaveSelect;
    this.rvLeaveList = rvLeaveList;
    this.tvLeaveSubmit = tvLeaveSubmit;
    this.tvLeaveTitle = tvLeaveTitle;
    this.vLeaveEmpty = vLeaveEmpty;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrLeaveAssignHostDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrLeaveAssignHostDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fcr_leave_assign_host_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrLeaveAssignHostDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the thrown message names the first ID that was not found.
    int id;
    missingId: {
      id = R.id.fcr_leave_search;
      FcrSearchComponent fcrLeaveSearch = ViewBindings.findChildViewById(rootView, id);
      if (fcrLeaveSearch == null) {
        break missingId;
      }

      id = R.id.iv_leave_cancel;
      ImageView ivLeaveCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivLeaveCancel == null) {
        break missingId;
      }

      id = R.id.ll_leave_select;
      ConstraintLayout llLeaveSelect = ViewBindings.findChildViewById(rootView, id);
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
      // Looked up as a plain View because its children are resolved by the nested binding, not
      // here.
      View vLeaveEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vLeaveEmpty == null) {
        break missingId;
      }
      // Runs before view_tag is checked, so an exception from the nested bind propagates first
      // even if view_tag is also missing.
      FcrMembersEmptyLayoutBinding binding_vLeaveEmpty = FcrMembersEmptyLayoutBinding.bind(vLeaveEmpty);

      id = R.id.view_tag;
      CardView viewTag = ViewBindings.findChildViewById(rootView, id);
      if (viewTag == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FcrLeaveAssignHostDialogBinding((ConstraintLayout) rootView, fcrLeaveSearch,
          ivLeaveCancel, llLeaveSelect, rvLeaveList, tvLeaveSubmit, tvLeaveTitle,
          binding_vLeaveEmpty, viewTag);
    }
    // Reached only via break. For example, a missing rv_leave_list reports that entry's resource
    // name, and the remaining lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
