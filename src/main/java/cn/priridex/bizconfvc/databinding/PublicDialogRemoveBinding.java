/*
 * Holds typed references to the views of the public_dialog_remove layout: a RelativeLayout root, a
 * message TextView and two Buttons. Both inflate overloads end in bind, and a caller that already
 * has an inflated root can call bind directly. bind looks up each required child by id in a fixed
 * order and throws at the first one that is absent. The constructor is reached only after every
 * lookup has succeeded, so a returned instance has all of its fields set.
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

public final class PublicDialogRemoveBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which hands callers the top view typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final Button removeCancel;

  @NonNull
  public final Button removeSure;

  private PublicDialogRemoveBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogMsg,
      @NonNull Button removeCancel, @NonNull Button removeSure) {
    this.rootView = rootView;
    this.dialogMsg = dialogMsg;
    this.removeCancel = removeCancel;
    this.removeSure = removeSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicDialogRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is passed to the inflater only so the root gets layout params that fit
   * that parent; attaching is done by hand below.
   */
  @NonNull
  public static PublicDialogRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_dialog_remove, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDialogRemoveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_msg;
      TextView dialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.remove_cancel;
      Button removeCancel = ViewBindings.findChildViewById(rootView, id);
      if (removeCancel == null) {
        break missingId;
      }

      id = R.id.remove_sure;
      Button removeSure = ViewBindings.findChildViewById(rootView, id);
      if (removeSure == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a root of another type would throw
      // ClassCastException here.
      return new PublicDialogRemoveBinding((RelativeLayout) rootView, dialogMsg, removeCancel,
          removeSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
