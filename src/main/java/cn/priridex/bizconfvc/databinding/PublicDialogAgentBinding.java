/*
 * Binds the public_dialog_agent layout, holding the root RelativeLayout, two EditText fields and
 * two buttons as final references. inflate builds the tree and hands it to bind, which looks up
 * each child by id. bind stops at the first absent child and throws a NullPointerException with
 * its resource name; otherwise the private constructor stores all four views.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class PublicDialogAgentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editProxyName;

  @NonNull
  public final EditText editProxyPassword;

  @NonNull
  public final Button oldPasswordCancel;

  @NonNull
  public final Button oldPasswordSure;

  /**
   * editProxyName and editProxyPassword share a type, and so do the two buttons. The argument
   * order here and in bind must therefore agree, or fields would point at the wrong views with no
   * error.
   */
  private PublicDialogAgentBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editProxyName, @NonNull EditText editProxyPassword,
      @NonNull Button oldPasswordCancel, @NonNull Button oldPasswordSure) {
    this.rootView = rootView;
    this.editProxyName = editProxyName;
    this.editProxyPassword = editProxyPassword;
    this.oldPasswordCancel = oldPasswordCancel;
    this.oldPasswordSure = oldPasswordSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). The root has no parent, so it gets no container
   * layout params and the caller must attach getRoot() itself.
   */
  @NonNull
  public static PublicDialogAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by addView after inflation, so a true value needs a non-null parent.
   * Either way the tree goes through bind and its checks.
   */
  @NonNull
  public static PublicDialogAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_dialog_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDialogAgentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // After a failed lookup, id names the first missing view. Example: if only old_password_sure
    // is absent, the three earlier lookups pass and the message names old_password_sure.
    missingId: {
      id = R.id.edit_proxy_name;
      EditText editProxyName = ViewBindings.findChildViewById(rootView, id);
      if (editProxyName == null) {
        break missingId;
      }

      id = R.id.edit_proxy_password;
      EditText editProxyPassword = ViewBindings.findChildViewById(rootView, id);
      if (editProxyPassword == null) {
        break missingId;
      }

      id = R.id.old_password_cancel;
      Button oldPasswordCancel = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordCancel == null) {
        break missingId;
      }

      id = R.id.old_password_sure;
      Button oldPasswordSure = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordSure == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new PublicDialogAgentBinding((RelativeLayout) rootView, editProxyName,
          editProxyPassword, oldPasswordCancel, oldPasswordSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
