/*
 * Binds the meeting-password dialog layout: a RelativeLayout root holding an EditText, cancel and
 * confirm buttons, and a title TextView. inflate builds R.layout.public_dialog_meeting_password
 * and hands the root to bind. bind finds the four children by the same ids the other single-input
 * bindings use, and returns an instance only when all are present.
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

public final class PublicDialogMeetingPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editOldPassword;

  @NonNull
  public final Button oldPasswordCancel;

  @NonNull
  public final Button oldPasswordSure;

  @NonNull
  public final TextView tvTitle;

  private PublicDialogMeetingPasswordBinding(@NonNull RelativeLayout rootView,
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
  public static PublicDialogMeetingPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached, with no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicDialogMeetingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the inflater returns the layout root, which bind then searches. A
    // true attachToParent with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.public_dialog_meeting_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDialogMeetingPasswordBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id to the error below.
    int id;
    missingId: {
      // Checked first: if edit_old_password and tvTitle are both absent, the message names
      // edit_old_password.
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

      // Reached only when every lookup succeeded; a non-RelativeLayout root throws
      // ClassCastException here.
      return new PublicDialogMeetingPasswordBinding((RelativeLayout) rootView, editOldPassword,
          oldPasswordCancel, oldPasswordSure, tvTitle);
    }
    // Reached only through a break, so id is the first missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
