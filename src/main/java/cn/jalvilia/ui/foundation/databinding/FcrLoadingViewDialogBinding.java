/*
 * Binds the fcr_loading_view_dialog layout, whose root element is itself an FcrLoadingView, so no
 * child lookups are made. bind checks the root for null, casts it, and stores it twice: once as
 * the root and once as fcrLoadingView.
 */
package cn.jalvilia.ui.foundation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jalvilia.ui.foundation.R;
import cn.jalvilia.ui.foundation.component.loading.FcrLoadingView;

public final class FcrLoadingViewDialogBinding implements ViewBinding {
  @NonNull
  private final FcrLoadingView rootView;

  @NonNull
  public final FcrLoadingView fcrLoadingView;

  private FcrLoadingViewDialogBinding(@NonNull FcrLoadingView rootView,
      @NonNull FcrLoadingView fcrLoadingView) {
    this.rootView = rootView;
    this.fcrLoadingView = fcrLoadingView;
  }

  @Override
  @NonNull
  public FcrLoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrLoadingViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrLoadingViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the returned root is the FcrLoadingView itself;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fcr_loading_view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrLoadingViewDialogBinding bind(@NonNull View rootView) {
    // There is no child lookup that could fail first, so a null root is rejected here with the
    // message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an FcrLoadingView; both fields then
    // hold the same instance.
    FcrLoadingView fcrLoadingView = (FcrLoadingView) rootView;

    return new FcrLoadingViewDialogBinding((FcrLoadingView) rootView, fcrLoadingView);
  }
}
