/*
 * Binds the activity_selectwebinarmeeting_item layout, one row with a text view and a left and a
 * right CheckBox. inflate creates the tree and passes it to bind, which resolves the three
 * children by id in a fixed order: checkbox_left, checkbox_right, tv_text. A binding is returned
 * only when all three are present. The first one missing stops the search and is named in a
 * NullPointerException.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class ActivitySelectwebinarmeetingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxLeft;

  @NonNull
  public final CheckBox checkboxRight;

  @NonNull
  public final TextView tvText;

  private ActivitySelectwebinarmeetingItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxLeft, @NonNull CheckBox checkboxRight, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.checkboxLeft = checkboxLeft;
    this.checkboxRight = checkboxRight;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectwebinarmeetingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectwebinarmeetingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the optional addView below is the only place the row joins parent.
    View root = inflater.inflate(R.layout.activity_selectwebinarmeeting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectwebinarmeetingItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.checkbox_left;
      CheckBox checkboxLeft = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLeft == null) {
        break missingId;
      }

      id = R.id.checkbox_right;
      CheckBox checkboxRight = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRight == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a LinearLayout.
      return new ActivitySelectwebinarmeetingItemBinding((LinearLayout) rootView, checkboxLeft,
          checkboxRight, tvText);
    }
    // Because lookups stop at the first miss, only one id is reported even if several are absent:
    // with both checkboxes gone, the message names checkbox_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
