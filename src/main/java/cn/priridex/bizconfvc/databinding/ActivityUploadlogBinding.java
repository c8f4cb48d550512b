/*
 * Binds the activity_uploadlog layout: inflate creates the tree and hands it to bind, which
 * resolves ten children by id in a fixed order. Three of them, viewFail, viewLoading and
 * viewSuccess, are wrapped in their own binding classes by passing the found view to that class's
 * bind, so their inner views are reachable through these fields. viewMain is kept as a plain
 * LinearLayout. No binding is returned unless all ten lookups succeed; the first missing id ends
 * the method with a NullPointerException.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class ActivityUploadlogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText logContact;

  @NonNull
  public final EditText logContent;

  @NonNull
  public final TextView logTime;

  @NonNull
  public final Button logUpload;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvTiem;

  /**
   * Built by ActivityUploadlogFailBinding.bind from the view with id viewFail, so that view must
   * itself contain a sureFail Button and a child LinearLayout that also has id viewFail.
   */
  @NonNull
  public final ActivityUploadlogFailBinding viewFail;

  /**
   * Built from the view with id viewLoading by ActivityUploadlogLoadingBinding.bind.
   */
  @NonNull
  public final ActivityUploadlogLoadingBinding viewLoading;

  @NonNull
  public final LinearLayout viewMain;

  @NonNull
  public final ActivityUploadlogSuccessBinding viewSuccess;

  private ActivityUploadlogBinding(@NonNull LinearLayout rootView, @NonNull EditText logContact,
      @NonNull EditText logContent, @NonNull TextView logTime, @NonNull Button logUpload,
      @NonNull TextView tvContact, @NonNull TextView tvTiem,
      @NonNull ActivityUploadlogFailBinding viewFail,
      @NonNull ActivityUploadlogLoadingBinding viewLoading, @NonNull LinearLayout viewMain,
      @NonNull ActivityUploadlogSuccessBinding viewSuccess) {
    this.rootView = rootView;
    this.logContact = logContact;
    this.logContent = logContent;
    this.logTime = logTime;
    this.logUpload = logUpload;
    this.tvContact = tvContact;
    this.tvTiem = tvTiem;
    this.viewFail = viewFail;
    this.viewLoading = viewLoading;
    this.viewMain = viewMain;
    this.viewSuccess = viewSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; only the addView below attaches it to parent.
    View root = inflater.inflate(R.layout.activity_uploadlog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadlogBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.logContact;
      EditText logContact = ViewBindings.findChildViewById(rootView, id);
      if (logContact == null) {
        break missingId;
      }

      id = R.id.logContent;
      EditText logContent = ViewBindings.findChildViewById(rootView, id);
      if (logContent == null) {
        break missingId;
      }

      id = R.id.logTime;
      TextView logTime = ViewBindings.findChildViewById(rootView, id);
      if (logTime == null) {
        break missingId;
      }

      id = R.id.logUpload;
      Button logUpload = ViewBindings.findChildViewById(rootView, id);
      if (logUpload == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvTiem;
      TextView tvTiem = ViewBindings.findChildViewById(rootView, id);
      if (tvTiem == null) {
        break missingId;
      }

      id = R.id.viewFail;
      View viewFail = ViewBindings.findChildViewById(rootView, id);
      if (viewFail == null) {
        break missingId;
      }
      // Wrapped right after its null check. If the nested bind finds a view missing, it throws its
      // own NullPointerException, which leaves this method before viewLoading is looked up.
      ActivityUploadlogFailBinding binding_viewFail = ActivityUploadlogFailBinding.bind(viewFail);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      ActivityUploadlogLoadingBinding binding_viewLoading = ActivityUploadlogLoadingBinding.bind(viewLoading);

      // Unlike the three wrapped views, viewMain is taken directly as a LinearLayout; a view of
      // another class here throws ClassCastException.
      id = R.id.viewMain;
      LinearLayout viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      id = R.id.viewSuccess;
      View viewSuccess = ViewBindings.findChildViewById(rootView, id);
      if (viewSuccess == null) {
        break missingId;
      }
      ActivityUploadlogSuccessBinding binding_viewSuccess = ActivityUploadlogSuccessBinding.bind(viewSuccess);

      return new ActivityUploadlogBinding((LinearLayout) rootView, logContact, logContent, logTime,
          logUpload, tvContact, tvTiem, binding_viewFail, binding_viewLoading, viewMain,
          binding_viewSuccess);
    }
    // id is the last one set before the break: with the first six views found but viewFail
    // missing, the message names viewFail and the later four are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
