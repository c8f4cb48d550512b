/*
 * Binds a single-input dialog layout: a RelativeLayout root with a title TextView, an EditText,
 * and cancel and confirm buttons. inflate builds R.layout.public_dialog_concurrency_input_parties,
 * and bind resolves edit_old_password, old_password_cancel, old_password_sure and tvTitle, in that
 * order, into the final fields. The same four ids and field names appear in the meeting-name and
 * meeting-password bindings; only the layout resource passed to the inflater differs.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class PublicDialogConcurrencyInputPartiesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the input field. Its text is neither read nor checked here, so any validation is left to
   * the caller.
   */
  @NonNull
  public final EditText editOldPassword;

  @NonNull
  public final Button oldPasswordCancel;

  @NonNull
  public final Button oldPasswordSure;

  @NonNull
  public final TextView tvTitle;

  private PublicDialogConcurrencyInputPartiesBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editOldPassword, @NonNull Button oldPasswordCancel,
      @NonNull Button oldPasswordSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editOldPassword = editOldPassword;
    this.oldPasswordCancel = oldPasswordCancel;
    this.oldPasswordSure = oldPasswordSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicDialogConcurrencyInputPartiesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so attachToParent must stay false, and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicDialogConcurrencyInputPartiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value; attaching to parent is done
    // separately below.
    View root = inflater.inflate(R.layout.public_dialog_concurrency_input_parties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDialogConcurrencyInputPartiesBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id to the error below.
    int id;
    missingId: {
      // This is the first of four lookups, so a missing edit_old_password is reported even when
      // later ids are missing too.
      id = R.id.edit_old_password;
      EditText editOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (editOldPassword == null) {
        break missingId;
      }

      id = R.id.old_password_cancel;
      Button oldPasswordCancel = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordCancel == null) {
        break missingId;
      }

      id = R.id.old_password_sure;
      Button oldPasswordSure = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups have succeeded here; the cast needs a RelativeLayout root, or it throws
      // ClassCastException.
      return new PublicDialogConcurrencyInputPartiesBinding((RelativeLayout) rootView,
          editOldPassword, oldPasswordCancel, oldPasswordSure, tvTitle);
    }
    // Only a failed lookup reaches this line. id then names the child that broke out, and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
