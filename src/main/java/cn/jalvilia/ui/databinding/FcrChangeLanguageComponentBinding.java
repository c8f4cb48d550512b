/*
 * Binds the change-language component: a ConstraintLayout root holding an included prompt layout,
 * a FcrLanguageTabLayout and a loading LinearLayout. bind finds each child by id in a fixed order
 * and throws on the first one absent. The included prompt is found as a plain View and then
 * wrapped in its own binding class, so fcrTip is a nested binding and not a view. The inflate
 * overloads only inflate, optionally attach, and delegate to bind.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.interpreter.component.FcrLanguageTabLayout;
import cn.jalvilia.ui.R;

/**
 * Binding for fcr_change_language_component.
 */
public final class FcrChangeLanguageComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding; reach the included layout's views through it, and its root through
   * fcrTip.getRoot().
   */
  @NonNull
  public final FcrInterpreterPromptLayoutBinding fcrTip;

  @NonNull
  public final FcrLanguageTabLayout llChangeLanguage;

  @NonNull
  public final LinearLayout llChangeLoading;

  private FcrChangeLanguageComponentBinding(@NonNull ConstraintLayout rootView, @NonNull FcrInterpreterPromptLayoutBinding fcrTip, @NonNull FcrLanguageTabLayout llChangeLanguage, @NonNull LinearLayout llChangeLoading) {
    this.rootView = rootView;
    this.fcrTip = fcrTip;
    this.llChangeLanguage = llChangeLanguage;
    this.llChangeLoading = llChangeLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrChangeLanguageComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrChangeLanguageComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the view handed to bind is the component root, not the parent;
    // attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.fcr_change_language_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrChangeLanguageComponentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run fcr_tip, ll_change_language, ll_change_loading; if several are missing, only the
    // first in that order is named.
    missingId: {
      id = R.id.fcr_tip;
      View fcrTip_ = ViewBindings.findChildViewById(rootView, id);
      if (fcrTip_ == null) {
        break missingId;
      }
      // Only a missing fcr_tip itself reaches the throw below; whatever the included layout's own
      // bind does with its contents happens inside that call.
      FcrInterpreterPromptLayoutBinding fcrTip = FcrInterpreterPromptLayoutBinding.bind(fcrTip_);

      id = R.id.ll_change_language;
      // findChildViewById is generic and the type comes from this assignment, so a view of another
      // class under this id throws ClassCastException here rather than at use.
      FcrLanguageTabLayout llChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llChangeLanguage == null) {
        break missingId;
      }

      id = R.id.ll_change_loading;
      LinearLayout llChangeLoading = ViewBindings.findChildViewById(rootView, id);
      if (llChangeLoading == null) {
        break missingId;
      }

      return new FcrChangeLanguageComponentBinding((ConstraintLayout) rootView, fcrTip, llChangeLanguage, llChangeLoading);
    }
    // Example: with ll_change_loading absent, id holds R.id.ll_change_loading and the message ends
    // with package:id/ll_change_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
