/*
 * Binds the share-screen fragment layout to typed fields; its FrameLayout root holds one
 * FcrShareScreenComponent. Both inflate methods end in bind, which returns a binding only when
 * that child is found and otherwise throws a NullPointerException naming its id.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.video.window.share.FcrShareScreenComponent;

public final class FcrShareScreenFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FcrShareScreenComponent fcrShareScreen;

  private FcrShareScreenFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FcrShareScreenComponent fcrShareScreen) {
    this.rootView = rootView;
    this.fcrShareScreen = fcrShareScreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrShareScreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrShareScreenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // when it is false, parent only supplies layout params.
    View root = inflater.inflate(R.layout.fcr_share_screen_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrShareScreenFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fcr_share_screen;
      FcrShareScreenComponent fcrShareScreen = ViewBindings.findChildViewById(rootView, id);
      if (fcrShareScreen == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FcrShareScreenFragmentBinding((FrameLayout) rootView, fcrShareScreen);
    }
    // When the child is absent, the message reads "Missing required view with ID: " followed by a
    // name ending in ":id/fcr_share_screen".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
