/*
 * Binds the public_dialog_sure_old_password layout: a RelativeLayout root with an EditText, two
 * Buttons and a title TextView, all required. The inflate overloads inflate without attaching,
 * optionally add the root to the parent, and then call bind. bind looks the four children up by id
 * in a fixed order and throws at the first one missing. It uses the same three ids as the nickname
 * dialog binding plus tvTitle.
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

public final class PublicDialogSureOldPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editOldPassword;

  @NonNull
  public final Button oldPasswordCancel;

  @NonNull
  public final Button oldPasswordSure;

  /**
   * Fourth required view; unlike the three-view nickname dialog binding, this one also needs a
   * TextView with id tvTitle.
   */
  @NonNull
  public final TextView tvTitle;

  private PublicDialogSureOldPasswordBinding(@NonNull RelativeLayout rootView,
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
  public static PublicDialogSureOldPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicDialogSureOldPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_dialog_sure_old_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs the id checks, so an inflated layout that lacks any of the four views fails
    // here, before the caller gets a binding.
    return bind(root);
  }

  @NonNull
  public static PublicDialogSureOldPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // Checked last: if a button and tvTitle are both absent, the message names the button,
      // because its lookup comes first.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PublicDialogSureOldPasswordBinding((RelativeLayout) rootView, editOldPassword,
          oldPasswordCancel, oldPasswordSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the failed id, for example one ending in id/tvTitle
    // when only the title is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
