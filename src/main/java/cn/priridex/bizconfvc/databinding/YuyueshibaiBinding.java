/*
 * Wraps the yuyueshibai layout: a RelativeLayout root holding two Buttons and two TextViews,
 * reached through the dialog_cancel, dialog_meetingstatus, dialog_msg and dialog_title ids.
 * inflate builds the view tree and passes it to bind, which finds the four children and then
 * creates the instance. Callers get either a complete binding or an exception.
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

public final class YuyueshibaiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dialogCancel;

  @NonNull
  public final Button dialogMeetingstatus;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final TextView dialogTitle;

  private YuyueshibaiBinding(@NonNull RelativeLayout rootView, @NonNull Button dialogCancel,
      @NonNull Button dialogMeetingstatus, @NonNull TextView dialogMsg,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogMeetingstatus = dialogMeetingstatus;
    this.dialogMsg = dialogMsg;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YuyueshibaiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YuyueshibaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is added to the parent
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.yuyueshibai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YuyueshibaiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in the order cancel, meeting status, message, title; the first null breaks out
      // with id set to that view's id.
      id = R.id.dialog_cancel;
      Button dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_meetingstatus;
      Button dialogMeetingstatus = ViewBindings.findChildViewById(rootView, id);
      if (dialogMeetingstatus == null) {
        break missingId;
      }

      id = R.id.dialog_msg;
      TextView dialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new YuyueshibaiBinding((RelativeLayout) rootView, dialogCancel, dialogMeetingstatus,
          dialogMsg, dialogTitle);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable. It can itself throw Resources.NotFoundException if the id has no name in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
