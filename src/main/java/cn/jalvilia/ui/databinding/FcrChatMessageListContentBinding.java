/*
 * Binds the fcr_chat_message_list_content layout, exposing a FcrChatMsgComponent and the
 * fl_chat_member_list FrameLayout. Both inflate overloads end in bind. bind checks the two
 * children in order and returns an instance only when both exist; otherwise it throws with the
 * missing ID's resource name.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.chat.component.FcrChatMsgComponent;
import cn.jalvilia.ui.R;

public final class FcrChatMessageListContentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FcrChatMsgComponent fcrChatMsgComponent;

  public final FrameLayout flChatMemberList;

  private FcrChatMessageListContentBinding(ConstraintLayout rootView,
      FcrChatMsgComponent fcrChatMsgComponent, FrameLayout flChatMemberList) {
    this.rootView = rootView;
    this.fcrChatMsgComponent = fcrChatMsgComponent;
    this.flChatMemberList = flChatMemberList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FcrChatMessageListContentBinding inflate(LayoutInflater inflater) {
    // Overload with no parent: the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  public static FcrChatMessageListContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. The parent, if given, only shapes layout params, and
    // addView does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fcr_chat_message_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FcrChatMessageListContentBinding bind(View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Example: if fcr_chat_msg_component is present but fl_chat_member_list is not, id is
    // R.id.fl_chat_member_list at the break.
    missingId: {
      id = R.id.fcr_chat_msg_component;
      FcrChatMsgComponent fcrChatMsgComponent = ViewBindings.findChildViewById(rootView, id);
      if (fcrChatMsgComponent == null) {
        break missingId;
      }

      id = R.id.fl_chat_member_list;
      FrameLayout flChatMemberList = ViewBindings.findChildViewById(rootView, id);
      if (flChatMemberList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FcrChatMessageListContentBinding((ConstraintLayout) rootView,
          fcrChatMsgComponent, flChatMemberList);
    }
    // Reached only after a break, so id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
