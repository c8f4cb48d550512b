/*
 * Binds the security chat option dialog layout, whose root is a FrameLayout, to typed fields for
 * eight views: two ImageViews, a LinearLayout, two RelativeLayouts and three TextViews. inflate
 * builds the view tree detached, may add it to a parent, and then passes it to bind. bind finds
 * the eight views in order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first missing ID.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrSecurityChatOptionDialogBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after a cast, so bind needs a FrameLayout root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSecurityChatWithAll;

  @NonNull
  public final ImageView ivSecurityChatWithNone;

  @NonNull
  public final LinearLayout llSecuritySettingOptions;

  @NonNull
  public final RelativeLayout rlSecurityChatWithAll;

  @NonNull
  public final RelativeLayout rlSecurityChatWithNone;

  @NonNull
  public final TextView tvSecurityCancel;

  @NonNull
  public final TextView tvSecurityChatWithAll;

  @NonNull
  public final TextView tvSecurityChatWithNone;

  private FcrSecurityChatOptionDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSecurityChatWithAll, @NonNull ImageView ivSecurityChatWithNone,
      @NonNull LinearLayout llSecuritySettingOptions, @NonNull RelativeLayout rlSecurityChatWithAll,
      @NonNull RelativeLayout rlSecurityChatWithNone, @NonNull TextView tvSecurityCancel,
      @NonNull TextView tvSecurityChatWithAll, @NonNull TextView tvSecurityChatWithNone) {
    this.rootView = rootView;
    this.ivSecurityChatWithAll = ivSecurityChatWithAll;
    this.ivSecurityChatWithNone = ivSecurityChatWithNone;
    this.llSecuritySettingOptions = llSecuritySettingOptions;
    this.rlSecurityChatWithAll = rlSecurityChatWithAll;
    this.rlSecurityChatWithNone = rlSecurityChatWithNone;
    this.tvSecurityCancel = tvSecurityCancel;
    this.tvSecurityChatWithAll = tvSecurityChatWithAll;
    this.tvSecurityChatWithNone = tvSecurityChatWithNone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrSecurityChatOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrSecurityChatOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that root is always the inflated FrameLayout and never
    // the parent.
    View root = inflater.inflate(R.layout.fcr_security_chat_option_dialog, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrSecurityChatOptionDialogBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out of the block to report the missing ID.
    int id;
    // id always holds the ID being looked up, so after a break it is the one whose view is
    // missing.
    missingId: {
      // Lookups go in field order and stop at the first miss. For example, if only
      // tv_security_cancel were absent, the first five lookups succeed, id is
      // R.id.tv_security_cancel, and the last two TextViews are never searched.
      id = R.id.iv_security_chat_with_all;
      ImageView ivSecurityChatWithAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityChatWithAll == null) {
        break missingId;
      }

      id = R.id.iv_security_chat_with_none;
      ImageView ivSecurityChatWithNone = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityChatWithNone == null) {
        break missingId;
      }

      id = R.id.ll_security_setting_options;
      LinearLayout llSecuritySettingOptions = ViewBindings.findChildViewById(rootView, id);
      if (llSecuritySettingOptions == null) {
        break missingId;
      }

      id = R.id.rl_security_chat_with_all;
      RelativeLayout rlSecurityChatWithAll = ViewBindings.findChildViewById(rootView, id);
      if (rlSecurityChatWithAll == null) {
        break missingId;
      }

      id = R.id.rl_security_chat_with_none;
      RelativeLayout rlSecurityChatWithNone = ViewBindings.findChildViewById(rootView, id);
      if (rlSecurityChatWithNone == null) {
        break missingId;
      }

      id = R.id.tv_security_cancel;
      TextView tvSecurityCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityCancel == null) {
        break missingId;
      }

      id = R.id.tv_security_chat_with_all;
      TextView tvSecurityChatWithAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityChatWithAll == null) {
        break missingId;
      }

      id = R.id.tv_security_chat_with_none;
      TextView tvSecurityChatWithNone = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityChatWithNone == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The FrameLayout cast comes after the
      // lookups, so a missing ID is reported before a wrong root type could raise a
      // ClassCastException.
      return new FcrSecurityChatOptionDialogBinding((FrameLayout) rootView, ivSecurityChatWithAll,
          ivSecurityChatWithNone, llSecuritySettingOptions, rlSecurityChatWithAll,
          rlSecurityChatWithNone, tvSecurityCancel, tvSecurityChatWithAll, tvSecurityChatWithNone);
    }
    // The message carries the resource name, not the raw integer, and names the missing view in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
