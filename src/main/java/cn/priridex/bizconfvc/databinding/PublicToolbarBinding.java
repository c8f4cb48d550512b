/*
 * Binds the views of the public_toolbar layout to typed fields, so callers can reach the toolbar's
 * image view and its five text views without their own lookups. Both inflate methods build the
 * layout and pass its root to bind, and bind can also be called on a root that is already
 * inflated. bind checks each required child in a fixed order and throws on the first one it cannot
 * find, so a binding it returns holds no null view.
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

public final class PublicToolbarBinding implements ViewBinding {
  /**
   * The layout's root. bind passes the same LinearLayout for this field and for publicToolBar, so
   * both fields refer to one view.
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
   * Private so that only bind creates instances, and only after it has found every view.
   */
  private PublicToolbarBinding(@NonNull LinearLayout rootView,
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
  public static PublicToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container to supply layout params, so the root's own XML
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // the parent rather than this layout's root. The parent is still passed so it can supply
    // layout params.
    View root = inflater.inflate(R.layout.public_toolbar, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicToolbarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root serves as publicToolBar without a lookup. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout publicToolBar = (LinearLayout) rootView;

      id = R.id.toobar_fastMetting;
      ImageView toobarFastMetting = ViewBindings.findChildViewById(rootView, id);
      if (toobarFastMetting == null) {
        // Breaking out of the labeled block skips the return and falls through to the throw.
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

      return new PublicToolbarBinding((LinearLayout) rootView, publicToolBar, toobarFastMetting,
          toolbarBack, toolbarReset, toolbarSave, toolbarSave2, toolbarTitle);
    }
    // Reached only by a break, so id is the first view missing in lookup order. For example, if
    // toolbar_back and toolbar_title were both absent, only toolbar_back's resource name would
    // appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
