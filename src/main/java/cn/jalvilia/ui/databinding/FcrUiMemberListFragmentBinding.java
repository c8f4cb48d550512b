/*
 * Binds the fcr_ui_member_list_fragment layout. Its LinearLayout root holds a search component, a
 * RecyclerView, three TextViews, an ImageView, two LinearLayouts and an included layout that has
 * its own binding class. bind looks up each child in field order and wraps the included layout by
 * calling FcrMembersEmptyLayoutBinding.bind on its root. Only then does it build the instance. Any
 * absent id ends in an exception naming it, so callers never see a partly populated object.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.FcrSearchComponent;

public final class FcrUiMemberListFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the child fields, it comes from casting the bound view, not from a
   * lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FcrSearchComponent fcrMembersSearch;

  /**
   * more
   */
  @NonNull
  public final ImageView ivMembersMore;

  @NonNull
  public final LinearLayout llMembersBottomBar;

  @NonNull
  public final RecyclerView rvMemberList;

  @NonNull
  public final TextView tvMembersApplyAudio;

  @NonNull
  public final TextView tvMembersMuteAll;

  @NonNull
  public final TextView tvMembersRevoke;

  @NonNull
  public final LinearLayout vBackground;

  /**
   * A nested binding rather than a View. The included layout's own views are reached through this
   * object, and its root is the view found under v_empty.
   */
  @NonNull
  public final FcrMembersEmptyLayoutBinding vEmpty;

  private FcrUiMemberListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FcrSearchComponent fcrMembersSearch, @NonNull ImageView ivMembersMore,
      @NonNull LinearLayout llMembersBottomBar, @NonNull RecyclerView rvMemberList,
      @NonNull TextView tvMembersApplyAudio, @NonNull TextView tvMembersMuteAll,
      @NonNull TextView tvMembersRevoke, @NonNull LinearLayout vBackground,
      @NonNull FcrMembersEmptyLayoutBinding vEmpty) {
    this.rootView = rootView;
    this.fcrMembersSearch = fcrMembersSearch;
    this.ivMembersMore = ivMembersMore;
    this.llMembersBottomBar = llMembersBottomBar;
    this.rvMemberList = rvMemberList;
    this.tvMembersApplyAudio = tvMembersApplyAudio;
    this.tvMembersMuteAll = tvMembersMuteAll;
    this.tvMembersRevoke = tvMembersRevoke;
    this.vBackground = vBackground;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrUiMemberListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiMemberListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_ui_member_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiMemberListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fcr_members_search;
      FcrSearchComponent fcrMembersSearch = ViewBindings.findChildViewById(rootView, id);
      if (fcrMembersSearch == null) {
        break missingId;
      }

      id = R.id.iv_members_more;
      ImageView ivMembersMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMembersMore == null) {
        break missingId;
      }

      id = R.id.ll_members_bottom_bar;
      LinearLayout llMembersBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llMembersBottomBar == null) {
        break missingId;
      }

      id = R.id.rvMemberList;
      RecyclerView rvMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberList == null) {
        break missingId;
      }

      id = R.id.tv_members_apply_audio;
      TextView tvMembersApplyAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersApplyAudio == null) {
        break missingId;
      }

      id = R.id.tv_members_mute_all;
      TextView tvMembersMuteAll = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersMuteAll == null) {
        break missingId;
      }

      id = R.id.tv_members_revoke;
      TextView tvMembersRevoke = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersRevoke == null) {
        break missingId;
      }

      id = R.id.vBackground;
      LinearLayout vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.v_empty;
      // Found as a plain View because only the include's root is needed here. The null check
      // covers that root alone, and its children are resolved by the nested bind call below.
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }
      // Runs after every other lookup has succeeded, so a missing sibling is reported before the
      // included layout's contents are bound.
      FcrMembersEmptyLayoutBinding binding_vEmpty = FcrMembersEmptyLayoutBinding.bind(vEmpty);

      // The root must be a LinearLayout for this cast. The constructor stores the nested binding,
      // not the raw include view.
      return new FcrUiMemberListFragmentBinding((LinearLayout) rootView, fcrMembersSearch,
          ivMembersMore, llMembersBottomBar, rvMemberList, tvMembersApplyAudio, tvMembersMuteAll,
          tvMembersRevoke, vBackground, binding_vEmpty);
    }
    // If tv_members_mute_all is absent, the lookups from fcr_members_search through
    // tv_members_apply_audio succeed. The break then leaves id equal to R.id.tv_members_mute_all,
    // and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
