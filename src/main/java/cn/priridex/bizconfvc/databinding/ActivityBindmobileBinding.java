/*
 * Binds the activity_bindmobile layout: a Button, an EditText, a Spinner and a TextView found by
 * id under a LinearLayout root. inflate builds the tree and passes it to bind. bind checks the
 * four ids in a fixed order and either constructs the binding or throws with the resource name of
 * the first missing one.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class ActivityBindmobileBinding implements ViewBinding {
  /**
   * Kept only privately and exposed through getRoot; there is no separate public root field.
   */
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final Spinner spinnerNumber;

  @NonNull
  public final TextView tvCopywriting;

  private ActivityBindmobileBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText etPhone, @NonNull Spinner spinnerNumber, @NonNull TextView tvCopywriting) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etPhone = etPhone;
    this.spinnerNumber = spinnerNumber;
    this.tvCopywriting = tvCopywriting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindmobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindmobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; the addView below does, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bindmobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindmobileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Checks start with btn_next, so it is the id named in the error message when several ids
      // are missing.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.spinner_number;
      Spinner spinnerNumber = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNumber == null) {
        break missingId;
      }

      id = R.id.tv_copywriting;
      TextView tvCopywriting = ViewBindings.findChildViewById(rootView, id);
      if (tvCopywriting == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root of the wrong type throws
      // ClassCastException and not the missing-view NullPointerException.
      return new ActivityBindmobileBinding((LinearLayout) rootView, btnNext, etPhone, spinnerNumber,
          tvCopywriting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
