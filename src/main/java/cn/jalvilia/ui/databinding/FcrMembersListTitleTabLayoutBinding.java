/*
 * Binds the fcr_members_list_title_tab_layout layout to typed fields for its page title, page
 * count, a red-dot TextView and a LinearLayout container. The inflate methods create the
 * ConstraintLayout tree and pass it to bind. bind checks all four children before building the
 * object, so a caller either gets every field set or an exception naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrMembersListTitleTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fcrRedDot;

  @NonNull
  public final LinearLayout textLl;

  @NonNull
  public final TextView tvMembersPageCount;

  @NonNull
  public final TextView tvMembersPageTitle;

  /**
   * Only bind calls this, and only after each of the four lookups returned a view.
   */
  private FcrMembersListTitleTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fcrRedDot, @NonNull LinearLayout textLl,
      @NonNull TextView tvMembersPageCount, @NonNull TextView tvMembersPageTitle) {
    this.rootView = rootView;
    this.fcrRedDot = fcrRedDot;
    this.textLl = textLl;
    this.tvMembersPageCount = tvMembersPageCount;
    this.tvMembersPageTitle = tvMembersPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrMembersListTitleTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation rather than by the inflater; with attachToParent
   * true, parent must not be null.
   */
  @NonNull
  public static FcrMembersListTitleTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_members_list_title_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrMembersListTitleTabLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The lookup order is red dot, container, count, title; if several are absent, the first in
    // that order is the one reported, because the block is left at the first null.
    missingId: {
      id = R.id.fcr_red_dot;
      TextView fcrRedDot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fcrRedDot == null) {
        break missingId;
      }

      id = R.id.text_ll;
      LinearLayout textLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textLl == null) {
        break missingId;
      }

      id = R.id.tv_members_page_count;
      TextView tvMembersPageCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembersPageCount == null) {
        break missingId;
      }

      id = R.id.tv_members_page_title;
      TextView tvMembersPageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembersPageTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FcrMembersListTitleTabLayoutBinding((ConstraintLayout) rootView, fcrRedDot,
          textLl, tvMembersPageCount, tvMembersPageTitle);
    }
    // getResourceName maps the saved id back to its "package:id/name" string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
