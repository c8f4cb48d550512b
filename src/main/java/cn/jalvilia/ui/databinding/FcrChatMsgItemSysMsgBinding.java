/*
 * Binds the system-notice row: a ConstraintLayout root whose only bound child is a
 * MaterialTextView with the id tv_tips. The inflate overloads inflate the row without attaching
 * it, attach it on request, and call bind. bind looks up tv_tips under the root and throws if it
 * is missing, so the returned binding always holds a non-null tvTips.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for fcr_chat_msg_item_sys_msg: a centred system notice in the message list.
 */
public final class FcrChatMsgItemSysMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A MaterialTextView, so a view of a plainer TextView class under tv_tips throws
   * ClassCastException in bind.
   */
  @NonNull
  public final MaterialTextView tvTips;

  private FcrChatMsgItemSysMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvTips) {
    this.rootView = rootView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrChatMsgItemSysMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrChatMsgItemSysMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the row root rather than the parent; an attach request with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fcr_chat_msg_item_sys_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrChatMsgItemSysMsgBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labelled block has a single exit to the throw, which happens when
    // tv_tips is absent.
    missingId: {
      id = R.id.tv_tips;
      MaterialTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new FcrChatMsgItemSysMsgBinding((ConstraintLayout) rootView, tvTips);
    }
    // The message uses the resource name, of the form package:id/tv_tips, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
