/*
 * Gives typed access to the contact_item_slidedepttree layout, whose root is itself one of the
 * bound views. The inflate overloads inflate the layout and pass its root to bind. bind takes llOS
 * from the root and looks up the single text child, throwing a NullPointerException with the
 * resource name if that child is absent.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

/**
 * contact_item_slidedepttree.xml
 */
public final class ContactItemSlidedepttreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOS;

  @NonNull
  public final TextView tvCompany2;

  private ContactItemSlidedepttreeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOS, @NonNull TextView tvCompany2) {
    this.rootView = rootView;
    this.llOS = llOS;
    this.tvCompany2 = tvCompany2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemSlidedepttreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Never attaches and uses no parent, so the caller adds the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactItemSlidedepttreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the call returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.contact_item_slidedepttree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemSlidedepttreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the llOS view
      LinearLayout llOS = (LinearLayout) rootView;

      id = R.id.tvCompany2;
      TextView tvCompany2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany2 == null) {
        // tvCompany2 is the only lookup, so this break is the only way to reach the exception
        // below.
        break missingId;
      }

      // rootView and llOS refer to the same object.
      return new ContactItemSlidedepttreeBinding((LinearLayout) rootView, llOS, tvCompany2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
