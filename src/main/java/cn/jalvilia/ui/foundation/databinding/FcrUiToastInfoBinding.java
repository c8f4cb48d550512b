/*
 * Gives typed access to the info toast layout. inflate produces the view tree and bind resolves
 * its single text child by id, so the binding exists only when that child is present. The text is
 * then reached through fcrTvToast without further lookups.
 */
package cn.jalvilia.ui.foundation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.foundation.R;

/**
 * Keeps direct references to the views of fcr_ui_toast_info, whose root is a FrameLayout.
 */
public final class FcrUiToastInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fcrTvToast;

  private FcrUiToastInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView fcrTvToast) {
    this.rootView = rootView;
    this.fcrTvToast = fcrTvToast;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrUiToastInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiToastInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The explicit addView below does that
    // instead, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fcr_ui_toast_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiToastInfoBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.fcr_tv_toast;
      TextView fcrTvToast = ViewBindings.findChildViewById(rootView, id);
      if (fcrTvToast == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails here with a ClassCastException.
      return new FcrUiToastInfoBinding((FrameLayout) rootView, fcrTvToast);
    }
    // This is reached only when fcr_tv_toast is absent, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
