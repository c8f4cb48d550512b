/*
 * Binds the views of the public_toolbar_cancel layout to typed fields. The fields have the same
 * names and view types as the other toolbar bindings, so code that uses one can be adapted to
 * another. The inflate overloads inflate the layout and pass its root to bind. bind looks up every
 * required child in a fixed order and throws on the first absent one, so each field of a returned
 * binding is set.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class PublicToolbarCancelBinding implements ViewBinding {
  /**
   * Holds the inflated root, the same LinearLayout object that bind also stores in publicToolBar.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout publicToolBar;

  @NonNull
  public final ImageView toobarFastMetting;

  @NonNull
  public final TextView toolbarBack;

  @NonNull
  public final TextView toolbarReset;

  @NonNull
  public final TextView toolbarSave;

  @NonNull
  public final TextView toolbarSave2;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private PublicToolbarCancelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout publicToolBar, @NonNull ImageView toobarFastMetting,
      @NonNull TextView toolbarBack, @NonNull TextView toolbarReset, @NonNull TextView toolbarSave,
      @NonNull TextView toolbarSave2, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.publicToolBar = publicToolBar;
    this.toobarFastMetting = toobarFastMetting;
    this.toolbarBack = toolbarBack;
    this.toolbarReset = toolbarReset;
    this.toolbarSave = toolbarSave;
    this.toolbarSave2 = toolbarSave2;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicToolbarCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the result is a detached hierarchy whose root
    // gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicToolbarCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as this layout's root rather than the parent. Attaching
    // is done separately below, so bind always receives the correct view.
    View root = inflater.inflate(R.layout.public_toolbar_cancel, parent, false);
    // A true flag with a null parent would fail at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicToolbarCancelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // No id lookup is made for publicToolBar. It is the root itself, and the cast fails with
      // ClassCastException for a root of any other view type.
      LinearLayout publicToolBar = (LinearLayout) rootView;

      id = R.id.toobar_fastMetting;
      ImageView toobarFastMetting = ViewBindings.findChildViewById(rootView, id);
      if (toobarFastMetting == null) {
        // The break leaves id set to this lookup's id, and control goes straight to the throw
        // after the block.
        break missingId;
      }

      id = R.id.toolbar_back;
      TextView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_reset;
      TextView toolbarReset = ViewBindings.findChildViewById(rootView, id);
      if (toolbarReset == null) {
        break missingId;
      }

      id = R.id.toolbar_save;
      TextView toolbarSave = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSave == null) {
        break missingId;
      }

      id = R.id.toolbar_save2;
      TextView toolbarSave2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSave2 == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new PublicToolbarCancelBinding((LinearLayout) rootView, publicToolBar,
          toobarFastMetting, toolbarBack, toolbarReset, toolbarSave, toolbarSave2, toolbarTitle);
    }
    // Turns the first missing id into its resource name for the exception message. Views later in
    // the order are not checked once one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
