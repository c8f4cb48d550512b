/*
 * Holds typed references to the views of the activity_bindmobile_verificationcode layout: a
 * LinearLayout root, a Button, an EditText and three TextViews. Callers either inflate the layout
 * through one of the inflate overloads or hand an already inflated view to bind, and both paths
 * end in bind. bind looks up each required child by id and either builds the binding or throws.
 * All fields are final and set once in the private constructor, so bind is the only way to obtain
 * an instance.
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

/**
 * A view binding.
 * <br><b>Provided files:</b>
 * <ul>
 * <li>The main layout resource <code>activity_bindmobile_verificationcode.xml</code></li>
 * </ul>
 */
@SuppressWarnings("all")
public final class ActivityBindmobileVerificationcodeBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind casts it to LinearLayout, so a layout
   * whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etVerificationcode;

  @NonNull
  public final TextView tvCantCode;

  @NonNull
  public final TextView tvCopywriting;

  @NonNull
  public final TextView tvSendmsgtime;

  /**
   * Private so that every instance comes from bind, which has already checked each child argument
   * for null.
   */
  private ActivityBindmobileVerificationcodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull EditText etVerificationcode, @NonNull TextView tvCantCode,
      @NonNull TextView tvCopywriting, @NonNull TextView tvSendmsgtime) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etVerificationcode = etVerificationcode;
    this.tvCantCode = tvCantCode;
    this.tvCopywriting = tvCopywriting;
    this.tvSendmsgtime = tvSendmsgtime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindmobileVerificationcodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindmobileVerificationcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here and attachment is left to addView below, so parent can
    // still supply layout params without being changed; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bindmobile_verificationcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindmobileVerificationcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, and id is set
    // before each lookup so that after a break it holds the id that was not found. For example, if
    // btn_next is found but et_verificationcode is not, the break at that check leaves id at
    // R.id.et_verificationcode and the message names that entry.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_verificationcode;
      EditText etVerificationcode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationcode == null) {
        break missingId;
      }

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

      id = R.id.tv_sendmsgtime;
      TextView tvSendmsgtime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendmsgtime == null) {
        break missingId;
      }

      return new ActivityBindmobileVerificationcodeBinding((LinearLayout) rootView, btnNext,
          etVerificationcode, tvCantCode, tvCopywriting, tvSendmsgtime);
    }
    // getResourceName expands the numeric id into its package:id/name form for the message; only
    // the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
