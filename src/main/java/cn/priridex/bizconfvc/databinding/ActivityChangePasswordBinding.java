/*
 * Binds the activity_change_password layout: its LinearLayout root and three EditText fields for
 * the original, new and confirming password. The inflate overloads inflate the layout and pass the
 * result to bind, which checks each child id in turn and throws on the first one absent. The root
 * is held twice, as the private rootView returned by getRoot and as the public
 * activityChangePassword field, and both refer to the same object.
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
 * A view binding.
 * <br><b>Provided files:</b>
 * <ul>
 * <li>The main layout resource <code>activity_change_password.xml</code></li>
 * </ul>
 */
@SuppressWarnings("all")
public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; bind takes it from the root by cast rather than by id lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final LinearLayout activityChangePassword;

  @NonNull
  public final EditText editNewPassword;

  @NonNull
  public final EditText editOriginalPassword;

  @NonNull
  public final EditText editSurePassword;

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityChangePassword, @NonNull EditText editNewPassword,
      @NonNull EditText editOriginalPassword, @NonNull EditText editSurePassword) {
    this.rootView = rootView;
    this.activityChangePassword = activityChangePassword;
    this.editNewPassword = editNewPassword;
    this.editOriginalPassword = editOriginalPassword;
    this.editSurePassword = editSurePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater build the root's layout params from
    // parent without attaching it; attachment happens only through addView when requested.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast needs no null check; if the root is not a LinearLayout it throws
      // ClassCastException before any child lookup runs.
      LinearLayout activityChangePassword = (LinearLayout) rootView;

      id = R.id.edit_new_password;
      EditText editNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editNewPassword == null) {
        break missingId;
      }

      id = R.id.edit_originalPassword;
      EditText editOriginalPassword = ViewBindings.findChildViewById(rootView, id);
      if (editOriginalPassword == null) {
        break missingId;
      }

      id = R.id.edit_sure_password;
      EditText editSurePassword = ViewBindings.findChildViewById(rootView, id);
      if (editSurePassword == null) {
        break missingId;
      }

      return new ActivityChangePasswordBinding((LinearLayout) rootView, activityChangePassword,
          editNewPassword, editOriginalPassword, editSurePassword);
    }
    // Reached only through a break, so id names the first missing view, for example
    // R.id.edit_originalPassword when edit_new_password is present and edit_originalPassword is
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
