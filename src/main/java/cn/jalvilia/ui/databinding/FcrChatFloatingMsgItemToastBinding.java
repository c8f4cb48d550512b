/*
 * Wraps the fcr_chat_floating_msg_item_toast layout, exposing its avatar, icon and message views
 * as final fields. Callers inflate or bind. bind checks the three children in order and returns
 * only when all are present; otherwise it throws with the name of the first missing ID.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.views.FcrAvatarView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class FcrChatFloatingMsgItemToastBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FcrAvatarView fcrAvatar;

  public final ShapeableImageView ivChatIcon;

  public final MaterialTextView tvChatMessage;

  private FcrChatFloatingMsgItemToastBinding(ConstraintLayout rootView, FcrAvatarView fcrAvatar,
      ShapeableImageView ivChatIcon, MaterialTextView tvChatMessage) {
    // Fields are set once here, so a binding always refers to the same views it was bound to.
    this.rootView = rootView;
    this.fcrAvatar = fcrAvatar;
    this.ivChatIcon = ivChatIcon;
    this.tvChatMessage = tvChatMessage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FcrChatFloatingMsgItemToastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FcrChatFloatingMsgItemToastBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches inside the inflater. The addView step below does that, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fcr_chat_floating_msg_item_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FcrChatFloatingMsgItemToastBinding bind(View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Example: if fcr_avatar resolves but iv_chat_icon is absent, the second check breaks with id
    // equal to R.id.iv_chat_icon.
    missingId: {
      id = R.id.fcr_avatar;
      FcrAvatarView fcrAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fcrAvatar == null) {
        break missingId;
      }

      id = R.id.iv_chat_icon;
      ShapeableImageView ivChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatIcon == null) {
        break missingId;
      }

      id = R.id.tv_chat_message;
      MaterialTextView tvChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FcrChatFloatingMsgItemToastBinding((ConstraintLayout) rootView, fcrAvatar,
          ivChatIcon, tvChatMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
