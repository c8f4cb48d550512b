/*
 * Turns the inflated fcr_more_options_item_layout tree into one object. The tree is a LinearLayout
 * root whose descendants include a FrameLayout, two ImageViews and two TextViews, and each of
 * these five gets a field. Both inflate overloads funnel into bind, which resolves all five
 * children and fails fast on the first missing id. Keeping one resolved object per inflated item
 * avoids searching the tree again each time these views are touched.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

/**
 * Binding for fcr_more_options_item_layout.
 */
public final class FcrMoreOptionsItemLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the item layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMoreOption;

  /**
   * The background and foreground are separate ImageView fields, so either can be changed without
   * touching the other.
   */
  @NonNull
  public final ImageView ivMoreOptionBackground;

  @NonNull
  public final ImageView ivMoreOptionForeground;

  @NonNull
  public final TextView tvMoreOption;

  @NonNull
  public final TextView tvMoreRedDot;

  private FcrMoreOptionsItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flMoreOption, @NonNull ImageView ivMoreOptionBackground, @NonNull ImageView ivMoreOptionForeground, @NonNull TextView tvMoreOption, @NonNull TextView tvMoreRedDot) {
    this.rootView = rootView;
    this.flMoreOption = flMoreOption;
    this.ivMoreOptionBackground = ivMoreOptionBackground;
    this.ivMoreOptionForeground = ivMoreOptionForeground;
    this.tvMoreOption = tvMoreOption;
    this.tvMoreRedDot = tvMoreRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrMoreOptionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent at hand: the item root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrMoreOptionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is left to addView so
    // that the view handed to bind is the item root itself and not the parent.
    View root = inflater.inflate(R.layout.fcr_more_options_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrMoreOptionsItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared error path. At the moment of a break,
    // id always holds the view that was just searched for.
    missingId: {
      id = R.id.fl_more_option;
      FrameLayout flMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (flMoreOption == null) {
        break missingId;
      }

      id = R.id.iv_more_option_background;
      ImageView ivMoreOptionBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOptionBackground == null) {
        break missingId;
      }

      id = R.id.iv_more_option_foreground;
      ImageView ivMoreOptionForeground = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOptionForeground == null) {
        break missingId;
      }

      id = R.id.tv_more_option;
      TextView tvMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreOption == null) {
        break missingId;
      }

      id = R.id.tv_more_red_dot;
      TextView tvMoreRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreRedDot == null) {
        break missingId;
      }

      // Every child is non-null at this point. The cast is the only remaining way to fail.
      return new FcrMoreOptionsItemLayoutBinding((LinearLayout) rootView, flMoreOption, ivMoreOptionBackground, ivMoreOptionForeground, tvMoreOption, tvMoreRedDot);
    }
    // Reports by resource name rather than a bare integer. For example, a missing tv_more_red_dot
    // yields text ending in id/tv_more_red_dot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
