/*
 * Binds a layout consisting of one root TextView and has no other fields. Inflation goes through
 * the two inflate overloads into bind, which rejects null and casts the root.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jalvilia.ui.R;

/**
 * Binding for fcr_chat_msg_item_no_data: the row shown while a chat has no messages, one
 * TextView with no children.
 */
public final class FcrChatMsgItemNoDataBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * With no child fields, callers set the text through getRoot().
   */
  private FcrChatMsgItemNoDataBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrChatMsgItemNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrChatMsgItemNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that bind receives the TextView and not the parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fcr_chat_msg_item_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrChatMsgItemNoDataBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here.
    return new FcrChatMsgItemNoDataBinding((TextView) rootView);
  }
}
