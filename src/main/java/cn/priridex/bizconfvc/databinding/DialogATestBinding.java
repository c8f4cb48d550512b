/*
 * Wraps the dialog_a_test layout so callers reach its two text views and two buttons through typed
 * fields instead of repeated id lookups. Either inflate overload builds the view tree and hands it
 * to bind, which finds each required child and constructs the immutable holder. Bind also works on
 * a tree inflated elsewhere, and it throws on the first required child it cannot find.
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

public final class DialogATestBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind obtains it by casting its argument, so a root that is not a
   * RelativeLayout fails with a ClassCastException once all four children are found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Button removeCancel;

  @NonNull
  public final Button removeSure;

  private DialogATestBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogMsg,
      @NonNull TextView dialogTitle, @NonNull Button removeCancel, @NonNull Button removeSure) {
    this.rootView = rootView;
    this.dialogMsg = dialogMsg;
    this.dialogTitle = dialogTitle;
    this.removeCancel = removeCancel;
    this.removeSure = removeSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogATestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogATestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params for the root, but attaching is always
    // false here. When attachToParent is true the next line adds the view itself, and a null
    // parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_a_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogATestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores its id before searching, so after a break, id holds the first missing
      // child. If dialog_title and remove_sure were both absent, the message would name
      // dialog_title.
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

      return new DialogATestBinding((RelativeLayout) rootView, dialogMsg, dialogTitle,
          removeCancel, removeSure);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
