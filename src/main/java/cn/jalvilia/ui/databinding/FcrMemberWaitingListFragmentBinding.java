/*
 * Gives typed access to the views of the fcr_member_waiting_list_fragment resource. inflate builds
 * the tree and hands its root to bind, which searches below that root for six required ids in a
 * fixed order and throws a NullPointerException naming the first one it cannot find. Five of the
 * found views are stored as they are; the one under v_empty is wrapped in its own
 * FcrMembersEmptyLayoutBinding. The root itself is returned by getRoot.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.FcrSearchComponent;

public final class FcrMemberWaitingListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FcrSearchComponent fcrMembersSearch;

  @NonNull
  public final LinearLayout llMembersBottomBar;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final TextView tvMembersApplyAudio;

  @NonNull
  public final TextView tvMembersRevoke;

  /**
   * A binding rather than a view: it is built from the included layout found under R.id.v_empty,
   * and its inner views are read through this object.
   */
  @NonNull
  public final FcrMembersEmptyLayoutBinding vEmpty;

  /**
   * The parameter order must match the call at the end of bind; the two TextView parameters sit
   * next to each other and would compile if swapped.
   */
  private FcrMemberWaitingListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrSearchComponent fcrMembersSearch, @NonNull LinearLayout llMembersBottomBar,
      @NonNull RecyclerView rvMember, @NonNull TextView tvMembersApplyAudio,
      @NonNull TextView tvMembersRevoke, @NonNull FcrMembersEmptyLayoutBinding vEmpty) {
    this.rootView = rootView;
    this.fcrMembersSearch = fcrMembersSearch;
    this.llMembersBottomBar = llMembersBottomBar;
    this.rvMember = rvMember;
    this.tvMembersApplyAudio = tvMembersApplyAudio;
    this.tvMembersRevoke = tvMembersRevoke;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrMemberWaitingListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes get no LayoutParams and the caller must
    // attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrMemberWaitingListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams for the root; attaching is left to the step
    // below.
    View root = inflater.inflate(R.layout.fcr_member_waiting_list_fragment, parent, false);
    // A true attachToParent needs a non-null parent, and the one-argument overload never reaches
    // this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrMemberWaitingListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The search stops at the first null. If rv_member were missing, id would hold R.id.rv_member
    // at the break, and tv_members_apply_audio and later ids would never be searched.
    missingId: {
      id = R.id.fcr_members_search;
      FcrSearchComponent fcrMembersSearch = ViewBindings.findChildViewById(rootView, id);
      if (fcrMembersSearch == null) {
        break missingId;
      }

      id = R.id.ll_members_bottom_bar;
      LinearLayout llMembersBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llMembersBottomBar == null) {
        break missingId;
      }

      id = R.id.rv_member;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.tv_members_apply_audio;
      TextView tvMembersApplyAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersApplyAudio == null) {
        break missingId;
      }

      id = R.id.tv_members_revoke;
      TextView tvMembersRevoke = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersRevoke == null) {
        break missingId;
      }

      id = R.id.v_empty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }
      // The found view becomes the root passed to FcrMembersEmptyLayoutBinding.bind; any checking
      // of its inner views happens there.
      FcrMembersEmptyLayoutBinding binding_vEmpty = FcrMembersEmptyLayoutBinding.bind(vEmpty);

      // Reached only when all six lookups succeed. The cast requires a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new FcrMemberWaitingListFragmentBinding((ConstraintLayout) rootView,
          fcrMembersSearch, llMembersBottomBar, rvMember, tvMembersApplyAudio, tvMembersRevoke,
          binding_vEmpty);
    }
    // Turns the failing numeric id into its package:type/entry resource name for the message, so
    // the error points at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
