/*
 * Gives typed access to the three child views of the contact_item_depttree layout. The inflate
 * overloads inflate the layout and delegate to bind. bind looks up each child in order and throws
 * a NullPointerException naming the first one it cannot find. A binding is built only when all
 * three are present.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

/**
 * contact_item_depttree.xml
 */
public final class ContactItemDepttreeBinding implements ViewBinding {
  /**
   * The inflated root. bind casts the incoming view to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOShead;

  @NonNull
  public final RelativeLayout rlOs;

  @NonNull
  public final TextView tvOSName;

  private ContactItemDepttreeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOShead,
      @NonNull RelativeLayout rlOs, @NonNull TextView tvOSName) {
    this.rootView = rootView;
    this.ivOShead = ivOShead;
    this.rlOs = rlOs;
    this.tvOSName = tvOSName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemDepttreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactItemDepttreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root, not the parent.
    // Attaching, when requested, is done on the next lines instead.
    View root = inflater.inflate(R.layout.contact_item_depttree, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemDepttreeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so leaving this block at any break leaves id pointing at
    // the missing view.
    missingId: {
      id = R.id.ivOShead;
      ImageView ivOShead = ViewBindings.findChildViewById(rootView, id);
      if (ivOShead == null) {
        break missingId;
      }

      id = R.id.rlOs;
      RelativeLayout rlOs = ViewBindings.findChildViewById(rootView, id);
      if (rlOs == null) {
        break missingId;
      }

      id = R.id.tvOSName;
      TextView tvOSName = ViewBindings.findChildViewById(rootView, id);
      if (tvOSName == null) {
        break missingId;
      }

      // Reached only when ivOShead, rlOs and tvOSName were all found.
      return new ContactItemDepttreeBinding((LinearLayout) rootView, ivOShead, rlOs, tvOSName);
    }
    // If ivOShead exists but rlOs does not, id still holds R.id.rlOs and the exception message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
