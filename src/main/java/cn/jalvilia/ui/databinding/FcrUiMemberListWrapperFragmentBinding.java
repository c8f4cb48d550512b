/*
 * Binds the fcr_ui_member_list_wrapper_fragment layout. Its ConstraintLayout root holds a
 * TabLayout, a ViewPager2, a CardView, an ImageView, a TextView, a FrameLayout, a LinearLayout and
 * three plain Views. inflate creates the tree, and bind looks up the ten children in field order,
 * throwing on the first one missing. The resulting object has only final fields and references
 * only views inside the inflated tree.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.jalvilia.ui.R;

import com.google.android.material.tabs.TabLayout;

public final class FcrUiMemberListWrapperFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvMembersClose;

  /**
   * more options panel
   */
  @NonNull
  public final FrameLayout flMembersMenuContainer;

  @NonNull
  public final ImageView ivMembersClose;

  /**
   * title
   */
  @NonNull
  public final LinearLayout llMembersTitle;

  @NonNull
  public final TabLayout tlMembersTitles;

  @NonNull
  public final TextView tvNoWaitingroom;

  /**
   * Typed only as View, so any view class in the layout satisfies it, and the binding exposes no
   * type-specific methods for it.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vMembersTopBar;

  @NonNull
  public final View vWaitingNew;

  @NonNull
  public final ViewPager2 vpMemberPages;

  /**
   * Private: the only caller is bind, which passes the children in the same order as the fields
   * are declared.
   */
  private FcrUiMemberListWrapperFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvMembersClose, @NonNull FrameLayout flMembersMenuContainer,
      @NonNull ImageView ivMembersClose, @NonNull LinearLayout llMembersTitle,
      @NonNull TabLayout tlMembersTitles, @NonNull TextView tvNoWaitingroom, @NonNull View vBg,
      @NonNull View vMembersTopBar, @NonNull View vWaitingNew, @NonNull ViewPager2 vpMemberPages) {
    this.rootView = rootView;
    this.cvMembersClose = cvMembersClose;
    this.flMembersMenuContainer = flMembersMenuContainer;
    this.ivMembersClose = ivMembersClose;
    this.llMembersTitle = llMembersTitle;
    this.tlMembersTitles = tlMembersTitles;
    this.tvNoWaitingroom = tvNoWaitingroom;
    this.vBg = vBg;
    this.vMembersTopBar = vMembersTopBar;
    this.vWaitingNew = vWaitingNew;
    this.vpMemberPages = vpMemberPages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrUiMemberListWrapperFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiMemberListWrapperFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view this layout's root; with true,
    // LayoutInflater would return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fcr_ui_member_list_wrapper_fragment, parent, false);
    // When true, parent must be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiMemberListWrapperFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_members_close;
      CardView cvMembersClose = ViewBindings.findChildViewById(rootView, id);
      if (cvMembersClose == null) {
        break missingId;
      }

      id = R.id.fl_members_menu_container;
      FrameLayout flMembersMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMembersMenuContainer == null) {
        break missingId;
      }

      id = R.id.iv_members_close;
      ImageView ivMembersClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMembersClose == null) {
        break missingId;
      }

      id = R.id.ll_members_title;
      LinearLayout llMembersTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMembersTitle == null) {
        break missingId;
      }

      id = R.id.tl_members_titles;
      TabLayout tlMembersTitles = ViewBindings.findChildViewById(rootView, id);
      if (tlMembersTitles == null) {
        break missingId;
      }

      id = R.id.tv_no_waitingroom;
      TextView tvNoWaitingroom = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWaitingroom == null) {
        break missingId;
      }

      id = R.id.v_bg;
      // Any View subclass matches this lookup, so the check is for presence only, not for type.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_members_top_bar;
      View vMembersTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vMembersTopBar == null) {
        break missingId;
      }

      id = R.id.v_waiting_new;
      View vWaitingNew = ViewBindings.findChildViewById(rootView, id);
      if (vWaitingNew == null) {
        break missingId;
      }

      id = R.id.vp_member_pages;
      // Last lookup; getting past this check means all ten children exist.
      ViewPager2 vpMemberPages = ViewBindings.findChildViewById(rootView, id);
      if (vpMemberPages == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. A different root type throws ClassCastException
      // even after every lookup has succeeded.
      return new FcrUiMemberListWrapperFragmentBinding((ConstraintLayout) rootView, cvMembersClose,
          flMembersMenuContainer, ivMembersClose, llMembersTitle, tlMembersTitles, tvNoWaitingroom,
          vBg, vMembersTopBar, vWaitingNew, vpMemberPages);
    }
    // getResourceName turns the failing id into its full resource name for the message. The
    // exception type is NullPointerException, even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
