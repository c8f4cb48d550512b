/*
 * Wraps the activity_uploadlog_success layout and exposes its button and inner LinearLayout as
 * final fields beside the LinearLayout root. inflate builds the view tree and hands it to bind,
 * which looks up both children by id and only then constructs the binding. bind can also be called
 * on a tree that was inflated elsewhere.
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

public final class ActivityUploadlogSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sureSuccess;

  @NonNull
  public final LinearLayout viewSuccess;

  private ActivityUploadlogSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button sureSuccess, @NonNull LinearLayout viewSuccess) {
    this.rootView = rootView;
    this.sureSuccess = sureSuccess;
    this.viewSuccess = viewSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadlogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadlogSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_uploadlog_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadlogSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sureSuccess;
      Button sureSuccess = ViewBindings.findChildViewById(rootView, id);
      if (sureSuccess == null) {
        break missingId;
      }

      id = R.id.viewSuccess;
      LinearLayout viewSuccess = ViewBindings.findChildViewById(rootView, id);
      if (viewSuccess == null) {
        break missingId;
      }

      // bind requires the root to be a LinearLayout; any other view type fails this cast with
      // ClassCastException after both lookups have passed.
      return new ActivityUploadlogSuccessBinding((LinearLayout) rootView, sureSuccess, viewSuccess);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
