/*
 * Binds the public_list_item_row layout: a LinearLayout root that must contain one
 * ExpandableLayoutItem with id expandItem. inflate creates the row, adds it to the parent only
 * when asked, and hands it to bind. bind either returns a complete binding or throws, naming the
 * missing id.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.module.view.expandlayout.ExpandableLayoutItem;

public final class PublicListItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The expandable item found under the root. The assignment in bind casts to
   * ExpandableLayoutItem, so a view with this id of another class would throw ClassCastException
   * there.
   */
  @NonNull
  public final ExpandableLayoutItem expandItem;

  private PublicListItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableLayoutItem expandItem) {
    this.rootView = rootView;
    this.expandItem = expandItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicListItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicListItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the row's layout params here; whether the row joins the parent is
    // decided by attachToParent below.
    View root = inflater.inflate(R.layout.public_list_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicListItemRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.expandItem;
      ExpandableLayoutItem expandItem = ViewBindings.findChildViewById(rootView, id);
      if (expandItem == null) {
        break missingId;
      }

      return new PublicListItemRowBinding((LinearLayout) rootView, expandItem);
    }
    // With only one lookup, reaching this line always means expandItem was not found among the
    // root's descendants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
