/*
 * Binds the fcr_loading_toast_view layout: a ConstraintLayout root with a single TextView, the
 * same shape as the guide view binding. Callers inflate through either inflate overload, both of
 * which end in bind, or call bind on a root they already have. A returned binding always holds a
 * non-null text view.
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

public final class FcrLoadingToastViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutFcrLoading;

  @NonNull
  public final TextView tvFcrValue;

  private FcrLoadingToastViewBinding(@NonNull ConstraintLayout rootView,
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
  public static FcrLoadingToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrLoadingToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to it afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fcr_loading_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrLoadingToastViewBinding bind(@NonNull View rootView) {
    // The root also serves as layoutFcrLoading, so both fields and getRoot refer to one
    // ConstraintLayout instance.
    ConstraintLayout layoutFcrLoading = (ConstraintLayout) rootView;

    int id = R.id.tv_fcr_value;
    // A missing tv_fcr_value ends in a NullPointerException that names the resource, rather than
    // leaving the field null.
    TextView tvFcrValue = ViewBindings.findChildViewById(rootView, id);
    if (tvFcrValue == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FcrLoadingToastViewBinding((ConstraintLayout) rootView, layoutFcrLoading, tvFcrValue);
  }
}
