/*
 * Binds a FrameLayout container that holds both the pad and the phone action bar components.
 * Callers get typed references to both through this binding. Both inflate overloads delegate to
 * bind, which requires both components to be present. The layout must therefore contain both,
 * whichever one the caller goes on to use. Afterwards neither field is null.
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

import cn.jalvilia.component.bars.actionbar.FcrActionBarPadComponent;
import cn.jalvilia.component.bars.actionbar.FcrActionBarPhoneComponent;
import cn.jalvilia.ui.R;

/**
 * Binding for fcr_ui_action_bar_component.
 */
public final class FcrUiActionBarComponentBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the root to that class; getRoot hands back the same
   * instance.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The pad and phone components are looked up and cast separately, so each ID must map to a view
   * of exactly the matching class or its subclass.
   */
  @NonNull
  public final FcrActionBarPadComponent fcrActionBarPadComponent;

  @NonNull
  public final FcrActionBarPhoneComponent fcrActionBarPhoneComponent;

  /**
   * Only reached from bind once both components have been found.
   */
  private FcrUiActionBarComponentBinding(@NonNull FrameLayout rootView, @NonNull FcrActionBarPadComponent fcrActionBarPadComponent, @NonNull FcrActionBarPhoneComponent fcrActionBarPhoneComponent) {
    this.rootView = rootView;
    this.fcrActionBarPadComponent = fcrActionBarPadComponent;
    this.fcrActionBarPhoneComponent = fcrActionBarPhoneComponent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrUiActionBarComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiActionBarComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but not attached, so a true attachToParent with a null parent
    // fails at addView below.
    View root = inflater.inflate(R.layout.fcr_ui_action_bar_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiActionBarComponentBinding bind(@NonNull View rootView) {
    int id;
    // The pad component is looked up first; if both components are missing, only the pad
    // component's ID is reported.
    missingId: {
      id = R.id.fcr_action_bar_pad_component;
      FcrActionBarPadComponent fcrActionBarPadComponent = ViewBindings.findChildViewById(rootView, id);
      if (fcrActionBarPadComponent == null) {
        break missingId;
      }

      id = R.id.fcr_action_bar_phone_component;
      FcrActionBarPhoneComponent fcrActionBarPhoneComponent = ViewBindings.findChildViewById(rootView, id);
      if (fcrActionBarPhoneComponent == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both lookups
      // succeeded.
      return new FcrUiActionBarComponentBinding((FrameLayout) rootView, fcrActionBarPadComponent, fcrActionBarPhoneComponent);
    }
    // Maps the remaining ID to its package:type/entry name so the exception names the absent
    // component.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
