/*
 * Binds the tablet chat fragment layout so callers reach the close button and the chat message
 * component directly. Both inflate overloads inflate the layout and delegate to bind, which
 * requires both children to exist before it builds the binding, so neither field is null
 * afterwards.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.chat.component.FcrChatMsgComponent;
import cn.jalvilia.ui.R;

/**
 * Binding for fcr_tablet_chat_fragment: a vertical LinearLayout root with the close button and the
 * chat message component.
 */
public final class FcrTabletChatFragmentBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind casts the given root to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChatClose;

  @NonNull
  public final FcrChatMsgComponent fcrChatMsgComponent;

  /**
   * Private, so bind is the single constructor path and always passes views it has already checked
   * for null.
   */
  private FcrTabletChatFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChatClose, @NonNull FcrChatMsgComponent fcrChatMsgComponent) {
    this.rootView = rootView;
    this.ivChatClose = ivChatClose;
    this.fcrChatMsgComponent = fcrChatMsgComponent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrTabletChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrTabletChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout parameters but never attached by the inflater;
    // attachment depends only on the flag below.
    View root = inflater.inflate(R.layout.fcr_tablet_chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrTabletChatFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the first view not found
      // below the root.
      id = R.id.iv_chat_close;
      ImageView ivChatClose = ViewBindings.findChildViewById(rootView, id);
      if (ivChatClose == null) {
        break missingId;
      }

      id = R.id.fcr_chat_msg_component;
      // The generic lookup is cast to FcrChatMsgComponent on assignment, so a view of another
      // class under this ID throws ClassCastException.
      FcrChatMsgComponent fcrChatMsgComponent = ViewBindings.findChildViewById(rootView, id);
      if (fcrChatMsgComponent == null) {
        break missingId;
      }

      return new FcrTabletChatFragmentBinding((LinearLayout) rootView, ivChatClose,
          fcrChatMsgComponent);
    }
    // Builds the message from the resource name of the missing ID, e.g. one ending in
    // id/fcr_chat_msg_component if only the chat component is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
