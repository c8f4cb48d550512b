/*
 * Binds a list row under a ConstraintLayout root: two card includes, a checkbox component, an
 * avatar card with its text, an image and a name label. bind resolves the two includes as plain
 * views and wraps each with its own binding's bind, then resolves the remaining views. If any
 * lookup returns null, the method throws with that ID. Both inflate overloads produce the tree and
 * then delegate to bind.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.FcrUICheckBox;

public final class FcrLeaveListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding whose root is the view found under card_co_host.
   */
  @NonNull
  public final FcrCardCoHostViewBinding cardCoHost;

  /**
   * Nested binding whose root is the view found under card_host.
   */
  @NonNull
  public final FcrCardHostViewBinding cardHost;

  @NonNull
  public final FcrUICheckBox cbLeaveSelect;

  @NonNull
  public final CardView cvLeaveAvatar;

  @NonNull
  public final AppCompatImageView ivChatAllUsers;

  @NonNull
  public final TextView tvLeaveAvatar;

  @NonNull
  public final TextView tvLeaveName;

  private FcrLeaveListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrCardCoHostViewBinding cardCoHost, @NonNull FcrCardHostViewBinding cardHost,
      @NonNull FcrUICheckBox cbLeaveSelect, @NonNull CardView cvLeaveAvatar,
      @NonNull AppCompatImageView ivChatAllUsers, @NonNull TextView tvLeaveAvatar,
      @NonNull TextView tvLeaveName) {
    this.rootView = rootView;
    this.cardCoHost = cardCoHost;
    this.cardHost = cardHost;
    this.cbLeaveSelect = cbLeaveSelect;
    this.cvLeaveAvatar = cvLeaveAvatar;
    this.ivChatAllUsers = ivChatAllUsers;
    this.tvLeaveAvatar = tvLeaveAvatar;
    this.tvLeaveName = tvLeaveName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrLeaveListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrLeaveListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fcr_leave_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrLeaveListItemLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the failure message names the first ID found missing.
    int id;
    missingId: {
      id = R.id.card_co_host;
      View cardCoHost = ViewBindings.findChildViewById(rootView, id);
      if (cardCoHost == null) {
        break missingId;
      }
      // The nested bind runs as soon as card_co_host is found, before card_host or any later view
      // is checked. An exception it throws leaves this method without the message below.
      FcrCardCoHostViewBinding binding_cardCoHost = FcrCardCoHostViewBinding.bind(cardCoHost);

      id = R.id.card_host;
      View cardHost = ViewBindings.findChildViewById(rootView, id);
      if (cardHost == null) {
        break missingId;
      }
      // Likewise wraps card_host before cb_leave_select is looked up.
      FcrCardHostViewBinding binding_cardHost = FcrCardHostViewBinding.bind(cardHost);

      id = R.id.cb_leave_select;
      FcrUICheckBox cbLeaveSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbLeaveSelect == null) {
        break missingId;
      }

      id = R.id.cv_leave_avatar;
      CardView cvLeaveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvLeaveAvatar == null) {
        break missingId;
      }

      id = R.id.iv_chat_all_users;
      AppCompatImageView ivChatAllUsers = ViewBindings.findChildViewById(rootView, id);
      if (ivChatAllUsers == null) {
        break missingId;
      }

      id = R.id.tv_leave_avatar;
      TextView tvLeaveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveAvatar == null) {
        break missingId;
      }

      id = R.id.tv_leave_name;
      TextView tvLeaveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FcrLeaveListItemLayoutBinding((ConstraintLayout) rootView, binding_cardCoHost,
          binding_cardHost, cbLeaveSelect, cvLeaveAvatar, ivChatAllUsers, tvLeaveAvatar,
          tvLeaveName);
    }
    // For example, with both cards present but cb_leave_select missing, id still holds
    // cb_leave_select, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
