/*
 * Binds the public_datepicker_dialog layout, a LinearLayout root with a DatePicker under
 * datePicker2 and a Button under sure. Either inflate overload builds the tree and calls bind,
 * which finds both views in that order. bind returns a holder of final fields, or throws
 * NullPointerException with the first missing ID.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class PublicDatepickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker2;

  @NonNull
  public final Button sure;

  private PublicDatepickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker datePicker2, @NonNull Button sure) {
    this.rootView = rootView;
    this.datePicker2 = datePicker2;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicDatepickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicDatepickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent, as from the one-argument inflate, leaves the root without generated
    // LayoutParams. Attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.public_datepicker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDatepickerDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.datePicker2;
      DatePicker datePicker2 = ViewBindings.findChildViewById(rootView, id);
      if (datePicker2 == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      return new PublicDatepickerDialogBinding((LinearLayout) rootView, datePicker2, sure);
    }
    // id still holds datePicker2 or sure, whichever lookup failed first. If datePicker2 is
    // missing, sure is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
