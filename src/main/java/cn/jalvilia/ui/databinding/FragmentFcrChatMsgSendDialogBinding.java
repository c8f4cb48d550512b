/*
 * Binds the fragment_fcr_chat_msg_send_dialog layout, whose root is a ConstraintLayout that wraps
 * a single FcrChatMsgSendComponent. inflate creates the tree without attaching it through the
 * inflater and then calls bind. bind finds the component by id and exposes it together with the
 * root.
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

import cn.jalvilia.chat.component.FcrChatMsgSendComponent;
import cn.jalvilia.ui.R;

public final class FragmentFcrChatMsgSendDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FcrChatMsgSendComponent fcrChatMsgSendComponent;

  /**
   * Holds the root view itself, the same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final ConstraintLayout sendComponentParent;

  private FragmentFcrChatMsgSendDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrChatMsgSendComponent fcrChatMsgSendComponent,
      @NonNull ConstraintLayout sendComponentParent) {
    this.rootView = rootView;
    this.fcrChatMsgSendComponent = fcrChatMsgSendComponent;
    this.sendComponentParent = sendComponentParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFcrChatMsgSendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFcrChatMsgSendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs; attaching to parent is a separate explicit step.
    View root = inflater.inflate(R.layout.fragment_fcr_chat_msg_send_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFcrChatMsgSendDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup; if it returns null, the break skips construction and the code
      // reports this id.
      id = R.id.fcr_chat_msg_send_component;
      FcrChatMsgSendComponent fcrChatMsgSendComponent = ViewBindings.findChildViewById(rootView, id);
      if (fcrChatMsgSendComponent == null) {
        break missingId;
      }

      // Cast before construction; a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout sendComponentParent = (ConstraintLayout) rootView;

      return new FragmentFcrChatMsgSendDialogBinding((ConstraintLayout) rootView,
          fcrChatMsgSendComponent, sendComponentParent);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // fcr_chat_msg_send_component instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
