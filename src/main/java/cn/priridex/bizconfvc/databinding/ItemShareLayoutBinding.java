/*
 * Binds the item_share_layout tree: a RelativeLayout root that is also exposed as relayoutItem,
 * plus an ImageView and a TextView found by id. inflate builds the layout and forwards it to bind.
 * bind searches for new_meeting first, then casts the root, then searches for textView, and throws
 * a NullPointerException naming the first id not found.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class ItemShareLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.new_meeting.
   */
  @NonNull
  public final ImageView newMeeting;

  @NonNull
  public final RelativeLayout relayoutItem;

  @NonNull
  public final TextView textView;

  private ItemShareLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView newMeeting,
      @NonNull RelativeLayout relayoutItem, @NonNull TextView textView) {
    this.rootView = rootView;
    this.newMeeting = newMeeting;
    this.relayoutItem = relayoutItem;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.new_meeting;
      ImageView newMeeting = ViewBindings.findChildViewById(rootView, id);
      if (newMeeting == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root of another type with new_meeting missing
      // still reports the missing view, while one with new_meeting present throws
      // ClassCastException here.
      RelativeLayout relayoutItem = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemShareLayoutBinding((RelativeLayout) rootView, newMeeting, relayoutItem,
          textView);
    }
    // id holds either R.id.new_meeting or R.id.textView, whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
