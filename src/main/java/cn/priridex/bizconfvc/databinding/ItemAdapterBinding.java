/*
 * Wraps the item_adapter layout, whose root must be a RelativeLayout holding a TextView with id
 * text_item_name, and exposes that TextView as a typed field. Both inflate overloads funnel into
 * bind, which does the lookup and either returns the binding or throws a NullPointerException
 * naming the missing id.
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

public final class ItemAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textItemName;

  private ItemAdapterBinding(@NonNull RelativeLayout rootView, @NonNull TextView textItemName) {
    this.rootView = rootView;
    this.textItemName = textItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and the attach
    // happens below; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup last tried, so a break out of this block reports
    // exactly the view that was absent.
    missingId: {
      id = R.id.text_item_name;
      TextView textItemName = ViewBindings.findChildViewById(rootView, id);
      if (textItemName == null) {
        break missingId;
      }

      return new ItemAdapterBinding((RelativeLayout) rootView, textItemName);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
