/*
 * Binds the fcr_guide_view layout, whose root is a ConstraintLayout holding one TextView. Both
 * inflate overloads inflate the layout and pass it to bind, which looks up the text view and
 * builds the binding, or throws if the text view is absent.
 */
package cn.jalvilia.ui.foundation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.foundation.R;

public final class FcrGuideViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutFcrLoading;

  @NonNull
  public final TextView tvFcrValue;

  private FcrGuideViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutFcrLoading, @NonNull TextView tvFcrValue) {
    this.rootView = rootView;
    this.layoutFcrLoading = layoutFcrLoading;
    this.tvFcrValue = tvFcrValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in the inflate call and is done by addView afterwards, so bind
    // gets the layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fcr_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrGuideViewBinding bind(@NonNull View rootView) {
    // layoutFcrLoading is the root itself, not a child, so this field and getRoot return the same
    // object; the cast fails if the root is not a ConstraintLayout.
    ConstraintLayout layoutFcrLoading = (ConstraintLayout) rootView;

    int id = R.id.tv_fcr_value;
    // With only one child to find, the missing-ID error is raised inline instead of through a
    // labeled block; the message carries the ID's resource name.
    TextView tvFcrValue = ViewBindings.findChildViewById(rootView, id);
    if (tvFcrValue == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FcrGuideViewBinding((ConstraintLayout) rootView, layoutFcrLoading, tvFcrValue);
  }
}
