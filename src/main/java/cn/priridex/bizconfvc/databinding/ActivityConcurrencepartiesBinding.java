/*
 * Binds the activity_concurrenceparties layout: a LinearLayout root containing one EditText,
 * etSelectParties. inflate loads the layout detached, or attaches it with addView when asked, and
 * always passes it on to bind. bind finds the EditText by its id, returning the binding or
 * throwing a NullPointerException that names the id.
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
 * <li>The main layout resource <code>activity_concurrenceparties.xml</code></li>
 * </ul>
 */
@SuppressWarnings("all")
public final class ActivityConcurrencepartiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once bind returns, since bind throws instead of constructing without it.
   */
  @NonNull
  public final EditText etSelectParties;

  private ActivityConcurrencepartiesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSelectParties) {
    this.rootView = rootView;
    this.etSelectParties = etSelectParties;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConcurrencepartiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither sized by a parent nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConcurrencepartiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only read for layout params here; it must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_concurrenceparties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConcurrencepartiesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The only lookup, so a break from here always means et_selectParties was missing below the
      // root.
      id = R.id.et_selectParties;
      EditText etSelectParties = ViewBindings.findChildViewById(rootView, id);
      if (etSelectParties == null) {
        break missingId;
      }

      return new ActivityConcurrencepartiesBinding((LinearLayout) rootView, etSelectParties);
    }
    // getResourceName gives the failed id in package:id/name form, so the message ends with
    // et_selectParties.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
