/*
 * Binds the views of the activity_ui_scene layout into typed fields. inflate builds the view tree
 * from that layout. bind then looks up each required child by id below the root and either returns
 * a binding holding them all or throws, naming the first id it could not find. The root must be a
 * ConstraintLayout, because bind casts it on return.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.toast.FcrUIToastComponent;

public final class ActivityUiSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FcrUIToastComponent fcrUiToastComponent;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityUiSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrUIToastComponent fcrUiToastComponent,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fcrUiToastComponent = fcrUiToastComponent;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUiSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUiSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand afterwards. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_ui_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUiSceneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fcr_ui_toast_component;
      FcrUIToastComponent fcrUiToastComponent = ViewBindings.findChildViewById(rootView, id);
      if (fcrUiToastComponent == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityUiSceneBinding((ConstraintLayout) rootView, fcrUiToastComponent,
          fragmentContainer);
    }
    // Reached only through a break. id still holds the resource looked up last, which is the
    // missing one, and getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
