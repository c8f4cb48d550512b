/*
 * Binds the activity_change_theme layout to a LinearLayout root and one EditText, editName.
 * inflate loads the layout and hands it to bind, which checks for the single required child and
 * throws a NullPointerException naming it when absent. The root is also exposed publicly as
 * activityChangeUserName, the same object that getRoot returns.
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
 * <li>The main layout resource <code>activity_change_theme.xml</code></li>
 * </ul>
 */
@SuppressWarnings("all")
public final class ActivityChangeThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken by casting the root rather than by id lookup.
   */
  @NonNull
  public final LinearLayout activityChangeUserName;

  @NonNull
  public final EditText editName;

  private ActivityChangeThemeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityChangeUserName, @NonNull EditText editName) {
    this.rootView = rootView;
    this.activityChangeUserName = activityChangeUserName;
    this.editName = editName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the returned view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_theme, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeThemeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root itself, so it cannot be missing; only edit_name can send control to
      // the error path.
      LinearLayout activityChangeUserName = (LinearLayout) rootView;

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      return new ActivityChangeThemeBinding((LinearLayout) rootView, activityChangeUserName,
          editName);
    }
    // With a single lookup, id here can only be R.id.edit_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
