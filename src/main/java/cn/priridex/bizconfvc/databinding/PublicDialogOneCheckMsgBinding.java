/*
 * Binds a message dialog layout with a title, a message and one confirm button under a
 * RelativeLayout root. inflate builds R.layout.public_dialog_one_check_msg, and bind looks up
 * dialog_msg, dialog_sure and dialog_title in that order. It returns an instance only when all
 * three are found and otherwise throws, naming the first missing id.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class PublicDialogOneCheckMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final Button dialogSure;

  @NonNull
  public final TextView dialogTitle;

  private PublicDialogOneCheckMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogMsg, @NonNull Button dialogSure, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogMsg = dialogMsg;
    this.dialogSure = dialogSure;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicDialogOneCheckMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicDialogOneCheckMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own view; the addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.public_dialog_one_check_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDialogOneCheckMsgBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.dialog_msg;
      TextView dialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.dialog_sure;
      Button dialogSure = ViewBindings.findChildViewById(rootView, id);
      if (dialogSure == null) {
        break missingId;
      }

      // Looked up last, so a missing dialog_title is reported only when the message and button
      // were found.
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new PublicDialogOneCheckMsgBinding((RelativeLayout) rootView, dialogMsg, dialogSure,
          dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
