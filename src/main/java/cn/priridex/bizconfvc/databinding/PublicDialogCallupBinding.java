/*
 * Binds the call-up dialog layout, whose RelativeLayout root holds two buttons and a phone-number
 * TextView. inflate builds R.layout.public_dialog_callup and calls bind. bind looks up btn_callup,
 * btn_cancelcall and tv_phonenumber in that order, and returns an instance only if all three
 * exist; otherwise it throws with the first missing id.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class PublicDialogCallupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCallup;

  @NonNull
  public final Button btnCancelcall;

  @NonNull
  public final TextView tvPhonenumber;

  private PublicDialogCallupBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCallup,
      @NonNull Button btnCancelcall, @NonNull TextView tvPhonenumber) {
    this.rootView = rootView;
    this.btnCallup = btnCallup;
    this.btnCancelcall = btnCancelcall;
    this.tvPhonenumber = tvPhonenumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicDialogCallupBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent LayoutParams; placing it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicDialogCallupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.public_dialog_callup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDialogCallupBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.btn_callup;
      Button btnCallup = ViewBindings.findChildViewById(rootView, id);
      if (btnCallup == null) {
        break missingId;
      }

      id = R.id.btn_cancelcall;
      Button btnCancelcall = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelcall == null) {
        break missingId;
      }

      id = R.id.tv_phonenumber;
      TextView tvPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonenumber == null) {
        break missingId;
      }

      return new PublicDialogCallupBinding((RelativeLayout) rootView, btnCallup, btnCancelcall,
          tvPhonenumber);
    }
    // getResourceName maps the failed id to its full resource name. For example, when only the
    // text view is absent, the message ends in id/tv_phonenumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
