/*
 * Binds the activity_changemobile layout: a LinearLayout root holding a Button, an EditText for
 * the phone number, a Spinner and a TextView. Inflation goes through the inflate overloads and
 * then bind, which resolves the four children by id in declaration order and throws on the first
 * one missing. The root has no public field of its own here and is reached only through getRoot.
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

/**
 * A view binding.
 * <br><b>Provided files:</b>
 * <ul>
 * <li>The main layout resource <code>activity_changemobile.xml</code></li>
 * </ul>
 */
@SuppressWarnings("all")
public final class ActivityChangemobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final Spinner spinnerNumber;

  @NonNull
  public final TextView tvCopywriting;

  /**
   * Private so that every instance passes through bind, which has checked all four children for
   * null.
   */
  private ActivityChangemobileBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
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
  public static ActivityChangemobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; the caller must attach the root, for instance by passing it to
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangemobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; parent, when given, only shapes layout
    // params unless attachToParent triggers addView.
    View root = inflater.inflate(R.layout.activity_changemobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangemobileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break leaves it naming the failed view; with et_phone
    // missing, for example, the message names et_phone and the later spinner and text lookups
    // never run.
    missingId: {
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

      // The root cast happens only after all four lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new ActivityChangemobileBinding((LinearLayout) rootView, btnNext, etPhone,
          spinnerNumber, tvCopywriting);
    }
    // getResourceName turns the failed id into its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
