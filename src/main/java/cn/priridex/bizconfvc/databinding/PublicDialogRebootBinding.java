/*
 * Binds the reboot dialog layout, a RelativeLayout root with a message TextView and a single
 * Button. inflate builds R.layout.public_dialog_reboot and calls bind, which finds dialog_msg and
 * then remove_sure. It returns an instance only when both children exist.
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

public final class PublicDialogRebootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final Button removeSure;

  private PublicDialogRebootBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogMsg,
      @NonNull Button removeSure) {
    this.rootView = rootView;
    this.dialogMsg = dialogMsg;
    this.removeSure = removeSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicDialogRebootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicDialogRebootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attaching to parent happens
    // below only when asked.
    View root = inflater.inflate(R.layout.public_dialog_reboot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDialogRebootBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.dialog_msg;
      TextView dialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsg == null) {
        break missingId;
      }

      // The button's id is remove_sure, which is held in the field removeSure. It is checked after
      // dialog_msg, so it is reported only if the message view was found.
      id = R.id.remove_sure;
      Button removeSure = ViewBindings.findChildViewById(rootView, id);
      if (removeSure == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new PublicDialogRebootBinding((RelativeLayout) rootView, dialogMsg, removeSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
