/*
 * Binds the public_dialog_sure_nickname layout: a RelativeLayout root with one EditText and two
 * Buttons, each required and found by id. The inflate overloads create the view tree, add it to
 * the parent only on request, and defer to bind. bind checks the three ids in order and either
 * returns a complete binding or throws, naming the first missing id.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class PublicDialogSureNicknameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editOldPassword;

  @NonNull
  public final Button oldPasswordCancel;

  @NonNull
  public final Button oldPasswordSure;

  /**
   * Private: instances come only from bind, which passes non-null views for all three fields.
   */
  private PublicDialogSureNicknameBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editOldPassword, @NonNull Button oldPasswordCancel,
      @NonNull Button oldPasswordSure) {
    this.rootView = rootView;
    this.editOldPassword = editOldPassword;
    this.oldPasswordCancel = oldPasswordCancel;
    this.oldPasswordSure = oldPasswordSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicDialogSureNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicDialogSureNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_dialog_sure_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDialogSureNicknameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edit_old_password;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null instead of throwing when nothing matches.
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

      return new PublicDialogSureNicknameBinding((RelativeLayout) rootView, editOldPassword,
          oldPasswordCancel, oldPasswordSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
