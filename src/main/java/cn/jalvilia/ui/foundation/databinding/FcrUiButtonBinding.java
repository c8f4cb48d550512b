/*
 * Binds the fcr_ui_button layout, an icon and a text inside a LinearLayout root, to typed fields.
 * inflate creates the views and bind resolves the children, throwing and naming the first id it
 * cannot find.
 */
package cn.jalvilia.ui.foundation.databinding;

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

import cn.jalvilia.ui.foundation.R;

public final class FcrUiButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnIcon;

  @NonNull
  public final TextView btnText;

  /**
   * The same object as the root view, exposed under a second name. bind fills it by casting the
   * root, not by looking up an id.
   */
  @NonNull
  public final LinearLayout layoutGroup;

  @NonNull
  public final LinearLayout layoutItem;

  private FcrUiButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnIcon,
      @NonNull TextView btnText, @NonNull LinearLayout layoutGroup,
      @NonNull LinearLayout layoutItem) {
    this.rootView = rootView;
    this.btnIcon = btnIcon;
    this.btnText = btnText;
    this.layoutGroup = layoutGroup;
    this.layoutItem = layoutItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrUiButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root. It is attached afterwards
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fcr_ui_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_icon;
      ImageView btnIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnIcon == null) {
        break missingId;
      }

      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      // There is no id lookup here because the root itself is this group, so this step cannot
      // reach the error path. A root that is not a LinearLayout throws a ClassCastException.
      LinearLayout layoutGroup = (LinearLayout) rootView;

      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      return new FcrUiButtonBinding((LinearLayout) rootView, btnIcon, btnText, layoutGroup,
          layoutItem);
    }
    // Only btn_icon, btn_text or layout_item can be named here, since they are the only ids this
    // method looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
