/*
 * Binds the fragment_title layout, a LinearLayout root holding a Button and a TextView. inflate
 * builds the tree and calls bind. bind finds both children by id in order and returns them with
 * the root, or throws a NullPointerException that names the first id it could not find.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FragmentTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; callers obtain instances through bind or inflate, so both child fields are always
   * non-null.
   */
  private FragmentTitleBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGetTitle = btnGetTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so inflate returns the LinearLayout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnGetTitle is checked first; if both views are missing, only btnGetTitle is named in the
      // exception.
      id = R.id.btnGetTitle;
      Button btnGetTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnGetTitle == null) {
        break missingId;
      }

      // Reached only when the button was found; id is overwritten so that a failure here reports
      // tvTitle.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new FragmentTitleBinding((LinearLayout) rootView, btnGetTitle, tvTitle);
    }
    // Reached only by a break; id is the last id that was assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
