/*
 * Binds the activity_change_user_name layout to its LinearLayout root and one EditText,
 * editChangeName. Both inflate overloads end in bind, which looks up edit_change_name below the
 * root and throws a NullPointerException naming that id if it is absent. The root is reachable
 * both through getRoot and through the public activityChangeUserName field, which hold the same
 * object.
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
 * <li>The main layout resource <code>activity_change_user_name.xml</code></li>
 * </ul>
 */
@SuppressWarnings("all")
public final class ActivityChangeUserNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityChangeUserName;

  @NonNull
  public final EditText editChangeName;

  /**
   * Private, so only bind creates instances, after confirming editChangeName is non-null.
   */
  private ActivityChangeUserNameBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityChangeUserName, @NonNull EditText editChangeName) {
    this.rootView = rootView;
    this.activityChangeUserName = activityChangeUserName;
    this.editChangeName = editChangeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent is used only for layout params unless
    // attachToParent asks for addView.
    View root = inflater.inflate(R.layout.activity_change_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeUserNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cast comes first here, so a root of the wrong type fails with ClassCastException
      // before the child lookup.
      LinearLayout activityChangeUserName = (LinearLayout) rootView;

      id = R.id.edit_change_name;
      EditText editChangeName = ViewBindings.findChildViewById(rootView, id);
      if (editChangeName == null) {
        break missingId;
      }

      return new ActivityChangeUserNameBinding((LinearLayout) rootView, activityChangeUserName,
          editChangeName);
    }
    // Only reached when edit_change_name is missing, so the message always ends with that entry's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
