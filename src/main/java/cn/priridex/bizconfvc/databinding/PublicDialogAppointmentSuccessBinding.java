/*
 * Binds the public_dialog_appointment_success layout. It has the same view ids and types as
 * PublicDialogAppointmentFailBinding: a title TextView, a message TextView and one Button under a
 * RelativeLayout root. inflate creates the tree, and bind resolves the three ids in turn. bind
 * throws a NullPointerException naming the first missing one, so a returned object has every field
 * set.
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

/**
 * Holds nothing beyond the view references, so one instance can be kept for as long as its
 * inflated tree lives.
 */
public final class PublicDialogAppointmentSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final Button dialogSure;

  @NonNull
  public final TextView dialogTitle;

  private PublicDialogAppointmentSuccessBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Same as inflate(inflater, null, false); the caller must attach getRoot() itself.
   */
  @NonNull
  public static PublicDialogAppointmentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent adds the root after inflation, so parent must then be non-null.
   */
  @NonNull
  public static PublicDialogAppointmentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_dialog_appointment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDialogAppointmentSuccessBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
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

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null. The cast needs the root to be a
      // RelativeLayout.
      return new PublicDialogAppointmentSuccessBinding((RelativeLayout) rootView, dialogMsg,
          dialogSure, dialogTitle);
    }
    // id holds the failed lookup's id, for example R.id.dialog_title if only that view is absent,
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
