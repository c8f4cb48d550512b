/*
 * Binds the members list screen layout, fcr_members_list_fragment, to typed fields. The fields
 * cover a search component, a RecyclerView, a ViewPager2, a bottom bar of action TextViews, and a
 * nested binding for the empty-state view. inflate creates the LinearLayout tree and hands it to
 * bind. bind resolves twelve children in a fixed order and stops at the first missing one, then
 * builds the object. The v_empty child is not kept as a plain view: it is passed to
 * FcrMembersEmptyLayoutBinding.bind, so a valid screen also needs a valid empty-state subtree.
 * Callers read the fields and attach getRoot().
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.FcrSearchComponent;

public final class FcrMembersListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FcrSearchComponent fcrMembersSearch;

  @NonNull
  public final ImageView ivMembersMore;

  @NonNull
  public final LinearLayout llMembersBottomBar;

  @NonNull
  public final RecyclerView rvMemberList;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvMembersApplyAudio;

  @NonNull
  public final TextView tvMembersMute;

  @NonNull
  public final TextView tvMembersMuteAll;

  @NonNull
  public final TextView tvMembersRename;

  @NonNull
  public final TextView tvMembersRevoke;

  /**
   * Holds the nested binding rather than the view itself; the v_empty view is reachable through
   * vEmpty.getRoot() as a ConstraintLayout.
   */
  @NonNull
  public final FcrMembersEmptyLayoutBinding vEmpty;

  @NonNull
  public final ViewPager2 vpMemberPages;

  /**
   * Private; bind is its only caller, so all twelve fields are non-null on every instance.
   */
  private FcrMembersListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FcrSearchComponent fcrMembersSearch, @NonNull ImageView ivMembersMore,
      @NonNull LinearLayout llMembersBottomBar, @NonNull RecyclerView rvMemberList,
      @NonNull Space space, @NonNull TextView tvMembersApplyAudio, @NonNull TextView tvMembersMute,
      @NonNull TextView tvMembersMuteAll, @NonNull TextView tvMembersRename,
      @NonNull TextView tvMembersRevoke, @NonNull FcrMembersEmptyLayoutBinding vEmpty,
      @NonNull ViewPager2 vpMemberPages) {
    this.rootView = rootView;
    this.fcrMembersSearch = fcrMembersSearch;
    this.ivMembersMore = ivMembersMore;
    this.llMembersBottomBar = llMembersBottomBar;
    this.rvMemberList = rvMemberList;
    this.space = space;
    this.tvMembersApplyAudio = tvMembersApplyAudio;
    this.tvMembersMute = tvMembersMute;
    this.tvMembersMuteAll = tvMembersMuteAll;
    this.tvMembersRename = tvMembersRename;
    this.tvMembersRevoke = tvMembersRevoke;
    this.vEmpty = vEmpty;
    this.vpMemberPages = vpMemberPages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrMembersListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params while inflating; the view is added by hand when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FcrMembersListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_members_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrMembersListFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Every assignment to id comes before its lookup, so a break carries the id of the view that
    // was not found to the message below.
    missingId: {
      id = R.id.fcr_members_search;
      FcrSearchComponent fcrMembersSearch =
          (FcrSearchComponent) ViewBindings.findChildViewById(rootView, id);
      if (fcrMembersSearch == null) {
        break missingId;
      }

      id = R.id.iv_members_more;
      ImageView ivMembersMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMembersMore == null) {
        break missingId;
      }

      id = R.id.ll_members_bottom_bar;
      LinearLayout llMembersBottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMembersBottomBar == null) {
        break missingId;
      }

      id = R.id.rvMemberList;
      RecyclerView rvMemberList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMemberList == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_members_apply_audio;
      TextView tvMembersApplyAudio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembersApplyAudio == null) {
        break missingId;
      }

      id = R.id.tv_members_mute;
      TextView tvMembersMute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembersMute == null) {
        break missingId;
      }

      id = R.id.tv_members_mute_all;
      TextView tvMembersMuteAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembersMuteAll == null) {
        break missingId;
      }

      id = R.id.tv_members_rename;
      TextView tvMembersRename = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembersRename == null) {
        break missingId;
      }

      id = R.id.tv_members_revoke;
      TextView tvMembersRevoke = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembersRevoke == null) {
        break missingId;
      }

      id = R.id.v_empty;
      // Fetched as a plain View with no cast because its type is checked by the nested bind below,
      // which casts it to ConstraintLayout.
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }
      // The nested bind can throw on its own, with a NullPointerException naming iv_members_empty
      // or a ClassCastException. Because this runs before the vp_member_pages lookup, a broken
      // empty view is reported even if the pager is also missing.
      FcrMembersEmptyLayoutBinding binding_vEmpty = FcrMembersEmptyLayoutBinding.bind(vEmpty);

      id = R.id.vp_member_pages;
      ViewPager2 vpMemberPages = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpMemberPages == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of any other type throws ClassCastException here,
      // after every child has been found.
      return new FcrMembersListFragmentBinding((LinearLayout) rootView, fcrMembersSearch,
          ivMembersMore, llMembersBottomBar, rvMemberList, space, tvMembersApplyAudio,
          tvMembersMute, tvMembersMuteAll, tvMembersRename, tvMembersRevoke, binding_vEmpty,
          vpMemberPages);
    }
    // For example, if rvMemberList is the first absent child, id is R.id.rvMemberList here and the
    // message ends with its "package:id/rvMemberList" resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
