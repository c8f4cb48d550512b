/*
 * Turns the popwindow_fargment_join layout into a typed holder for its root LinearLayout and the
 * ListView with ID pop_window_list. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds the list and stores both views in final fields, or throws
 * NullPointerException naming the ID it could not find.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class PopwindowFargmentJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView popWindowList;

  private PopwindowFargmentJoinBinding(@NonNull LinearLayout rootView,
      @NonNull ListView popWindowList) {
    this.rootView = rootView;
    this.popWindowList = popWindowList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowFargmentJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowFargmentJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only lends its layout params. The
    // addView below does the attaching, and it throws NullPointerException when attachToParent is
    // true but parent is null.
    View root = inflater.inflate(R.layout.popwindow_fargment_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowFargmentJoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pop_window_list;
      ListView popWindowList = ViewBindings.findChildViewById(rootView, id);
      if (popWindowList == null) {
        break missingId;
      }

      return new PopwindowFargmentJoinBinding((LinearLayout) rootView, popWindowList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
