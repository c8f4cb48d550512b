/*
 * Gives typed access to the bindphone_dialog layout, a RelativeLayout root with three TextViews.
 * inflate creates the view tree, adds it to a parent if asked, and delegates to bind. bind looks
 * up tv1, tv2 and tvImmediatelyBind in that order and builds the binding only when all three are
 * found.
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

public final class BindphoneDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvImmediatelyBind;

  private BindphoneDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvImmediatelyBind) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvImmediatelyBind = tvImmediatelyBind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindphoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindphoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false to the inflater and handled below, so parent only supplies
    // layout params. It must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bindphone_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindphoneDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block stands in for early returns. The first failed lookup breaks out with id
    // still set to that view's id and skips the remaining lookups.
    missingId: {
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvImmediatelyBind;
      TextView tvImmediatelyBind = ViewBindings.findChildViewById(rootView, id);
      if (tvImmediatelyBind == null) {
        break missingId;
      }

      return new BindphoneDialogBinding((RelativeLayout) rootView, tv1, tv2, tvImmediatelyBind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
