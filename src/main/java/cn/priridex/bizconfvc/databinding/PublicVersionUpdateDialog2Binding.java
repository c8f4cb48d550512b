/*
 * Binds the views of the public_version_update_dialog2 layout: three text views and two buttons
 * under a RelativeLayout root. The inflate overloads build the layout and hand its root to bind,
 * or bind is used on an existing root. bind resolves each id in a fixed order and throws on the
 * first absent view, so a returned binding always has all five views set.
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

public final class PublicVersionUpdateDialog2Binding implements ViewBinding {
  /**
   * The layout's root, kept as a RelativeLayout. bind casts the given root to that type, so a root
   * of any other type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView updateMessage;

  @NonNull
  public final TextView updateTitle;

  @NonNull
  public final Button versionUpdateCancel;

  @NonNull
  public final Button versionUpdateNow;

  /**
   * Private, so a binding exists only after bind has found all five views.
   */
  private PublicVersionUpdateDialog2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView updateMessage, @NonNull TextView updateTitle,
      @NonNull Button versionUpdateCancel, @NonNull Button versionUpdateNow) {
    this.rootView = rootView;
    this.tvContent = tvContent;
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
  public static PublicVersionUpdateDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is built with no container to
    // supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicVersionUpdateDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not the parent. When
    // attachToParent is true, the addView below does the attaching.
    View root = inflater.inflate(R.layout.public_version_update_dialog2, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicVersionUpdateDialog2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        // Leaves the labeled block, keeping tvContent's id in id for the exception message.
        break missingId;
      }

      id = R.id.update_message;
      TextView updateMessage = ViewBindings.findChildViewById(rootView, id);
      if (updateMessage == null) {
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

      // The cast runs only after every child lookup has succeeded. A root that is not a
      // RelativeLayout therefore throws ClassCastException at this point, not earlier.
      return new PublicVersionUpdateDialog2Binding((RelativeLayout) rootView, tvContent,
          updateMessage, updateTitle, versionUpdateCancel, versionUpdateNow);
    }
    // Reached only by a break. The name reported is that of the first missing id in lookup order,
    // tvContent through version_update_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
