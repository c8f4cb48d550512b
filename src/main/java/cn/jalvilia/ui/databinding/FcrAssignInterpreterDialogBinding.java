/*
 * Binds the fcr_assign_interpreter_dialog layout, with a ConstraintLayout root, to typed fields
 * for its required child views. inflate builds the tree unattached and passes it to bind. bind
 * checks seven ids in field order and either constructs the binding or throws a
 * NullPointerException naming the first id not found. One field is a nested binding instead of a
 * view: it is made by FcrMembersEmptyLayoutBinding.bind from the view found under v_empty.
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

public final class FcrAssignInterpreterDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FcrSearchComponent fcrInterpreterSearch;

  @NonNull
  public final ImageView ivInterpreterCancel;

  @NonNull
  public final ConstraintLayout llInterpreterSelect;

  @NonNull
  public final RecyclerView rvUserList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a binding for the included layout rather than its root View. Reach its inner views
   * through this object, and its root through its getRoot.
   */
  @NonNull
  public final FcrMembersEmptyLayoutBinding vEmpty;

  @NonNull
  public final CardView viewTag;

  /**
   * Private, so instances come only from bind, after every id has been found.
   */
  private FcrAssignInterpreterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrSearchComponent fcrInterpreterSearch, @NonNull ImageView ivInterpreterCancel,
      @NonNull ConstraintLayout llInterpreterSelect, @NonNull RecyclerView rvUserList,
      @NonNull TextView tvTitle, @NonNull FcrMembersEmptyLayoutBinding vEmpty,
      @NonNull CardView viewTag) {
    this.rootView = rootView;
    this.fcrInterpreterSearch = fcrInterpreterSearch;
    this.ivInterpreterCancel = ivInterpreterCancel;
    this.llInterpreterSelect = llInterpreterSelect;
    this.rvUserList = rvUserList;
    this.tvTitle = tvTitle;
    this.vEmpty = vEmpty;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrAssignInterpreterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrAssignInterpreterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // it without attaching. Attachment happens below only on request, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.fcr_assign_interpreter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrAssignInterpreterDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order of the fields, so this id is reported first if several views are
      // absent.
      id = R.id.fcr_interpreter_search;
      FcrSearchComponent fcrInterpreterSearch = ViewBindings.findChildViewById(rootView, id);
      if (fcrInterpreterSearch == null) {
        break missingId;
      }

      id = R.id.iv_interpreter_cancel;
      ImageView ivInterpreterCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivInterpreterCancel == null) {
        break missingId;
      }

      id = R.id.ll_interpreter_select;
      ConstraintLayout llInterpreterSelect = ViewBindings.findChildViewById(rootView, id);
      if (llInterpreterSelect == null) {
        break missingId;
      }

      id = R.id.rv_user_list;
      RecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The included layout is first looked up as a plain View, because the null check must run
      // before the view is wrapped in its own binding.
      id = R.id.v_empty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }
      // Wrapping happens right after the check, before view_tag is looked up. Any exception raised
      // inside the nested bind therefore comes before view_tag is ever tested.
      FcrMembersEmptyLayoutBinding binding_vEmpty = FcrMembersEmptyLayoutBinding.bind(vEmpty);

      id = R.id.view_tag;
      CardView viewTag = ViewBindings.findChildViewById(rootView, id);
      if (viewTag == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups. A root that is not a ConstraintLayout
      // therefore fails with a ClassCastException only once every id, including the nested one,
      // has been found.
      return new FcrAssignInterpreterDialogBinding((ConstraintLayout) rootView, fcrInterpreterSearch,
          ivInterpreterCancel, llInterpreterSelect, rvUserList, tvTitle, binding_vEmpty, viewTag);
    }
    // The message uses the full resource name of the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
