/*
 * Binds the meeting-name dialog layout, a RelativeLayout root with an EditText, cancel and confirm
 * buttons, and a title. inflate creates R.layout.public_dialog_meeting_name, and bind resolves the
 * four children by id, returning an instance only when every one is present. The ids and field
 * names match the other single-input dialogs, so a caller reads the entered text from
 * editOldPassword.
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

public final class PublicDialogMeetingNameBinding implements ViewBinding {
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

  private PublicDialogMeetingNameBinding(@NonNull RelativeLayout rootView,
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
  public static PublicDialogMeetingNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root stays detached and gets no
    // parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicDialogMeetingNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's own view and not parent.
    View root = inflater.inflate(R.layout.public_dialog_meeting_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDialogMeetingNameBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id to the error below.
    int id;
    missingId: {
      // Lookups run in the order edit_old_password, old_password_cancel, old_password_sure,
      // tvTitle. The first one that returns null ends the block and becomes the reported id.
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

      // The RelativeLayout cast throws ClassCastException on any other root type.
      return new PublicDialogMeetingNameBinding((RelativeLayout) rootView, editOldPassword,
          oldPasswordCancel, oldPasswordSure, tvTitle);
    }
    // getResourceName throws Resources.NotFoundException if id does not belong to these resources;
    // otherwise its name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
