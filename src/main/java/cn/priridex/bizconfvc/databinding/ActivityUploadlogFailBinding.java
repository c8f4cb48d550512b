/*
 * Binds the activity_uploadlog_fail layout, a LinearLayout root holding a Button and an inner
 * LinearLayout with id viewFail. inflate creates that tree and passes it to bind, and
 * ActivityUploadlogBinding also calls bind directly on a view from its own layout. A binding is
 * returned only when both children are found; otherwise a NullPointerException names the missing
 * id.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class ActivityUploadlogFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sureFail;

  @NonNull
  public final LinearLayout viewFail;

  private ActivityUploadlogFailBinding(@NonNull LinearLayout rootView, @NonNull Button sureFail,
      @NonNull LinearLayout viewFail) {
    this.rootView = rootView;
    this.sureFail = sureFail;
    this.viewFail = viewFail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadlogFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadlogFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate; only the addView below attaches the result to parent.
    View root = inflater.inflate(R.layout.activity_uploadlog_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadlogFailBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.sureFail;
      Button sureFail = ViewBindings.findChildViewById(rootView, id);
      if (sureFail == null) {
        break missingId;
      }

      id = R.id.viewFail;
      LinearLayout viewFail = ViewBindings.findChildViewById(rootView, id);
      if (viewFail == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivityUploadlogFailBinding((LinearLayout) rootView, sureFail, viewFail);
    }
    // id names the lookup that failed: with sureFail present and viewFail absent, the message ends
    // in id/viewFail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
