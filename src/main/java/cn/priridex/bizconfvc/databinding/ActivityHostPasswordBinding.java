/*
 * Binds the activity_host_password layout, whose LinearLayout root holds one required password
 * EditText. inflate builds the view tree and passes its root to bind, which looks up that field
 * and builds the binding, or throws if the field is absent.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

/**
 * 会控移动端密码模式登录
 */
public final class ActivityHostPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityChangeUserName;

  @NonNull
  public final EditText editPassword;

  private ActivityHostPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityChangeUserName, @NonNull EditText editPassword) {
    this.rootView = rootView;
    this.activityChangeUserName = activityChangeUserName;
    this.editPassword = editPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHostPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHostPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. If attachToParent is true with a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_host_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHostPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root itself serves as activityChangeUserName, so both fields hold the same object. It
      // is taken by cast rather than lookup because findChildViewById searches the views beneath
      // rootView and would not return the root.
      LinearLayout activityChangeUserName = (LinearLayout) rootView;

      // This is the only required lookup, so a missing password field is the only way to reach the
      // exception below.
      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      return new ActivityHostPasswordBinding((LinearLayout) rootView, activityChangeUserName,
          editPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
