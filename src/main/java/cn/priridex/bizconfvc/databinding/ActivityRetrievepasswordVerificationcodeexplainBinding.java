/*
 * Binds the activity_retrievepassword_verificationcodeexplain layout to typed fields: inflate
 * builds the view tree from that layout and hands it to bind, which looks up the two TextViews by
 * id and stores them with the LinearLayout root. A binding only exists once every required view is
 * found, so callers can use the public fields without null checks. A missing id ends in a
 * NullPointerException that names it.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class ActivityRetrievepasswordVerificationcodeexplainBinding
    implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCantCode;

  @NonNull
  public final TextView tvCopywriting;

  private ActivityRetrievepasswordVerificationcodeexplainBinding(
      @NonNull LinearLayout rootView, @NonNull TextView tvCantCode,
      @NonNull TextView tvCopywriting) {
    this.rootView = rootView;
    this.tvCantCode = tvCantCode;
    this.tvCopywriting = tvCopywriting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetrievepasswordVerificationcodeexplainBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetrievepasswordVerificationcodeexplainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; parent only supplies layout
    // params, and attaching is done below when asked.
    View root = inflater.inflate(R.layout.activity_retrievepassword_verificationcodeexplain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetrievepasswordVerificationcodeexplainBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_cant_code;
      TextView tvCantCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCantCode == null) {
        break missingId;
      }

      id = R.id.tv_copywriting;
      TextView tvCopywriting = ViewBindings.findChildViewById(rootView, id);
      if (tvCopywriting == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityRetrievepasswordVerificationcodeexplainBinding((LinearLayout) rootView,
          tvCantCode, tvCopywriting);
    }
    // id still holds the lookup that failed: if tv_cant_code is found but tv_copywriting is not,
    // the resource name here ends in id/tv_copywriting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
