/*
 * Binds the fcr_chat_floating_msg_item_notification layout to six typed fields, one per required
 * child view. inflate builds the view tree and hands its root to bind. bind resolves the children
 * in declaration order and either returns an instance whose fields are all non-null or throws
 * naming the first absent ID.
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

import com.google.android.material.textview.MaterialTextView;

public final class FcrChatFloatingMsgItemNotificationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clChatMsgInfo;

  public final FcrAvatarView fcrAvatar;

  public final MaterialTextView tvChatMessage;

  public final MaterialTextView tvChatName;

  public final MaterialTextView tvIsPrivate;

  public final MaterialTextView tvPrivateTo;

  private FcrChatFloatingMsgItemNotificationBinding(ConstraintLayout rootView,
      ConstraintLayout clChatMsgInfo, FcrAvatarView fcrAvatar, MaterialTextView tvChatMessage,
      MaterialTextView tvChatName, MaterialTextView tvIsPrivate, MaterialTextView tvPrivateTo) {
    // Each field is assigned once here and never reassigned, so the binding keeps pointing at the
    // view tree it was built from.
    this.rootView = rootView;
    this.clChatMsgInfo = clChatMsgInfo;
    this.fcrAvatar = fcrAvatar;
    this.tvChatMessage = tvChatMessage;
    this.tvChatName = tvChatName;
    this.tvIsPrivate = tvIsPrivate;
    this.tvPrivateTo = tvPrivateTo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FcrChatFloatingMsgItemNotificationBinding inflate(LayoutInflater inflater) {
    // Overload with no parent: the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  public static FcrChatFloatingMsgItemNotificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params, and attaching happens through
    // addView. A null parent with attachToParent true therefore fails there.
    View root = inflater.inflate(R.layout.fcr_chat_floating_msg_item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FcrChatFloatingMsgItemNotificationBinding bind(View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Example: when cl_chat_msg_info and fcr_avatar resolve but tv_chat_message does not, the
    // third check breaks out with id set to R.id.tv_chat_message.
    missingId: {
      id = R.id.cl_chat_msg_info;
      ConstraintLayout clChatMsgInfo = ViewBindings.findChildViewById(rootView, id);
      if (clChatMsgInfo == null) {
        break missingId;
      }

      id = R.id.fcr_avatar;
      // A view of another class under this ID fails with ClassCastException at this assignment,
      // not with the missing-view error below.
      FcrAvatarView fcrAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fcrAvatar == null) {
        break missingId;
      }

      id = R.id.tv_chat_message;
      MaterialTextView tvChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessage == null) {
        break missingId;
      }

      id = R.id.tv_chat_name;
      MaterialTextView tvChatName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatName == null) {
        break missingId;
      }

      id = R.id.tv_is_private;
      MaterialTextView tvIsPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvIsPrivate == null) {
        break missingId;
      }

      id = R.id.tv_private_to;
      MaterialTextView tvPrivateTo = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateTo == null) {
        break missingId;
      }

      return new FcrChatFloatingMsgItemNotificationBinding((ConstraintLayout) rootView, clChatMsgInfo,
          fcrAvatar, tvChatMessage, tvChatName, tvIsPrivate, tvPrivateTo);
    }
    // Runs only after a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
