/*
 * Binds the activity_retrievepassword_verificationcode layout: a LinearLayout root with one
 * button, one text-entry field and three TextViews. inflate builds the tree and passes the root to
 * bind, which looks up all five ids in order before calling the private constructor. The first
 * missing id stops binding with a NullPointerException naming that resource, so no partly filled
 * instance is ever returned.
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

public final class ActivityRetrievepasswordVerificationcodeBinding implements ViewBinding {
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
   * Private, so bind is the only caller and every argument has already been checked for null.
   */
  private ActivityRetrievepasswordVerificationcodeBinding(@NonNull LinearLayout rootView,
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
  public static ActivityRetrievepasswordVerificationcodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetrievepasswordVerificationcodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root instead of parent.
    // Attaching, when requested, is done manually below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_retrievepassword_verificationcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetrievepasswordVerificationcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // btn_next and tv_copywriting are the same ids that ActivityRetrievepasswordBinding looks
      // up. Lookups only search below the root passed in, so the two screens never pick up each
      // other's views.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The lookups run in the order btn_next, et_verificationcode, tv_cant_code, tv_copywriting,
      // tv_sendmsgtime. If tv_cant_code and tv_sendmsgtime are both absent, tv_cant_code is the
      // one reported.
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

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityRetrievepasswordVerificationcodeBinding((LinearLayout) rootView, btnNext,
          etVerificationcode, tvCantCode, tvCopywriting, tvSendmsgtime);
    }
    // id still holds the failed id, because each step assigns it before looking up.
    // getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
