/*
 * Holds the views of the bottom_dialog_view layout, a LinearLayout root and three TextViews.
 * inflate builds the tree and delegates to bind, which finds tvCancel, tvName and tvStartMeeting
 * in that order. Instances exist only after all three are found, because the constructor is
 * private and bind throws otherwise.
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

public final class BottomDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStartMeeting;

  private BottomDialogViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvName, @NonNull TextView tvStartMeeting) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvStartMeeting = tvStartMeeting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination that needs no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tvCancel is missing, the other two ids are not looked up at all, so the error reports
      // only the first gap in this order.
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStartMeeting;
      TextView tvStartMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvStartMeeting == null) {
        break missingId;
      }

      return new BottomDialogViewBinding((LinearLayout) rootView, tvCancel, tvName,
          tvStartMeeting);
    }
    // For example, if tvName is absent, id was last set to R.id.tvName before the break.
    // getResourceName then yields that name, and the NullPointerException message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
