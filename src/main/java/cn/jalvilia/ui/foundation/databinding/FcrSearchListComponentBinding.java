/*
 * Binds the fcr_search_list_component layout to final typed fields. inflate builds the view tree
 * and hands its root to bind, which looks up each required child by id, wraps the empty-state
 * subtree in its own binding, and passes everything to the private constructor. If any child is
 * missing, bind throws instead of returning a partially filled binding.
 */
package cn.jalvilia.ui.foundation.databinding;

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

import cn.jalvilia.ui.foundation.R;
import cn.jalvilia.ui.foundation.component.FcrSearchComponent;

public final class FcrSearchListComponentBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and reached only through getRoot, which returns it
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FcrSearchComponent fcrSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout llTitleBar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a nested binding for the empty-state subtree rather than a bare view, so that subtree's
   * children are reached as fields of vLeaveEmpty.
   */
  @NonNull
  public final FcrMembersEmptyLayoutBinding vLeaveEmpty;

  @NonNull
  public final CardView viewTag;

  private FcrSearchListComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrSearchComponent fcrSearch, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout llTitleBar, @NonNull RecyclerView rvList,
      @NonNull TextView tvTitle, @NonNull FcrMembersEmptyLayoutBinding vLeaveEmpty,
      @NonNull CardView viewTag) {
    this.rootView = rootView;
    this.fcrSearch = fcrSearch;
    this.ivClose = ivClose;
    this.llTitleBar = llTitleBar;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
    this.vLeaveEmpty = vLeaveEmpty;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrSearchListComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: the root is left detached, and its
    // XML layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrSearchListComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root itself, while a given parent
    // still supplies layout params. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fcr_search_list_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrSearchListComponentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // exactly the view that was not found.
    missingId: {
      id = R.id.fcr_search;
      FcrSearchComponent fcrSearch = ViewBindings.findChildViewById(rootView, id);
      if (fcrSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      ConstraintLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_leave_empty;
      View vLeaveEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vLeaveEmpty == null) {
        break missingId;
      }
      // The subtree's root is bound through its own bind, so a child missing inside it fails
      // there, before view_tag is checked.
      FcrMembersEmptyLayoutBinding binding_vLeaveEmpty = FcrMembersEmptyLayoutBinding.bind(vLeaveEmpty);

      id = R.id.view_tag;
      CardView viewTag = ViewBindings.findChildViewById(rootView, id);
      if (viewTag == null) {
        break missingId;
      }

      return new FcrSearchListComponentBinding((ConstraintLayout) rootView, fcrSearch, ivClose,
          llTitleBar, rvList, tvTitle, binding_vLeaveEmpty, viewTag);
    }
    // Reached only by a break. For example, with no iv_close in the tree, id still equals
    // R.id.iv_close, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
