/*
 * Wraps the toast list layout, whose root is itself the RecyclerView. inflate hands the root to
 * bind, which only checks it for null and casts it, storing one view under two names.
 */
package cn.jalvilia.ui.foundation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.jalvilia.ui.foundation.R;

/**
 * Binding for fcr_ui_toast_component. The whole layout is one RecyclerView, so there are no
 * children to look up.
 */
public final class FcrUiToastComponentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView fcrRvToast;

  private FcrUiToastComponentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView fcrRvToast) {
    this.rootView = rootView;
    this.fcrRvToast = fcrRvToast;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrUiToastComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiToastComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added here with addView.
    View root = inflater.inflate(R.layout.fcr_ui_toast_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiToastComponentBinding bind(@NonNull View rootView) {
    // An explicit check for callers that ignore the NonNull annotation; the message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and fcrRvToast are always the same object.
    RecyclerView fcrRvToast = (RecyclerView) rootView;

    // A root that is not a RecyclerView fails this cast with a ClassCastException.
    return new FcrUiToastComponentBinding((RecyclerView) rootView, fcrRvToast);
  }
}
