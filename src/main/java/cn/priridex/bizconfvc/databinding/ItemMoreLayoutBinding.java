/*
 * Binds the item_more_layout view tree, where the RelativeLayout root doubles as relayoutItem and
 * one TextView under id textView is looked up and kept in a typed field. inflate builds the tree
 * and hands it to bind, which casts the root, searches for the TextView and either constructs the
 * binding or throws.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class ItemMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root view; bind assigns it from the cast root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout relayoutItem;

  @NonNull
  public final TextView textView;

  private ItemMoreLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relayoutItem, @NonNull TextView textView) {
    this.rootView = rootView;
    this.relayoutItem = relayoutItem;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view NullPointerException.
      RelativeLayout relayoutItem = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemMoreLayoutBinding((RelativeLayout) rootView, relayoutItem, textView);
    }
    // Reached only after a break, with id still naming the TextView whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
