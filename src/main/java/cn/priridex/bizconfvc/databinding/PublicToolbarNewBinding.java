/*
 * Binds the views of the public_toolbar_new layout to typed fields for the toolbar's root, image
 * view and five text views. Callers either inflate the layout through one of the inflate overloads
 * or pass an existing root to bind. bind walks the required ids in order and throws
 * NullPointerException on the first absent view, so a binding is never returned in a partial
 * state.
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

public final class PublicToolbarNewBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind stores the same LinearLayout in publicToolBar as well.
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
   * Reached only from bind, which has already checked that every argument was found.
   */
  private PublicToolbarNewBinding(@NonNull LinearLayout rootView,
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
  public static PublicToolbarNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. Without a parent, the root's XML layout attributes get no params to apply
    // to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicToolbarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false guarantees that root is this layout's own root view,
    // because with true LayoutInflater returns the parent. The parent argument still provides
    // layout params.
    View root = inflater.inflate(R.layout.public_toolbar_new, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicToolbarNewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Reuses the root as publicToolBar rather than searching for it. A root that is not a
      // LinearLayout makes this cast throw ClassCastException.
      LinearLayout publicToolBar = (LinearLayout) rootView;

      id = R.id.toobar_fastMetting;
      ImageView toobarFastMetting = ViewBindings.findChildViewById(rootView, id);
      if (toobarFastMetting == null) {
        // Exits the labeled block with id still holding the failed lookup, skipping the return.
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

      return new PublicToolbarNewBinding((LinearLayout) rootView, publicToolBar, toobarFastMetting,
          toolbarBack, toolbarReset, toolbarSave, toolbarSave2, toolbarTitle);
    }
    // Only a break reaches here, so the message names the first missing view in lookup order. If
    // toobar_fastMetting were absent, it would be reported even when every other view was also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
