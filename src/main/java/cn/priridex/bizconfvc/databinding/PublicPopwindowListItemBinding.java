/*
 * Binds the public_popwindow_list_item layout, whose root is a LinearLayout. It exposes six
 * children: a LinearLayout, a RelativeLayout and four TextViews. Inflating goes through bind,
 * which finds each child by id in a fixed order and builds the instance only when all six are
 * present. The first id that finds nothing is named in a NullPointerException.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

/**
 * A view binding for {@link android.widget.LinearLayout} instances
 * inside the layout {@code public_popwindow_list_item}.
 */
public final class PublicPopwindowListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDeleteHistory;

  @NonNull
  public final TextView popWindowListItem;

  @NonNull
  public final TextView popWindowListItemTitle;

  @NonNull
  public final RelativeLayout rlHistory;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDeletehistory;

  /**
   * Only bind calls this, after every reference has been checked for null.
   */
  private PublicPopwindowListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDeleteHistory, @NonNull TextView popWindowListItem,
      @NonNull TextView popWindowListItemTitle, @NonNull RelativeLayout rlHistory,
      @NonNull TextView tvClose, @NonNull TextView tvDeletehistory) {
    this.rootView = rootView;
    this.llDeleteHistory = llDeleteHistory;
    this.popWindowListItem = popWindowListItem;
    this.popWindowListItemTitle = popWindowListItemTitle;
    this.rlHistory = rlHistory;
    this.tvClose = tvClose;
    this.tvDeletehistory = tvDeletehistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicPopwindowListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is left detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicPopwindowListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters even when it is not attached. With attachToParent
    // true, a null parent throws on addView.
    View root = inflater.inflate(R.layout.public_popwindow_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicPopwindowListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Checks run in field order. If several views are missing, only the first one in this order is
    // reported.
    missingId: {
      id = R.id.ll_deleteHistory;
      LinearLayout llDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteHistory == null) {
        break missingId;
      }

      id = R.id.pop_window_list_item;
      // findChildViewById is generic, so this assignment casts. A view with this id that is not a
      // TextView throws a ClassCastException here instead of returning null.
      TextView popWindowListItem = ViewBindings.findChildViewById(rootView, id);
      if (popWindowListItem == null) {
        break missingId;
      }

      id = R.id.pop_window_list_item_title;
      TextView popWindowListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (popWindowListItemTitle == null) {
        break missingId;
      }

      id = R.id.rl_history;
      RelativeLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_deletehistory;
      TextView tvDeletehistory = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletehistory == null) {
        break missingId;
      }

      // This cast requires the inflated root to be a LinearLayout.
      return new PublicPopwindowListItemBinding((LinearLayout) rootView, llDeleteHistory,
          popWindowListItem, popWindowListItemTitle, rlHistory, tvClose, tvDeletehistory);
    }
    // Reached only through a break, so id holds the last id that was looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
