/*
 * Binds the chat_pop_item_view layout, whose root is a LinearLayout, to one ImageView field and
 * one TextView field. inflate builds the tree and hands it to bind, which looks up both ids and
 * throws a NullPointerException naming the first one absent.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class ChatPopItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPopIcon;

  @NonNull
  public final TextView tvPopTxt;

  private ChatPopItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPopIcon,
      @NonNull TextView tvPopTxt) {
    this.rootView = rootView;
    this.ivPopIcon = ivPopIcon;
    this.tvPopTxt = tvPopTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPopItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPopItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is passed only so the root's LayoutParams match it. Attaching happens
    // in the next step, and only when asked.
    View root = inflater.inflate(R.layout.chat_pop_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPopItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that was not found.
    // iv_pop_icon is checked before tv_pop_txt, so if both are absent only iv_pop_icon is
    // reported.
    missingId: {
      id = R.id.iv_pop_icon;
      ImageView ivPopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPopIcon == null) {
        break missingId;
      }

      id = R.id.tv_pop_txt;
      TextView tvPopTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvPopTxt == null) {
        break missingId;
      }

      return new ChatPopItemViewBinding((LinearLayout) rootView, ivPopIcon, tvPopTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
