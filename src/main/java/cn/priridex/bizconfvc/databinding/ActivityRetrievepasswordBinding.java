/*
 * Gives typed access to the four required views of activity_retrievepassword under a LinearLayout
 * root: a button, a text-entry field, a Spinner and a TextView. The tree comes either from
 * inflate, which forwards the new root to bind, or from a caller passing an existing root to bind
 * directly. bind builds the object only after every lookup succeeds. Otherwise it throws
 * NullPointerException naming the first missing id.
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

public final class ActivityRetrievepasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etPhone;

  /**
   * The only Spinner among these bindings. This class sets neither its adapter nor its selection.
   */
  @NonNull
  public final Spinner spinnerNumber;

  @NonNull
  public final TextView tvCopywriting;

  private ActivityRetrievepasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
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
  public static ActivityRetrievepasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. Root layout attributes that need a container are therefore not
    // applied, and the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetrievepasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_retrievepassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetrievepasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run as btn_next, et_phone, spinner_number, tv_copywriting. With only
      // spinner_number and tv_copywriting absent, the error names spinner_number.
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

      // The cast requires a LinearLayout at the layout's root; any other root type throws
      // ClassCastException after all lookups pass.
      return new ActivityRetrievepasswordBinding((LinearLayout) rootView, btnNext, etPhone,
          spinnerNumber, tvCopywriting);
    }
    // Converts the failing id into its full resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
