/*
 * Binds a layout with a LinearLayout root and one required TextView child. inflate inflates and
 * optionally attaches the root, then calls bind. bind either wraps both views or throws a
 * NullPointerException naming the missing child's id.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrUiTestUserListComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUserList;

  private FcrUiTestUserListComponentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvUserList) {
    this.rootView = rootView;
    this.tvUserList = tvUserList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrUiTestUserListComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiTestUserListComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root, which bind needs. The parent only
    // shapes its layout params, and a true attachToParent needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.fcr_ui_test_user_list_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiTestUserListComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup in bind, so a failure here is the only way to reach the exception.
      id = R.id.tv_user_list;
      TextView tvUserList = ViewBindings.findChildViewById(rootView, id);
      if (tvUserList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException before any
      // binding exists.
      return new FcrUiTestUserListComponentBinding((LinearLayout) rootView, tvUserList);
    }
    // Only reached with id equal to R.id.tv_user_list, so the message always ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
