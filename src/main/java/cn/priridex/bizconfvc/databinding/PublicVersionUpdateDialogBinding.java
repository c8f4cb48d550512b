/*
 * Binds the views of the public_version_update_dialog layout: a message text view, a title text
 * view and two buttons under a RelativeLayout root. Callers inflate through either overload, which
 * hands the new root to bind, or they call bind on a root they already have. bind resolves the
 * four ids in order and throws on the first one it cannot find.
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

public final class PublicVersionUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView updateMessage;

  @NonNull
  public final TextView updateTitle;

  @NonNull
  public final Button versionUpdateCancel;

  @NonNull
  public final Button versionUpdateNow;

  /**
   * Private so that every instance comes from bind with all four views found.
   */
  private PublicVersionUpdateDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView updateMessage, @NonNull TextView updateTitle,
      @NonNull Button versionUpdateCancel, @NonNull Button versionUpdateNow) {
    this.rootView = rootView;
    this.updateMessage = updateMessage;
    this.updateTitle = updateTitle;
    this.versionUpdateCancel = versionUpdateCancel;
    this.versionUpdateNow = versionUpdateNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicVersionUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached hierarchy with no parent, so the root's XML layout attributes get no
    // container params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicVersionUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root even when attaching.
    // Passing parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.public_version_update_dialog, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicVersionUpdateDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.update_message;
      TextView updateMessage = ViewBindings.findChildViewById(rootView, id);
      if (updateMessage == null) {
        // Skips the return and jumps to the throw, with id still holding update_message.
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      id = R.id.version_update_cancel;
      Button versionUpdateCancel = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdateCancel == null) {
        break missingId;
      }

      id = R.id.version_update_now;
      Button versionUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdateNow == null) {
        break missingId;
      }

      // The root is cast only after all four views are found. A root of another type throws
      // ClassCastException here.
      return new PublicVersionUpdateDialogBinding((RelativeLayout) rootView, updateMessage,
          updateTitle, versionUpdateCancel, versionUpdateNow);
    }
    // Names the first missing view in lookup order. For example, if both buttons are absent, only
    // version_update_cancel is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
